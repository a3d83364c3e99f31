/*
 * Subclass-only base that passes null up to ContextElementBase and has an empty companion.
 */
package quatevio

abstract class CompanionBase protected constructor() : ContextElementBase(null) {
  companion object
}
