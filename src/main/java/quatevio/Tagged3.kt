/*
 * Declares an empty marker interface with no members.
 */
package quatevio

interface Tagged3
