/*
 * Holds a list of CopyableDescriptor values together with an enabled flag.
 */
package quatevio

class ModelDescriptors(val descriptors: List<CopyableDescriptor>, val enabled: Boolean)
