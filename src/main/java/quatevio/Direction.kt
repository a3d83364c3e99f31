package quatevio

enum class Direction(val value: String) {

    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String = value
}
