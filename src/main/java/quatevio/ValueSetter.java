/*
 * Writes a value into the third slot of a tuple held in MediatorLiveData, keeping all other slots.
 * The tuple size depends on the kind: 0 for Triple, 1 for Quadruple, 2 for Quintuple and 3 for
 * Septuple.
 */
package quatevio;

import kotlin.jvm.internal.Intrinsics;

public final class ValueSetter<T> implements Consumer2 {
    /**
     * Must match the tuple type currently in the LiveData, or the cast below fails.
     */
    public final int kind;
    public final Object stateHolder;

    @Override
    public final void accept(final Object value) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // Any kind outside 0 to 3 ends in a NullPointerException from throw null.
                        throw null;
                    }
                    final Object value2 = ((MediatorLiveData)this.stateHolder).getValue();
                    // The LiveData must already hold a tuple. A null value throws here instead of
                    // being replaced.
                    Intrinsics.checkNotNull(value2);
                    final Septuple septuple = (Septuple)value2;
                    final Object first = septuple.first;
                    final Object second = septuple.second;
                    final Object fourth = septuple.fourth;
                    final Object fifth = septuple.fifth;
                    final Object sixth = septuple.sixth;
                    final Object seventh = septuple.seventh;
                    ((MediatorLiveData)this.stateHolder).setValue(new Septuple(first, second, value, fourth, fifth, sixth, seventh));
                    return;
                }
                final Object value3 = ((MediatorLiveData)this.stateHolder).getValue();
                Intrinsics.checkNotNull(value3);
                final Quintuple quintuple = (Quintuple)value3;
                final Object first2 = quintuple.first;
                final Object second2 = quintuple.second;
                final Object fourth2 = quintuple.fourth;
                final Object fifth2 = quintuple.fifth;
                ((MediatorLiveData)this.stateHolder).setValue(new Quintuple(first2, second2, value, fourth2, fifth2));
                return;
            }
            final Object value4 = ((MediatorLiveData)this.stateHolder).getValue();
            Intrinsics.checkNotNull(value4);
            final Quadruple quadruple = (Quadruple)value4;
            final Object first3 = quadruple.first;
            final Object second3 = quadruple.second;
            final Object fourth3 = quadruple.fourth;
            ((MediatorLiveData)this.stateHolder).setValue(new Quadruple(first3, second3, value, fourth3));
            return;
        }
        final Object value5 = ((MediatorLiveData)this.stateHolder).getValue();
        Intrinsics.checkNotNull(value5);
        final Triple triple = (Triple)value5;
        final Object first4 = triple.first;
        final Object second4 = triple.second;
        ((MediatorLiveData)this.stateHolder).setValue(new Triple(first4, second4, value));
    }

    public ValueSetter(final int kind, final Object stateHolder) {
        super();
        this.kind = kind;
        this.stateHolder = stateHolder;
    }
}
