/*
 * One-argument function that takes a picked image and sets it as the selected media of one of the
 * owning picker's two writing view models. The image is wrapped in a list by ej6.N3 and the
 * function returns Unit. Variant 0 targets the first view model and variant 1 the second. Any
 * other variant, or a null view model, throws a NullPointerException.
 */
package quatevio;

import com.orange.quatevio.domain.QuatevioMedia;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageSelectionHandler extends Lambda implements Function1 {
    public final int variant;
    public final Object owner;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                throw null;
            }
            // The owner must be a MediaPickerCallback; the cast fails for any other object.
            QuatevioMedia.Image image = (QuatevioMedia.Image) obj;
            Intrinsics.e(image, "media");
            WritingViewModel2 sq = ((MediaPickerCallback) owner).this$0.secondWritingViewModel();
            List list = ej6.N3(image);
            if (sq != null) {
                Intrinsics.e(list, "quatevioMedias");
                // The list is handed to selectedMedias.n, the same call the first-model branch
                // makes.
                sq.selectedMedias.n(list);
                return Unit.INSTANCE;
            }
            throw null;
        } else {
            QuatevioMedia.Image image = (QuatevioMedia.Image) obj;
            Intrinsics.e(image, "media");
            WritingViewModel2 sq = ((MediaPickerCallback) owner).this$0.firstWritingViewModel();
            List list = ej6.N3(image);
            if (sq != null) {
                Intrinsics.e(list, "quatevioMedias");
                sq.selectedMedias.n(list);
                return Unit.INSTANCE;
            }
            throw null;
        }
    }

    public ImageSelectionHandler(int variant, Object owner) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }
}
