/*
 * An empty interface with no members.
 */
package quatevio

interface Tag
