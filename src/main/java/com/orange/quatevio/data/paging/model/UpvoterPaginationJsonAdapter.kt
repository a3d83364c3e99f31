/*
 * Reads and writes UpvoterPagination as a JSON object with the keys limit, total and upvoters. The
 * upVoters property is read from the lowercase upvoters key. fromJson clears a mask bit when total
 * is present, and the default-argument constructor uses that mask to fall back to null when total
 * is absent.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UpvoterPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpvoterPagination>() {
    /**
     * The list order sets the indexes the when branches in fromJson test: limit 0, total 1,
     * upvoters 2.
     */
    private val options: Options = Options.of("limit",
	"total", "upvoters")
  
    private val limitAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
	emptySet(), "limit")
  
    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
	emptySet(), "total")
  
    private val upVotersAdapter: JsonAdapter<List<User>> =
	moshi.adapter<List<User>>(Types.newParameterizedType(List::class.java, User::class.java),
	emptySet(), "upVoters")
  
    @Volatile
    private var constructorRef: Constructor<UpvoterPagination>? = null
  
    override fun toString(): String = "GeneratedJsonAdapter(UpvoterPagination)"
  
    override fun fromJson(reader: JsonReader): UpvoterPagination {
	var limit: Int? = null
	var total: Int? = null
	var upVoters: List<User>? = null
	// Every bit starts set, so each defaultable parameter takes its default unless its bit is
	// cleared.
	var `mask0` = -1
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		  limit = limitAdapter.fromJson(reader) ?:
			  throw Util.unexpectedNull("limit", "limit", reader)
		}
		1 -> {
		  total = totalAdapter.fromJson(reader)
		  // 0xfffffffd clears bit 1, the total parameter, so -1 becomes -3 and the parsed total is
		  // used instead of the default null.
		  `mask0` = `mask0` and 0xfffffffd.toInt()
		}
		2 -> {
		  // Error messages name both the property upVoters and the JSON key upvoters.
		  upVoters = upVotersAdapter.fromJson(reader) ?:
			  throw Util.unexpectedNull("upVoters", "upvoters", reader)
		}
		-1 -> {
		  // Unknown name, skip it.
		  reader.skipName()
		  reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// The constructor is cached after the first lookup; the volatile field makes a stored
	// reference visible to other threads.
	val localConstructor: Constructor<UpvoterPagination> = this.constructorRef ?:
		UpvoterPagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
		Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	return localConstructor.newInstance(
	    limit ?: throw Util.missingProperty("limit", "limit", reader),
	    total,
	    upVoters ?: throw Util.missingProperty("upVoters", "upvoters", reader),
	    `mask0`,
	    null
	)
    }
  
    /**
     * All three keys are always written in fixed order; a null value must be handled by wrapping
     * the adapter in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UpvoterPagination?) {
	if (value == null) {
	  throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("limit")
	limitAdapter.toJson(writer, value.limit)
	writer.name("total")
	totalAdapter.toJson(writer, value.total)
	writer.name("upvoters")
	upVotersAdapter.toJson(writer, value.upVoters)
	writer.endObject()
    }
}
