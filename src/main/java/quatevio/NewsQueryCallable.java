/*
 * Runs a prepared Room query against the repository's database and turns the first result row, if
 * there is one, into a News. The repository's converters handle the UUID, user, picture, date,
 * category, poll-answer and map columns. All column indexes are looked up by name before any row
 * is read. Scalar fields keep SQL NULL as null, and the embedded system, poll and video parts are
 * built only when at least one of their columns holds a value. The cursor is closed and the query
 * released in a finally block, so each instance serves a single call.
 */
package quatevio;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.orange.quatevio.domain.News;
import com.orange.quatevio.domain.NewsCategory;
import com.orange.quatevio.domain.NewsSystem;
import com.orange.quatevio.domain.Picture;
import com.orange.quatevio.domain.Poll;
import com.orange.quatevio.domain.RefLink;
import com.orange.quatevio.domain.User;
import com.orange.quatevio.domain.Video;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Keeps the repository, which supplies both the database and the converters, and the query that
 * call consumes and releases.
 */
public class NewsQueryCallable implements Callable<News> {
  public final NewsRepository3 repository;
  public final RoomSQLiteQuery query;

  public NewsQueryCallable(NewsRepository3 repository, RoomSQLiteQuery query) {
    this.repository = repository;
    this.query = query;
  }

