/*
 * Reads and writes ChatConversationHistoryResponse JSON by key with Moshi, handing each property
 * to a per-type adapter obtained once from the Moshi instance. fromJson records in a bit mask
 * which of the ten keys were present. It then builds the object through Kotlin's default-arguments
 * constructor, so absent keys take the class's declared defaults while present keys, even null
 * ones, are used as read. That constructor is looked up reflectively on the first read and cached;
 * toJson writes all ten keys in a fixed order.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @see JsonAdapter to define your own type.
 */
public class ChatConversationHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatConversationHistoryResponse>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "hash",
      "lastMessage", "lastMessageDate", "people", "updatedAt", "newMessage", "blockedAt",
      "matchReview", "matchId")

  /**
   * One Date adapter serves createdAt, lastMessageDate, updatedAt and blockedAt; the String
   * adapter below serves both hash and matchId.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date>(Date::class.java,
      emptySet(), "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "hash")

  private val nullableLastMessageAdapter: JsonAdapter<LastMessage?> =
      moshi.adapter<LastMessage>(LastMessage::class.java, emptySet(), "lastMessage")

  private val nullableListOfNullablePeopleAdapter: JsonAdapter<List<People?>?> =
      moshi.adapter<List<People?>>(Types.newParameterizedType(List::class.java,
      People::class.java), emptySet(), "people")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "newMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "matchReview")

  /**
   * Stored after the first fromJson so later reads skip getDeclaredConstructor; volatile so a
   * value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ChatConversationHistoryResponse>? = null

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ChatConversationHistoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ChatConversationHistoryResponse {
    var createdAt: Date? = null
    var hash: String? = null
    var lastMessage: LastMessage? = null
    var lastMessageDate: Date? = null
    var people: List<People?>? = null
    var updatedAt: Date? = null
    var newMessage: Int? = null
    var blockedAt: Date? = null
    var matchReview: Boolean? = null
    var matchId: String? = null
    // Starts with every bit set; each key read clears its own bit, from bit 0 for createdAt to bit
    // 9 for matchId, so a bit still set marks an absent key whose default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hash = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastMessage = nullableLastMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastMessageDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          people = nullableListOfNullablePeopleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          updatedAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // A present "newMessage": null clears bit 6, so the result holds null rather than the
          // default 0; only a missing key yields 0.
          newMessage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          blockedAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          matchReview = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          matchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types are the ten properties followed by the int mask and
    // DefaultConstructorMarker, the shape of the Kotlin constructor that fills in default values
    // for masked parameters.
    val localConstructor: Constructor<ChatConversationHistoryResponse> = this.constructorRef ?:
        ChatConversationHistoryResponse::class.java.getDeclaredConstructor(Date::class.java,
        String::class.java, LastMessage::class.java, Date::class.java, List::class.java,
        Date::class.java, Int::class.javaObjectType, Date::class.java, Boolean::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
    // Example: JSON holding only "hash" leaves every bit but bit 1 set, so hash is the read value
    // while newMessage becomes 0, matchReview false and every other property null.
    return localConstructor.newInstance(
      createdAt,
      hash,
      lastMessage,
      lastMessageDate,
      people,
      updatedAt,
      newMessage,
      blockedAt,
      matchReview,
      matchId,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Keys are written in the same order as options, and null properties are handed to the writer as
   * null values rather than skipped here.
   */
  public override fun toJson(writer: JsonWriter, value: ChatConversationHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("hash")
    nullableStringAdapter.toJson(writer, value.hash)
    writer.name("lastMessage")
    nullableLastMessageAdapter.toJson(writer, value.lastMessage)
    writer.name("lastMessageDate")
    nullableDateAdapter.toJson(writer, value.lastMessageDate)
    writer.name("people")
    nullableListOfNullablePeopleAdapter.toJson(writer, value.people)
    writer.name("updatedAt")
    nullableDateAdapter.toJson(writer, value.updatedAt)
    writer.name("newMessage")
    nullableIntAdapter.toJson(writer, value.newMessage)
    writer.name("blockedAt")
    nullableDateAdapter.toJson(writer, value.blockedAt)
    writer.name("matchReview")
    nullableBooleanAdapter.toJson(writer, value.matchReview)
    writer.name("matchId")
    nullableStringAdapter.toJson(writer, value.matchId)
    writer.endObject()
  }
}
