/*
 * Turns one User into a single row of the users table for Room's insert path: createQuery supplies
 * the SQL and bind fills its 41 placeholders from the entity. Nested picture, archetype, business
 * sector and site values are flattened into prefixed columns. Lists, tutorials and site
 * coordinates are written as JSON text through the Moshi instances reached from the shared
 * converters object. Nullable values become SQL NULL and nullable booleans become 1 or 0. The
 * statement is built from createQuery before bind runs, so both must agree on column order.
 */
package quatevio;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.orange.quatevio.domain.Archetype;
import com.orange.quatevio.domain.BusinessSector;
import com.orange.quatevio.domain.Coordinates;
import com.orange.quatevio.domain.Gender;
import com.orange.quatevio.domain.HardSkill;
import com.orange.quatevio.domain.Hobby;
import com.orange.quatevio.domain.Notification;
import com.orange.quatevio.domain.Picture;
import com.orange.quatevio.domain.School;
import com.orange.quatevio.domain.Site;
import com.orange.quatevio.domain.SpokenLanguage;
import com.orange.quatevio.domain.Tutorials;
import com.orange.quatevio.domain.User;
import com.squareup.moshi.Types;

import java.util.List;

// Binds a User, with its embedded picture, archetype, business sector and site, into the users table.
public class UserInsertionAdapter extends EntityInsertionAdapter<Object> {
  /**
   * Supplies the uuid, gender, date and JSON converters that bind reads for each row.
   */
  public final UserSource_Impl converters;

  /**
   * The database goes to Room's base adapter, which prepares the statement from createQuery; the
   * converters object is kept for bind.
   */
  public UserInsertionAdapter(UserSource_Impl converters, RoomDatabase db) {
    super(db);
    this.converters = converters;
  }

