/*
 * Writes a News object into one row of the news table through Room: createQuery supplies an INSERT
 * OR REPLACE statement with 32 placeholders, and bind fills them in the same column order. Plain
 * strings and numbers are bound directly, Booleans become 1 or 0, and dates go through the date
 * converter. The author, the lists and the target data map are serialized to JSON with Moshi
 * adapters taken from converters on the repository object. The nested system, target, poll, video
 * and thumbnail objects are flattened into prefixed columns, and every column of an absent nested
 * object is bound to NULL.
 */
package quatevio;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.orange.quatevio.domain.News;
import com.orange.quatevio.domain.NewsCategory;
import com.orange.quatevio.domain.NewsSystem;
import com.orange.quatevio.domain.Picture;
import com.orange.quatevio.domain.Poll;
import com.orange.quatevio.domain.RefLink;
import com.orange.quatevio.domain.User;
import com.orange.quatevio.domain.Video;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

/**
 * Room calls bind for each entity it inserts with createQuery's statement; the type parameter is
 * Object, so the News type is enforced only by the cast in bind.
 */
public class NewsInsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Supplies the uuid, user, picture, date, category, map and poll-answer converters; bind reads
     * them on each call rather than keeping its own adapters.
     */
    public final NewsRepository3 database;

    /**
     * The repository provides the conversions, while the RoomDatabase is handed to the base class,
     * which acquires the insert statement from it.
     */
    public NewsInsertionAdapter(NewsRepository3 newsRepository, RoomDatabase database2) {
        super(database2);
        this.database = newsRepository;
    }

    /* Binds the 32 columns of the insert statement from a News entity. */
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Any argument other than a News fails here with a ClassCastException, before anything is
        // bound.
        News news = (News) entity;

        // Index 1 matches uuid, the first column in createQuery; every later index must keep
        // matching its position in that column list, or values land in the wrong columns.
        String fromUuid = this.database.uuidConverter.fromUuid(news.getUuid());
        if (fromUuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fromUuid);
        }

        User author = news.getAuthor();
        String fromUser;
        if (author == null) {
            fromUser = null;
        } else {
            // The author is stored as one JSON string of the whole User object; a null author
            // skips the adapter and leaves the column NULL.
            JsonAdapter adapter = this.database.userConverter.getMoshi().adapter(User.class);
            fromUser = adapter.toJson(author);
        }
        if (fromUser == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fromUser);
        }
        if (news.getText() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, news.getText());
        }

        List<Picture> pictures = news.getPictures();
        String fromPictures;
        if (pictures == null) {
            fromPictures = null;
        } else {
            // Moshi needs the full List<Picture> type, built at runtime, so each element is
            // serialized with Picture's adapter; an empty list becomes the JSON text [] rather
            // than NULL.
            ParameterizedType type = Types.newParameterizedType(List.class, Picture.class);
            JsonAdapter adapter = this.database.pictureConverter.getMoshi().adapter(type);
            fromPictures = adapter.toJson(pictures);
        }
        if (fromPictures == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, fromPictures);
        }

        if (news.getGifId() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, news.getGifId());
        }

        // Three-state mapping: TRUE binds 1, FALSE binds 0, and null stays NULL, so an unknown
        // vote state is kept apart from false. Favorite, subscribed, pin-collapsed and pinned
        // below follow the same pattern.
        Integer num = news.isVoted() == null ? null : news.isVoted() ? 1 : 0;
        if (num == null) {
            statement.bindNull(6);
        }
        else {
            long longValue = (long) num;
            statement.bindLong(6, longValue);
        }

        // Published and updated dates are stored as the Long returned by the date converter; when
        // it returns null the column is NULL.
        Long fromDate = this.database.dateConverter.toTimestamp(news.getPublishedAt());
        if (fromDate == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, fromDate.longValue());
        }

        Long fromDate2 = this.database.dateConverter.toTimestamp(news.getUpdatedAt());
        if (fromDate2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, fromDate2.longValue());
        }

        if (news.getVoteCount() == null) {
            statement.bindNull(9);
        }
        else {
            // Integer counts widen to long for bindLong, e.g. 42 becomes 42L; a null count stays
            // NULL instead of becoming 0.
            statement.bindLong(9, (long) news.getVoteCount().intValue());
        }
        if (news.getCommentCount() == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindLong(10, (long) news.getCommentCount().intValue());
        }

        Integer favoriteValue = news.isFavorite() == null ? null : news.isFavorite() ? 1 : 0;
        if (favoriteValue == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long) favoriteValue.intValue());
        }

        List<NewsCategory> categories = news.getCategories();
        String fromCategories;
        if (categories == null) {
            fromCategories = null;
        } else {
            ParameterizedType type = Types.newParameterizedType(List.class, NewsCategory.class);
            JsonAdapter adapter = this.database.categoryConverter.getMoshi().adapter(type);
            fromCategories = adapter.toJson(categories);
        }
        if (fromCategories == null) {
            statement.bindNull(12);
        }
        else {
            statement.bindString(12, fromCategories);
        }

        if (news.getLanguage() == null) {
            statement.bindNull(13);
        }
        else {
            statement.bindString(13, news.getLanguage());
        }
        Integer subscribedValue = news.isSubscribe() == null ? null : news.isSubscribe() ? 1 : 0;
        if (subscribedValue == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, (long) subscribedValue.intValue());
        }
        Integer pinCollapsedValue = news.getPinCollapsed() == null ? null : news.getPinCollapsed() ? 1 : 0;
        if (pinCollapsedValue == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, (long) pinCollapsedValue.intValue());
        }
        Integer pinnedValue = news.isPinned() == null ? null : news.isPinned() ? 1 : 0;
        if (pinnedValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, (long) pinnedValue.intValue());
        }
        if (news.getLastUpvoteName() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, news.getLastUpvoteName());
        }
        if (news.getTranslatedText() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, news.getTranslatedText());
        }
        // Columns 19 to 24 hold the flattened system message, with the target using 22 to 24
        // inside it, so each null branch below must cover exactly its own index range.
        NewsSystem system = news.getSystem();
        if (system != null) {
            if (system.getTitle() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, system.getTitle());
            }
            if (system.getBody() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, system.getBody());
            }
            if (system.getPictureUrl() == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, system.getPictureUrl());
            }
            NewsSystem.Target target = system.getTarget();
            if (target != null) {
                if (target.getLabel() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, target.getLabel());
                }
                // The ref link is stored as its enum constant name.
                RefLink refLink = target.getRefLink();
                String fromRefLink;
                if (refLink != null) {
                    fromRefLink = refLink.name();
                } else {
                    fromRefLink = null;
                }
                if (fromRefLink == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, fromRefLink);
                }
                Map<String, Object> data = target.getData();
                String fromObjectMap;
                if (data == null) {
                    fromObjectMap = null;
                } else {
                    // The target data is written as a JSON object keyed by the map's string keys.
                    ParameterizedType type = Types.newParameterizedType(Map.class, String.class, Object.class);
                    JsonAdapter adapter = this.database.mapConverter.getMoshi().adapter(type);
                    fromObjectMap = adapter.toJson(data);
                }
                if (fromObjectMap == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, fromObjectMap);
                }
            } else {
                // A system without a target still binds NULL to the three target columns, so every
                // placeholder gets an explicit value for each row.
                statement.bindNull(22);
                statement.bindNull(23);
                statement.bindNull(24);
            }
        } else {
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
        }
        // Columns 25 to 28 carry the poll; the answers become a JSON array and the expiry a
        // converter timestamp, like the news dates.
        Poll poll = news.getPoll();
        if (poll != null) {
            List<Poll.Answer> answers = poll.getAnswers();
            String fromAnswers;
            if (answers == null) {
                fromAnswers = null;
            } else {
                ParameterizedType type = Types.newParameterizedType(List.class, Poll.Answer.class);
                JsonAdapter adapter = this.database.pollAnswerConverter.getMoshi().adapter(type);
                fromAnswers = adapter.toJson(answers);
            }
            if (fromAnswers == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, fromAnswers);
            }
            Long fromDate3 = this.database.dateConverter.toTimestamp(poll.getExpireAt());
            if (fromDate3 == null) {
                statement.bindNull(26);
            } else {
                statement.bindLong(26, fromDate3.longValue());
            }
            if (poll.getQuestion() == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, poll.getQuestion());
            }
            if (poll.getVoteCount() == null) {
                statement.bindNull(28);
            } else {
                statement.bindLong(28, (long) poll.getVoteCount().intValue());
            }
        } else {
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
        }
        // Columns 29 to 32 carry the video and its thumbnail; ids are Integer values widened to
        // long, and a video without a thumbnail binds NULL to 31 and 32.
        Video video = news.getVideo();
        if (video != null) {
            if (video.getId() == null) {
                statement.bindNull(29);
            } else {
                statement.bindLong(29, (long) video.getId().intValue());
            }
            if (video.getUrl() == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, video.getUrl());
            }
            Picture thumbnail = video.getThumbnail();
            if (thumbnail != null) {
                if (thumbnail.getContentUrl() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, thumbnail.getContentUrl());
                }
                if (thumbnail.getId() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, (long) thumbnail.getId().intValue());
                }
            } else {
                statement.bindNull(31);
                statement.bindNull(32);
            }
        } else {
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
        }
    }

    @Override
    public String createQuery() {
        // The 32 backticked columns define, in order, the indices bind uses, so adding or moving a
        // column means changing both together. OR REPLACE makes a row that conflicts on a key or
        // unique constraint replace the existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `news` (`uuid`,`author`,`text`,`pictures`,`gifId`,`isVoted`,`publishedAt`,`updatedAt`,`voteCount`,`commentCount`,`isFavorite`,`categories`,`language`,`subscribed`,`pin_collapsed`,`pinned`,`last_upvote_name`,`translated_text`,`system_title`,`system_body`,`system_picture_url`,`system_target_label`,`system_target_ref_link`,`system_target_data`,`poll_answers`,`poll_expire_at`,`poll_question`,`poll_votes`,`video_id`,`video_url`,`video_thumbnail_contentUrl`,`video_thumbnail_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
