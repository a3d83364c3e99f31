/*
 * Builds ChatMessageReceive from a JSON object and writes it back, with one fixed key per
 * property. While reading, each property that is found clears its own bit in an int mask. After
 * the object ends, the values and that mask go to the data class's default-argument constructor,
 * which is found by reflection once and then cached. As a result, properties absent from the JSON
 * take the defaults declared in ChatMessageReceive rather than null. Writing emits every key in
 * declaration order through per-type adapters taken from the Moshi instance at construction.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import java.util.Date

class ChatMessageReceiveJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessageReceive>() {

    @Volatile
    private var constructorRef: Constructor<ChatMessageReceive>? = null

    /**
     * A name's position in this list is the number selectName returns, so the when branches below
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "message", "sender", "talk",
            "receivers", "createdAt", "emitter", "displayDate", "shareable")
    /**
     * Declared nullable so that a JSON null can be read and then rejected explicitly, with the
     * field name in the error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "hash")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message")
    private val nullableListOfReceiverAdapter: JsonAdapter<MutableList<Receiver>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Receiver::class.java), emptySet(),
            "receivers")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
            Date::class.java, emptySet(), "createdAt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "displayDate")
    private val nullableChatMediaAdapter: JsonAdapter<ChatMedia?> = moshi.adapter(
            ChatMedia::class.java, emptySet(), "shareable")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessageReceive)"

    override fun fromJson(reader: JsonReader): ChatMessageReceive {
        var displayDate: Boolean = false
        reader.beginObject()
        // All bits start set, which means "use default"; bit n belongs to the option at index n.
        var mask0 = -0x1
        var hash: String? = null
        var message: String? = null
        var sender: String? = null
        var talk: String? = null
        var receivers: MutableList<Receiver>? = null
        var createdAt: Date? = null
        var emitter: String? = null
        var shareable: ChatMedia? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                    // Clears bit 0. Reading only hash and message leaves mask0 as 0xfffffffc, so
                    // the other seven properties get their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    talk = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    receivers = nullableListOfReceiverAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    createdAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    emitter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // A JSON null for this primitive fails here instead of silently becoming
                    // false.
                    displayDate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDate", "displayDate", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    shareable = nullableChatMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped rather than rejected, so extra fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties whose bit is still set in mask0 take their default values in the synthetic constructor
        val localConstructor: Constructor<ChatMessageReceive> = this.constructorRef
                ?: ChatMessageReceive::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Date::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, ChatMedia::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the default-constructor marker parameter. A JSON null for
        // message, sender or talk is passed on as null and does not fall back to the empty-string
        // default, because that property's bit was already cleared.
        return localConstructor.newInstance(hash, message, sender, talk, receivers, createdAt, emitter,
                displayDate, shareable, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ChatMessageReceive?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including emitter and displayDate, so reading the output back
        // through fromJson clears all nine bits.
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("sender")
        nullableStringAdapter.toJson(writer, value.sender)
        writer.name("talk")
        nullableStringAdapter.toJson(writer, value.talk)
        writer.name("receivers")
        nullableListOfReceiverAdapter.toJson(writer, value.receivers)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("emitter")
        nullableStringAdapter.toJson(writer, value.emitter)
        writer.name("displayDate")
        booleanAdapter.toJson(writer, value.displayDate)
        writer.name("shareable")
        nullableChatMediaAdapter.toJson(writer, value.shareable)
        writer.endObject()
    }
}
