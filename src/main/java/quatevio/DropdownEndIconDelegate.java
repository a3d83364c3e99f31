/*
 * Turns a TextInputLayout's end icon into an exposed-dropdown arrow. initialize loads dimensions,
 * builds the popup backgrounds, installs the arrow drawable and the click, touch and edit-text
 * listeners, and creates two fade animators. Clicks go through toggleDropdown, which flips
 * popupOpen and shows or dismisses the AutoCompleteTextView's list. A toggle that comes right
 * after a dismissal is swallowed once. The listener fields are built from this delegate at
 * construction, so they all act on its shared state fields.
 */
package quatevio;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownEndIconDelegate extends EndIconDelegate {

    public final TextWatcher textWatcher = new DropdownTextWatcher(this);
    public final View.OnFocusChangeListener focusChangeListener = new DropdownFocusChangeListener(this);

    public final TextInputLayout.e endIconChangedListener = new DropdownEndIconChangedListener(this, textInputLayout);
    public final TextInputLayout.f editTextAttachedListener = new DropdownEditTextAttachedListener(this);
    @SuppressLint("ClickableViewAccessibility")
    public final TextInputLayout.g touchListener = new DropdownTouchListener(this);

    public AccessibilityManager accessibilityManager;
    public PopupDrawable popupDrawable;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;

    public StateListDrawable dropdownBackground;

    /**
     * This flag and lastDismissTime together drop one toggle that arrives within 300 ms of a
     * dismissal. Starting at Long.MAX_VALUE makes the elapsed time negative, which
     * isDismissDelayOver treats as over.
     */
    public boolean dropdownSuppressed = false;
    public boolean popupOpen = false;
    public long lastDismissTime = Long.MAX_VALUE;

    public DropdownEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public boolean isModeSupported(int i) {
        // Returns true for every value except 0.
        return i != 0;
    }

    @Override
    public void initialize() {
        float roundedCornerRadius =
                context.getResources()
                        .getDimensionPixelOffset(MaterialDimens.mtrl_shape_corner_size_small_component);
        float dropdownPopupElevation =
                context.getResources()
                        .getDimensionPixelOffset(MaterialDimens.mtrl_exposed_dropdown_menu_popup_elevation);
        int dropdownPopupVerticalPadding =
                context.getResources()
                        .getDimensionPixelOffset(MaterialDimens.mtrl_exposed_dropdown_menu_popup_vertical_padding);

        // The fully rounded background is used when the popup sits above the anchor. The other
        // background, with square top corners and rounded bottom ones, covers every other state.
        PopupDrawable materialShapeDrawable = createPopupBackground(
                roundedCornerRadius,
                roundedCornerRadius,
                dropdownPopupElevation,
                dropdownPopupVerticalPadding);
        PopupDrawable materialShapeDrawablePopup = createPopupBackground(
                0,
                roundedCornerRadius,
                dropdownPopupElevation,
                dropdownPopupVerticalPadding);

        popupDrawable = materialShapeDrawable;

        dropdownBackground = new StateListDrawable();
        dropdownBackground.addState(
                new int[]{android.R.attr.state_above_anchor},
                materialShapeDrawable);
        // An empty state set matches anything, and StateListDrawable picks the first matching
        // entry, so this fallback must be added after the above-anchor entry.
        dropdownBackground.addState(new int[]{}, materialShapeDrawablePopup);

        int endIconDrawableId = MaterialDrawables.mtrl_dropdown_arrow;
        textInputLayout.setEndIconDrawable(CompatDrawables.getDrawable(context, endIconDrawableId));
        textInputLayout.setEndIconContentDescription(
                textInputLayout.getResources().getText(MaterialStrings.exposed_dropdown_menu_content_description));
        textInputLayout.setEndIconOnClickListener(new DropdownIconClickListener(this));

        textInputLayout.a(editTextAttachedListener);
        textInputLayout.p0.add(touchListener);

        // Fade-in lasts 67 ms and fade-out 50 ms, with both driven by the same listener type. Only
        // the fade-out animator also gets an end listener.
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeInAnimator.setInterpolator(AnimationInterpolators.FADE);
        fadeInAnimator.setDuration(67);
        fadeInAnimator.addUpdateListener(new FadeUpdateListener(this));
        this.fadeInAnimator = fadeInAnimator;

        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setInterpolator(AnimationInterpolators.FADE);
        fadeOutAnimator.setDuration(50);
        fadeOutAnimator.addUpdateListener(new FadeUpdateListener(this));
        this.fadeOutAnimator = fadeOutAnimator;

        fadeOutAnimator.addListener(new FadeOutListener(this));

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public boolean isTintEnabled() {
        return true;
    }

    /**
     * Sizes are in pixels: top corners take topCornerSize and bottom ones bottomCornerSize.
     * Padding is applied top and bottom only, and horizontal padding stays 0.
     */
    public final PopupDrawable createPopupBackground(
            float topCornerSize,
            float bottomCornerSize,
            float dropdownPopupElevation,
            int dropdownPopupVerticalPadding) {

        ShapeAppearance.Builder builder = new ShapeAppearance.Builder();
        builder.topLeftCorner = new FixedCornerSize(topCornerSize);
        builder.topRightCorner = new FixedCornerSize(topCornerSize);
        builder.bottomLeftCorner = new FixedCornerSize(bottomCornerSize);
        builder.bottomRightCorner = new FixedCornerSize(bottomCornerSize);
        ShapeAppearance materialShapeModel = builder.build();

        PopupDrawable materialShapeDrawable =
                PopupDrawable.createWithElevation(
                        context,
                        dropdownPopupElevation);
        materialShapeDrawable.drawableState.shapeAppearance = materialShapeModel;
        materialShapeDrawable.invalidateSelf();
        ShapeDrawableState drawableState = materialShapeDrawable.drawableState;
        // The drawable state may have no padding rect yet, so one is created before it is set.
        if (drawableState.padding == null) {
            drawableState.padding = new Rect();
        }
        materialShapeDrawable
                .drawableState
                .padding
                .set(
                        0,
                        dropdownPopupVerticalPadding,
                        0,
                        dropdownPopupVerticalPadding);
        materialShapeDrawable.invalidateSelf();
        return materialShapeDrawable;
    }

    public static void toggleDropdown(DropdownEndIconDelegate dropdownEndIconDelegate,
                                      AutoCompleteTextView autoCompleteTextView) {

        // With no text view there is nothing to toggle, and the suppression flag is left
        // untouched.
        if (autoCompleteTextView == null) {
            return;
        }
        // Once more than 300 ms have passed since the last dismissal, any leftover suppression is
        // cleared first. Inside that window, a suppressed toggle is consumed and clears the flag,
        // so only one is dropped: after a dismissal at t=1000, a suppressed click at t=1200 is
        // ignored, while one at t=1400 proceeds.
        if (dropdownEndIconDelegate.isDismissDelayOver()) {
            dropdownEndIconDelegate.dropdownSuppressed = false;
        }
        if (dropdownEndIconDelegate.dropdownSuppressed) {
            dropdownEndIconDelegate.dropdownSuppressed = false;
            return;
        }

        setPopupOpen(dropdownEndIconDelegate, !dropdownEndIconDelegate.popupOpen);
        if (dropdownEndIconDelegate.popupOpen) {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        } else {
            autoCompleteTextView.dismissDropDown();
        }
    }

    public final boolean isDismissDelayOver() {
        long dismissDelay = System.currentTimeMillis() - lastDismissTime;
        // Counts as over when the elapsed time is negative or above 300 ms; exactly 300 is still
        // inside the window.
        return dismissDelay < 0 || dismissDelay > 300;
    }

    public static AutoCompleteTextView asAutoCompleteTextView(EditText editText) {
        // The exposed dropdown needs showDropDown and dismissDropDown, so any other EditText fails
        // fast.
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException(
                    "EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        return (AutoCompleteTextView) editText;
    }

    public static boolean isEditable(EditText editText) {
        // A null key listener marks the text view as not editable.
        return editText.getKeyListener() != null;
    }

    public static void setPopupOpen(DropdownEndIconDelegate dropdownEndIconDelegate, boolean open) {
        // Nothing happens when the popup is already in the requested state. Otherwise each change
        // cancels the fade-in and starts the fade-out.
        if (dropdownEndIconDelegate.popupOpen != open) {
            dropdownEndIconDelegate.popupOpen = open;
            dropdownEndIconDelegate.fadeInAnimator.cancel();
            dropdownEndIconDelegate.fadeOutAnimator.start();
        }
    }
}
