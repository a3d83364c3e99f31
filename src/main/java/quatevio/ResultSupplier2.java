/*
 * Zero-argument Kotlin lambda that reads a value from target and wraps it with ResultUtils.wrap.
 * idx chooses the read: 0 calls getValue on a ValueHolder, 1 calls get on a ClassWrapperSource,
 * and 2 calls get on a ResultSource. Any other idx throws NullPointerException.
 */
package quatevio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultSupplier2 extends Lambda implements Function0 {

    public final int idx;
    public final Object target;

    public ResultSupplier2(int idx, Object target) {
        super(0);
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        switch (idx) {
            case 0: {
                return ResultUtils.wrap(((ValueHolder) target).getValue());
            }
            case 1: {
                return ResultUtils.wrap(((ClassWrapper.ClassWrapperSource) target).get());
            }
            case 2: {
                return ResultUtils.wrap(((ResultSource) target).get());
            }
        }

        throw null;
    }

}
