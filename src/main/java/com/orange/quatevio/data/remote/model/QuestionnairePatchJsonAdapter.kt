/*
 * Converts QuestionnairePatch objects to and from a JSON object with the keys "started" and
 * "answers", and hands each value to a Moshi adapter for a nullable Boolean or for a
 * String-to-Answer map. Reading records which keys appeared in a bit mask. It then builds the
 * object through a reflective constructor that takes that mask, so keys absent from the JSON fall
 * back to the class's defaults. That constructor is looked up once and cached. Writing always
 * emits both keys, in that order.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Answer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionnairePatchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionnairePatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("started", "answers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "started")

  private val nullableMapOfStringAnswerAdapter: JsonAdapter<Map<String, Answer>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Answer::class.java), emptySet(), "answers")

  @Volatile
  private var constructorRef: Constructor<QuestionnairePatch>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuestionnairePatch)"

  override fun fromJson(reader: JsonReader): QuestionnairePatch {
    var started: Boolean? = null
    var answers: Map<String, Answer>? = null
    // The mask starts with every bit set, and each key that is read clears its own bit; reading
    // only "started" leaves 0xfffffffe, which keeps bit 1 set so that answers gets its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          started = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          answers = nullableMapOfStringAnswerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on the first parse and kept in the volatile field, so later
    // calls and other threads reuse it; the trailing null fills the marker parameter.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<QuestionnairePatch> = this.constructorRef ?:
        QuestionnairePatch::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        started,
        answers,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: QuestionnairePatch?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("started")
    nullableBooleanAdapter.toJson(writer, value.started)
    writer.name("answers")
    nullableMapOfStringAnswerAdapter.toJson(writer, value.answers)
    writer.endObject()
  }
}
