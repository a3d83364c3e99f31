/*
 * Abstract base with no members of its own, which passes the ValueProvider2 contract on to its
 * subclasses.
 */
package quatevio

abstract class ContractBase : ValueProvider2 {
}
