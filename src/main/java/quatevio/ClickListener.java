package quatevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.Language;
import com.esafirm.imagepicker.features.ReturnMode;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.GiphySdk;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.orange.quatevio.R;
import com.orange.quatevio.ui.feature.writing.WritingFragment;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type for several buttons; kind picks the action and target must be a
 * WritingFragment.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // Kinds outside 0 to 4 end in a NullPointerException.
                            throw null;
                        }
                        WritingViewModel2 viewModel = ((WritingFragment)this.target).getViewModel();
                        // Each click flips the poll button's selected state into the expanded flag.
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        viewModel.setExpanded(!view.isSelected());
                        return;
                    }
                    AnalyticsTracker.INSTANCE.trackEvent(AnalyticsEvent2.NEWS_ADD_EDIT_MEDIA, AnalyticsParamSetter.VIDEO);
                    Fragment hostFragment = (WritingFragment)this.target;
                    Intrinsics.checkNotNullParameter(hostFragment, "$this$getVideoPicker");
                    hostFragment.requireContext();
                    ImagePickerConfig videoPickerConfig = new ImagePickerConfig();
                    videoPickerConfig.mode = 2;
                    videoPickerConfig.limit = 999;
                    videoPickerConfig.showCamera = true;
                    videoPickerConfig.returnAfterCapture = false;
                    videoPickerConfig.selectedImages = new ArrayList<>();
                    videoPickerConfig.language = Language.DEFAULT;
                    videoPickerConfig.returnMode = ReturnMode.NONE;
                    videoPickerConfig.themeResId = R.style.Theme_Quatevio_ImagePicker;
                    // Later assignments win: the picker opens with camera off, folder mode on,
                    // returning after capture, in mode 1.
                    videoPickerConfig.showCamera = false;
                    videoPickerConfig.folderMode = true;
                    videoPickerConfig.returnAfterCapture = true;
                    videoPickerConfig.mode = 1;
                    FragmentActivity activity = hostFragment.requireActivity();
                    // GALLERY_ONLY and ALL are rejected outside mode 1; mode is set to 1 above, so
                    // this check does not throw.
                    if (videoPickerConfig.mode != 1) {
                        ReturnMode returnMode = videoPickerConfig.returnMode;
                        if (returnMode == ReturnMode.GALLERY_ONLY || returnMode == ReturnMode.ALL) {
                            throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
                        }
                    }
                    Intent intent = new Intent(activity, ImagePickerActivity.class);
                    // The config travels under its class's simple name as the extra key.
                    intent.putExtra(ImagePickerConfig.class.getSimpleName(), videoPickerConfig);
                    hostFragment.startActivityForResult(intent, 2);
                    return;
                }
                GiphySdk giphySdk = GiphySdk.INSTANCE;
                // The enabled flag is set before the dialog is built.
                GiphySdk.enabled = true;
                GPHSettings settings = ((WritingFragment)this.target).getGiphyConfig();
                Intrinsics.checkNotNullParameter(settings, "settings");
                GiphyDialogFragment fragment = new GiphyDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("gph_giphy_settings", settings);
                fragment.setArguments(bundle);
                fragment.gifSelectionListener = ((WritingFragment)this.target).getGiphyListener();
                fragment.show(((WritingFragment)this.target).getParentFragmentManager(), "GIF_DIALOG_TAG");
                // The keyboard is hidden after the dialog is requested.
                ViewExtensionsKt.hideKeyboard((WritingFragment)this.target);
                return;
            }
            ((WritingFragment)this.target).getViewModel().getSelectionStartEvent().emit(Unit.INSTANCE);
            return;
        }
        EmojiPopup popup = ((WritingFragment)this.target).getActivityResultLauncher();
        // Kind 0 toggles the popup; nothing happens while it is null.
        if (popup != null) {
            popup.toggle();
        }
    }

    public ClickListener(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }
}
