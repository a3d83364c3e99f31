package quatevio

import com.orange.quatevio.domain.Poll
import com.squareup.moshi.JsonAdapter

class PollAnswersParser :
    MoshiListConverter() {
    /**
     * A null string gives null, not an empty list; otherwise it is read as a JSON list of answers.
     */
    fun parseAnswers(answers: String?): List<Poll.Answer>? =
        answers?.let {
            val type = parameterizedType(
                List::class.java,
                Poll.Answer::class.java
            )
            val jsonAdapter: JsonAdapter<List<Poll.Answer>> = moshi().adapter(type)
            jsonAdapter.fromJson(it)
        }
}
