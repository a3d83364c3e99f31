/*
 * Parses a JSON array string into poll answers with the inherited moshi; null input gives null
 * without parsing.
 */
package quatevio

import com.orange.quatevio.domain.Poll
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class PollAnswersParser :
    JsonConverter() {
    fun toPollAnswers(answers: String?): List<Poll.Answer>? =
        answers?.let {
            // The parameterized type keeps the element type that a raw List class would lose.
            val type = Types.newParameterizedType(
                List::class.java,
                Poll.Answer::class.java
            )
            val jsonAdapter: JsonAdapter<List<Poll.Answer>> = moshi.adapter(type)
            jsonAdapter.fromJson(it)
        }
}
