/*
 * Pairs an optional return ResourceMapHolder with one list for the parameters.
 */
package quatevio

class MethodInfo(val returnInfo: ResourceMapHolder?, val parametersInfo: List<ResourceMapHolder>)
