/*
 * Converts Diffie-Hellman keys over one fixed group (CryptoUtils.MODP_GROUP14_P and
 * MODP_GROUP14_G) between key objects and strings in three encodings, and creates, stores and
 * loads the device's own key pair. The decoders rebuild a key from its integer through a "DH"
 * KeyFactory, except BASE64, which is handed to CryptoUtils; the encoders turn X or Y into hex or
 * Base64. Device keys live in a SecureStorage named "sdk_dhkeypair" under "PUBK" and "PRK". The
 * getters read an entry when it exists and otherwise call generateNewDeviceKeys, which writes both
 * entries before returning the pair. The encoding string must match exactly, case included; any
 * other value throws UnsupportedOperationException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import android.util.Base64;

import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorageException;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

import timber.log.Timber;

/**
 * Generate needed KeyPair and convert to/from String and PrivateKey/PublicKey objects.
 */
public class KeyPairHelper {

    /**
     * Inverse of encodeDHPrivateKey for the same encoding string; a key encoded in one encoding
     * must be decoded with that same encoding to get the same X back. NODE_JS_COMPATIBLE and HEX
     * build the key here from X plus the group P and G, so the key is always tied to that group
     * regardless of the input.
     */
    public static DHPrivateKey decodeDHPrivateKey(String in, String key_encoding) throws
            NoSuchAlgorithmException,
            InvalidKeySpecException
    {
        //Factory to return MODP14 DHParameterSpec PrivateKey
        if ("NODE_JS_COMPATIBLE".equals(key_encoding))
        {
            KeyFactory keyFac = KeyFactory.getInstance("DH");
            // Base64 bytes are turned into hex and parsed in base 16 with no sign, so a leading
            // byte such as 0xff is read as a positive magnitude, not a negative number.
            String use_hx = CryptoUtils.bytesToHexString(Base64.decode(in, Base64.NO_WRAP));
            BigInteger key = new BigInteger(use_hx, 16); //Module/g to create key from int value
            return (DHPrivateKey) keyFac.generatePrivate(
                    new DHPrivateKeySpec(key, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G));
        }
        else if("HEX".equals(key_encoding)){
            KeyFactory registrationKeyFac = KeyFactory.getInstance("DH");
            // The input must be bare base-16 digits; an empty string or a non-hex character makes
            // BigInteger throw NumberFormatException, which is unchecked and not declared here.
            BigInteger key = new BigInteger(in, 16);
            return (DHPrivateKey) registrationKeyFac.generatePrivate(
                    new DHPrivateKeySpec(key, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G));
        }
        else if ("BASE64".equals(key_encoding))
        {
            // Parsing for this encoding lives in CryptoUtils.decodeServerPrk rather than in this
            // class.
            return CryptoUtils.decodeServerPrk(in);
        }
        else
        {
            throw new UnsupportedOperationException("Invalid Key Encoding:"+key_encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }

    }

    /**
     * Both NODE_JS_COMPATIBLE and HEX start from xHexValue, so their output holds the minimal
     * unsigned bytes of X; BASE64 uses a different byte form, shown below.
     */
    public static String encodeDHPrivateKey(DHPrivateKey privateKey, String key_encoding) {

        if ("NODE_JS_COMPATIBLE".equals(key_encoding))
        {
            //private key is bigint that needs to be turned into base64
            byte[] keyY =  CryptoUtils.hexStringToByteArray(xHexValue(privateKey));
            return new String(Base64.encode(keyY, Base64.NO_WRAP));
        }
        else if("HEX".equals(key_encoding))
        {
            return xHexValue(privateKey);
        }
        else if ("BASE64".equals(key_encoding))
        {
            // toByteArray gives two's-complement bytes, so an X whose top bit is set gains a
            // leading zero byte: for X = 0xff this path encodes bytes 00 ff, while
            // NODE_JS_COMPATIBLE encodes just ff. The two Base64-based encodings can therefore
            // differ for the same key.
            return  Base64.encodeToString( privateKey.getX().toByteArray(),Base64.NO_WRAP );
        }
        else
        {
            throw new UnsupportedOperationException("Invalid Key Encoding:"+key_encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

    /**
     * Pads the hex form of X to an even length so that it splits into whole bytes. For example, X
     * = 0xabc prints as "abc" (three digits), which is padded to "0abc" and becomes bytes 0a bc.
     * This method is static and public; the public-key twin below is a private instance method.
     */
    public static String xHexValue(DHPrivateKey privateKey) {
        String pk = privateKey.getX().toString(16);
        if ((pk.length() % 2) != 0) {
            Timber.d("got private key with the first byte < 16");
            pk = "0" + pk;
        }
        return pk;
    }

    /**
     * Same even-length padding as xHexValue, applied to the public value Y.
     */
    private String yHexValue(DHPublicKey publicKey) {
        String pk = publicKey.getY().toString(16);
        if ((pk.length() % 2) != 0) {
            Timber.d("got public key with the first byte < 16");
            pk = "0" + pk;
        }
        return pk;

    }

    /**
     * Mirrors decodeDHPrivateKey for the public value Y, but as an instance method, so it needs a
     * KeyPairHelper even though it uses no instance state.
     */
    public DHPublicKey decodeDHPublicKey(String in, String key_encoding) throws
            NoSuchAlgorithmException
            , InvalidKeySpecException
    {
        if ("NODE_JS_COMPATIBLE".equals(key_encoding))
        {
            //Factory to return MODP14 DHParameterSpec PublicKey
            KeyFactory registrationKeyFac = KeyFactory.getInstance("DH");
            String use_hx = CryptoUtils.bytesToHexString(Base64.decode(in, Base64.NO_WRAP));
            BigInteger key = new BigInteger(use_hx, 16); //Module/g to create key from int value
            return (DHPublicKey)
                    registrationKeyFac.generatePublic(
                            new DHPublicKeySpec(key, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G));
        }
        else if("HEX".equals(key_encoding))
        {
            KeyFactory registrationKeyFac = KeyFactory.getInstance("DH");
            BigInteger key = new BigInteger(in, 16);
            return (DHPublicKey) registrationKeyFac.generatePublic(
                    new DHPublicKeySpec(key, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G));
        }
        else if("BASE64".equals(key_encoding))
        {
            return CryptoUtils.decodeServerPuk(in);
        }
        else{
            throw new UnsupportedOperationException("Invalid Key Encoding:"+key_encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }

    }

    /**
     * Inverse of decodeDHPublicKey for the same encoding string; as with the private key, BASE64
     * output may carry an extra leading zero byte that NODE_JS_COMPATIBLE omits.
     */
    public String encodeDHPublicKey(DHPublicKey publicKey, String key_encoding) {
        if ("NODE_JS_COMPATIBLE".equals(key_encoding))
        {
            //public key is bigint that needs to be turned into base64
            return Base64.encodeToString(
                    CryptoUtils.hexStringToByteArray(yHexValue(publicKey)),
                    Base64.NO_WRAP);
        }
        else if("HEX".equals(key_encoding))
        {
            return  yHexValue(publicKey);
        }
        else if ("BASE64".equals(key_encoding))
        {
            return Base64.encodeToString( publicKey.getY().toByteArray(),Base64.NO_WRAP );
        }
        else
        {
            throw new UnsupportedOperationException("Invalid Key Encoding:"+key_encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

    /**
     * Generates a pair every time it is called and overwrites both stored entries, so any key
     * returned earlier no longer matches storage. The stored bytes are the keys' getEncoded()
     * forms, which decodePubK and decodePrK read back later.
     */
    public KeyPair generateNewDeviceKeys(Context context) throws
            InvalidAlgorithmParameterException
            , NoSuchAlgorithmException
            , SecureStorageException {
        SecureStorage store = getSecureStorage(context);
        Timber.d("no keys found, generating MODP14 DiffieHelman keys");
        KeyPair dhKp = CryptoUtils.generateDiffieHellmanModP14Keypair();
        Timber.v("PubK:" + CryptoUtils.puKToPem(dhKp.getPublic()));
        Timber.v("PrK: generated");
        Timber.v("saving keys to secure storage...");
        store.write("PUBK", dhKp.getPublic().getEncoded());
        store.write("PRK", dhKp.getPrivate().getEncoded());
        return dhKp;
    }

    /**
     * Returns the stored private key when PRK exists. Otherwise it generates a new pair, which
     * also replaces PUBK. Checked failures from storage, generation or decoding are rethrown
     * wrapped in CryptoException.
     */
    public PrivateKey getDevicePrivatekKey(Context context) throws CryptoException {
        try {
            SecureStorage store = getSecureStorage(context);
            if (store.hasValueForKey("PRK"))
            {
                byte[] prk_byte = store.read("PRK");
                return CryptoUtils.decodePrK(prk_byte);
            }
            return generateNewDeviceKeys(context).getPrivate();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException e) {
            Timber.d(e, "while generating DiffieHellman MODP14 key");
            throw new CryptoException(e);
        }
    }
    /**
     * Shorthand for the lookup below with alwaysCreate false, so a stored key is reused when there
     * is one.
     */
    public PublicKey getDevicePublickKey(Context context) throws
            CryptoException
    {
        return getDevicePublickKey(false, context);
    }

    /**
     * Opens a new SecureStorage on each call; because every call uses the same name, all of them
     * see the same PUBK and PRK entries.
     */
    public SecureStorage getSecureStorage(Context context) throws SecureStorageException {
        return new SecureStorage("sdk_dhkeypair", context);
    }

    /**
     * Maps an AES-CBC algorithm name to its key size, ignoring case: "AES-128-CBC" gives 128. Any
     * other name, including other AES modes, throws UnsupportedOperationException.
     */
    public int keyBitSizeByAlgo(final String algorithm) {
        if("aes-256-cbc".equalsIgnoreCase(algorithm)) {
            return 256;
        } else if("aes-192-cbc".equalsIgnoreCase
                (algorithm)) {
            return 192;
        } else if("aes-128-cbc".equalsIgnoreCase
                (algorithm)) {
            return 128;
        }
        throw new UnsupportedOperationException("Algorithm "+algorithm+" not supported");
    }

    /**
     * When alwaysCreate is true, storage is never read and a fresh pair always replaces both
     * entries. This method works on a new KeyPairHelper rather than on this one, which gives the
     * same result because the class holds no state. Unlike the private-key getter, it also wraps
     * IllegalArgumentException and ProviderException in CryptoException.
     */
    public PublicKey getDevicePublickKey(boolean alwaysCreate, Context context) throws CryptoException
    {
        try
        {
            KeyPairHelper datKeyPair = new KeyPairHelper();
            SecureStorage store = datKeyPair.getSecureStorage(context);
            if (!alwaysCreate && store.hasValueForKey("PUBK"))
            {
                byte[] puk_byte = store.read("PUBK");
                return CryptoUtils.decodePubK(puk_byte);
            }
            //no keys stored in secure storage, generate
            return datKeyPair.generateNewDeviceKeys(context).getPublic();
        }
        catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException | IllegalArgumentException | ProviderException e)
        {
            Timber.e("e, while generating DiffieHellman MODP14 key");
            throw new CryptoException(e);
        }
    }
}
