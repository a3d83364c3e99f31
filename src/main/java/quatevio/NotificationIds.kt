package quatevio

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/** The pushed content's numeric id (a moderation's id). */
@Parcelize
data class ContentId(val id: Int) : Parcelable

/** The comment a push points at, and its parent when it is a reply. */
@Parcelize
data class CommentId(val commentUUID: UUID, val parentCommentUUID: UUID?) : Parcelable
