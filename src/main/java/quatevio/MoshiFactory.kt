/*
 * Builds the Moshi instance used for JSON. createMoshi registers null-safe adapters for UUID, Date
 * and several domain enums. get, the bb8 entry point, builds a new Moshi on every call instead of
 * returning a cached one.
 */
package quatevio

import javax.inject.Provider
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.Gender
import com.orange.quatevio.domain.Level
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.domain.RefLink
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import java.util.UUID

object MoshiFactory : bb8<Moshi> {

    override fun get(): Moshi = createMoshi()

    @JvmStatic
    fun createMoshi(): Moshi {

        val builder = Moshi.Builder()
        // nullSafe makes a JSON null read and write as null without reaching the wrapped adapter.
        builder.add(UUID::class.java, UuidAdapter().nullSafe())
        // Dates are read and written in RFC 3339 form.
        builder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        // A JSON string that matches no constant of the enum decodes to null instead of throwing.
        // The same setup is repeated for each enum below.
        builder.add(Comment.Step::class.java, EnumJsonAdapter
                .create(Comment.Step::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(Gender::class.java, EnumJsonAdapter
                .create(Gender::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(Level::class.java, EnumJsonAdapter
                .create(Level::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(MediaType::class.java, EnumJsonAdapter
                .create(MediaType::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(NotificationCategory::class.java, EnumJsonAdapter
                .create(NotificationCategory::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(QuestionType::class.java, EnumJsonAdapter
                .create(QuestionType::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        builder.add(RefLink::class.java, EnumJsonAdapter
                .create(RefLink::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        // Adapters added to the builder take priority over Moshi's built-in adapters for the same
        // type.
        return builder.build()
    }
}
