/*
 * Defines one navigation direction per search criterion. Each subclass fixes its destination
 * action id and passes the criterion id through to the argument bundle.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavDirections
import com.orange.quatevio.R

/** From the search screen to one criterion's screen; the criterion id travels as "criteriaId". */
abstract class CriteriaDirection(private val destination: Int, private val criteriaId: Int) : NavDirections {
    override fun getActionId() = destination
    /**
     * A new bundle is built on every call, holding only the criterion id as an Int.
     */
    override fun getArguments() = Bundle().apply { putInt("criteriaId", criteriaId) }
}

class FirstnameSearchAction(criteriaId: Int) : CriteriaDirection(R.id.firstNameCriteria, criteriaId)
class SkillSearchAction(criteriaId: Int) : CriteriaDirection(R.id.hardSkillCriteria, criteriaId)
class BusinessSectorSearchAction(criteriaId: Int) : CriteriaDirection(R.id.businessSectorCriteria, criteriaId)
class SchoolSearchAction(criteriaId: Int) : CriteriaDirection(R.id.schoolCriteria, criteriaId)
class SpokenLanguageSearchAction(criteriaId: Int) : CriteriaDirection(R.id.languageCriteria, criteriaId)
