/*
 * Reads the properties of one fill object from a JSON reader and builds a FillShape from them.
 * Each name is matched by position against FILL_NAMES. The matching index picks a string, color,
 * bounds, boolean or int read, and names with no handled index are skipped together with their
 * values. Properties that never appear keep their initial values.
 */
package quatevio;

import android.graphics.Path;

import java.util.Collections;

public abstract class FillParser {
    public static final JsonOptions FILL_NAMES = JsonOptions.of("", "", "", "fillEnabled", "", "");

    public static FillShape parseFill(JsonReader2 jsonReader2, ParseContext parseContext) throws JsonReadException {
        FillColor fillColor = null;
        ShapeBounds shapeBounds = null;
        String str = null;
        boolean z = false;
        boolean z2 = false;
        // Starts at 1, so an absent fill-type value gives WINDING; any other number read, such as
        // 2, gives EVEN_ODD.
        int i = 1;
        while (jsonReader2.hasNext()) {
            int selected = jsonReader2.selectName(FILL_NAMES);
            if (selected == 0) {
                str = jsonReader2.nextString();
            } else if (selected == 1) {
                fillColor = ValueParsers.parseFillColor(jsonReader2, parseContext);
            } else if (selected == 2) {
                shapeBounds = ValueParsers.parseShapeBounds(jsonReader2, parseContext);
            } else if (selected == 3) {
                z = jsonReader2.nextBoolean();
            } else if (selected == 4) {
                i = jsonReader2.nextInt();
            } else if (selected != 5) {
                jsonReader2.skipName();
                jsonReader2.skipValue();
            } else {
                z2 = jsonReader2.nextBoolean();
            }
        }
        // Falls back to a single keyframe of 100 when the value is absent.
        if (shapeBounds == null) {
            shapeBounds = new ShapeBounds(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))));
        }
        return new FillShape(str, z, i == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, fillColor, shapeBounds, z2);
    }
}
