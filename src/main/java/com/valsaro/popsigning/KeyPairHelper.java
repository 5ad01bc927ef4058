package com.valsaro.popsigning;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPublicKeySpec;

import timber.log.Timber;

/**
 * @description Helper class to create the local device DH Keypair
 */

public class KeyPairHelper {
    /**
     * Cached stores, built lazily by getDefaultSecureStorage and getCustomSecureStorage and
     * released by destroy. Both use the store name "sdk_dhkeypair".
     */
    public SecureStorage defaultStorage = null ;
    public SecureStorage customStorage = null ;

    /**
     * Creates a fresh DH modP pair and stores its encoded halves under the plain names "PUBK" and
     * "PRK", replacing any pair already there. If generation fails and the handler returns,
     * nothing is written and null is returned.
     */
    public final KeyPair generateAndStoreDefaultKeys(SecureStorage secStore) throws ASDKException {
        if(secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"SecureStorage is needed");
        }
        KeyPair keyPair =null;
        try {
            keyPair = CryptoUtils.generateDiffieHellmanModPKeypair();
            Timber.v("PubK:"+ CryptoUtils.puKToPem(keyPair.getPublic()));

            Timber.v( "saving default keys to secure storage...");
            secStore.write("PUBK", keyPair.getPublic().getEncoded());
            secStore.write("PRK", keyPair.getPrivate().getEncoded());
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Bad generation of DiffieHellman keypair");
        }

