/*
 * Declares an empty marker interface with no members.
 */
package quatevio

interface Tag2
