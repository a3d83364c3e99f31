/*
 * A list head node that carries one mutable value, and toString shows that value.
 */
package quatevio

class LockedQueue(var value: Any?) : ListHeadNode() {

  override fun toString(): String {
    return "LockedQueue[$value]"
  }
}
