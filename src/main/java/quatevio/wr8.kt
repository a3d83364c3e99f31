/*
 * Declares an interface of three abstract methods over FqName and vc9 values, returning a
 * collection of lo8, a Boolean or a nullable lo8.
 */
package quatevio

interface wr8 {
  fun a(fqName: FqName): Collection<lo8>

  fun b(fqName: FqName, name: DescriptorModality): Boolean

  fun c(id: vc9): lo8?
}