  @Override
  public String createQuery() {
    // INSERT OR REPLACE means a row that clashes on a primary or unique key is deleted and written
    // again instead of failing. The 41 placeholders match the 41 listed columns, and bind fills
    // indices 1 to 41 in this same order. A new column needs its placeholder and its bind index
    // kept in step.
    return "INSERT OR REPLACE INTO `users` (`uuid`,`email`,`gender`,`firstName`,`chatId`,`chatToken`,`description`,`description_language`,`hardSkills`,`hobbies`,`spokenLanguages`,`schools`,`reachable`,`subscribedNotifications`,`notificationToken`,`randomData`,`tutorials`,`blocked_at`,`followed`,`taggable`,`auto_translate_news`,`on_boarding_displayed`,`is_admin`,`picture_contentUrl`,`picture_id`,`archetype_id`,`archetype_title`,`archetype_shortDescription`,`archetype_qualifiers`,`archetype_description`,`archetype_imageUrl`,`archetype_categoryId`,`business_sector_id`,`business_sector_label`,`site_id`,`site_name`,`site_address`,`site_postalCode`,`site_city`,`site_country`,`site_coordinates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    // The adapter is typed on Object, so bind casts here; passing anything but a User fails with
    // ClassCastException before any column is bound.
    User entity = (User) item;
    // The uuid is turned into text by the converter, and a null result leaves the uuid column
    // NULL.
    String tmpUuid = converters.uuidConverter.fromUuid(entity.getUuid());
    if (tmpUuid == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, tmpUuid);
    }
    // Plain text columns take the getter's value or NULL; the getter is called once for the check
    // and again for the bind, so it must return the same value both times.
    if (entity.getEmail() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getEmail());
    }
    EmptyStub emptyStub = converters.genderConverter;
    Gender tmpGender = entity.getGender();
    String tmpGender_2;
    // The gender converter is only checked for presence, and throw null raises a
    // NullPointerException when it is missing. The value itself is written as the enum constant's
    // name, so renaming a constant changes the stored text.
    if (emptyStub == null) {
      throw null;
    }
    tmpGender_2 = tmpGender != null ? tmpGender.name() : null;
    if (tmpGender_2 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, tmpGender_2);
    }
    if (entity.getFirstName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getFirstName());
    }
    if (entity.getChatId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getChatId());
    }
    if (entity.getChatToken() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getChatToken());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDescription());
    }
    if (entity.getDescriptionLanguage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getDescriptionLanguage());
    }
    HandlerHolder hardSkillsConverter = converters.hardSkillsConverter;
    List<HardSkill> tmpHardSkills = entity.getHardSkills();
    String tmpHardSkills_2;
    if (hardSkillsConverter == null) {
      throw null;
    }
    // Each list column holds a JSON array from a Moshi adapter built for List of the element type.
    // A null list becomes SQL NULL while an empty list becomes the text [], so the two stay apart
    // when read back.
    tmpHardSkills_2 = (tmpHardSkills == null) ? null : hardSkillsConverter.getHandler().adapter(Types.newParameterizedType(List.class, HardSkill.class)).toJson(tmpHardSkills);
    if (tmpHardSkills_2 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, tmpHardSkills_2);
    }
    HandlerHolder hobbiesConverter = converters.hobbiesConverter;
    List<Hobby> tmpHobbies = entity.getHobbies();
    String tmpHobbies_2;
    if (hobbiesConverter == null) {
      throw null;
    }
    tmpHobbies_2 = (tmpHobbies == null) ? null : hobbiesConverter.getHandler().adapter(Types.newParameterizedType(List.class, Hobby.class)).toJson(tmpHobbies);
    if (tmpHobbies_2 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, tmpHobbies_2);
    }
    HandlerHolder spokenLanguagesConverter = converters.spokenLanguagesConverter;
    List<SpokenLanguage> tmpSpokenLanguages = entity.getSpokenLanguages();
    String tmpSpokenLanguages_2;
    if (spokenLanguagesConverter == null) {
      throw null;
    }
    tmpSpokenLanguages_2 = (tmpSpokenLanguages == null) ? null : spokenLanguagesConverter.getHandler().adapter(Types.newParameterizedType(List.class, SpokenLanguage.class)).toJson(tmpSpokenLanguages);
    if (tmpSpokenLanguages_2 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, tmpSpokenLanguages_2);
    }
    HandlerHolder schoolsConverter = converters.schoolsConverter;
    List<School> tmpSchools = entity.getSchools();
    String tmpSchools_2;
    if (schoolsConverter == null) {
      throw null;
    }
    tmpSchools_2 = (tmpSchools == null) ? null : schoolsConverter.getHandler().adapter(Types.newParameterizedType(List.class, School.class)).toJson(tmpSchools);
    if (tmpSchools_2 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, tmpSchools_2);
    }
    // Nullable booleans keep three states: true binds 1, false binds 0 and null stays NULL. For
    // example, getReachable returning false binds 0 to column 13.
    Integer tmpReachable;
    if (entity.getReachable() == null) {
      tmpReachable = null;
    } else {
      tmpReachable = entity.getReachable() ? 1 : 0;
    }
    if (tmpReachable == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, tmpReachable);
    }
    HandlerHolder notificationsConverter = converters.notificationsConverter;
    List<Notification> tmpSubscribedNotifications = entity.getSubscribedNotifications();
    String tmpSubscribedNotifications_2;
    if (notificationsConverter == null) {
      throw null;
    }
    tmpSubscribedNotifications_2 = (tmpSubscribedNotifications == null) ? null : notificationsConverter.getHandler().adapter(Types.newParameterizedType(List.class, Notification.class)).toJson(tmpSubscribedNotifications);
    if (tmpSubscribedNotifications_2 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, tmpSubscribedNotifications_2);
    }
    if (entity.getNotificationToken() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getNotificationToken());
    }
    Integer tmpRandomData;
    if (entity.getRandomData() == null) {
      tmpRandomData = null;
    } else {
      tmpRandomData = entity.getRandomData() ? 1 : 0;
    }
    if (tmpRandomData == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, tmpRandomData);
    }
    JsonConverter tutorialsConverter = converters.tutorialsConverter;
    Tutorials tmpTutorials = entity.getTutorials();
    String tmpTutorials_2;
    if (tutorialsConverter == null) {
      throw null;
    }
    // Tutorials is a single object, so Moshi's adapter for the class itself is used instead of a
    // parameterized list type.
    tmpTutorials_2 = (tmpTutorials == null) ? null : tutorialsConverter.getMoshi().adapter(Tutorials.class).toJson(tmpTutorials);
    if (tmpTutorials_2 == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, tmpTutorials_2);
    }
    // blocked_at holds whatever Long the date converter returns, and a null from it leaves the
    // column NULL.
    Long tmpBlockedAt = converters.dateConverter.toTimestamp(entity.getBlockedAt());
    if (tmpBlockedAt == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, tmpBlockedAt);
    }
    Integer tmpFollowed;
    if (entity.getFollowed() == null) {
      tmpFollowed = null;
    } else {
      tmpFollowed = entity.getFollowed() ? 1 : 0;
    }
    if (tmpFollowed == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, tmpFollowed);
    }
    Integer tmpTaggable;
    if (entity.isTaggable() == null) {
      tmpTaggable = null;
    } else {
      tmpTaggable = entity.isTaggable() ? 1 : 0;
    }
    if (tmpTaggable == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, tmpTaggable);
    }
    Integer tmpAutoTranslateNews;
    if (entity.isAutoTranslateNews() == null) {
      tmpAutoTranslateNews = null;
    } else {
      tmpAutoTranslateNews = entity.isAutoTranslateNews() ? 1 : 0;
    }
    if (tmpAutoTranslateNews == null) {
      statement.bindNull(21);
    } else {
      statement.bindLong(21, tmpAutoTranslateNews);
    }
    // These two flags have no NULL branch and are bound straight as 1 or 0.
    statement.bindLong(22, entity.getOnBoardingDisplayed() ? 1 : 0);
    statement.bindLong(23, entity.isAdmin() ? 1 : 0);
    // Embedded objects are flattened. When the object is present, each sub-field is bound with its
    // own null check. When it is absent, every one of its columns is bound NULL, so each
    // placeholder still gets a value for this row.
    Picture picture = entity.getPicture();
    if (picture != null) {
      if (picture.getContentUrl() == null) {
        statement.bindNull(24);
      } else {
        statement.bindString(24, picture.getContentUrl());
      }
      if (picture.getId() == null) {
        statement.bindNull(25);
      } else {
        statement.bindLong(25, picture.getId());
      }
    } else  {
      // With no picture both columns are NULL, so a NULL picture_id alone cannot tell a missing
      // picture from a picture without an id.
      statement.bindNull(24);
      statement.bindNull(25);
    }
    Archetype archetype = entity.getArchetype();
    if (archetype != null) {
      if (archetype.getId() == null) {
        statement.bindNull(26);
      } else {
        statement.bindString(26, archetype.getId());
      }
      if (archetype.getTitle() == null) {
        statement.bindNull(27);
      } else {
        statement.bindString(27, archetype.getTitle());
      }
      if (archetype.getShortDescription() == null) {
        statement.bindNull(28);
      } else {
        statement.bindString(28, archetype.getShortDescription());
      }
      HandlerHolder qualifiersConverter = converters.qualifiersConverter;
      List<String> tmpQualifiers = archetype.getQualifiers();
      String tmpQualifiers_2;
      if (qualifiersConverter == null) {
        throw null;
      }
      // Qualifiers follow the same JSON rule as the top-level lists but use List of String. This
      // converter is only needed when an archetype is present, because the absent branch never
      // touches it.
      tmpQualifiers_2 = (tmpQualifiers == null) ? null : qualifiersConverter.getHandler().adapter(Types.newParameterizedType(List.class, String.class)).toJson(tmpQualifiers);
      if (tmpQualifiers_2 == null) {
        statement.bindNull(29);
      } else {
        statement.bindString(29, tmpQualifiers_2);
      }
      if (archetype.getDescription() == null) {
        statement.bindNull(30);
      } else {
        statement.bindString(30, archetype.getDescription());
      }
      if (archetype.getImageUrl() == null) {
        statement.bindNull(31);
      } else {
        statement.bindString(31, archetype.getImageUrl());
      }
      if (archetype.getCategoryId() == null) {
        statement.bindNull(32);
      } else {
        statement.bindString(32, archetype.getCategoryId());
      }
    } else  {
      // Seven NULLs cover columns 26 to 32, the same span the present-archetype branch fills,
      // qualifiers included.
      statement.bindNull(26);
      statement.bindNull(27);
      statement.bindNull(28);
      statement.bindNull(29);
      statement.bindNull(30);
      statement.bindNull(31);
      statement.bindNull(32);
    }
    BusinessSector businessSector = entity.getBusinessSector();
    if (businessSector != null) {
      if (businessSector.getId() == null) {
        statement.bindNull(33);
      } else {
        // The business sector id is numeric and bound with bindLong, whereas the archetype id is
        // bound as text.
        statement.bindLong(33, businessSector.getId());
      }
      if (businessSector.getLabel() == null) {
        statement.bindNull(34);
      } else {
        statement.bindString(34, businessSector.getLabel());
      }
    } else  {
      statement.bindNull(33);
      statement.bindNull(34);
    }
    Site site = entity.getSite();
    if (site != null) {
      // The site id is bound with no null check, unlike the other embedded ids, so site_id is NULL
      // only when the whole site is missing.
      statement.bindLong(35, site.getId());
      if (site.getName() == null) {
        statement.bindNull(36);
      } else {
        statement.bindString(36, site.getName());
      }
      if (site.getAddress() == null) {
        statement.bindNull(37);
      } else {
        statement.bindString(37, site.getAddress());
      }
      if (site.getPostalCode() == null) {
        statement.bindNull(38);
      } else {
        statement.bindString(38, site.getPostalCode());
      }
      if (site.getCity() == null) {
        statement.bindNull(39);
      } else {
        statement.bindString(39, site.getCity());
      }
      if (site.getCountry() == null) {
        statement.bindNull(40);
      } else {
        statement.bindString(40, site.getCountry());
      }
      JsonConverter coordinatesConverter = converters.coordinatesConverter;
      Coordinates tmpCoordinates = site.getCoordinates();
      String tmpCoordinates_2;
      if (coordinatesConverter == null) {
        throw null;
      }
      // Coordinates go into the single site_coordinates column as one JSON object rather than into
      // separate numeric columns.
      tmpCoordinates_2 = (tmpCoordinates == null) ? null : coordinatesConverter.getMoshi().adapter(Coordinates.class).toJson(tmpCoordinates);
      if (tmpCoordinates_2 == null) {
        statement.bindNull(41);
      } else {
        statement.bindString(41, tmpCoordinates_2);
      }
    } else  {
      // These seven NULLs match columns 35 to 41, the span the present-site branch fills, ending
      // at the last placeholder of the query.
      statement.bindNull(35);
      statement.bindNull(36);
      statement.bindNull(37);
      statement.bindNull(38);
      statement.bindNull(39);
      statement.bindNull(40);
      statement.bindNull(41);
    }
  }
}
