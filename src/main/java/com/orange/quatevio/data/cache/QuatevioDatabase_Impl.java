/*
 * Builds and checks the SQLite schema behind the Room database: four tables (praditus_timers,
 * users, chat_messages, news) plus Room's own room_master_table. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create, drop, open and validate those tables, then hands
 * it to the configured SQLite helper factory. createInvalidationTracker lists the same four tables
 * so change observers cover them, and clearAllTables empties them in one transaction before
 * compacting the file. The four accessors each lazily build one DAO per database instance through
 * double-checked locking on volatile fields. Table names, columns and the version number appear in
 * several places here and must change together.
 */
package com.orange.quatevio.data.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import quatevio.ChatMessageDao;
import quatevio.ChatMessageDaoImpl;
import quatevio.NewsRepository3;
import quatevio.PraditusTimerDao;
import quatevio.PraditusTimerDao_Impl;
import quatevio.UserSource;
import quatevio.UserSource_Impl;

/**
 * Concrete database that supplies the schema callbacks and DAO instances for QuatevioDatabase; it
 * holds no connection of its own until the open helper reaches onOpen.
 */
public final class QuatevioDatabase_Impl extends QuatevioDatabase {
  /**
   * Set once by praditusTimerDao(). It is volatile so the unlocked first read in the
   * double-checked pattern never sees a half-built object.
   */
  public volatile PraditusTimerDao _praditusTimerDao;

  /**
   * Set once by userDao(), under the same double-checked pattern.
   */
  public volatile UserSource _userDao;

  /**
   * Set once by chatMessageDao(), under the same double-checked pattern.
   */
  public volatile ChatMessageDao _chatMessageDao;

