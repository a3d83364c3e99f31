/*
 * Declares a member-less interface that classes can carry as a tag.
 */
package quatevio

interface EmptyTag
