/*
 * Visibility variant that never reports anything as visible. isVisible rejects a null target or
 * origin with IllegalArgumentException and otherwise returns false, and the helper builds the
 * message naming whichever parameter was null.
 */
package quatevio;

public final class InternalVisibility extends Visibility {
    public InternalVisibility(String str, boolean z) {
        super(str, z);
    }

    public static void throwNotNullViolation(int i) {
        Object[] args = new Object[3];
        // Index 1 names the origin parameter; any other index, such as 0, names the target.
        if (i != 1) {
            args[0] = "what";
        } else {
            args[0] = "from";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/Visibilities$9";
        args[2] = "isVisible";
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(format);
    }

    @Override // quatevio.Visibility
    public boolean isVisible(VisibilityReceiver receiver, VisibilityTarget what, VisibilityOrigin from) {
        if (what == null) {
            throwNotNullViolation(0);
            // Not reached, since the helper above always throws.
            throw null;
        } else if (from == null) {
            throwNotNullViolation(1);
            throw null;
        } else {
            return false;
        }
    }
}
