/*
 * Builds a CertificateVault from the Context and name given by two injected providers, plus an RSA
 * key pair kept across calls in a per-app SharedPreferences file. When either stored key is
 * missing or empty, a fresh 2048-bit pair is generated and both halves are written Base64-encoded.
 * Otherwise the stored X.509 public and PKCS#8 private encodings are decoded back into keys.
 * Checked crypto exceptions escape unwrapped through sneakyThrow.
 */
package quatevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CertificateVaultProvider implements Provider<CertificateVault> {

    public final Provider<Context> _contextProvider;
    public final Provider<String> _nameProvider;

    public CertificateVaultProvider(Provider<Context> contextProvider, Provider<String> nameProvider) {
        _contextProvider = contextProvider;
        _nameProvider = nameProvider;
    }

    @Override
    public CertificateVault get() {
        Context context = _contextProvider.get();
        String name = _nameProvider.get();

        // The file name is the package name plus a fixed suffix, so each installed app gets its
        // own store, and MODE_PRIVATE limits access to the calling app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".local_vault_certificate", Context.MODE_PRIVATE);
        String publicKey = sharedPreferences.getString("public_key", null);
        String privateKey = sharedPreferences.getString("private_key", null);
        // A missing key comes back as null; folding it to empty lets the single length check below
        // cover both absent and empty values.
        if (publicKey == null) {
            publicKey = "";
        }
        if (privateKey == null) {
            privateKey = "";
        }


        KeyPair keyPair;
        // If only one half is missing, both are replaced, so the two stored strings always come
        // from the same generated pair.
        if (publicKey.length() == 0 || privateKey.length() == 0) {
            // need to store the key pair in shared preferences
            KeyPairGenerator generator;
            try {
                generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, new SecureRandom());
                keyPair = generator.genKeyPair();

                // apply() writes asynchronously, so the new pair is used at once without waiting
                // for the write. Base64.DEFAULT inserts line breaks, which the DEFAULT decode on
                // the read path accepts.
                sharedPreferences.edit()
                        .putString("public_key", new String(Base64.encode(keyPair.getPublic().getEncoded(), Base64.DEFAULT), StandardCharsets.UTF_8))
                        .putString("private_key", new String(Base64.encode(keyPair.getPrivate().getEncoded(), Base64.DEFAULT), StandardCharsets.UTF_8))
                        .apply();
            } catch (NoSuchAlgorithmException e) {
                throw sneakyThrow(e);
            }
        } else {
            KeyFactory keyFactory = null;
            try {
                keyFactory = KeyFactory.getInstance("RSA");
                // getEncoded() gives X.509 for the public key and PKCS#8 for the private one, so
                // each is parsed with the matching spec. Corrupted stored text fails here with
                // InvalidKeySpecException, or with IllegalArgumentException from Base64.decode.
                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
                PublicKey publicKey1 = keyFactory.generatePublic(publicKeySpec);

                PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
                PrivateKey privateKey1 = keyFactory.generatePrivate(privateKeySpec);

                keyPair = new KeyPair(publicKey1, privateKey1);
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                throw sneakyThrow(e);
            }

        }

        CertificateVault vault = new CertificateVault(context, name, keyPair);
        // Dagger's check that a provides-style method does not return null; it throws otherwise.
        Preconditions.checkNotNullFromProvides(vault);
        return vault;
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as is.
        // Callers write "throw sneakyThrow(e)" only to satisfy the compiler, and the return is
        // never reached.
        throw (T) thrown;
    }

}
