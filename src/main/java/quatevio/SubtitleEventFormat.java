/*
 * Holds the column positions of start, end, style and text within comma-separated event lines,
 * plus the total column count. parse builds one from a header line, matching column names after
 * trimming and lowercasing them; style and text stay -1 when they are absent.
 */
package quatevio;

import android.text.TextUtils;

public final class SubtitleEventFormat {
    public final int endIndex;
    public final int fieldCount;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public SubtitleEventFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    // Reads the column positions from a "Format:" line; start and end columns are required.
    public static SubtitleEventFormat parse(String str) {
        // The prefix check is case-sensitive, and a line without it fails this check rather than
        // returning null.
        Checks.checkArgument(str.startsWith("Format:"));
        // substring(7) drops the seven-character prefix; for example, "Format: Start, End, Text"
        // splits into three columns.
        String[] split = TextUtils.split(str.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int index = 0; index < split.length; index++) {
            // Trimming and lowercasing let " Start" match "start".
            String column = TextUtil.toLowerCase(split[index].trim());
            int kind;
            switch (column) {
                case "end":
                    kind = 1;
                    break;
                case "text":
                    kind = 3;
                    break;
                case "start":
                    kind = 0;
                    break;
                case "style":
                    kind = 2;
                    break;
                default:
                    // Unknown names such as Layer are ignored but still count toward fieldCount.
                    kind = -1;
                    break;
            }
            // A repeated name keeps the index of its last occurrence.
            if (kind == 0) {
                startIndex = index;
            } else if (kind == 1) {
                endIndex = index;
            } else if (kind == 2) {
                styleIndex = index;
            } else if (kind == 3) {
                textIndex = index;
            }
        }
        if (startIndex == -1 || endIndex == -1) {
            return null;
        }
        // For "Format: Layer, Start, End, Style, Text" the result is start 1, end 2, style 3, text
        // 4 and fieldCount 5.
        return new SubtitleEventFormat(startIndex, endIndex, styleIndex, textIndex, split.length);
    }
}
