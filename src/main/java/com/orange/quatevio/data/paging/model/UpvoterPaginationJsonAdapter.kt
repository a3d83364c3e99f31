package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import java.lang.reflect.Constructor
import quatevio.JsonAdapter
import quatevio.JsonReader
import quatevio.JsonWriter
import quatevio.Moshi
import quatevio.Options
import quatevio.Util
import quatevio.ej6

class UpvoterPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpvoterPagination>() {
    /**
     * Name order here fixes the indices matched in fromJson: 0 limit, 1 total, 2 upvoters.
     */
    private val options: Options = Options.of("limit",
	"total", "upvoters")
  
    private val limitAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
	emptySet(), "limit")
  
    /**
     * Nullable adapter, so a null or absent total stays null rather than failing.
     */
    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
	emptySet(), "total")
  
    private val upVotersAdapter: JsonAdapter<List<User>> =
	moshi.adapter<List<User>>(ej6.f4(List::class.java, User::class.java),
	emptySet(), "upVoters")
  
    /**
     * Looked up once, then reused; concurrent first calls may each look it up, and either result
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UpvoterPagination>? = null
  
    override fun toString(): String = "GeneratedJsonAdapter(UpvoterPagination)"
  
    override fun fromJson(reader: JsonReader): UpvoterPagination {
	var limit: Int? = null
	var total: Int? = null
	var upVoters: List<User>? = null
	// All bits set means every defaultable parameter takes its default until a bit is cleared.
	var `mask0` = -1
	reader.e()
	while (reader.q()) {
	    when (reader.N(options)) {
		0 -> {
		  limit = limitAdapter.fromJson(reader) ?:
			  throw Util.n("limit", "limit", reader)
		}
		1 -> {
		  total = totalAdapter.fromJson(reader)
		  // -1 and 0xfffffffd = -3, clearing bit 1 (total's index), so a read value, even null, is
		  // used instead of the default.
		  `mask0` = `mask0` and 0xfffffffd.toInt()
		}
		2 -> {
		  upVoters = upVotersAdapter.fromJson(reader) ?:
			  throw Util.n("upVoters", "upvoters", reader)
		}
		-1 -> {
		  // Unknown name, skip it.
		  reader.S()
		  reader.V()
		}
	    }
	}
	reader.n()
	// Defaults constructor: the three fields, then the mask, then a marker passed as null.
	val localConstructor: Constructor<UpvoterPagination> = this.constructorRef ?:
		UpvoterPagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
		Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	return localConstructor.newInstance(
	    limit ?: throw Util.g("limit", "limit", reader),
	    total,
	    upVoters ?: throw Util.g("upVoters", "upvoters", reader),
	    `mask0`,
	    null
	)
    }
  
    override fun toJson(writer: JsonWriter, value: UpvoterPagination?) {
	if (value == null) {
	  throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.e()
	writer.u("limit")
	limitAdapter.toJson(writer, value.limit)
	writer.u("total")
	totalAdapter.toJson(writer, value.total)
	writer.u("upvoters")
	upVotersAdapter.toJson(writer, value.upVoters)
	writer.p()
    }
}
