/*
 * Converts PostUser to and from a JSON object with Moshi. The constructor builds one delegate
 * adapter per property type. fromJson matches each key through options, decodes the value with the
 * matching delegate and clears that property's bit in a mask. It then passes the values and the
 * mask to PostUser's Kotlin default-arguments constructor, which is looked up once by reflection
 * and cached in constructorRef, so keys that never appeared keep their declared defaults. toJson
 * writes the fourteen keys in the same fixed order.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.Tutorials
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class PostUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostUser>() {
  /**
   * selectName returns a key's position here, from 0 for archetype to 13 for onboardingDisplayed,
   * or -1 for an unknown key, so adding or reordering a name means renumbering the when branches
   * and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archetype", "businessSector",
      "description", "hobbies", "hardSkills", "spokenLanguages", "schools", "notificationToken",
      "picture", "subscribedNotifications", "tutorials", "taggable", "autoTranslateNews",
      "onboardingDisplayed")

  private val nullableArchetypeAdapter: JsonAdapter<Archetype?> =
      moshi.adapter<Archetype?>(Archetype::class.java, emptySet(), "archetype")

  private val nullableBusinessSectorAdapter: JsonAdapter<BusinessSector?> =
      moshi.adapter<BusinessSector?>(BusinessSector::class.java, emptySet(), "businessSector")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "description")

  /**
   * newParameterizedType builds List<Hobby> as a runtime Type, so Moshi supplies a collection
   * adapter that decodes each element as a Hobby; the other list adapters work the same way.
   */
  private val nullableListOfHobbyAdapter: JsonAdapter<List<Hobby>?> =
      moshi.adapter<List<Hobby>?>(newParameterizedType(List::class.java, Hobby::class.java),
      emptySet(), "hobbies")

  private val nullableListOfHardSkillAdapter: JsonAdapter<List<HardSkill>?> =
      moshi.adapter<List<HardSkill>?>(newParameterizedType(List::class.java, HardSkill::class.java),
      emptySet(), "hardSkills")

  private val nullableListOfSpokenLanguageAdapter: JsonAdapter<List<SpokenLanguage>?> =
      moshi.adapter<List<SpokenLanguage>?>(newParameterizedType(List::class.java,
      SpokenLanguage::class.java), emptySet(), "spokenLanguages")

  private val nullableListOfSchoolAdapter: JsonAdapter<List<School>?> =
      moshi.adapter<List<School>?>(newParameterizedType(List::class.java, School::class.java),
      emptySet(), "schools")

  private val nullablePictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter<Picture?>(Picture::class.java, emptySet(), "picture")

  private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
      moshi.adapter<List<Notification>?>(newParameterizedType(List::class.java,
      Notification::class.java), emptySet(), "subscribedNotifications")

  private val nullableTutorialsAdapter: JsonAdapter<Tutorials?> =
      moshi.adapter<Tutorials?>(Tutorials::class.java, emptySet(), "tutorials")

  /**
   * javaObjectType asks for the boxed Boolean rather than the primitive, so JSON null can be read
   * and written; this one adapter serves all three Boolean properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isTaggable")

  @Volatile
  private var constructorRef: Constructor<PostUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostUser)"

  /**
   * Values stay null until their key is seen, and a key that appears twice keeps its last value
   * because each branch simply reassigns it.
   */
  override fun fromJson(reader: JsonReader): PostUser {
    reader.beginObject()
    // Each cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask0 = -1
    var archetype: Archetype? = null
    var businessSector: BusinessSector? = null
    var description: String? = null
    var hobbies: List<Hobby>? = null
    var hardSkills: List<HardSkill>? = null
    var spokenLanguages: List<SpokenLanguage>? = null
    var schools: List<School>? = null
    var notificationToken: String? = null
    var picture: Picture? = null
    var subscribedNotifications: List<Notification>? = null
    var tutorials: Tutorials? = null
    var isTaggable: Boolean? = null
    var isAutoTranslateNews: Boolean? = null
    var onBoardingDisplayed: Boolean? = null

    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          archetype = nullableArchetypeAdapter.fromJson(reader)
          // Bit n belongs to option index n, which is also parameter position n in the defaults
          // constructor, so here bit 0 is archetype.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          businessSector = nullableBusinessSectorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Worked example: mask0 starts at -1 with all bits set; if only description is present,
          // bit 2 is cleared to give 0xfffffffb, and the other thirteen properties take their
          // defaults. An explicit JSON null still clears the bit and counts as a supplied null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hobbies = nullableListOfHobbyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hardSkills = nullableListOfHardSkillAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          spokenLanguages = nullableListOfSpokenLanguageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          schools = nullableListOfSchoolAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          notificationToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          picture = nullablePictureAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          subscribedNotifications = nullableListOfNotificationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          tutorials = nullableTutorialsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isTaggable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isAutoTranslateNews = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          onBoardingDisplayed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> null
      }
    }
    reader.endObject()

    // The signature lists the fourteen property types in declaration order, with List erased to
    // its raw class and Boolean boxed, followed by the Int mask and DefaultConstructorMarker that
    // Kotlin adds for defaults; any change to PostUser's properties must be mirrored here, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<PostUser> = this@PostUserJsonAdapter.constructorRef ?:
          PostUser::class.java.getDeclaredConstructor(Archetype::class.java,
          BusinessSector::class.java, String::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java,
          Picture::class.java, List::class.java, Tutorials::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this@PostUserJsonAdapter.constructorRef = it
          }

    // The trailing null fills the marker parameter. Parameters whose mask bit is still set are
    // replaced by their defaults, and exceptions thrown inside the constructor arrive wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
        archetype,
        businessSector,
        description,
        hobbies,
        hardSkills,
        spokenLanguages,
        schools,
        notificationToken,
        picture,
        subscribedNotifications,
        tutorials,
        isTaggable,
        isAutoTranslateNews,
        onBoardingDisplayed,
        mask0,
        null
    )
  }

  /**
   * Every key is written whatever its value; under Moshi's default of not serializing nulls, a
   * null property's name is dropped along with its value.
   */
  override fun toJson(writer: JsonWriter, value: PostUser?) {
    // Wrapping the adapter with nullSafe() writes a null PostUser as JSON null instead of reaching
    // this throw.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("archetype")
    nullableArchetypeAdapter.toJson(writer, value.archetype)

    writer.name("businessSector")
    nullableBusinessSectorAdapter.toJson(writer, value.businessSector)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.name("hobbies")
    nullableListOfHobbyAdapter.toJson(writer, value.hobbies)

    writer.name("hardSkills")
    nullableListOfHardSkillAdapter.toJson(writer, value.hardSkills)

    writer.name("spokenLanguages")
    nullableListOfSpokenLanguageAdapter.toJson(writer, value.spokenLanguages)

    writer.name("schools")
    nullableListOfSchoolAdapter.toJson(writer, value.schools)

    writer.name("notificationToken")
    nullableStringAdapter.toJson(writer, value.notificationToken)

    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)

    writer.name("subscribedNotifications")
    nullableListOfNotificationAdapter.toJson(writer, value.subscribedNotifications)

    writer.name("tutorials")
    nullableTutorialsAdapter.toJson(writer, value.tutorials)

    // Written keys must match the @Json names and options, not the property names: isTaggable goes
    // out as taggable.
    writer.name("taggable")
    nullableBooleanAdapter.toJson(writer, value.isTaggable)

    writer.name("autoTranslateNews")
    nullableBooleanAdapter.toJson(writer, value.isAutoTranslateNews)

    writer.name("onboardingDisplayed")
    nullableBooleanAdapter.toJson(writer, value.onBoardingDisplayed)

    writer.endObject()
  }
}
