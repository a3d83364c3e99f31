/*
 * A single shared object implementing Tagged, adding no members or state.
 */
package quatevio

object NoOpDefault : Tagged
