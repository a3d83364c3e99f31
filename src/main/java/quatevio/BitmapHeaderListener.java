/*
 * Configures a platform ImageDecoder once the image header is known, before pixels are decoded. It
 * chooses the pixel allocator, lowers the memory policy for RGB_565 requests and attaches a
 * partial-image listener. It then scales the source dimensions by the factor sizeMultiplier.b
 * returns and picks a target color space by API level. All inputs are fixed at construction, so
 * one listener instance always applies the same request to whatever image it is attached to.
 */
package quatevio;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public class BitmapHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int requestedWidth;
    public final int requestedHeight;
    public final boolean allowHardware;
    public final ku0 decodeFormat;
    public final DownsampleStrategy sizeMultiplier;
    public final e31 downsamplerState;
    public final zu0 colorSpace;

    public BitmapHeaderListener(e31 downsamplerState, int requestedWidth, int requestedHeight, boolean allowHardware, ku0 decodeFormat, DownsampleStrategy sizeMultiplier, zu0 colorSpace) {
        this.downsamplerState = downsamplerState;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.allowHardware = allowHardware;
        this.decodeFormat = decodeFormat;
        this.sizeMultiplier = sizeMultiplier;
        this.colorSpace = colorSpace;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    @SuppressLint("Override")
    public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE and 1 is ALLOCATOR_SOFTWARE, so the
        // downsampler state's check decides whether a hardware bitmap is allowed.
        if (this.downsamplerState.a.b(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            imageDecoder.setAllocator(3);
        } else {
            imageDecoder.setAllocator(1);
        }
        if (this.decodeFormat == ku0.PREFER_RGB_565) {
            // Policy 0 is MEMORY_POLICY_LOW_RAM, which lets the decoder use a smaller pixel
            // format; other formats keep the default policy.
            imageDecoder.setMemorySizePolicy(0);
        }
        imageDecoder.setOnPartialImageListener(new y21(this));
        Size size = imageInfo.getSize();
        int i = this.requestedWidth;
        // Integer.MIN_VALUE means no size was requested, so the source dimension stands in; for
        // example, MIN_VALUE by 200 on an 800x600 image yields 800 by 200.
        if (i == Integer.MIN_VALUE) {
            i = size.getWidth();
        }
        int i2 = this.requestedHeight;
        if (i2 == Integer.MIN_VALUE) {
            i2 = size.getHeight();
        }
        float b = this.sizeMultiplier.b(size.getWidth(), size.getHeight(), i, i2);
        // The same factor scales both sides, keeping the aspect ratio: a factor of 0.5 on 800x600
        // gives a target of 400x300.
        int round = Math.round(size.getWidth() * b);
        int round2 = Math.round(b * size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(round, round2);
        int i3 = Build.VERSION.SDK_INT;
        // From API 28, Display P3 is chosen only when it was requested and the source reports a
        // non-null wide-gamut color space; API 26 and 27 always get sRGB, and lower levels set no
        // target.
        if (i3 >= 28) {
            imageDecoder.setTargetColorSpace(ColorSpace.get((this.colorSpace == zu0.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (i3 >= 26) {
            imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
