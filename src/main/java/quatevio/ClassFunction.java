/*
 * Kotlin one-argument function that maps a Class through ev8.c. Both kind 0 and kind 1 run the
 * same call. Any other kind throws a NullPointerException, and a non-Class argument fails the
 * cast.
 */
package quatevio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClassFunction extends Lambda implements Function1 {
    public static final ClassFunction CLASS_MAPPER = new ClassFunction(0);
    public static final ClassFunction CLASS_MAPPER_ALT = new ClassFunction(1);
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            return ev8.c((Class) obj);
        }
        return ev8.c((Class) obj);
    }

    public ClassFunction(int i) {
        super(1);
        this.kind = i;
    }
}
