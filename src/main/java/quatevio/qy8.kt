/*
 * b returns the zc9-to-ci9 map delegated to g, which c.c.a, cast to ip9, creates from py8(this).
 */
package quatevio

class qy8(
    annotation: w29,
    c: sz8
) : dy8(c, annotation, mm8.k.z) {
    val g: kp9<Map<zc9, ci9<Any>>> = (c.c.a as ip9).c(py8(this))

    private val allValueArguments: Map<zc9, ci9<Any>> by g

    override fun b(): Map<zc9, ci9<Any>> = allValueArguments
}
