/*
 * Converts User objects to and from JSON with Moshi, one property at a time. At construction it
 * asks the given Moshi for one delegate adapter per property type, and both directions pass every
 * value through those. fromJson matches each incoming name against a fixed option table, holds the
 * values in locals and records which ones arrived in a bit mask. It then builds User through its
 * Kotlin default-arguments constructor, which it finds by reflection once and caches. toJson
 * writes the same 27 names in table order, so the option order, the mask bits and the
 * constructor's parameter order must stay aligned.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID

/**
 * Every delegate adapter is requested eagerly from the given Moshi, so a type it cannot handle
 * fails when this adapter is created rather than on first use.
 */
class UserJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.orange.quatevio.domain.User>() {
    /**
     * selectName returns a name's position in this table, so each position is the case number in
     * fromJson and, for positions 1 to 26, the mask bit that case clears. Some JSON keys differ
     * from the Kotlin names, such as "firstname", "taggable" and "admin".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "gender",
        "firstname", "chatId", "chatToken", "picture", "description", "descriptionLanguage", "hardSkills",
        "hobbies", "spokenLanguages", "schools", "archetype", "businessSector", "site", "reachable",
        "subscribedNotifications", "notificationToken", "randomData", "tutorials", "blockedAt",
        "followed", "taggable", "autoTranslateNews", "onboardingDisplayed", "admin")

    /**
     * The third argument only labels the property in Moshi's diagnostics; every adapter lookup
     * below uses it the same way.
     */
    private val uUIDAdapter: com.squareup.moshi.JsonAdapter<java.util.UUID> = moshi.adapter(java.util.UUID::class.java,
        emptySet(), "uuid")

