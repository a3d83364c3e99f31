/*
 * Zero-argument supplier that returns the view model factory of the NewsCommentAnchorActivity held
 * as target. Ids 0, 1 and 2 all return the same getViewModelFactory() result, and any other id
 * throws a NullPointerException.
 */
package quatevio;

import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewsCommentAnchorSupplier extends Lambda implements Function0 {
    /**
     * Does not change what is returned for 0 to 2; it only decides whether invoke succeeds.
     */
    public final int id;
    public final Object target;

    public NewsCommentAnchorSupplier(int id, Object target) {
        // Arity 0 matches Function0.
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                return ((NewsCommentAnchorActivity) this.target).getViewModelFactory();
            }
            return ((NewsCommentAnchorActivity) this.target).getViewModelFactory();
        }
        return ((NewsCommentAnchorActivity) this.target).getViewModelFactory();
    }
}
