/*
 * Fills a BundleBuilder with one event parameter; kind picks the key and how the captured value
 * becomes a string. It is invoked as a one-argument function and returns Unit, and each branch
 * first rejects a null builder.
 */
package quatevio;

import com.orange.quatevio.domain.News;
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment$c;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueryParamsBuilder extends Lambda implements Function1 {
    /**
     * Branch selector from 0 to 8; any other value makes invoke throw a NullPointerException.
     */
    public final int kind;
    /**
     * Captured argument whose type depends on kind: a String for 0 to 2, a News for 3, a
     * BaseProfileFollowFragment$c for 4, and an ObjectRef holding a String for 5 to 8.
     */
    public final Object value;

    public QueryParamsBuilder(int i, Object obj) {
        // Arity 1 for the Kotlin Lambda base, matching the single BundleBuilder parameter.
        super(1);
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        if (i == 0) {
            BundleBuilder bundleBuilder = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder, "$receiver");
            bundleBuilder.param("name", (String) this.value);
        } else if (i == 1) {
            BundleBuilder bundleBuilder1 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder1, "$receiver");
            bundleBuilder1.param("name", (String) this.value);
        } else if (i == 2) {
            BundleBuilder bundleBuilder2 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder2, "$receiver");
            bundleBuilder2.param("filter", (String) this.value);
        } else if (i == 3) {
            BundleBuilder bundleBuilder3 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder3, "$receiver");
            // The news UUID is stored under id in its string form.
            String id = ((News) this.value).getUuid().toString();
            Intrinsics.checkNotNullExpressionValue(id, "news.uuid.toString()");
            bundleBuilder3.param("id", id);
        } else if (i == 4) {
            BundleBuilder bundleBuilder4 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder4, "$receiver");
            // Reads the source name from the captured fragment holder when invoked, not when
            // built.
            bundleBuilder4.param("from", ((BaseProfileFollowFragment$c) this.value).fragment.getSourceName());
        } else if (i == 5) {
            BundleBuilder bundleBuilder5 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder5, "$receiver");
            // The ObjectRef is read when invoked, so later assignments to its element are seen; a
            // null element leaves filter unset.
            String filter = (String) ((ObjectRef) this.value).element;
            if (filter != null) {
                bundleBuilder5.param("filter", filter);
            }
        } else if (i == 6) {
            BundleBuilder bundleBuilder6 = (BundleBuilder) p1;
            // Kinds 6 to 8 behave like kind 5 except for the parameter name reported when the
            // builder is null.
            Intrinsics.checkNotNullParameter(bundleBuilder6, "$this$logEvent");
            String filter2 = (String) ((ObjectRef) this.value).element;
            if (filter2 != null) {
                bundleBuilder6.param("filter", filter2);
            }
        } else if (i == 7) {
            BundleBuilder bundleBuilder7 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder7, "$this$logEvent");
            String filter3 = (String) ((ObjectRef) this.value).element;
            if (filter3 != null) {
                bundleBuilder7.param("filter", filter3);
            }
        } else if (i == 8) {
            BundleBuilder bundleBuilder8 = (BundleBuilder) p1;
            Intrinsics.checkNotNullParameter(bundleBuilder8, "$this$logEvent");
            String filter4 = (String) ((ObjectRef) this.value).element;
            if (filter4 != null) {
                bundleBuilder8.param("filter", filter4);
            }
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }
}
