/*
 * Collects FileResolver constraints in insertion order, duplicates included.
 */
package quatevio

class ConstraintList {
    val constraints: MutableList<FileResolver> = arrayListOf()
    fun addConstraint(constraint: FileResolver) {
        this.constraints.add(constraint)
    }
}
