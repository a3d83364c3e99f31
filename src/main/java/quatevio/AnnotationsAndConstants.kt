/*
 * Pairs per-member annotation lists with per-member property constants, both maps keyed by
 * MemberKey.
 */
package quatevio

class AnnotationsAndConstants<A, C>(val memberAnnotations: Map<MemberKey, List<A>>, val propertyConstants: Map<MemberKey, C>)
