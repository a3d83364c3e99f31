/*
 * Declares one shared zu9 instance built with its constructor flag set to true.
 */
package quatevio

object UnknownClassDescriptor : zu9(true)
