/*
 * One Comparator class whose sortKey selects one of ten comparisons, each over its own element
 * type. Each case casts both arguments, so an instance must only sort the type its key expects, or
 * the cast throws a ClassCastException. Any other key throws a NullPointerException. Every case
 * passes two derived values to ej6.i0. Where o1's value goes first, the arguments are reversed
 * relative to the cases that pass o first.
 */
package quatevio;

import com.orange.quatevio.domain.ChatMessageReceive;
import com.orange.quatevio.domain.Comment;
import com.orange.quatevio.domain.Question;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/** Comparator whose ordering is selected by {@code sortKey}. */
public final class SwitchComparator<T> implements Comparator<T> {
    public final int sortKey;

    @Override
    public final int compare(T o, T o1) {
        int sortKey = this.sortKey;
        boolean falseValue = false;
        Long nullTime = null;
        switch (sortKey) {
            case 0:
                {
                    GroupIcon granted = GroupIcon.GRANTED;
                    // Case 0 compares only whether each grant status equals GRANTED, passing o1's
                    // flag first: o granted and o1 not gives i0(false, true).
                    return ej6.i0(((PermissionElement) o1).grantStatus == granted, ((PermissionElement) o).grantStatus == granted ? true : falseValue);
                }
            case 1:
                {
                    GroupIcon notGranted = GroupIcon.NOT_GRANTED;
                    BooleanState falseState = BooleanState.FALSE;
                    PermissionElement first = (PermissionElement) o1;
                    // An element counts as active when booleanState is not FALSE and grantStatus
                    // is not NOT_GRANTED; a TRUE state with GRANTED is active, and NOT_GRANTED is
                    // never active.
                    Boolean firstActive = first.booleanState != falseState && first.grantStatus != notGranted;
                    PermissionElement second = (PermissionElement) o;
                    return ej6.i0(firstActive, second.booleanState != falseState && second.grantStatus != notGranted ? true : falseValue);
                }
            case 2:
                // Case 2 compares the creation times, with o first.
                return ej6.i0(((ChatMessageReceive) o).getCreatedAt(), ((ChatMessageReceive) o1).getCreatedAt());
            case 3:
                {
                    Date publishedAt = ((Comment) o).getPublishedAt();
                    // A missing publish date maps to a null Long instead of throwing, so two
                    // undated comments pass i0(null, null).
                    Long firstTime = publishedAt != null ? Long.valueOf(publishedAt.getTime()) : null;
                    Date secondPublished = ((Comment) o1).getPublishedAt();
                    return ej6.i0(firstTime, secondPublished != null ? Long.valueOf(secondPublished.getTime()) : nullTime);
                }
            case 4:
                {
                    // Case 4 repeats case 3 with o and o1 exchanged.
                    Date publishedAt = ((Comment) o1).getPublishedAt();
                    Long firstTime = publishedAt != null ? Long.valueOf(publishedAt.getTime()) : null;
                    Date secondPublished = ((Comment) o).getPublishedAt();
                    return ej6.i0(firstTime, secondPublished != null ? Long.valueOf(secondPublished.getTime()) : nullTime);
                }
            case 5:
                // Cases 5 and 6 run the same comparison of selection flags, with o1 first.
                return ej6.i0(((Question.PossibleAnswer) o1).isSelected(), ((Question.PossibleAnswer) o).isSelected());
            case 6:
                return ej6.i0(((Question.PossibleAnswer) o1).isSelected(), ((Question.PossibleAnswer) o).isSelected());
            case 7:
                {
                    Method method = (Method) o;
                    Intrinsics.d(method, "it");
                    String name = method.getName();
                    Method method1 = (Method) o1;
                    Intrinsics.d(method1, "it");
                    // Only method names are compared; parameter lists play no part.
                    return ej6.i0(name, method1.getName());
                }
            case 8:
                // Both arguments are cast through ag8 to aj8 before their names are compared.
                return ej6.i0(((aj8) (ag8) o).getName(), ((aj8) (ag8) o1).getName());
            case 9:
                // Parameter counts are passed with o1 first: o taking 1 parameter and o1 taking 3
                // gives i0(3, 1).
                return ej6.i0(((Constructor) o1).getParameterTypes().length, ((Constructor) o).getParameterTypes().length);
            default:
                throw null;
        }
    }

    public SwitchComparator(int sortKey) {
        this.sortKey = sortKey;
    }
}
