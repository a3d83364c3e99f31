/*
 * Converts MatchingSearch to and from a JSON object with the keys businessSectors, hardSkills,
 * hobbies, users, spokenLanguages and schools. Each key is delegated to a list adapter that Moshi
 * resolves once, when this adapter is built. fromJson collects values in any key order, records
 * which keys it saw in a bit mask, and builds the object through Kotlin's default-arguments
 * constructor. It finds that constructor by reflection and caches it.
 */
package com.orange.quatevio.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class MatchingSearchJsonAdapter(moshi: Moshi) : JsonAdapter<MatchingSearch>() {
  /**
   * selectName returns the position in this list (0 for businessSectors through 5 for schools), or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("businessSectors", "hardSkills",
      "hobbies", "users", "spokenLanguages", "schools")

  private val nullableListOfNullableBusinessSectorAdapter:
      JsonAdapter<List<BusinessSector?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BusinessSector::class.java), emptySet(), "businessSectors")

  private val nullableListOfNullableHardSkillAdapter: JsonAdapter<List<HardSkill?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HardSkill::class.java), emptySet(),
      "hardSkills")

  private val nullableListOfNullableHobbyAdapter: JsonAdapter<List<Hobby?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Hobby::class.java), emptySet(), "hobbies")

  private val nullableListOfNullableMatchingSearchUserAdapter:
      JsonAdapter<List<MatchingSearchUser?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MatchingSearchUser::class.java), emptySet(),
      "users")

  private val nullableListOfNullableSpokenLanguageAdapter:
      JsonAdapter<List<SpokenLanguage?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpokenLanguage::class.java), emptySet(),
      "spokenLanguages")

  private val nullableListOfNullableSchoolAdapter: JsonAdapter<List<School?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, School::class.java), emptySet(), "schools")

  /**
   * Filled on the first fromJson call; if two threads race, both look up the same constructor, so
   * either write is fine.
   */
  @Volatile
  private var constructorRef: Constructor<MatchingSearch>? = null

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MatchingSearch").append(')')
  }

  public override fun fromJson(reader: JsonReader): MatchingSearch {
    var businessSectors: List<BusinessSector?>? = null
    var hardSkills: List<HardSkill?>? = null
    var hobbies: List<Hobby?>? = null
    var users: List<MatchingSearchUser?>? = null
    var spokenLanguages: List<SpokenLanguage?>? = null
    var schools: List<School?>? = null
    // Starts with all bits set, meaning every parameter takes its default; each key found clears
    // its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          businessSectors = nullableListOfNullableBusinessSectorAdapter.fromJson(reader)
          // Clears bit 0; for example a body with only hardSkills and schools ends with mask0 = -1
          // and not (2 or 32), which is 0xffffffdd.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hardSkills = nullableListOfNullableHardSkillAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hobbies = nullableListOfNullableHobbyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          users = nullableListOfNullableMatchingSearchUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          spokenLanguages = nullableListOfNullableSpokenLanguageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          schools = nullableListOfNullableSchoolAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key is consumed first and then its whole value, including nested arrays or
          // objects, so parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the synthetic constructor Kotlin generates for default arguments: the six lists, an
    // Int mask and a marker parameter.
    val localConstructor: Constructor<MatchingSearch> = constructorRef ?: MatchingSearch::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    // Set bits in mask0 make the constructor use the declared default (null) for parameters whose
    // keys were absent; the trailing null fills the marker slot.
    return localConstructor.newInstance(
      businessSectors,
      hardSkills,
      hobbies,
      users,
      spokenLanguages,
      schools,
      mask0,
      null
    )
  }

  /**
   * Only a non-null MatchingSearch can be written.
   */
  public override fun toJson(writer: JsonWriter, value_: MatchingSearch?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written every time, in this fixed order, whatever the values of the lists.
    writer.name("businessSectors")
    nullableListOfNullableBusinessSectorAdapter.toJson(writer, value_.businessSectors)
    writer.name("hardSkills")
    nullableListOfNullableHardSkillAdapter.toJson(writer, value_.hardSkills)
    writer.name("hobbies")
    nullableListOfNullableHobbyAdapter.toJson(writer, value_.hobbies)
    writer.name("users")
    nullableListOfNullableMatchingSearchUserAdapter.toJson(writer, value_.users)
    writer.name("spokenLanguages")
    nullableListOfNullableSpokenLanguageAdapter.toJson(writer, value_.spokenLanguages)
    writer.name("schools")
    nullableListOfNullableSchoolAdapter.toJson(writer, value_.schools)
    writer.endObject()
  }
}
