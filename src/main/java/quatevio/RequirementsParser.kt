/*
 * Turns a table's requirement list into Requirements, returning Requirements.EMPTY when the list
 * has no items.
 */
package quatevio

class RequirementsParser {
    fun parseRequirements(table: RequirementsTable): Requirements {
        val requirementList = table.getRequirementList()
        return if (requirementList.size == 0) {
            Requirements.EMPTY
        } else Requirements(requirementList)
    }
}
