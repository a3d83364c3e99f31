/*
 * A parcelable pair of a comment's UUID and a nullable parent UUID.
 */
package quatevio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Comment(
    val commentUUID: UUID,
    val parentCommentUUID: UUID?,
) : Parcelable
