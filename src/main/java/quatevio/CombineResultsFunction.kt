/*
 * Merges five Resource values into one Resource that holds a CommentReplyState. Errors win first,
 * checked in argument order, then any loading state, and only when none applies is a success built
 * from all five payloads. The payloads are cast to User, News, Comment, Comment and
 * AnchorCommentPagination, so each argument must carry that type.
 */
package quatevio

import com.orange.quatevio.domain.AnchorCommentPagination
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Lambda

/**
 * A single shared instance; it keeps no state, so concurrent callers do not affect each other.
 */
object CombineResultsFunction : Lambda<Any?>(5), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        val res1 = p1 as Resource<*>
        val res2 = p2 as Resource<*>
        val res3 = p3 as Resource<*>
        val res4 = p4 as Resource<*>
        val res5 = p5 as Resource<*>
        // The first error in argument order decides the code and error: with res2 and res3 both
        // ERROR, res2's code is the one returned.
        return when {
            res1.status == ResourceStatus.ERROR -> {
                Resource(
                    status = ResourceStatus.ERROR,
                    data = null,
                    code = res1.code,
                    error = res1.error
                )
            }
            res2.status == ResourceStatus.ERROR -> {
                Resource(
                    status = ResourceStatus.ERROR,
                    data = null,
                    code = res2.code,
                    error = res2.error
                )
            }

            res3.status == ResourceStatus.ERROR -> {
                Resource(
                    status = ResourceStatus.ERROR,
                    data = null,
                    code = res3.code,
                    error = res3.error
                )
            }

            res4.status == ResourceStatus.ERROR -> {
                Resource(
                    status = ResourceStatus.ERROR,
                    data = null,
                    code = res4.code,
                    error = res4.error
                )
            }

            res5.status == ResourceStatus.ERROR -> {
                Resource(
                    status = ResourceStatus.ERROR,
                    data = null,
                    code = res5.code,
                    error = res5.error
                )
            }

            // Loading only counts once no input is an error, so one ERROR plus one LOADING still
            // yields ERROR.
            res1.status == ResourceStatus.LOADING || res2.status == ResourceStatus.LOADING || res3.status == ResourceStatus.LOADING || res4.status == ResourceStatus.LOADING || res5.status == ResourceStatus.LOADING -> {
                Resource(
                    status = ResourceStatus.LOADING,
                    data = null,
                    code = null,
                    error = null
                )
            }

            else -> {
                // Every data value is non-null asserted, so a SUCCESS input with null data throws
                // here. The first flag is true when the user's uuid equals the news author's uuid,
                // and false when the author is null and the user's uuid is not. res4's comment is
                // passed before res3's.
                Resource(
                    status = ResourceStatus.SUCCESS,
                    data = CommentReplyState(
                        (res1.data!! as User).uuid == (res2.data!! as News).author?.uuid,
                        res2.data as News,
                        res4.data!! as Comment,
                        res3.data!! as Comment,
                        res5.data!! as AnchorCommentPagination
                    ),
                    code = null,
                    error = null
                )
            }
        }
    }
}
