/*
 * Publishes whatever answer answerHolder holds when invoked, possibly null, as a SUCCESS resource
 * on answerLiveData.
 */
package quatevio

import com.orange.quatevio.domain.Answer
import kotlin.jvm.internal.Ref

class LoadAnswerCoroutine(
    val viewModel: QuestionnaireViewModel,
    val answerHolder: Ref.ObjectRef<Answer?>
) {
    suspend operator fun invoke() {
        viewModel.answerLiveData.setValue(Resource(ResourceStatus.SUCCESS, answerHolder.element, null, null))
    }
}
