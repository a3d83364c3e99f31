/*
 * Declares an interface with no members.
 */
package quatevio

interface PropertyActiveValueProvider
