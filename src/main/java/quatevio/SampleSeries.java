/*
 * Protocol-buffer message with a repeated long field, an int timestamp and a presence bit for that
 * timestamp. The static block creates one default instance and registers it in ProtoMessage's
 * shared map. dynamicMethod answers runtime requests by operation code, returning that instance,
 * fresh instances, a builder or message info built around the default.
 */
package quatevio;

public final class SampleSeries extends ProtoMessage<SampleSeries, ProtoBuilder> {
    public static final SampleSeries DEFAULT_INSTANCE;
    public int bitField;
    public ProtoList samples = LongArrayList.k;
    public int timestamp;
    static {
        SampleSeries sampleSeries = new SampleSeries();
        DEFAULT_INSTANCE = sampleSeries;
        // Registering under the class lets lookups by SampleSeries.class find this default
        // instance.
        ProtoMessage.defaultInstanceMap.put(SampleSeries.class, sampleSeries);
    }

    // Dispatches on the requested operation code (shifted down by one).
    @Override
    public final Object dynamicMethod(int m, Object o, Object oo) {
        switch (m - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                SampleSeries sampleSeries = DEFAULT_INSTANCE;
                return new MessageInfo(sampleSeries, "", objArr);
            case 3:
                return new SampleSeries();
            case 4:
                return new ProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getSamplesCount() {
        return samples.size();
    }

    /**
     * samples must really be a LongArrayList or the cast throws ClassCastException; the value is
     * read straight from its backing array at index i, after p is called with that same index.
     */
    public final long getSample(int i) {
        LongArrayList longArrayList = (LongArrayList) samples;
        longArrayList.p(i);
        return longArrayList.i[i];
    }

    public final boolean hasTimestamp() {
        // Bit 0 of bitField records whether the timestamp is present; getTimestamp returns the
        // field whatever the bit says.
        return (bitField & 1) != 0;
    }

    public final int getTimestamp() {
        return timestamp;
    }
}