        return keyPair;
    }

    /**
     * Same as generateAndStoreDefaultKeys, but both halves go into the slots for the given alias,
     * so an existing pair for that alias is replaced.
     */
    public final KeyPair generateAndStoreCustomKeys(SecureStorage secStore, String alias) throws ASDKException {

        if (secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "SecureStorage is needed");
        }
        if (alias == null || alias.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "Alias is needed");
        }

        KeyPair keyPair = null;

        try {
            keyPair = CryptoUtils.generateDiffieHellmanModPKeypair();
            Timber.v(alias + " PubK:" + CryptoUtils.puKToPem(keyPair.getPublic()));

            Timber.v("saving custom keys to secure storage...");
            secStore.write("PUBK", keyPair.getPublic().getEncoded(), alias);
            secStore.write("PRK", keyPair.getPrivate().getEncoded(), alias);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Bad generation of DiffieHellman keypair");

        }
        return keyPair;
    }

    /**
     * The pair is derived from sharedSecret and stored in the same alias slots that
     * generateAndStoreCustomKeys uses, so whichever of the two runs last wins.
     */
    public final KeyPair generateAndStoreSharedSecretKeys(SecureStorage secStore, String alias, String sharedSecret) throws ASDKException {

        if (secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "SecureStorage is needed");
        }

        if (alias == null || alias.isEmpty() || sharedSecret == null || sharedSecret.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "Alias and shared secret are needed");
        }

        KeyPair keyPair = null;

        try {
            keyPair = CryptoUtils.generateDiffieHellmanModPKeypair(sharedSecret);
            Timber.v(alias + " PubK:" + CryptoUtils.puKToPem(keyPair.getPublic()));

            Timber.v("saving custom keys to secure storage...");
            secStore.write("PUBK", keyPair.getPublic().getEncoded(), alias);
            secStore.write("PRK", keyPair.getPrivate().getEncoded(), alias);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Bad generation of DiffieHellman keypair");

        }
        return keyPair;
    }

    /**
     * Removes both default layouts: the alias-prefixed names written by migrateDefaultKeys and the
     * plain names. Pairs stored under custom aliases are left alone.
     */
    public void clearAllKeyPair(Context context) throws ASDKException {

        if(context == null) {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        SecureStorage secStore = getDefaultSecureStorage(context);

        if(secStore == null) {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT,"SecureStorage is needed");
        }

        //delete keys stored under the default alias
        secStore.removeKey(secStore.getDefaultAlias()+"PRK");
        secStore.removeKey(secStore.getDefaultAlias()+"PUBK");
        //delete default keys
        secStore.removeKey("PRK");
        secStore.removeKey("PUBK");
    }

    public final KeyPair readDefaultKeyPair(SecureStorage secStore) throws ASDKException {
        if(secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"SecureStorage is needed");
        }
        Timber.v("reading existing keys from secure storage...");
        // If decoding fails and the handler returns, the KeyPair built below holds null for any
        // half that was not decoded.
        byte [] prK = secStore.read("PRK");
        byte [] puK = secStore.read("PUBK");
        PrivateKey prk = null;
        PublicKey pubk = null;

        try {
            prk = CryptoUtils.decodePrK(prK);
            pubk = CryptoUtils.decodePubK(puK);
            Timber.v(" PubK:" + CryptoUtils.puKToPem(pubk));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Bad key decoded");
        }

        return new KeyPair(pubk,prk);
    }

    /**
     * Reads from the alias slots written by generateAndStoreCustomKeys and
     * generateAndStoreSharedSecretKeys. A half that fails to decode is null in the result if the
     * handler returns.
     */
    public final KeyPair readCustomKeyPair(SecureStorage secStore, String alias) throws ASDKException {

        if (secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "SecureStorage is needed");
        }

        if (alias == null || alias.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "Alias is needed");
        }

        Timber.v( "reading existing custom keys from secure storage...");

        byte[] prK = secStore.read("PRK", alias);
        byte[] puK = secStore.read("PUBK", alias);
        PrivateKey prk = null;
        PublicKey pubk = null;

        try {
            prk = CryptoUtils.decodePrK(prK);
            pubk = CryptoUtils.decodePubK(puK);
            Timber.v(alias + " PubK:\n" + CryptoUtils.puKToPem(pubk));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Bad key decoded");

        }

        return new KeyPair(pubk,prk);
    }

    /**
     * Given a DHPublicKey key, encode its 'y' component
     * @param puKey the public key to encode
     * @param encoding Encoding to use: supports NODE_JS_COMPATIBLE, BASE64 and HEX options
     * @return a String representing ONLY the 'y' component of a DHPublicKey
     * @throws ASDKException
     */
    public String encodeDHPublicKey(DHPublicKey puKey, String encoding) throws ASDKException {
        if(puKey == null){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Public key is missing");
        }

        if(TextUtils.isEmpty(encoding)){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Key encoding is missing");
        }

        // NODE_JS_COMPATIBLE gives the unsigned big-endian bytes of y, while BASE64 uses
        // toByteArray, which adds a leading zero byte when the top bit is set. Example: y = 0x8001
        // encodes as bytes 80 01 here but 00 80 01 under BASE64.
        if("NODE_JS_COMPATIBLE".equals(encoding)){
            String hex = publicKeyToHexString(puKey);
            byte[] puk_byte_array = CryptoUtils.hexStringToByteArray(hex);

            //encode byte array to a NO_WRAP Base64 String
            return Base64.encodeToString(puk_byte_array, Base64.NO_WRAP);
        } else if("HEX".equals(encoding)){
            return publicKeyToHexString(puKey);
        } else if("BASE64".equals(encoding)){
            return Base64.encodeToString(puKey.getY().toByteArray(), Base64.NO_WRAP);
        } else {
            // If the handler returns, the caller gets an empty string.
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.UN_SUPPORTED_OPERATION,"Invalid Key Encoding:"+encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }

        return "";
    }

    /**
     * Given a string, create a DHPublic key from it
     * @param keyString the public key as a string
     * @param encoding the encoding of keyString, supports NODE_JS_COMPATIBLE, BASE64 and HEX options
     * @return DHPublicKey equivalent to String Representation
     * @throws ASDKException
     */
    public DHPublicKey decodeDHPublicKey(String keyString, String encoding)  throws ASDKException {
        DHPublicKey deviceDHPublicKey = null;

        if(keyString == null || keyString.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Encoded key is needed");
        }

        if(encoding == null || encoding.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Key encoding is needed");
        }

        try {
            // The string carries only y. p and g are always taken from MODP group 14, so the peer
            // must use that group for the key to match.
            if("NODE_JS_COMPATIBLE".equals(encoding)){
                KeyFactory keyFact = KeyFactory.getInstance("DH");
                byte [] deviceBytePk = Base64.decode(keyString,Base64.NO_WRAP);
                String deviceHexPk = CryptoUtils.bytesToHexString(deviceBytePk);
                // Parsing with radix 16 keeps y non-negative even when the first byte is 0x80 or
                // above, so no sign byte is needed.
                BigInteger deviceBigPk = new BigInteger(deviceHexPk,16);
                DHPublicKeySpec deviceDHpkspec = new DHPublicKeySpec(deviceBigPk,CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);

                deviceDHPublicKey = (DHPublicKey) keyFact.generatePublic(deviceDHpkspec);
            } else if("HEX".equals(encoding)){
                KeyFactory keyFact = KeyFactory.getInstance("DH");
                // Input that is not valid hex throws NumberFormatException, which is not caught
                // here.
                BigInteger deviceBigPk = new BigInteger(keyString,16);
                DHPublicKeySpec deviceDHpkspec = new DHPublicKeySpec(deviceBigPk,CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);

                deviceDHPublicKey = (DHPublicKey) keyFact.generatePublic(deviceDHpkspec);
            } else if("BASE64".equals(encoding)){
                deviceDHPublicKey = CryptoUtils.decodeServerPuk(keyString);
            } else {
                // Unlike encodeDHPublicKey, an unknown encoding is thrown directly rather than
                // passed to the handler.
                throw new UnsupportedOperationException("Invalid Key Encoding:"+encoding+", should be NODE_JS_COMPATIBLE|HEX|BASE64");
            }
        } catch (NoSuchAlgorithmException e) {
            Timber.e("decodeDHPublicKey exception : %s", e.getMessage());
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.UN_SUPPORTED_OPERATION,e.getMessage());
        } catch (InvalidKeySpecException e) {
            Timber.e("decodeDHPublicKey exception : %s", e.getMessage());
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.INVALID_ARGUMENTS,e.getMessage());

        }

        // Null when a key-spec or algorithm error went to a handler that returned.
        return deviceDHPublicKey;
    }

    /**
     * After this, the getters build new stores on next use.
     */
    public void destroy(){
        if(defaultStorage != null) {
            defaultStorage.releaseContext();
            defaultStorage = null;
        }

        if(customStorage != null) {
            customStorage.releaseContext();
            customStorage = null;
        }
    }

    /**
     * Synchronized so concurrent callers share one cached store. Later calls only swap in the new
     * context.
     */
    public final synchronized SecureStorage getDefaultSecureStorage(Context ctx) throws ASDKException {
        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        if(defaultStorage == null) {
            defaultStorage = new SecureStorage("sdk_dhkeypair", ctx);
        } else {
            defaultStorage.setCtx(ctx);
        }

        return defaultStorage;
    }

    public final synchronized SecureStorage getCustomSecureStorage(Context ctx, String alias) throws ASDKException {

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        if(alias == null || alias.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Alias is needed");
        }

        // The alias is used only when the store is first built. Later calls reuse that store
        // whatever alias they pass.
        if (customStorage == null){
            customStorage = new SecureStorage("sdk_dhkeypair", ctx, alias);

        } else {
            //TODO: maybe it will cause mismatch upon different custom aliases in the same runtime ??
            customStorage.setCtx(ctx);
        }

        return customStorage;
    }


    /**
     * Method that returns a pair of brand new DH keys. These keys are then securely
     * serialized and persisted into local data store path.
     * @param ctx current application context
     * @return DH public/private keypair instance
     */
    public KeyPair generateNewDeviceKeys(Context ctx) throws ASDKException {
        KeyPair keyPair;

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }

        // Always generates, overwriting any plain-name pair. getKeyPair reuses existing keys
        // instead.
        keyPair = generateAndStoreDefaultKeys(getDefaultSecureStorage(ctx));

        return keyPair;
    }

    /**
     * Method that returns a pair of brand new DH keys. These keys are then securely
     * serialized and persisted into local data store path.
     * @param ctx current application context
     * @param alias alias of the key pair to create
     * @return DH public/private keypair instance
     */
    public KeyPair generateNewDeviceKeys(Context ctx, String alias) throws ASDKException {
        KeyPair keyPair;

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        if(alias == null || alias.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Alias is needed");
        }

        // Overwrites any pair already stored for this alias.
        keyPair = generateAndStoreCustomKeys(getCustomSecureStorage(ctx, alias),alias);


        return keyPair;
    }

    /**
     * Method that returns a pair of brand new DH keys generate from a custom shared secret. These keys are then securely
     * serialized and persisted into local data store path.
     * @param ctx current application context
     * @param alias alias of the key pair to create
     * @param sharedSecret input for key generation
     * @return DH public/private keypair instance
     */
    public KeyPair generateNewDeviceKeys(Context ctx, String alias, String sharedSecret) throws ASDKException {
        KeyPair keyPair;

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        if(alias == null || alias.isEmpty() || sharedSecret == null || sharedSecret.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Alias and shared secret are needed");
        }

        keyPair = generateAndStoreSharedSecretKeys(getCustomSecureStorage(ctx, alias),alias,sharedSecret);


        return keyPair;
    }

    /**
     * Retrieves the locally deserialized DH keys or generates and stores them whenever needed.
     * @param ctx current application context
     * @return DH public/private keypair instance
     */
    public KeyPair getKeyPair(Context ctx) throws ASDKException {
        KeyPair keyPair;

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        SecureStorage secStore = getDefaultSecureStorage(ctx);
        // Lookup order: the alias-prefixed default pair, which is the layout migrateDefaultKeys
        // produces, wins over the plain-name pair. New keys are made only when neither pair has
        // both halves present.
        if(secStore.hasValueForKey(secStore.getDefaultAlias()+"PUBK") && secStore.hasValueForKey(secStore.getDefaultAlias()+"PRK")){
            secStore.setCtx(ctx);
            keyPair = readCustomKeyPair(secStore,secStore.getDefaultAlias());
        } else {

            if (secStore.hasValueForKey("PUBK") && secStore.hasValueForKey("PRK")) {
                secStore.setCtx(ctx);
                keyPair = readDefaultKeyPair(secStore);
            } else {
                secStore.setCtx(ctx);
                // New default keys go under the plain names, not the alias-prefixed ones.
                keyPair = generateAndStoreDefaultKeys(secStore);
                // Reading back returns the pair as decoded from storage instead of the generated
                // instance.
                keyPair = readDefaultKeyPair(secStore);
            }
        }
        return keyPair;
    }

    /**
     * Retrieves the locally deserialized DH keys or generates and stores them whenever needed.
     * @param ctx current application context
     * @param alias alias of the key pair
     * @return DH public/private keypair instance
     */
    public KeyPair getKeyPair(Context ctx, String alias) throws ASDKException {

        if(ctx == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        if(alias == null || alias.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Alias is needed");
        }
        KeyPair keyPair = null;

        if(alias.isEmpty()) {
            return getKeyPair(ctx);
        } else {
            SecureStorage cSecStore = getCustomSecureStorage(ctx, alias);
            if (cSecStore.hasValueForKey(alias + "PUBK") && cSecStore.hasValueForKey(alias + "PRK")) {
                keyPair = readCustomKeyPair(cSecStore, alias);
            } else {
                // Generated when either half is missing. Here the in-memory pair is returned
                // without reading it back.
                keyPair = generateAndStoreCustomKeys(cSecStore, alias);
            }
        }
        return keyPair;
    }

    /**
     * Output is lowercase hex of y with no sign byte. A null key throws NullPointerException.
     */
    public final String publicKeyToHexString(DHPublicKey puKey) {
        String hexString = puKey.getY().toString(16);
        // when the first byte is < 16, toString(16) skips the leading 0.
        // that's why if length % 2 != 0, leading 0 string needs to be prepended
        // to the hex public key

        if (hexString.length() % 2 != 0){
            Timber.d("got public key with the first byte < 16");
            // Example: y = 0x0A1B gives "a1b", which is padded to "0a1b" so it splits into bytes
            // 0A 1B.
            hexString = "0" + hexString;
        }

        return hexString;
    }

    /**
     * Matches case-insensitively, so "AES-256-CBC" gives 256. For an unsupported name, 0 is
     * returned if the handler returns.
     */
    public int keyBitSizeByAlgo(String algo) throws ASDKException{
        if(algo == null || algo.isEmpty()){
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"Algorithm is needed");
        }

        if("aes-256-cbc".equalsIgnoreCase(algo)){
            return 256;
        } else if("aes-192-cbc".equalsIgnoreCase(algo)){
            return 192;
        } else if("aes-128-cbc".equalsIgnoreCase(algo)){
            return 128;
        } else {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.UN_SUPPORTED_OPERATION,"Algorithm "+algo+" not supported");
        }

        return 0;
    }

    /**
     * Method to move keys stored under the plain key names to the default alias
     * @param secStore the store which contains the keys
     * @throws ASDKException
     */
    public void migrateDefaultKeys(SecureStorage secStore) throws ASDKException {
        if(secStore == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,"SecureStorage is needed");
        }

        // Runs only when both halves exist under the plain names. A lone half is left where it is.
        if(secStore.hasValueForKey("PUBK") && secStore.hasValueForKey("PRK")){
            //copy to keys prefixed with the default alias
            secStore.write(secStore.getDefaultAlias() + "PUBK", secStore.read("PUBK"));
            //delete old keys
            secStore.removeKey("PUBK");
            // As with PUBK above, the value is written under its new name before the old entry is
            // removed, so an interruption between steps leaves it in at least one place.
            secStore.write(secStore.getDefaultAlias() + "PRK", secStore.read("PRK"));
            secStore.removeKey("PRK");
        }
    }
}
