/*
 * Parses a flag value by matching its text against the true and false patterns in FlagPatterns,
 * giving Boolean.TRUE, Boolean.FALSE or null; the value is cast to CharSequence, so other types
 * throw ClassCastException.
 */
package quatevio;

public final class BooleanConverter extends FlagValue {

    public BooleanConverter(FlagFactory factory, String name, Boolean defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object convert(Object value) {

        Boolean ret = null;

        // TRUE_PATTERN is tried first, so text that matches both patterns becomes TRUE.
        if (FlagPatterns.TRUE_PATTERN.matcher((CharSequence) value).matches()) {
            ret = Boolean.TRUE;

        } else if (FlagPatterns.FALSE_PATTERN.matcher((CharSequence) value).matches()) {
            ret = Boolean.FALSE;

        } else {
            // Unrecognized values yield null
            String.valueOf(super.getKey()).length();
            ((String) value).length();
        }

        return ret;
    }

}
