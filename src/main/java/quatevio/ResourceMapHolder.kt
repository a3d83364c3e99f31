/*
 * Holds a read-only map from Int keys to RuleItem values.
 */
package quatevio

class ResourceMapHolder(val map: Map<Int, RuleItem>)