  @Override
  public News call() {
    // With false Room is asked not to copy the cursor into memory first, and null supplies no
    // cancellation signal.
    Cursor cursor = DBUtil.query(this.repository.database, query, false, null);
    try {
      // Each lookup throws if the result set lacks the named column, so a schema or projection
      // change fails here before any value is read.
      int system_title = CursorUtil.getColumnIndexOrThrow(cursor, "system_title");
      int system_body = CursorUtil.getColumnIndexOrThrow(cursor, "system_body");
      int system_picture_url = CursorUtil.getColumnIndexOrThrow(cursor, "system_picture_url");
      int system_target_label = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_label");
      int system_target_ref_link = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_ref_link");
      int system_target_data = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_data");
      int poll_answers = CursorUtil.getColumnIndexOrThrow(cursor, "poll_answers");
      int poll_expire_at = CursorUtil.getColumnIndexOrThrow(cursor, "poll_expire_at");
      int poll_question = CursorUtil.getColumnIndexOrThrow(cursor, "poll_question");
      int poll_votes = CursorUtil.getColumnIndexOrThrow(cursor, "poll_votes");
      int video_id = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
      int video_url = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
      // Column names do not always match the variable names: this one reads
      // video_thumbnail_contentUrl, and updateAt below reads updatedAt.
      int video_thumbnail_content_url = CursorUtil.getColumnIndexOrThrow(cursor, "video_thumbnail_contentUrl");
      int video_thumbnail_id = CursorUtil.getColumnIndexOrThrow(cursor, "video_thumbnail_id");
      int uuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
      int author = CursorUtil.getColumnIndexOrThrow(cursor, "author");
      int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
      int pictures = CursorUtil.getColumnIndexOrThrow(cursor, "pictures");
      int gifId = CursorUtil.getColumnIndexOrThrow(cursor, "gifId");
      int isVoted = CursorUtil.getColumnIndexOrThrow(cursor, "isVoted");
      int publishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
      int updateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      int voteCount = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
      int commentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
      int isFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
      int categories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
      int language = CursorUtil.getColumnIndexOrThrow(cursor, "language");
      int subscribed = CursorUtil.getColumnIndexOrThrow(cursor, "subscribed");
      int pinCollapsed = CursorUtil.getColumnIndexOrThrow(cursor, "pin_collapsed");
      int pinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
      int lastUpvoteName = CursorUtil.getColumnIndexOrThrow(cursor, "last_upvote_name");
      int translatedText = CursorUtil.getColumnIndexOrThrow(cursor, "translated_text");
      // Stays null when the query returns no rows.
      News result = null;
      // Only the first row is mapped; any further rows are ignored.
      if (cursor.moveToFirst()) {
        String uuid2 = cursor.getString(uuid);
        UUID uid = this.repository.uuidConverter.toUuid(uuid2);
        String author2 = cursor.getString(author);
        User user = this.repository.userConverter.toUser(author2);
        String text2 = cursor.getString(text);
        String pictures2 = cursor.getString(pictures);
        List<Picture> medias = this.repository.pictureConverter.toPictures(pictures2);
        String gifId2 = cursor.getString(gifId);
        // Boolean flags are stored as integers. SQL NULL stays null, 0 becomes false, and any
        // other value, such as 1 or 2, becomes true. The same pattern is used for favorite,
        // subscribed, pinCollapsed and pinned.
        Integer isVoted2 = cursor.isNull(isVoted) ? null : cursor.getInt(isVoted);
        Boolean voted = isVoted2 == null ? null : Boolean.valueOf(isVoted2 != 0);
        // Timestamps are read as longs, with NULL kept as null before the date converter sees
        // them.
        Long publishedAt2 = cursor.isNull(publishedAt) ? null : cursor.getLong(publishedAt);
        Date publishedDate = this.repository.dateConverter.toDate(publishedAt2);
        Long updateAt2 = cursor.isNull(updateAt) ? null : cursor.getLong(updateAt);
        Date updatedDate = this.repository.dateConverter.toDate(updateAt2);
        Integer voteCount2 = cursor.isNull(voteCount) ? null : cursor.getInt(voteCount);
        Integer commentCount2 = cursor.isNull(commentCount) ? null : cursor.getInt(commentCount);
        Integer isFavorite2 = cursor.isNull(isFavorite) ? null : cursor.getInt(isFavorite);
        Boolean favorite = isFavorite2 == null ? null : Boolean.valueOf(isFavorite2 != 0);
        String categories2 = cursor.getString(categories);
        List<NewsCategory> categories3 = this.repository.categoryConverter.toCategories(categories2);
        String language2 = cursor.getString(language);
        Integer subscribed2 = cursor.isNull(subscribed) ? null : cursor.getInt(subscribed);
        Boolean isSubscribed = subscribed2 == null ? null : Boolean.valueOf(subscribed2 != 0);
        Integer pinCollapsed2 = cursor.isNull(pinCollapsed) ? null : cursor.getInt(pinCollapsed);
        Boolean isPinCollapsed = pinCollapsed2 == null ? null : Boolean.valueOf(pinCollapsed2 != 0);
        Integer pinned2 = cursor.isNull(pinned) ? null : cursor.getInt(pinned);
        Boolean isPinned = pinned2 == null ? null : Boolean.valueOf(pinned2 != 0);
        String lastUpvoteName2 = cursor.getString(lastUpvoteName);
        String translatedText2 = cursor.getString(translatedText);
        // A NewsSystem exists only if at least one of its six columns is non-null. Its Target
        // exists only if the label, ref link or data is non-null. For example, a row with just
        // system_title set yields a NewsSystem with a null body, picture and target. A non-null
        // ref link string is turned into a RefLink by name.
        NewsSystem system = !cursor.isNull(system_title) || !cursor.isNull(system_body) || !cursor.isNull(system_picture_url) || !cursor.isNull(system_target_label) || !cursor.isNull(system_target_ref_link) || !cursor.isNull(system_target_data) ? new NewsSystem(cursor.getString(system_title), cursor.getString(system_body), cursor.getString(system_picture_url), (cursor.isNull(system_target_label) && cursor.isNull(system_target_ref_link) && cursor.isNull(system_target_data)) ? null : new NewsSystem.Target(cursor.getString(system_target_label), cursor.getString(system_target_ref_link) != null ? RefLink.valueOf(cursor.getString(system_target_ref_link)) : null, this.repository.mapConverter.toMap(cursor.getString(system_target_data)))) : null;
        // The Poll is built when any of its four columns is set; the expiry goes through the same
        // long-to-date conversion, and a NULL vote count stays null.
        Poll poll = !cursor.isNull(poll_answers) || !cursor.isNull(poll_expire_at) || !cursor.isNull(poll_question) || !cursor.isNull(poll_votes) ? new Poll(this.repository.pollAnswerConverter.toPollAnswers(cursor.getString(poll_answers)), this.repository.dateConverter.toDate(cursor.isNull(poll_expire_at) ? null : cursor.getLong(poll_expire_at)), cursor.getString(poll_question), cursor.isNull(poll_votes) ? null : Integer.valueOf(cursor.getInt(poll_votes))) : null;
        // The Video is built when any of its four columns is set. Its thumbnail Picture is built
        // only when the thumbnail URL or id is non-null, so a video with neither has a null
        // thumbnail.
        Video video = !cursor.isNull(video_id) || !cursor.isNull(video_url) || !cursor.isNull(video_thumbnail_content_url) || !cursor.isNull(video_thumbnail_id) ? new Video(cursor.isNull(video_id) ? null : Integer.valueOf(cursor.getInt(video_id)), cursor.getString(video_url), (cursor.isNull(video_thumbnail_content_url) && cursor.isNull(video_thumbnail_id)) ? null : new Picture(cursor.getString(video_thumbnail_content_url), cursor.isNull(video_thumbnail_id) ? null : Integer.valueOf(cursor.getInt(video_thumbnail_id)))) : null;
        // Arguments are positional, so their order must follow the News constructor exactly.
        result = new News(uid, system, user, poll, text2, medias, gifId2, video, voted, publishedDate, updatedDate, voteCount2, commentCount2, favorite, categories3, language2, isSubscribed, isPinCollapsed, isPinned, lastUpvoteName2, translatedText2);
      }
      return result;
    } finally {
      // Runs on success, on an empty result and on any exception from the mapping above, closing
      // the cursor and then handing the query back to Room.
      cursor.close();
      this.query.release();
    }
  }
}