    /**
     * One instance serves every String? property (email, firstname, chatId, chatToken,
     * description, descriptionLanguage, notificationToken), despite the "email" label.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullableGenderAdapter: com.squareup.moshi.JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
        emptySet(), "gender")

    private val nullablePictureAdapter: com.squareup.moshi.JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
        emptySet(), "picture")

    /**
     * Each list adapter is requested with a parameterized List<T> type, so Moshi returns a
     * collection adapter that reads and writes each element through T's adapter.
     */
    private val nullableListOfNullableHardSkillAdapter: com.squareup.moshi.JsonAdapter<List<HardSkill?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        HardSkill::class.java), emptySet(), "hardSkills")

    private val nullableListOfNullableHobbyAdapter: com.squareup.moshi.JsonAdapter<List<Hobby?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Hobby::class.java), emptySet(), "hobbies")

    private val nullableListOfNullableSpokenLanguageAdapter: com.squareup.moshi.JsonAdapter<List<SpokenLanguage?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SpokenLanguage::class.java), emptySet(), "spokenLanguages")

    private val nullableListOfNullableSchoolAdapter: com.squareup.moshi.JsonAdapter<List<School?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, School::class.java), emptySet(), "schools")

    private val nullableArchetypeAdapter: com.squareup.moshi.JsonAdapter<Archetype?> =
        moshi.adapter(Archetype::class.java, emptySet(), "archetype")

    private val nullableBusinessSectorAdapter: com.squareup.moshi.JsonAdapter<BusinessSector?> =
        moshi.adapter(BusinessSector::class.java, emptySet(), "businessSector")

    private val nullableSiteAdapter: com.squareup.moshi.JsonAdapter<Site?> =
        moshi.adapter(Site::class.java, emptySet(), "site")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null comes back as null; reachable,
     * randomData, followed, taggable and autoTranslateNews share this adapter.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reachable")

    private val nullableListOfNullableNotificationAdapter: com.squareup.moshi.JsonAdapter<List<Notification?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Notification::class.java), emptySet(), "subscribedNotifications")

    private val nullableTutorialsAdapter: com.squareup.moshi.JsonAdapter<Tutorials?> =
        moshi.adapter(Tutorials::class.java, emptySet(), "tutorials")

    private val nullableDateAdapter: com.squareup.moshi.JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "blockedAt")

    /**
     * Shared by onboardingDisplayed and admin, the two flags that fromJson refuses to accept as
     * null.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "onBoardingDisplayed")

    @Volatile
    private var constructorRef: Constructor<User>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(User)"
    }

    /**
     * Reads one JSON object into a User. Unknown keys are skipped, a repeated key overwrites the
     * earlier value, and a null or missing uuid ends the read with an exception.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): User? {
        var uuid: UUID? = null
        var email: String? = null
        var gender: Gender? = null
        var firstName: String? = null
        var chatId: String? = null
        var chatToken: String? = null
        var picture: Picture? = null
        var description: String? = null
        var descriptionLanguage: String? = null
        var hardSkills: List<HardSkill?>? = null
        var hobbies: List<Hobby?>? = null
        var spokenLanguages: List<SpokenLanguage?>? = null
        var schools: List<School?>? = null
        var archetype: Archetype? = null
        var businessSector: BusinessSector? = null
        var site: Site? = null
        var reachable: Boolean? = null
        var subscribedNotifications: List<Notification?>? = null
        var notificationToken: String? = null
        var randomData: Boolean? = null
        var tutorials: Tutorials? = null
        var blockedAt: Date? = null
        var followed: Boolean? = null
        var isTaggable: Boolean? = null
        var autoTranslateNews: Boolean? = null
        // These two start at false only because primitive locals need a value; if their keys never
        // appear, their mask bits stay set and the constructor uses User's own defaults instead.
        var onBoardingDisplayed = false
        var isAdmin = false
        // Each cleared bit marks a constructor parameter that was read, so its default is not used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name matches no entry in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // uuid clears no mask bit. An explicit JSON null fails here, while an absent key
                // is caught only when the constructor arguments are built.
                0 -> {
                    uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // Bit 1 belongs to parameter 1. For example, a body holding only uuid and
                    // email ends with mask 0xfffffffd, which is -3 as an Int.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    gender = nullableGenderAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    chatId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    chatToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    descriptionLanguage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    hardSkills = nullableListOfNullableHardSkillAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    hobbies = nullableListOfNullableHobbyAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    spokenLanguages = nullableListOfNullableSpokenLanguageAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    schools = nullableListOfNullableSchoolAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    archetype = nullableArchetypeAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    businessSector = nullableBusinessSectorAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    site = nullableSiteAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    reachable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    subscribedNotifications =
                        nullableListOfNullableNotificationAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    notificationToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    randomData = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    tutorials = nullableTutorialsAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    blockedAt = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    followed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    isTaggable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    autoTranslateNews = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    // Null is rejected here, unlike the boxed flags above, and the error names
                    // both the Kotlin property and the JSON key.
                    onBoardingDisplayed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onBoardingDisplayed",
                        "onboardingDisplayed", reader)
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> {
                    isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin",
                        "admin", reader)
                    // Bit 26 is the highest bit cleared, so bits 27 to 31 stay set in every mask
                    // passed on.
                    mask = mask and 0xfbffffff.toInt()
                }
            }
        }
        reader.endObject()
        // Reading the volatile field once into a local keeps the null check and the later call on
        // the same value.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The types must list User's parameters in order, then an Int for the mask and
            // DefaultConstructorMarker. That is the signature Kotlin gives the constructor that
            // fills in default arguments, so any change to User's parameters needs the same change
            // here.
            @Suppress("UNCHECKED_CAST")
            localConstructor = com.orange.quatevio.domain.User::class.java.getDeclaredConstructor(
                UUID::class.java, String::class.java, Gender::class.java, String::class.java,
                String::class.java, String::class.java, Picture::class.java, String::class.java,
                String::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java,
                Archetype::class.java, BusinessSector::class.java, Site::class.java,
                Boolean::class.javaObjectType, List::class.java,
                String::class.java, Boolean::class.javaObjectType, Tutorials::class.java,
                Date::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Arguments follow parameter order, then the mask and a null marker. The constructor uses
        // User's default for each defaulted parameter whose bit is still set; with mask -3 only
        // bit 1 is clear, so email keeps the value read.
        return localConstructor.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            email, gender, firstName, chatId,
            chatToken, picture, description, descriptionLanguage,
            hardSkills, hobbies, spokenLanguages, schools, archetype,
            businessSector, site, reachable, subscribedNotifications, notificationToken,
            randomData, tutorials, blockedAt, followed, isTaggable, autoTranslateNews,
            onBoardingDisplayed, isAdmin,
            mask, null
        )
    }

    /**
     * Writes every property under its JSON key, in the same order as the option table. Whether
     * null values and their names appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: User?) {
        // A null User is refused rather than written as JSON null.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value.uuid)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value.gender)
        // The key is "firstname" while the property is firstName; it must match the options entry
        // so that the output reads back in.
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("chatId")
        nullableStringAdapter.toJson(writer, value.chatId)
        writer.name("chatToken")
        nullableStringAdapter.toJson(writer, value.chatToken)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("descriptionLanguage")
        nullableStringAdapter.toJson(writer, value.descriptionLanguage)
        writer.name("hardSkills")
        nullableListOfNullableHardSkillAdapter.toJson(writer, value.hardSkills)
        writer.name("hobbies")
        nullableListOfNullableHobbyAdapter.toJson(writer, value.hobbies)
        writer.name("spokenLanguages")
        nullableListOfNullableSpokenLanguageAdapter.toJson(writer, value.spokenLanguages)
        writer.name("schools")
        nullableListOfNullableSchoolAdapter.toJson(writer, value.schools)
        writer.name("archetype")
        nullableArchetypeAdapter.toJson(writer, value.archetype)
        writer.name("businessSector")
        nullableBusinessSectorAdapter.toJson(writer, value.businessSector)
        writer.name("site")
        nullableSiteAdapter.toJson(writer, value.site)
        writer.name("reachable")
        nullableBooleanAdapter.toJson(writer, value.reachable)
        writer.name("subscribedNotifications")
        nullableListOfNullableNotificationAdapter.toJson(writer, value.subscribedNotifications)
        writer.name("notificationToken")
        nullableStringAdapter.toJson(writer, value.notificationToken)
        writer.name("randomData")
        nullableBooleanAdapter.toJson(writer, value.randomData)
        writer.name("tutorials")
        nullableTutorialsAdapter.toJson(writer, value.tutorials)
        writer.name("blockedAt")
        nullableDateAdapter.toJson(writer, value.blockedAt)
        writer.name("followed")
        nullableBooleanAdapter.toJson(writer, value.followed)
        // taggable, autoTranslateNews, onboardingDisplayed and admin are each written from a
        // property with a different name, mirroring the option table.
        writer.name("taggable")
        nullableBooleanAdapter.toJson(writer, value.isTaggable)
        writer.name("autoTranslateNews")
        nullableBooleanAdapter.toJson(writer, value.isAutoTranslateNews)
        writer.name("onboardingDisplayed")
        booleanAdapter.toJson(writer, value.onBoardingDisplayed)
        writer.name("admin")
        booleanAdapter.toJson(writer, value.isAdmin)
        writer.endObject()
    }
}
