/*
 * Converts Faq to and from JSON objects with the keys question, answer and isOpen. fromJson
 * matches each name against a fixed option table and keeps the values in locals. A bit mask
 * records whether isOpen, the only defaulted property, was present. The Faq is then built through
 * its synthetic defaults constructor, whose lookup is cached in a volatile field for later calls.
 * toJson writes all three keys in a fixed order and rejects a null value.
 */
package com.orange.quatevio.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Faq>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson.
     */
    private val options: Options = Options.of(
        "question",
        "answer",
        "isOpen",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "question")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(),
        "isOpen")

    @Volatile
    private var constructorRef: Constructor<Faq>? = null

    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Faq").append(')') }

    override fun fromJson(reader: JsonReader): Faq? {
        var question: String? = null
        var answer: String? = null
        var isOpen: Boolean? = false
        // All bits set means every defaulted parameter counts as absent. Bit 2 (value 4) stands
        // for isOpen, the third constructor parameter.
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
                    // An explicit JSON null throws here. A missing key is caught later, when the
                    // constructor arguments are checked.
                    question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)

                }
                1 -> {
                    answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)

                }
                2 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen", "isOpen", reader)

                    // This clears bit 2, so -1 becomes 0xfffffffb and the constructor uses the
                    // parsed isOpen instead of its default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Faq> = this.constructorRef ?:
            Faq::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the synthetic constructor's order: the three properties, the mask,
        // then a null marker. A missing question or answer throws an error that names the
        // property.
        return localConstructor.newInstance(
            question ?: throw Util.missingProperty("question", "question", reader),
            answer ?: throw Util.missingProperty("answer", "answer", reader),
            isOpen,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Faq?) {
        // Null is refused here; a nullSafe wrapper is what writes JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.name("isOpen")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.endObject()
    }
}
