/*
 * Adjusts an image request builder (bm6) in one of two ways, chosen by kind, and returns the
 * result. Kind 0 passes Integer.MIN_VALUE and the chat message image height dimension from the
 * owner's context to S. Kind 1 lets NewsView set a content height on the builder, then applies a
 * center crop through A and CenterCropTransformation.
 */
package quatevio;

import android.content.Context;

import com.orange.quatevio.R;
import com.orange.quatevio.ui.feature.news.NewsView;

public final class NewsImageTransform extends ke8 implements td8 {
    public final int kind;
    public final Object owner;

    /**
     * owner must be a ClickableSpanViewHolder for kind 0 and a LinkPreviewContinuation for kind 1.
     * A mismatch fails with a ClassCastException, but only when invoke runs.
     */
    public NewsImageTransform(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ie8.e((bm6) obj, "it");
                Context context = ((ClickableSpanViewHolder) this.owner).context;
                ie8.d(context, "context");
                bm6 requestBuilder = ((bm6) obj).S(Integer.MIN_VALUE, context.getResources().getDimensionPixelOffset(R.dimen.chat_message_image_height));
                ie8.d(requestBuilder, "it.override(\n           \u2026age_height)\n            )");
                return requestBuilder;
            }
            case 1: {
                ie8.e((bm6) obj, "it");

                NewsView.overrideContentHeight(((LinkPreviewContinuation) owner).holder.newsView, (bm6) obj);
                bm6 requestBuilder = (bm6) ((bm6) obj).A(u31.c, new CenterCropTransformation());
                ie8.d(requestBuilder, "it.centerCrop()");
                return requestBuilder;
            }
            default:
                // Any other kind raises a NullPointerException through throw null.
                throw null;
        }
    }
}
