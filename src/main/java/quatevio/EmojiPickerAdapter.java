/*
 * Shows a grid of emojis, leaving out hidden ones; each cell is an EmojiImageView wired to the
 * click and long-click listeners. When a VariantStore is present, getView fills the store's
 * variant list from shared preferences on demand. It then draws the stored variant that shares the
 * cell emoji's base.
 */
package quatevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vanniktech.emoji.EmojiImageView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class EmojiPickerAdapter extends ArrayAdapter<Emoji> {

    public final VariantStore variantStore;
    public final OnEmojiClickListener onEmojiClickListener;
    public final OnEmojiLongClickListener onEmojiLongClickListener;

    public EmojiPickerAdapter(
            @NonNull Context context,
            @NonNull Emoji[] emojis,
            @Nullable VariantStore variantStore,
            @NonNull OnEmojiClickListener onEmojiClickListener,
            OnEmojiLongClickListener onEmojiLongClickListener
    ) {
        // Resource id 0 is passed because getView inflates its own item layout instead of using
        // the adapter's default.
        super(context, 0, filterVisible(emojis));
        this.variantStore = variantStore;
        this.onEmojiClickListener = onEmojiClickListener;
        this.onEmojiLongClickListener = onEmojiLongClickListener;
    }

    /**
     * Keeps the array order and drops every emoji whose hidden flag is set.
     */
    private static ArrayList<Emoji> filterVisible(Emoji[] emojis) {
        ArrayList<Emoji> visible = new ArrayList<>(emojis.length);
        for (Emoji emoji : emojis) {
            if (!emoji.hidden) {
                visible.add(emoji);
            }
        }
        return visible;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        EmojiImageView emojiImageView = (EmojiImageView) convertView;
        Context context = getContext();
        // Listeners are set only on freshly inflated views; recycled views already carry the same
        // listeners.
        if (emojiImageView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int resId = LayoutResourceIds.emoji_adapter_item;
            emojiImageView = (EmojiImageView) inflater.inflate(resId, parent, false);
            emojiImageView.setOnEmojiClickListener(onEmojiClickListener);
            emojiImageView.setOnEmojiLongClickListener(onEmojiLongClickListener);
        }

        Object item = this.getItem(position);
        // Rejects a null item with the message emoji == null.
        AppUtils.checkNotNull(item, "emoji == null");
        Emoji emoji = (Emoji) item;
        // The stored variant is shown, but the description stays the base emoji's.
        Emoji shownEmoji = emoji;

        if (variantStore != null) {
            // An empty list triggers this reload, so it runs again on every call while no variants
            // are stored.
            if (variantStore.variants.isEmpty()) {
                String variantEmojiStr = variantStore.getPreferences().getString("variant-emojis", "");
                if (variantEmojiStr.length() > 0) {
                    // Entries are separated by ~; for a stored string A~B, both A and B are looked
                    // up.
                    StringTokenizer variantsMap = new StringTokenizer(variantEmojiStr, "~");
                    variantStore.variants = new ArrayList<>(variantsMap.countTokens());

                    while (variantsMap.hasMoreTokens()) {
                        String variantEmoji = variantsMap.nextToken();
                        Emoji e = EmojiManager.getInstance().findEmoji(variantEmoji);
                        // A token is kept only when the found emoji's unicode has exactly the
                        // token's length; tokens that find no emoji are dropped.
                        if (e != null && e.unicode.length() == variantEmoji.length()) {
                            variantStore.variants.add(e);
                        }
                    }
                }
            }

            Emoji base = emoji.getBase();

            // The first stored variant with the same base wins; if the store holds V whose base is
            // B, every cell whose emoji has base B draws V.
            for (int i = 0; i < variantStore.variants.size(); i++) {
                Emoji v = variantStore.variants.get(i);
                if (base.equals(v.getBase())) {
                    shownEmoji = v;
                    break;
                }
            }
        }

        emojiImageView.setContentDescription(emoji.unicode);
        emojiImageView.setEmoji(shownEmoji);
        return emojiImageView;
    }

}
