/*
 * Checks that the JSON parser MoshiFactory builds reads and writes the app's domain types: an
 * unknown enum value, RFC 3339 dates and UUIDs as strings. Each test parses a literal and, where
 * it matters, writes the object back for an exact string comparison.
 */
package quatevio

import com.orange.quatevio.domain.DiscoverableArchetype
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.UserCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MoshiFactoryTest {

    private val moshi = MoshiFactory.createMoshi()

    @Test
    fun unknownEnumValueReadsAsNull() {
        val adapter = moshi.adapter(Notification::class.java)
        // The unknown category becomes null while the other fields are still read.
        val unknown = adapter.fromJson("""{"id":3,"slug":"s","category":"brand_new"}""")!!
        assertEquals(3, unknown.id)
        assertNull(unknown.category)
        val known = adapter.fromJson("""{"id":4,"category":"news"}""")!!
        assertEquals(NotificationCategory.NEWS, known.category)
        // serializeNulls writes absent fields as null, in Notification's property order.
        assertEquals("""{"id":4,"slug":null,"title":null,"body":null,"category":"news"}""",
            adapter.serializeNulls().toJson(known))
    }

    @Test
    fun datesAreRfc3339() {
        val adapter = moshi.adapter(DiscoverableArchetype::class.java)
        val json = """{"category":"c","archetype":"a","discovered_at":"2023-05-04T10:20:30.000Z"}"""
        val archetype = adapter.fromJson(json)!!
        assertEquals(Date(1683195630000L), archetype.discoveredAt)
        // Writing back gives the same text, so dates are written in UTC with three fraction
        // digits.
        assertEquals(json, adapter.toJson(archetype))
    }

    @Test
    fun uuidsAreStrings() {
        val adapter = moshi.adapter(UserCreate::class.java)
        val json = """{"uuid":"0f8fad5b-d9cb-469f-a165-70867728950e","email":"e@x.org","mobile":null}"""
        val user = adapter.fromJson(json)!!
        assertEquals(UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"), user.uuid)
        // The null mobile survives the round trip only because serializeNulls is on.
        assertEquals(json, adapter.serializeNulls().toJson(user))
    }
}
