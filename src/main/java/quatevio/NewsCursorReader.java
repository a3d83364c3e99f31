/*
 * Runs one Room query and turns each result row into a News, reading columns by name and decoding
 * text columns through the converter objects held by the NewsRepository3 it is given. call()
 * resolves all column indices once and then walks the cursor row by row. It rebuilds the nested
 * system, target, poll, video and thumbnail objects only when their columns hold data, and maps
 * nullable integer columns to Integer or Boolean values. The cursor is closed and the query
 * released in a finally block on every exit, normal or thrown.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads through converters.database and the converter fields of that same object, so both must be
 * set before call() runs.
 */
public class NewsCursorReader implements Callable<List<News>> {

    public final NewsRepository3 converters;
    public final RoomSQLiteQuery query;

    /**
     * Stores both references without checking them; nothing touches the database until call().
     */
    public NewsCursorReader(NewsRepository3 converters, RoomSQLiteQuery query) {
        this.converters = converters;
        this.query = query;
    }

    @Override
    public List<News> call() {
        // Passes false and null to DBUtil.query, so the cursor is not copied first and is not tied
        // to a cancellation signal.
        Cursor cursor = DBUtil.query(converters.database, query, false, null);
        try {
            // All thirty-two indices are looked up before the first row is read.
            // getColumnIndexOrThrow throws when a column is absent, so a query that lacks any of
            // them fails before any row is read, and the finally block still runs.
            int systemTitleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_title");
            int systemBodyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_body");
            int systemPictureUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_picture_url");
            int systemTargetLabelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_label");
            int systemTargetRefLinkColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_ref_link");
            int systemTargetDataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_target_data");
            int pollAnswersColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll_answers");
            int pollExpireAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll_expire_at");
            int pollQuestionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll_question");
            int pollVotesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll_votes");
            int videoIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int videoUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            int videoThumbnailContentUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_thumbnail_contentUrl");
            int videoThumbnailIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_thumbnail_id");
            int uuidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int authorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int textColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int picturesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictures");
            int gifIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gifId");
            int isVotedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVoted");
            int publishedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
            int updatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int voteCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteCount");
            int commentCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            int isFavoriteColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int categoriesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            int languageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int subscribedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribed");
            int pinCollapsedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pin_collapsed");
            int pinnedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
            int lastUpvoteNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_upvote_name");
            int translatedTextColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translated_text");
            // Sized to the row count, so the list does not grow while rows are added; an empty
            // result gives an empty list, never null.
            List<News> entities = new ArrayList<News>(cursor.getCount());
            while (cursor.moveToNext()) {
                final java.lang.String uuidString;
                // uuid and author go to their converters with no null check, so a NULL column is
                // handled however those converters treat null.
                uuidString = cursor.getString(uuidColumnIndex);
                final UUID uuid;
                uuid = converters.uuidConverter.toUuid(uuidString);
                final java.lang.String authorString;
                authorString = cursor.getString(authorColumnIndex);
                final User author;
                author = converters.userConverter.toUser(authorString);
                final NewsSystem system;
                // The embedded system object is built when any of its six columns is non-null; a
                // row with all six NULL gets a null system. Example: a row with only system_title
                // set still yields a NewsSystem with a null body, a null picture URL and a null
                // target.
                if (!(cursor.isNull(systemTitleColumnIndex) && cursor.isNull(systemBodyColumnIndex) && cursor.isNull(systemPictureUrlColumnIndex) && cursor.isNull(systemTargetLabelColumnIndex) && cursor.isNull(systemTargetRefLinkColumnIndex) && cursor.isNull(systemTargetDataColumnIndex))) {
                    final java.lang.String title;
                    title = cursor.getString(systemTitleColumnIndex);
                    final java.lang.String body;
                    body = cursor.getString(systemBodyColumnIndex);
                    final java.lang.String pictureUrl;
                    pictureUrl = cursor.getString(systemPictureUrlColumnIndex);
                    final NewsSystem.Target target;
                    // The nested target follows the same rule over its three columns, so a system
                    // with no label, ref link or data gets a null target.
                    if (!(cursor.isNull(systemTargetLabelColumnIndex) && cursor.isNull(systemTargetRefLinkColumnIndex) && cursor.isNull(systemTargetDataColumnIndex))) {
                        final java.lang.String targetLabel;
                        targetLabel = cursor.getString(systemTargetLabelColumnIndex);
                        final java.lang.String refLinkString;
                        refLinkString = cursor.getString(systemTargetRefLinkColumnIndex);
                        final RefLink refLink;
                        // A NULL ref link stays null. Otherwise RefLink.valueOf needs an exact
                        // constant name and throws IllegalArgumentException for any other text,
                        // which ends call() through the finally block.
                        if (refLinkString != null) {
                            refLink = RefLink.valueOf(refLinkString);
                        } else {
                            refLink = null;
                        }
                        final java.lang.String targetDataString;
                        targetDataString = cursor.getString(systemTargetDataColumnIndex);
                        final Map<java.lang.String, java.lang.Object> targetData;
                        // Target data is kept in one text column and decoded into a map of string
                        // keys to arbitrary values.
                        targetData = converters.mapConverter.toMap(targetDataString);
                        target = new NewsSystem.Target(targetLabel, refLink, targetData);
                    } else {
                        target = null;
                    }
                    system = new NewsSystem(title, body, pictureUrl, target);
                } else {
                    system = null;
                }
                final Poll poll;
                // A Poll is built when any of its four columns is non-null. Its parts are then
                // read one by one, so a poll with only a question set still gets null votes and
                // null expiry millis.
                if (!(cursor.isNull(pollAnswersColumnIndex) && cursor.isNull(pollExpireAtColumnIndex) && cursor.isNull(pollQuestionColumnIndex) && cursor.isNull(pollVotesColumnIndex))) {
                    final java.lang.String pollAnswersString;
                    pollAnswersString = cursor.getString(pollAnswersColumnIndex);
                    final List<Poll.Answer> pollAnswers;
                    pollAnswers = converters.pollAnswerConverter.toPollAnswers(pollAnswersString);
                    final java.lang.Long pollExpireAtMillis;
                    // isNull is checked before getLong so that SQL NULL stays a null Long instead
                    // of being read as a number; the date converter then receives that Long, null
                    // or not.
                    if (cursor.isNull(pollExpireAtColumnIndex)) {
                        pollExpireAtMillis = null;
                    } else {
                        pollExpireAtMillis = cursor.getLong(pollExpireAtColumnIndex);
                    }
                    final Date pollExpireAt;
                    pollExpireAt = converters.dateConverter.toDate(pollExpireAtMillis);
                    final java.lang.String pollQuestion;
                    pollQuestion = cursor.getString(pollQuestionColumnIndex);
                    final java.lang.Integer pollVotes;
                    if (cursor.isNull(pollVotesColumnIndex)) {
                        pollVotes = null;
                    } else {
                        pollVotes = cursor.getInt(pollVotesColumnIndex);
                    }
                    poll = new Poll(pollAnswers, pollExpireAt, pollQuestion, pollVotes);
                } else {
                    poll = null;
                }
                final Video video;
                // Video and its nested thumbnail Picture follow the same rule: any non-null column
                // creates the object. The thumbnail checks only its own two columns, so a video
                // row with just a URL gets a null thumbnail.
                if (!(cursor.isNull(videoIdColumnIndex) && cursor.isNull(videoUrlColumnIndex) && cursor.isNull(videoThumbnailContentUrlColumnIndex) && cursor.isNull(videoThumbnailIdColumnIndex))) {
                    final java.lang.Integer videoId;
                    if (cursor.isNull(videoIdColumnIndex)) {
                        videoId = null;
                    } else {
                        videoId = cursor.getInt(videoIdColumnIndex);
                    }
                    final java.lang.String videoUrl;
                    videoUrl = cursor.getString(videoUrlColumnIndex);
                    final Picture thumbnail;
                    if (!(cursor.isNull(videoThumbnailContentUrlColumnIndex) && cursor.isNull(videoThumbnailIdColumnIndex))) {
                        final java.lang.String thumbnailContentUrl;
                        thumbnailContentUrl = cursor.getString(videoThumbnailContentUrlColumnIndex);
                        final java.lang.Integer thumbnailId;
                        if (cursor.isNull(videoThumbnailIdColumnIndex)) {
                            thumbnailId = null;
                        } else {
                            thumbnailId = cursor.getInt(videoThumbnailIdColumnIndex);
                        }
                        thumbnail = new Picture(thumbnailContentUrl, thumbnailId);
                    } else {
                        thumbnail = null;
                    }
                    video = new Video(videoId, videoUrl, thumbnail);
                } else {
                    video = null;
                }
                final java.lang.String text;
                // Plain text columns such as text, gifId, language, lastUpvoteName and
                // translatedText are read with getString and no conversion.
                text = cursor.getString(textColumnIndex);
                final java.lang.String picturesString;
                picturesString = cursor.getString(picturesColumnIndex);
                final List<Picture> pictures;
                // Pictures and categories each come from one text column and are decoded into
                // lists by their converters.
                pictures = converters.pictureConverter.toPictures(picturesString);
                final java.lang.String gifId;
                gifId = cursor.getString(gifIdColumnIndex);
                final java.lang.Boolean isVoted;
                final java.lang.Integer isVotedValue;
                // Boolean flags are stored as integers: NULL stays null, 0 becomes false and any
                // other value becomes true, so a stored 2 reads as true. isFavorite, subscribed,
                // pinCollapsed and pinned repeat this pattern.
                if (cursor.isNull(isVotedColumnIndex)) {
                    isVotedValue = null;
                } else {
                    isVotedValue = cursor.getInt(isVotedColumnIndex);
                }
                if (isVotedValue == null) {
                    isVoted = null;
                } else {
                    isVoted = isVotedValue != 0;
                }
                final java.lang.Long publishedAtMillis;
                // publishedAt and updatedAt follow the same nullable-long-then-dateConverter path
                // as the poll expiry.
                if (cursor.isNull(publishedAtColumnIndex)) {
                    publishedAtMillis = null;
                } else {
                    publishedAtMillis = cursor.getLong(publishedAtColumnIndex);
                }
                final Date publishedAt;
                publishedAt = converters.dateConverter.toDate(publishedAtMillis);
                final java.lang.Long updatedAtMillis;
                if (cursor.isNull(updatedAtColumnIndex)) {
                    updatedAtMillis = null;
                } else {
                    updatedAtMillis = cursor.getLong(updatedAtColumnIndex);
                }
                final Date updatedAt;
                updatedAt = converters.dateConverter.toDate(updatedAtMillis);
                final java.lang.Integer voteCount;
                // Counts keep NULL as a null Integer rather than 0, so a missing vote count stays
                // distinct from zero votes.
                if (cursor.isNull(voteCountColumnIndex)) {
                    voteCount = null;
                } else {
                    voteCount = cursor.getInt(voteCountColumnIndex);
                }
                final java.lang.Integer commentCount;
                if (cursor.isNull(commentCountColumnIndex)) {
                    commentCount = null;
                } else {
                    commentCount = cursor.getInt(commentCountColumnIndex);
                }
                final java.lang.Boolean isFavorite;
                final java.lang.Integer isFavoriteValue;
                if (cursor.isNull(isFavoriteColumnIndex)) {
                    isFavoriteValue = null;
                } else {
                    isFavoriteValue = cursor.getInt(isFavoriteColumnIndex);
                }
                if (isFavoriteValue == null) {
                    isFavorite = null;
                } else {
                    isFavorite = isFavoriteValue != 0;
                }
                final java.lang.String categoriesString;
                categoriesString = cursor.getString(categoriesColumnIndex);
                final List<NewsCategory> categories;
                categories = converters.categoryConverter.toCategories(categoriesString);
                final java.lang.String language;
                language = cursor.getString(languageColumnIndex);
                final java.lang.Boolean subscribed;
                final java.lang.Integer subscribedValue;
                if (cursor.isNull(subscribedColumnIndex)) {
                    subscribedValue = null;
                } else {
                    subscribedValue = cursor.getInt(subscribedColumnIndex);
                }
                if (subscribedValue == null) {
                    subscribed = null;
                } else {
                    subscribed = subscribedValue != 0;
                }
                final java.lang.Boolean pinCollapsed;
                final java.lang.Integer pinCollapsedValue;
                if (cursor.isNull(pinCollapsedColumnIndex)) {
                    pinCollapsedValue = null;
                } else {
                    pinCollapsedValue = cursor.getInt(pinCollapsedColumnIndex);
                }
                if (pinCollapsedValue == null) {
                    pinCollapsed = null;
                } else {
                    pinCollapsed = pinCollapsedValue != 0;
                }
                final java.lang.Boolean pinned;
                final java.lang.Integer pinnedValue;
                if (cursor.isNull(pinnedColumnIndex)) {
                    pinnedValue = null;
                } else {
                    pinnedValue = cursor.getInt(pinnedColumnIndex);
                }
                if (pinnedValue == null) {
                    pinned = null;
                } else {
                    pinned = pinnedValue != 0;
                }
                final java.lang.String lastUpvoteName;
                lastUpvoteName = cursor.getString(lastUpvoteNameColumnIndex);
                final java.lang.String translatedText;
                translatedText = cursor.getString(translatedTextColumnIndex);
                final News item;
                // The arguments are positional and must follow the News constructor's order;
                // swapping two values of the same type, such as voteCount and commentCount, would
                // still compile but would mix up the data.
                item = new News(uuid, system, author, poll, text, pictures, gifId, video, isVoted, publishedAt, updatedAt, voteCount, commentCount, isFavorite, categories, language, subscribed, pinCollapsed, pinned, lastUpvoteName, translatedText);
                entities.add(item);
            }
            return entities;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
