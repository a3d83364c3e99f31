/*
 * Packs cue layout arguments into a Cue and keeps a maxLines limit beside it.
 */
package quatevio;

import android.text.Layout;

public final class LayoutHolder {
    public final Cue layout;
    public final int maxLines;

    /**
     * Values the caller does not pass are filled with Integer.MIN_VALUE and -Float.MAX_VALUE, and
     * no span argument is given.
     */
    public LayoutHolder(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, boolean hasColor, int color, int maxLines) {
        // Without an explicit color the cue falls back to opaque black.
        this.layout = new Cue(text, alignment, null, line, lineType, lineAnchor, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, size, -3.4028235E38f, hasColor, hasColor ? color : -16777216, Integer.MIN_VALUE, null);
        this.maxLines = maxLines;
    }
}