  /**
   * Set once by getTimerDao(), under the same double-checked pattern.
   */
  public volatile NewsRepository3 _timerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 18 is handed to the helper. When an existing file stores a different version,
    // the helper runs migrations and then checks the result with onValidateSchema below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column list here must match the TableInfo maps in onValidateSchema exactly: NOT
        // NULL maps to notNull true, and the PRIMARY KEY column gets key position 1. For example,
        // `timer INTEGER NOT NULL` corresponds to Column("timer", "INTEGER", true, 0, ...).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `praditus_timers` (`question_id` TEXT NOT NULL, `timer` INTEGER NOT NULL, PRIMARY KEY(`question_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`uuid` TEXT NOT NULL, `email` TEXT, `gender` TEXT, `firstName` TEXT, `chatId` TEXT, `chatToken` TEXT, `description` TEXT, `description_language` TEXT, `hardSkills` TEXT, `hobbies` TEXT, `spokenLanguages` TEXT, `schools` TEXT, `reachable` INTEGER, `subscribedNotifications` TEXT, `notificationToken` TEXT, `randomData` INTEGER, `tutorials` TEXT, `blocked_at` INTEGER, `followed` INTEGER, `taggable` INTEGER, `auto_translate_news` INTEGER, `on_boarding_displayed` INTEGER NOT NULL, `is_admin` INTEGER NOT NULL, `picture_contentUrl` TEXT, `picture_id` INTEGER, `archetype_id` TEXT, `archetype_title` TEXT, `archetype_shortDescription` TEXT, `archetype_qualifiers` TEXT, `archetype_description` TEXT, `archetype_imageUrl` TEXT, `archetype_categoryId` TEXT, `business_sector_id` INTEGER, `business_sector_label` TEXT, `site_id` INTEGER, `site_name` TEXT, `site_address` TEXT, `site_postalCode` TEXT, `site_city` TEXT, `site_country` TEXT, `site_coordinates` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`hash` TEXT NOT NULL, `message` TEXT, `sender` TEXT, `talk` TEXT, `receivers` TEXT, `createdAt` INTEGER, `emitter` TEXT, `displayDate` INTEGER NOT NULL, `shareable` TEXT, PRIMARY KEY(`hash`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`uuid` TEXT NOT NULL, `author` TEXT, `text` TEXT, `pictures` TEXT, `gifId` TEXT, `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER, `commentCount` INTEGER, `isFavorite` INTEGER, `categories` TEXT, `language` TEXT, `subscribed` INTEGER, `pin_collapsed` INTEGER, `pinned` INTEGER, `last_upvote_name` TEXT, `translated_text` TEXT, `system_title` TEXT, `system_body` TEXT, `system_picture_url` TEXT, `system_target_label` TEXT, `system_target_ref_link` TEXT, `system_target_data` TEXT, `poll_answers` TEXT, `poll_expire_at` INTEGER, `poll_question` TEXT, `poll_votes` INTEGER, `video_id` INTEGER, `video_url` TEXT, `video_thumbnail_contentUrl` TEXT, `video_thumbnail_id` INTEGER, PRIMARY KEY(`uuid`))");
        // Room's bookkeeping table. It is not an entity, so it is left out of validation,
        // dropping, clearing and invalidation tracking.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id even if creation runs again. The stored
        // hash is the same string passed as the delegate's identity hash further down, which is
        // what lets a later open accept this file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2341c13910b0a0df7d15a49decda4fb5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `praditus_timers`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks have no work to do here; a missing entry still fails.
            if (mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks have no work to do here; a missing entry still fails.
            if (mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so that the invalidation tracker setup and the callbacks below
        // already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback gets onOpen in list order. A null entry fails here with a
            // NullPointerException when the call is made on it.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migration SQL runs, so those triggers cannot
        // fire against tables that are being reshaped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPraditusTimers = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, declared type, notNull, position in the primary key (0 when the
        // column is not in the key) and default value. Here question_id is the only key column, at
        // position 1.
        _columnsPraditusTimers.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, 1));
        _columnsPraditusTimers.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, 1));
        // Empty sets mean the live table must also have no foreign keys and no indices, or equals
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPraditusTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPraditusTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPraditusTimers = new TableInfo("praditus_timers", _columnsPraditusTimers, _foreignKeysPraditusTimers, _indicesPraditusTimers);
        final TableInfo _existingPraditusTimers = TableInfo.read(_db, "praditus_timers");
        // TableInfo.equals compares columns, foreign keys and indices. One extra, missing or
        // retyped column in the file makes this check fail.
        if (! _infoPraditusTimers.equals(_existingPraditusTimers)) {
          // The message names the table and its entity class, then prints the expected and found
          // schemas, so the differing column shows up when the two dumps are compared.
          return new RoomOpenHelper.ValidationResult(false, "praditus_timers(com.orange.quatevio.data.cache.model.PraditusTimer).\n"
                  + " Expected:\n" + _infoPraditusTimers + "\n"
                  + " Found:\n" + _existingPraditusTimers);
        }
        // The initial capacity matches the 41 columns declared for users in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(41);
        _columnsUsers.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        _columnsUsers.put("chatToken", new TableInfo.Column("chatToken", "TEXT", false, 0, null, 1));
        _columnsUsers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUsers.put("description_language", new TableInfo.Column("description_language", "TEXT", false, 0, null, 1));
        _columnsUsers.put("hardSkills", new TableInfo.Column("hardSkills", "TEXT", false, 0, null, 1));
        _columnsUsers.put("hobbies", new TableInfo.Column("hobbies", "TEXT", false, 0, null, 1));
        _columnsUsers.put("spokenLanguages", new TableInfo.Column("spokenLanguages", "TEXT", false, 0, null, 1));
        _columnsUsers.put("schools", new TableInfo.Column("schools", "TEXT", false, 0, null, 1));
        _columnsUsers.put("reachable", new TableInfo.Column("reachable", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("subscribedNotifications", new TableInfo.Column("subscribedNotifications", "TEXT", false, 0, null, 1));
        _columnsUsers.put("notificationToken", new TableInfo.Column("notificationToken", "TEXT", false, 0, null, 1));
        _columnsUsers.put("randomData", new TableInfo.Column("randomData", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("tutorials", new TableInfo.Column("tutorials", "TEXT", false, 0, null, 1));
        _columnsUsers.put("blocked_at", new TableInfo.Column("blocked_at", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("followed", new TableInfo.Column("followed", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("taggable", new TableInfo.Column("taggable", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("auto_translate_news", new TableInfo.Column("auto_translate_news", "INTEGER", false, 0, null, 1));
        // Besides uuid, on_boarding_displayed and is_admin are the only NOT NULL columns in users.
        // This matches their NOT NULL in the CREATE statement.
        _columnsUsers.put("on_boarding_displayed", new TableInfo.Column("on_boarding_displayed", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("picture_contentUrl", new TableInfo.Column("picture_contentUrl", "TEXT", false, 0, null, 1));
        _columnsUsers.put("picture_id", new TableInfo.Column("picture_id", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("archetype_id", new TableInfo.Column("archetype_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_title", new TableInfo.Column("archetype_title", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_shortDescription", new TableInfo.Column("archetype_shortDescription", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_qualifiers", new TableInfo.Column("archetype_qualifiers", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_description", new TableInfo.Column("archetype_description", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_imageUrl", new TableInfo.Column("archetype_imageUrl", "TEXT", false, 0, null, 1));
        _columnsUsers.put("archetype_categoryId", new TableInfo.Column("archetype_categoryId", "TEXT", false, 0, null, 1));
        _columnsUsers.put("business_sector_id", new TableInfo.Column("business_sector_id", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("business_sector_label", new TableInfo.Column("business_sector_label", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_id", new TableInfo.Column("site_id", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_address", new TableInfo.Column("site_address", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_postalCode", new TableInfo.Column("site_postalCode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_city", new TableInfo.Column("site_city", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_country", new TableInfo.Column("site_country", "TEXT", false, 0, null, 1));
        _columnsUsers.put("site_coordinates", new TableInfo.Column("site_coordinates", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.orange.quatevio.domain.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // The capacity is 9 for the nine chat_messages columns. hash is the sole key, and
        // displayDate is its other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(9);
        _columnsChatMessages.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
        _columnsChatMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("talk", new TableInfo.Column("talk", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("receivers", new TableInfo.Column("receivers", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsChatMessages.put("emitter", new TableInfo.Column("emitter", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("displayDate", new TableInfo.Column("displayDate", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("shareable", new TableInfo.Column("shareable", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessages = new TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final TableInfo _existingChatMessages = TableInfo.read(_db, "chat_messages");
        if (! _infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_messages(com.orange.quatevio.domain.ChatMessageReceive).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        // The capacity is 32 for the news columns. Only uuid is NOT NULL; every other column here
        // accepts null.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(32);
        _columnsNews.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsNews.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsNews.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsNews.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0, null, 1));
        _columnsNews.put("gifId", new TableInfo.Column("gifId", "TEXT", false, 0, null, 1));
        _columnsNews.put("isVoted", new TableInfo.Column("isVoted", "INTEGER", false, 0, null, 1));
        _columnsNews.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", false, 0, null, 1));
        _columnsNews.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        _columnsNews.put("voteCount", new TableInfo.Column("voteCount", "INTEGER", false, 0, null, 1));
        _columnsNews.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, 1));
        _columnsNews.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, 1));
        _columnsNews.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsNews.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsNews.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", false, 0, null, 1));
        _columnsNews.put("pin_collapsed", new TableInfo.Column("pin_collapsed", "INTEGER", false, 0, null, 1));
        _columnsNews.put("pinned", new TableInfo.Column("pinned", "INTEGER", false, 0, null, 1));
        _columnsNews.put("last_upvote_name", new TableInfo.Column("last_upvote_name", "TEXT", false, 0, null, 1));
        _columnsNews.put("translated_text", new TableInfo.Column("translated_text", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_title", new TableInfo.Column("system_title", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_body", new TableInfo.Column("system_body", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_picture_url", new TableInfo.Column("system_picture_url", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_target_label", new TableInfo.Column("system_target_label", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_target_ref_link", new TableInfo.Column("system_target_ref_link", "TEXT", false, 0, null, 1));
        _columnsNews.put("system_target_data", new TableInfo.Column("system_target_data", "TEXT", false, 0, null, 1));
        _columnsNews.put("poll_answers", new TableInfo.Column("poll_answers", "TEXT", false, 0, null, 1));
        _columnsNews.put("poll_expire_at", new TableInfo.Column("poll_expire_at", "INTEGER", false, 0, null, 1));
        _columnsNews.put("poll_question", new TableInfo.Column("poll_question", "TEXT", false, 0, null, 1));
        _columnsNews.put("poll_votes", new TableInfo.Column("poll_votes", "INTEGER", false, 0, null, 1));
        _columnsNews.put("video_id", new TableInfo.Column("video_id", "INTEGER", false, 0, null, 1));
        _columnsNews.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, 1));
        _columnsNews.put("video_thumbnail_contentUrl", new TableInfo.Column("video_thumbnail_contentUrl", "TEXT", false, 0, null, 1));
        _columnsNews.put("video_thumbnail_id", new TableInfo.Column("video_thumbnail_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (! _infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.orange.quatevio.domain.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Reached only when all four tables matched. The null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2341c13910b0a0df7d15a49decda4fb5", "96c903807953e0c6c9bb6271b95847c5");
    // Both values come from the caller's configuration. The name is passed through unchanged, and
    // a null name gives an unnamed, in-memory SQLite database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Fails fast here, before the helper factory is reached with no context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Puts the Room delegate in as the SQLite open callback, so creation, upgrades and opens on
    // this file all pass through the methods above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: none of the tables has an FTS shadow table, and no database views are
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names must match the created tables; a table left off this list would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "praditus_timers","users","chat_messages","news");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below touch the file
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so a failure partway leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `praditus_timers`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `chat_messages`");
      _db.execSQL("DELETE FROM `news`");
      // Without this call, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before compaction.
      // The returned cursor is closed at once, as only the side effect is wanted.
      _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables ran within an outer
      // transaction, that transaction is still open here, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsRepository3 getTimerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new NewsRepository3(this);
        }
        return _timerDao;
      }
    }
  }
  @Override
  public PraditusTimerDao praditusTimerDao() {
    if (_praditusTimerDao != null) {
      return _praditusTimerDao;
    } else {
      synchronized(this) {
        if(_praditusTimerDao == null) {
          _praditusTimerDao = new PraditusTimerDao_Impl(this);
        }
        return _praditusTimerDao;
      }
    }
  }

  @Override
  public UserSource userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserSource_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return _chatMessageDao;
      }
    }
  }
}
