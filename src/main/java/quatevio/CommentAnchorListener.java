/*
 * Callback that receives a Comment and updates the owning NewsCommentAnchorActivity. Kind 0
 * appends the comment as a new top-level item, and kind 1 adds it as a reply. Both kinds then
 * reset the reply view model, and any other kind throws.
 */
package quatevio;

import com.orange.quatevio.domain.Comment;
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentAnchorListener extends Lambda implements Function1 {
  public final int kind;

  public final Object owner;

  public CommentAnchorListener(int n, final Object o) {
    super(1);
    kind = n;
    owner = o;
  }

  @Override
  public final Object invoke(Object comment) {
    // Case 1 has no body and falls through to the reply code after the switch.
    switch (kind) {
      default: {
        throw null;
      }
      case 0: {
        final Comment it = (Comment)comment;
        final CommentAdapter commentsAdapter = ((NewsCommentAnchorActivity)owner).commentsAdapter;
        // When the adapter is not set yet, the comment is dropped, but the reply state is still
        // reset.
        if (commentsAdapter != null) {
          // Inserting at getItemCount places the comment last: with 3 items it goes to position 3.
          commentsAdapter.insertComment(commentsAdapter.getItemCount(), it);
        }
        ((NewsCommentAnchorActivity)owner).getReplyViewModel().reset();
        return Unit.INSTANCE;
      }
      case 1: 
    }
    final Comment it2 = (Comment)comment;
    final CommentAdapter commentsAdapter2 = ((NewsCommentAnchorActivity)owner).commentsAdapter;
    if (commentsAdapter2 != null) {
      commentsAdapter2.addReply(it2);
    }
    ((NewsCommentAnchorActivity)owner).getReplyViewModel().reset();
    return Unit.INSTANCE;
  }
}
