package quatevio

import android.os.Parcelable
import com.orange.quatevio.domain.Comment

/** What the message being written answers: nothing ([NoContent]) or a comment. */
abstract class ReplyState(val comment: Comment?) : Parcelable

typealias ContentResult = ReplyState
