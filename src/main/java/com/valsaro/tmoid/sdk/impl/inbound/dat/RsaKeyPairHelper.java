/*
 * Keeps one RSA key pair in a SecureStorage store named by SEC_STORE_NAME, under the entries
 * "PUBK" and "PRK", which hold the keys' encoded bytes. Each getter reads its stored key and
 * rebuilds it through KeyFactory, or creates and stores a fresh pair when its entry is missing.
 * Both halves are written together, so generating a pair from either getter replaces both stored
 * keys. Checked failures reach callers as CryptoException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorageException;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import timber.log.Timber;

public class RsaKeyPairHelper {

    /**
     * Every getSecureStorage call opens a new SecureStorage over this one name, so all instances
     * of the helper share the same entries.
     */
    private static final String SEC_STORE_NAME = "sdk_rsakeykpair";

    /**
     * Expects PKCS#8 bytes, which is the format getEncoded produces for the private key stored by
     * generateNewDeviceKeys. Malformed bytes throw InvalidKeySpecException.
     */
    public PrivateKey decodePrK(byte[] pkcs8) throws NoSuchAlgorithmException, InvalidKeySpecException {

        final PKCS8EncodedKeySpec keySpecP = new PKCS8EncodedKeySpec(pkcs8);

        KeyFactory kf = KeyFactory.getInstance("RSA");
        PrivateKey priatekey = kf.generatePrivate(keySpecP);

        Timber.v("PRK.algo:" + priatekey.getAlgorithm());
        Timber.v("PRK.format:" + priatekey.getFormat());
        return priatekey;
    }

    /**
     * Expects X.509 SubjectPublicKeyInfo bytes, as written under "PUBK". At verbose level it also
     * logs the decoded key's encoding as hex.
     */
    public PublicKey decodePubK(byte[] x509) throws NoSuchAlgorithmException, InvalidKeySpecException {

        final X509EncodedKeySpec keySpecPub = new X509EncodedKeySpec(x509);

        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey publicKey = kf.generatePublic(keySpecPub);

        Timber.v("PUBK.algo:" + publicKey.getAlgorithm());
        Timber.v("PUBK.format:" + publicKey.getFormat());
        Timber.v("PUBK.encoded HEX:" + CryptoUtils.bytesToHexString(publicKey.getEncoded()));

        return publicKey;
    }


    public KeyPair generateNewDeviceKeys(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, SecureStorageException {

        final SecureStorage secureStorage = getSecureStorage(context);

        Timber.d("no keys found, generating RSA keys");

        // No initialize call is made, so the key size is the provider's default.
        final KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");

        final KeyPair keyPair = g.genKeyPair();

        Timber.v("PubK:" + CryptoUtils.puKToPem(keyPair.getPublic()));

        Timber.v("saving keys to secure storage...");
        // Both entries are overwritten with the new pair, the public key first and then the
        // private key.
        secureStorage.write("PUBK", keyPair.getPublic().getEncoded());
        secureStorage.write("PRK", keyPair.getPrivate().getEncoded());

        return keyPair;


    }

    public PrivateKey getDevicePrivatekKey(Context context) throws CryptoException {
        PrivateKey prk = null;
        try {

            final SecureStorage secureStorage = getSecureStorage(context);


            // Only the presence of PRK is checked. When it is missing, a new pair is generated and
            // PUBK is replaced as well, so a public key fetched earlier no longer matches.
            if (!secureStorage.hasValueForKey("PRK")) {
                prk = generateNewDeviceKeys(context).getPrivate();

            } else {

                prk = decodePrK(secureStorage.read("PRK"));
            }


        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | SecureStorageException | InvalidKeySpecException e) {

            // All four checked exceptions are logged at debug level and rethrown wrapped in
            // CryptoException, with the original as cause.
            Timber.d(e, "while generating RSA key");
            throw new CryptoException(e);
        }
        return prk;
    }


    public PublicKey getDevicePublickKey(Context context) throws CryptoException {
        // Delegates with forceNew set to false, so a stored PUBK is reused when present.
        return getDevicePublickKey(false,context);
    }

    public SecureStorage getSecureStorage(Context context) throws SecureStorageException {
        return new SecureStorage(SEC_STORE_NAME, context);
    }

    public PublicKey getDevicePublickKey(boolean forceNew,Context context) throws CryptoException {
        PublicKey pb = null;
        try {


            RsaKeyPairHelper rsaKeyPairHelper = new RsaKeyPairHelper();
            final SecureStorage secureStorage = rsaKeyPairHelper.getSecureStorage(context);

            // forceNew true always generates and stores a new pair, replacing both entries even
            // when PUBK exists. A new helper instance is used for this, but it opens the same
            // named store as this one.
            if (forceNew || !secureStorage.hasValueForKey("PUBK")) {
                pb = rsaKeyPairHelper.generateNewDeviceKeys(context).getPublic();
            } else {

                pb = decodePubK(secureStorage.read("PUBK"));

            }
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                SecureStorageException | InvalidKeySpecException e) {



            // Same wrapping as the private-key path, but logged at error level here.
            Timber.e(e, "while generating RSA key");


            throw new CryptoException(e);

        }
        return pb;
    }



}
