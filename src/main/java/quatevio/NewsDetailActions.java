/*
 * No-argument callbacks bound to a NewsDetailFragment. Kind 0 marks a comment as being sent and
 * submits it through the composer view model. Kind 1 calls update(true) on that view model. Any
 * other kind throws a NullPointerException.
 */
package quatevio;

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewsDetailActions extends Lambda implements Function0 {
  public final int kind;

  public final Object fragment;

  public NewsDetailActions(int n, Object o) {
    super(0);
    kind = n;
    fragment = o;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      ((NewsDetailFragment)this.fragment).getCommentComposerViewModel().update(true);
      return Unit.INSTANCE;
    }
    NewsDetailFragment fragment = (NewsDetailFragment)this.fragment;
    // The flag is set before submit, so anything triggered during the submit call already reads it
    // as true.
    fragment.isSendingComment = true;
    fragment.getCommentComposerViewModel().submit();
    return Unit.INSTANCE;
  }
}
