/*
 * Navigation action to the hobby criteria screen, carrying criteriaId as an Int argument under
 * that key; being a data class, actions with equal IDs compare equal.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavDirections
import com.orange.quatevio.R

data class SearchToHobbyCriteriaAction(val criteriaId: Int) : NavDirections {

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("criteriaId", criteriaId)
    }

    override fun getActionId(): Int = R.id.action_search_to_hobbyCriteria

    override fun toString(): String = "ActionSearchToHobbyCriteria(criteriaId=$criteriaId)"

}
