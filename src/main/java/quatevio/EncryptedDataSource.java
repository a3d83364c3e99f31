/*
 * Decrypts AES/CBC data read from another UriDataSource using a fixed key and IV. open builds the
 * cipher, wraps the upstream in a CipherInputStream and opens the upstream. read then pulls
 * decrypted bytes from that stream, and close releases it. The URI, response headers and transfer
 * listeners are passed straight through to the upstream.
 */
package quatevio;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedDataSource implements UriDataSource {
    public final byte[] key;
    public final byte[] iv;
    public final UriDataSource upstream;
    /**
     * Null until open succeeds and again after close; read requires it to be set.
     */
    public CipherInputStream cipherStream;

    public EncryptedDataSource(UriDataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        try {
            // Fails when read is called before open or after close.
            NullChecks.checkNotNull(this.cipherStream);
            int read = this.cipherStream.read(bArr, i, i2);
            // Any negative count from the stream is reported as -1, the end-of-input value.
            return read < 0 ? -1 : read;
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original exception, checked or not, propagates unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException {
        // Closes the upstream only if open has run, and clears the stream first so a second close
        // does nothing.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    // Wraps the upstream data in an AES/CBC decrypting stream; the length is unknown.
    @Override
    public final long open(SourceSpec spec) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; a key that is not 16, 24 or 32 bytes, or an IV that
            // is not 16 bytes, fails here.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        SourceInputStream inputStream = new SourceInputStream(this.upstream, spec);
        this.cipherStream = new CipherInputStream(inputStream, cipher);
        // Open the upstream source right away
        if (!inputStream.opened) {
            inputStream.source.open(inputStream.spec);
            inputStream.opened = true;
        }
        return -1;
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void addTransferListener(SourceTransferListener listener) {
        if (listener == null) {
            throw null;
        }
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
