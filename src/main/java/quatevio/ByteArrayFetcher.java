/*
 * Delivers data decoded from an in-memory byte array. f hands the decoder's result straight to
 * callback.d on the calling thread, a reports the decoder's data class and e reports ju0.LOCAL,
 * while b and cancel do nothing.
 */
package quatevio;

public class ByteArrayFetcher<Data> implements hv0<Data> {
    public final byte[] data;
    public final ModelDecoder<Data> decoder;

    public ByteArrayFetcher(byte[] data, ModelDecoder<Data> decoder) {
        this.data = data;
        this.decoder = decoder;
    }

    @Override
    public Class<Data> a() {
        return this.decoder.getDataClass();
    }

    @Override
    public ju0 e() {
        return ju0.LOCAL;
    }

    @Override
    public void f(mt0 priority, gv0<? super Data> callback) {
        // Decoding runs synchronously, so any exception from decode propagates to the caller of f
        // instead of going through the callback.
        callback.d(this.decoder.decode(this.data));
    }

    @Override
    public void b() {
    }

    @Override
    public void cancel() {
    }
}
