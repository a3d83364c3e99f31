/*
 * Static one-line helpers for string and StringBuilder concatenation, bounded formatting, small
 * arithmetic, parcel writes, view inflation and text styling. Some also make lookups that pass a
 * value and a property name to Intrinsics before returning it. The class has no fields, so each
 * helper works only on its arguments and on the objects they reach.
 */
package quatevio;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.quatevio.ui.feature.ErrorDialogFragment;
import com.orange.quatevio.ui.feature.moderation.ModerationFragment;
import com.orange.quatevio.ui.feature.user.UserDetailFragment;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiHelpers {
    /**
     * Sets the text from the fragment's string resource stringId and returns the fragment's
     * binding; Intrinsics.d receives the view and propertyName first.
     */
    public static DetailState setTextFromFragment(TextView view, String propertyName, UserDetailFragment fragment, int stringId) {
        Intrinsics.d(view, propertyName);
        view.setText(fragment.i0().getString(stringId));
        return fragment.getBinding33();
    }

    /**
     * Returns the builder's whole content, including whatever it held before the position
     * description and suffix were appended.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only the first length args become format arguments; for example args {a, b, c} with length 2
     * and format %s-%s give a-b, and a length beyond args.length pads with nulls.
     */
    public static String formatArgs(Object[] args, int length, String format, String propertyName) {
        String formatted = String.format(format, Arrays.copyOf(args, length));
        Intrinsics.d(formatted, propertyName);
        return formatted;
    }

    public static StringBuilder charBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder stringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * suffix is appended first, so buildStringWithInt("id=", 7, ";") holds id=7;.
     */
    public static StringBuilder buildStringWithInt(String suffix, int number, String extra) {
        return new StringBuilder().append(suffix).append(number).append(extra);
    }

    public static StringBuilder buildTwoStrings(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder buildThreeStrings(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder buildStringWithObject(String suffix, NewsFlagMarker marker, String extra) {
        return new StringBuilder().append(suffix).append(marker).append(extra);
    }

    /**
     * For example size 3 with offsets 2 and 1 gives 6; int addition wraps on overflow.
     */
    public static int sumSizeWithOffsets(ArrayList list, int n1, int n2) {
        return list.size() + n1 + n2;
    }

    /**
     * throwOnFailure runs on key before anything else; the returned ObjectRef is new and holds
     * nothing taken from key.
     */
    public static ObjectRef createEmptyRef(Object key) {
        RuntimeHelpers.throwOnFailure(key);
        return new ObjectRef();
    }

    public static ValueProvider createFactory(Class clazz, String clazz2, String unused2, int n) {
        return Reflection.b(new ProviderFactory2(clazz, clazz2, unused2, n));
    }

    public static LazyValue createCachedFactory(Class clazz, String clazz2, String unused2, int n) {
        return Reflection.c(new LazyFactory(clazz, clazz2, unused2, n));
    }

    public static ProtoMessageLite mergeProtos(ProtoMessageLite builder, ProtoMessageLite protoMessage) {
        ProtoBuilderLite result = ProtoMessageLite.newBuilder(builder);
        result.mergeFrom(protoMessage);
        return result.build();
    }

    /**
     * The appearance applied is the id resolved from styleResId against themeContext, not
     * styleResId itself.
     */
    public static void applyTextAppearance(Context context, String propertyName, Context themeContext, int styleResId, TextView textView) {
        Intrinsics.d(context, propertyName);
        textView.setTextAppearance(ThemeColors2.resolveAttribute(themeContext, styleResId));
    }

    /**
     * Same as applyTextAppearance, but typed for EmojiTextView.
     */
    public static void applyEmojiTextAppearance(Context context, String propertyName, Context themeContext, int styleResId, EmojiTextView textView) {
        Intrinsics.d(context, propertyName);
        textView.setTextAppearance(ThemeColors2.resolveAttribute(themeContext, styleResId));
    }

    /**
     * secondary is auto-unboxed, so a null Integer throws NullPointerException after primary has
     * already been written to the parcel.
     */
    public static void writeIntPair(Parcel parcel, int primary, Integer secondary) {
        parcel.writeInt(primary);
        parcel.writeInt(secondary);
    }

    public static void showErrorDialog(Class clazz, ErrorDialogFragment dialogFragment, ContextHolder holder) {
        dialogFragment.G1(holder, Reflection.a(clazz).b());
    }

    /**
     * Only second is stored under key; clazz and first just go to checkNotNull with tag and
     * unused, and a key already in the map keeps its insertion position but takes the new value.
     */
    public static void putEntry(Class clazz, String tag, InstanceProvider first, String unused, LinkedHashMap map, Class key, InstanceProvider second) {
        RuntimeHelpers.checkNotNull(clazz, tag);
        RuntimeHelpers.checkNotNull(first, unused);
        map.put(key, second);
    }

    public static void fragmentToString(String prefix, Fragment fragment) {
        String result = prefix + fragment;
    }

    /**
     * The inflater comes from the container's context, while parent and attachToRoot decide the
     * attachment; with attachToRoot true and a non-null parent, LayoutInflater returns parent
     * rather than the new view.
     */
    public static View inflateLayout(ViewGroup container, String propertyName, String unused, int layoutResId, ViewGroup parent, boolean attachToRoot) {
        Intrinsics.e(container, propertyName);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Intrinsics.d(inflater, unused);
        return inflater.inflate(layoutResId, parent, attachToRoot);
    }

    /**
     * Returning unboxes result, so a null from getBoolean ends in NullPointerException at this
     * point at the latest.
     */
    public static boolean getBooleanOrThrow(BundleReader reader, int messageId, String key) {
        Boolean result = reader.getBoolean(messageId);
        Intrinsics.d(result, key);
        return result;
    }

    public static FormatBuilder newIntHolder(int value) {
        FormatBuilder holder = new FormatBuilder();
        holder.setValue(value);
        return holder;
    }

    /**
     * Sets the layout's visibility and then returns the fragment's binding; Intrinsics.d sees the
     * layout and propertyName first.
     */
    public static UserState setVisibilityAndGet(ConstraintLayout layout, String propertyName, int visibility, ModerationFragment fragment) {
        Intrinsics.d(layout, propertyName);
        layout.setVisibility(visibility);
        return fragment.getBinding12();
    }

    /**
     * Maps base from one origin to another, for example base 5, offsetStart 2, scale 3 and
     * offsetEnd 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float base, float offsetStart, float scale, float offsetEnd) {
        return (base - offsetStart) * scale + offsetEnd;
    }

    /**
     * Caps the scaled sum, for example (2 + 3) * 4 = 20 with maxValue 15 returns 15; a product
     * that overflows can wrap negative and pass under the cap.
     */
    public static int minOfProduct(int sum1, int sum2, int multiplier, int maxValue) {
        return Math.min((sum1 + sum2) * multiplier, maxValue);
    }

    public static FluentBuilder resolveChecked(FluentBuilder builder, String propertyName, String unused) {
        Intrinsics.e(builder, propertyName);
        FluentBuilder result = builder.derive();
        Intrinsics.d(result, unused);
        return result;
    }

    public static Object getOrThrow(ServiceLocator locator, String propertyName, Class clazz, String unused) {
        Intrinsics.e(locator, propertyName);
        Object value = locator.get(clazz);
        Intrinsics.d(value, unused);
        return value;
    }

    /**
     * capacity only presizes the builder; longer content still grows it and nothing is truncated.
     */
    public static String buildString3(int capacity, String prefix, int suffix) {
        return new StringBuilder(capacity).append(prefix).append(suffix).toString();
    }

    public static String buildString5(int capacity, String prefix, int num1, String mid, int num2) {
        return new StringBuilder(capacity).append(prefix).append(num1).append(mid).append(num2).toString();
    }

    public static String buildStringWithLong(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String buildString4(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Returns the builder's full content after appending what recyclerView.A() gives.
     */
    public static String appendRecyclerDescription(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.A());
        return builder.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringIntStringInt(String prefix, int value1, String separator, int value2) {
        return prefix + value1 + separator + value2;
    }

    /**
     * String.valueOf turns a null str into the four-letter text null, so lengthPlus(null, 1)
     * returns 5.
     */
    public static int lengthPlus(String str, int value) {
        return String.valueOf(str).length() + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragmentString(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * A null obj shows up as the text null rather than throwing.
     */
    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatUuid(String prefix, UUID uuid, String suffix) {
        return prefix + uuid + suffix;
    }

    /**
     * This and the append helpers below change the caller's builder in place and return its entire
     * content, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendFragmentAndString(StringBuilder builder, Fragment fragment, String suffix) {
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * hashCode of "a" is 97, so hashCodeScaled("a", 3, 2) returns (97 + 3) * 2 = 200; a null key
     * throws NullPointerException.
     */
    public static int hashCodeScaled(String key, int offset, int multiplier) {
        return (key.hashCode() + offset) * multiplier;
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * The list is appended as the text of String.valueOf(list), and a null list as null.
     */
    public static String appendListAndString(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }
}
