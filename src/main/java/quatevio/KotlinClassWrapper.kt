/*
 * Wraps a binary class record as one case of a sealed result. Equality, hashing and the text form
 * all depend only on the wrapped record.
 */
package quatevio

class KotlinClassWrapper(val kotlinJvmBinaryClass: BinaryClassInfo) : SealedResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KotlinClassWrapper) return false
        if (this.kotlinJvmBinaryClass != other.kotlinJvmBinaryClass) return false
        return true
    }

    override fun hashCode(): Int {
        return kotlinJvmBinaryClass.hashCode()
    }

    override fun toString(): String {
        return "KotlinClass(kotlinJvmBinaryClass=$kotlinJvmBinaryClass)"
    }
}
