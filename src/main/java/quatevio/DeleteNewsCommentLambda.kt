/*
 * Deletes the captured comment for the captured user through ApiClient each time it is invoked.
 */
package quatevio

import java.util.UUID

class DeleteNewsCommentLambda(
    val repository: ApiClient,
    val commentId: UUID,
    val userId: UUID
) {
    suspend operator fun invoke() = repository.deleteNewsComment(commentId, userId)
}
