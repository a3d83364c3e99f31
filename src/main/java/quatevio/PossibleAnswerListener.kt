/*
 * Callback that receives the possible answer selected for a question.
 */
package quatevio

import com.orange.quatevio.domain.Question

interface PossibleAnswerListener {
    fun onPossibleAnswerSelected(answer: Question.PossibleAnswer)
}
