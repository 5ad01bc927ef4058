package com.valsaro.popsigning;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.exceptionhandlersdk.utils.RecordAnalytic;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import pop.EventHandler;

/**
 * This is a convenience class for securely storing key value pairs in local storage.
 * <p>
 * Internally, it generates a RSA keypair and uses the keypair to encrypt a AES key, that actually performs the encryption.
 */
@Deprecated
public class SecureStorage {

    public Cipher cipher;
    public byte[] iv = "1234567812345678".getBytes(StandardCharsets.US_ASCII); //Default IV, replaced by the stored IV when the key is loaded.
    public Context context;


    /**
     * Shared Preferences that store the keys.
     */
    public String prefsName;
    /**
     * Temporarily stored App locale
     */
    public Locale savedLocale;
    /**
     * Number of retries made after a NullPointerException while loading a key pair.
     */
    public static int retryCount = 0;
    public boolean canRetryPrivateKey = true;

    /**
     * Creates a storage that uses the default key pair alias.
     *
     * @param prefName where to store the keys
     * @param ctx      android context
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public SecureStorage(String prefName, Context ctx) throws ASDKException {
        // Every public operation locks on the same EventHandler singleton, so all instances share
        // one lock around keystore and preference access.
        synchronized (EventHandler.getInstance()) {
            this.context = ctx;

            try {
                //Temporarily override locale to be English.
                savedLocale = Locale.getDefault();
                // English is forced while keys are created, and the caller's locale is restored
                // below whether or not initialization succeeds.
                applyLocale(Locale.ENGLISH);
                prefsName = prefName;

                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                // Initializing the KeyStore with the resources of the keys generated and
                // instructions for handling them.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // When the default key pair is missing, every stored preference is wiped first,
                // because values encrypted under a lost key pair can no longer be decrypted.
                if (!keyStore.containsAlias("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS")) {
                    // commit() runs synchronously, so the wipe finishes before the new key pair
                    // and wrapped key are stored.
                    ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit();
                    createKeyPair(ctx, "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
                }
                //re-creating the key if it's invalid
                try {
                    // A null result means no wrapped AES key or IV is stored yet, so a new AES key
                    // is generated and wrapped with the RSA public key.
                    if (loadDefaultSecretKey() == null) {
                        storeDefaultWrappedKey();
                    }
                } catch (InvalidKeyException ik) {
                    AsdkLog.e(ik, "Error initializing encryption key. Retrying...");
                    keyStore.deleteEntry("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
                    createKeyPair(ctx, "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
                    AsdkLog.d("Removed old keyPair & Generate new KeyPair....");
                    if (loadDefaultSecretKey() == null) {
                        storeDefaultWrappedKey();
                    }
                }

                //Make sure the keyPair is loadable. If it isn't, regenerate it.
                loadDefaultKeyPair();

            } catch (NoSuchPaddingException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException | CertificateException | IOException | NullPointerException e) {
                // The locale is restored on both the failure path and the success path, so the
                // English override never outlasts the constructor.
                applyLocale(savedLocale); //set the locale back to what it was before
                AsdkLog.e(e, "SecureStorage failed at initialization");
                throw ExceptionHandler.getInstance().getSystemException(e, "SecureStorage failed at initialization");
            }

            applyLocale(savedLocale); //set the locale back to what it was before
        }
    }

    /**
     * verifies that the key is present.
     *
     * @param key the key to verify
     * @return true if there is a value stored in the key, false otherwise.
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public boolean hasValueForKey(String key) throws ASDKException {
        return hasValueForKey(key, null);
    }

    /**
     * Reads the value at a given key.
     *
     * @param key the name of the stored value
     * @return the decrypted value, or null if there is none or it could not be read
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public byte[] read(String key) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "Missing name, name is require to continue");
            }
            byte[] secretBytes = null;
            SecretKey encryptionKey = null;
            String base64String = null;
            try {
                // The slot holding the wrapped AES key cannot be read as a value.
                if (key.equals("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY")) {
                    throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.INVALID_ARGUMENTS, "name invalid");
                }
                // get the encryption key
                encryptionKey = loadDefaultSecretKey();
                SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The IV comes from the shared field, which the call above sets from storage when
                // the key loads.
                aesCipher.init(Cipher.DECRYPT_MODE, encryptionKey, new IvParameterSpec(iv));

                base64String = storage.getString(key, null);
                // A missing value gives null instead of an error. Decryption failures are also
                // reported and end with null being returned unless the handler throws.
                if (base64String != null) {
                    secretBytes = aesCipher.doFinal(Base64.decode(base64String, Base64.NO_WRAP));
                }
            } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
                HashMap<String, String> extraInfo = new HashMap<>();

                // Only the presence of the key and the length of the IV are recorded, never their
                // contents.
                String b64 = (base64String == null) ? "base64Blob is null" : base64String;
                String encKey = (encryptionKey == null) ? "Key is null" : "Key is not null";
                String tmp = (iv == null) ? "IV is null" : String.format("iv is not null and %d bytes long", iv.length);
                extraInfo.put("method", "No Alias read method.");
                extraInfo.put("base64Blob", b64);
                extraInfo.put("name", key);
                extraInfo.put("sharedPrefName", prefsName);
                extraInfo.put("iv", tmp);
                extraInfo.put("key", encKey);
                extraInfo.put("context", "Context is not null");
                RecordAnalytic.recordDebugMap(RecordAnalytic.GenericEvent.SECURE_STORAGE_ERROR, extraInfo);

                AsdkLog.e(e, "Failed reading keys from commons");
                ExceptionHandler.getInstance().handleSystemException(e, "Failed reading keys from commons");
            }
            return secretBytes ;
        }
    }


    /**
     * writes the bytes to the key
     *
     * @param key   the key where we are going to write the data
     * @param bytes the data to writie
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public void write(String key, byte[] bytes) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty() || bytes == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "Missing name or data, please make to use a valid name and data");
            }
            writeDefaultValue(key, bytes);
        }

    }

    /**
     * Sets the default locale and the locale of the app resources.
     *
     * @param locale Locale object
     */
    public final void applyLocale(Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    /**
     * Creates a storage that uses the given key pair alias.
     *
     * @param prefName             where to store the keys
     * @param ctx                  android context
     * @param keyPairAlias         Alias used for keystore.
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public SecureStorage(String prefName, Context ctx, String keyPairAlias) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            this.context = ctx;

            try {
                //Temporarily override locale to be English.
                savedLocale = Locale.getDefault();
                applyLocale(Locale.ENGLISH);
                prefsName = prefName;

                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                // Initializing the KeyStore with the resources of the keys generated and
                // instructions for handling them.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // Unlike the default constructor, a missing custom alias does not clear
                // preferences before a new key pair is created.
                if (!keyStore.containsAlias(keyPairAlias)) {
                    createKeyPair(ctx, keyPairAlias);
                }
                //re-creating the key if it's invalid
                try {
                    if (loadSecretKey(keyPairAlias) == null) {
                        storeWrappedKey(keyPairAlias);
                    }
                } catch (InvalidKeyException ik) {
                    AsdkLog.e(ik, "Error initializing encryption key. Retrying...");
                    keyStore.deleteEntry(keyPairAlias);
                    createKeyPair(ctx, keyPairAlias);
                    AsdkLog.d("Removed old keyPair & Generate new KeyPair....");
                    if (loadSecretKey(keyPairAlias) == null) {
                        storeWrappedKey(keyPairAlias);
                    }
                }

                //Make sure the keyPair is loadable. If it isn't, regenerate it.
                loadKeyPair(keyPairAlias);

            } catch (NoSuchPaddingException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException | CertificateException | IOException | NullPointerException e) {
                applyLocale(savedLocale); //set the locale back to what it was before
                AsdkLog.e(e, "SecureStorage failed at initialization");
                throw ExceptionHandler.getInstance().getSystemException(e, "SecureStorage failed at initialization");
            }

            applyLocale(savedLocale); //set the locale back to what it was before
        }
    }

    /**
     * verifies that the key is present.
     *
     * @param key the key to verify
     * @param keyPairAlias Alias used for keystore
     * @return true if there is a value stored in the key, false otherwise.
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public boolean hasValueForKey(String key, String keyPairAlias) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "Missing key, please make sure is a valid key");
            }
            SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (keyPairAlias == null) {
                // Without an alias, values sit under the bare name. With an alias, they sit under
                // alias + key, matching read and write.
                return storage.getString(key, null) != null;
            }
            // For example, alias "A" and key "token" are looked up under "Atoken".
            return storage.getString(keyPairAlias + key, null) != null;
        }
    }

    /**
     * Reads the value at a given key.
     *
     * @param key the name of the stored value
     * @param keyPairAlias Alias used for keystore
     * @return the decrypted value, or null if there is none or it could not be read
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public byte[] read(String key, String keyPairAlias) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty() || keyPairAlias == null || keyPairAlias.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "Name and alias are required");
            }
            byte[] secretBytes = null;
            SecretKey encryptionKey = null;
            String base64String = null;
            try {
                // Values for a custom alias are stored under alias + key, so a name that would
                // land on the alias's wrapped-key slot is rejected.
                if (key.equals(keyPairAlias + "_ENCRYPTION_KEY")) {
                    throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.INVALID_ARGUMENTS, "name invalid");
                }
                // get the encryption key
                encryptionKey = loadSecretKey(keyPairAlias);
                SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aesCipher.init(Cipher.DECRYPT_MODE, encryptionKey, new IvParameterSpec(iv));

                // This must use the same alias + key concatenation as writeValue, or stored values
                // will not be found.
                base64String = storage.getString(keyPairAlias + key, null);
                if (base64String != null) {
                    secretBytes = aesCipher.doFinal(Base64.decode(base64String, Base64.NO_WRAP));
                }
            } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
                HashMap<String, String> extraInfo = new HashMap<>();
                String b64 = (base64String == null) ? "base64Blob is null" : base64String;
                String encKey = (encryptionKey == null) ? "Key is null" : "Key is not null";
                String tmp = (iv == null) ? "IV is null" : String.format("iv is not null and %d bytes long", iv.length);
                extraInfo.put("base64Blob", b64);
                extraInfo.put("alias", keyPairAlias);
                extraInfo.put("name", key);
                extraInfo.put("sharedPrefName", prefsName);
                extraInfo.put("iv", tmp);
                extraInfo.put("key", encKey);
                extraInfo.put("context", "Context is not null");

                RecordAnalytic.recordDebugMap(RecordAnalytic.GenericEvent.SECURE_STORAGE_ERROR, extraInfo);

                AsdkLog.e(e, "Failed reading keys from commons");
                ExceptionHandler.getInstance().handleSystemException(e, "Failed reading keys from commons");
            }

            return secretBytes;
        }
    }

    /**
     * writes the bytes to the key
     *
     * @param key the key where we are going to write the data
     * @param bytes the data to writie
     * @param keyPairAlias Alias used for keystore
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public void write(String key, byte[] bytes, String keyPairAlias) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty() || bytes == null || keyPairAlias == null || keyPairAlias.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "check name, data or alias, all of those parameters should be valid");
            }
            writeValue(key, bytes, keyPairAlias);
        }
    }

    /**
     * creates a new AES key.
     *
     * @return the new key, or null if the algorithm is not available
     */
    public final Key generateAesKey() throws ASDKException {
        Key key = null;
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // 256-bit AES key. On failure the handler is called and null is returned.
            generator.init(256, random);
            key = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            AsdkLog.e(e, "Bad algorithm");
            ExceptionHandler.getInstance().handleSystemException(e, "Bad algorithm");
        }

        return key;
    }

    /**
     * loads the secret key for the stored encryption information
     *
     * @param alias Alias used for keystore
     * @return the unwrapped AES key, or null if it could not be loaded
     */
    public final SecretKey loadSecretKey(String alias) throws ASDKException {
        KeyPair keyPair = loadKeyPair(alias);
        if (keyPair == null) {
            return null;
        }
        Key decryptedKey = null;
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String encryptedKeyBase64;
            // The default alias keeps its wrapped key and IV under fixed names. Every other alias
            // uses alias + "_ENCRYPTION_KEY" and alias + "_ENCRYPTION_IV".
            if (!alias.equals(getDefaultAlias())) {
                encryptedKeyBase64 = preferences.getString(alias + "_ENCRYPTION_KEY", null);
            } else {
                encryptedKeyBase64 = preferences.getString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY", null);
            }
            // Returns null when either the key or the IV is missing, which tells the constructors
            // to store a new wrapped key.
            if (encryptedKeyBase64 == null) {
                return null;
            }

            String encryptedIVBase64;
            if (!alias.equals(getDefaultAlias())) {
                encryptedIVBase64 = preferences.getString(alias + "_ENCRYPTION_IV", null);
            } else {
                encryptedIVBase64 = preferences.getString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_IV", null);
            }
            if (encryptedIVBase64 == null) {
                return null;
            }

            // Replaces the shared iv field with the IV stored for this alias. The IV then belongs
            // to whichever key was loaded last, not to the alias passed to a later read or write.
            iv = Base64.decode(encryptedIVBase64, Base64.NO_WRAP);

            byte[] encryptedKey = Base64.decode(encryptedKeyBase64, Base64.NO_WRAP);
            // The shared RSA cipher is reinitialized in place, so the instance lock or the
            // caller's lock keeps concurrent wrap and unwrap calls apart.
            cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
            decryptedKey = cipher.unwrap(encryptedKey, "AES", Cipher.SECRET_KEY);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            AsdkLog.e(e, "Invalid Key or bad algorithm");
            ExceptionHandler.getInstance().handleSystemException(e, "Invalid Key or bad algorithm");
        }

        return (SecretKey) decryptedKey;
    }

   /*
     * Creates a keypair in the keystore using the given alias
     */
    public final synchronized void createKeyPair(Context context, String alias) throws ASDKException {
        // 15,768,000,000,000 ms is 15,768,000,000 s, or 182,500 days, which is 500 years of 365
        // days for the certificate validity.
        long validityInMilliseconds = 15768000000000L;
        Date start = new Date(System.currentTimeMillis());
        Date end = new Date(System.currentTimeMillis() + validityInMilliseconds);
        // The self-signed certificate holds the public key that loadKeyPair reads back. The
        // subject is built from the alias, for example "CN=" + alias.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start)
                .setEndDate(end)
                .setSubject(new X500Principal("CN=" + alias))
                .build();
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyPairGenerator.initialize(spec);
            keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            AsdkLog.e(e, "Error initializing the KeyPairGenerator");
            ExceptionHandler.getInstance().handleSystemException(e, "Error initializing the KeyPairGenerator");
        }
    }

    /**
     * writes the bytes to the key
     *
     * @param key the key where we are going to write the data
     * @param bytes the data to write
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public final void writeDefaultValue(String key, byte[] bytes) throws ASDKException {
        if (key == null || key.isEmpty() || bytes == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                "missing name or data, please make to use a valid name and data");
        }
        // The wrapped-key slot is protected for writes as well as reads, so a value cannot
        // overwrite the stored AES key.
        if (key.equals("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY")) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.INVALID_ARGUMENTS, "name invalid");
        }
        // get the encryption key
        SecretKey encryptionKey;
        try {
            encryptionKey = loadDefaultSecretKey();
            SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = storage.edit();

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Every value is encrypted with the same key and the current iv field. read() must see
            // that same IV to decrypt it.
            aesCipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new IvParameterSpec(iv));

            String base64String = Base64.encodeToString(aesCipher.doFinal(bytes), Base64.NO_WRAP);

            editor.putString(key, base64String);


            editor.commit();
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
            AsdkLog.e(e, "Failed writing key to preferences");
            throw ExceptionHandler.getInstance().getSystemException(e,
                "Failed writing key to preferences");
        }
    }

    /**
     * writes the bytes to the key
     *
     * @param key the key where we are going to write the data
     * @param bytes the data to write
     * @param keyPairAlias Alias used for keystore
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public final void writeValue(String key, byte[] bytes, String keyPairAlias) throws ASDKException {
        if (key == null || key.isEmpty() || bytes == null || keyPairAlias == null || keyPairAlias.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                "Check name, data or alias, all of those parameters should be valid");
        }
        if (key.equals(keyPairAlias + "_ENCRYPTION_KEY")) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.INVALID_ARGUMENTS, "name invalid");
        }
        // get the encryption key
        SecretKey encryptionKey;
        try {
            encryptionKey = loadSecretKey(keyPairAlias);
            SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = storage.edit();

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new IvParameterSpec(iv));

            String base64String = Base64.encodeToString(aesCipher.doFinal(bytes), Base64.NO_WRAP);

            // The prefix keeps each alias's values apart within one preference file.
            editor.putString(keyPairAlias + key, base64String);

            // This operation need to be sync
            editor.commit();
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
            AsdkLog.e(e, "Failed writing key to preferences");
            throw ExceptionHandler.getInstance().getSystemException(e,
                "Failed writing key to preferences");
        }
    }

    public void dumpSecureStorage() {
    }

    public void wipeSecureStorage() {
    }

    /**
     * Returns the alias of the default key pair in the keystore.
     *
     * @return String
     */
    public synchronized String getDefaultAlias() {
        return "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS";
    }

    /**
     * loads the secret key for the stored encryption information
     *
     * @return the unwrapped AES key, or null if it could not be loaded
     */
    public final SecretKey loadDefaultSecretKey() throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            KeyPair keyPair = loadDefaultKeyPair();
            if (keyPair == null) {
                return null;
            }
            Key decryptedKey;
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String encryptedKeyBase64 = preferences.getString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY", null);
            if (encryptedKeyBase64 == null) {
                return null;
            }

            String encryptedIVBase64 = preferences.getString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_IV", null);
            if (encryptedIVBase64 == null) {
                return null;
            }

            //Container for initCipher attempt outcome
            String cipherFailureMessage = "";
            Exception cipherFailureException=null;

            // Overwrites the shared iv field, so every later AES read and write on this instance
            // uses the IV stored with the default key.
            iv = Base64.decode(encryptedIVBase64, Base64.NO_WRAP);
            byte[] encryptedKey = Base64.decode(encryptedKeyBase64, Base64.NO_WRAP);
            // The latch is never counted down, so await() only serves as a 50 ms timed wait that
            // still responds to interruption.
            final CountDownLatch latch = new CountDownLatch(1);
            //Retry Cipher.unwrap up to 10 times, waiting 50 ms between attempts
            for (int attempt = 0; attempt < 10L; attempt++) {
                try {
                    cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
                    decryptedKey = cipher.unwrap(encryptedKey, "AES", Cipher.SECRET_KEY);
                    return (SecretKey) decryptedKey;
                } catch (NoSuchAlgorithmException e) {
                    cipherFailureException=e;
                    cipherFailureMessage = "Check unwrap methods, something is wrong with key";
                } catch (InvalidKeyException e) {
                    cipherFailureException=e;
                    cipherFailureMessage = "Check unwrap methods, something is wrong with key";
                } catch (ProviderException e) {
                    cipherFailureException=e;
                    cipherFailureMessage = "InterruptedException occurred, followed by KeyStoreConnectException";
                }

                AsdkLog.e(cipherFailureException,cipherFailureMessage);
                //wait before the next attempt
                try {
                    latch.await(50, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ie) {
                    AsdkLog.e(ie);
                    // Restores the interrupt flag so callers can still see the interruption. The
                    // loop keeps retrying without waiting.
                    Thread.currentThread().interrupt();
                }
            }
            // This is reached only when every attempt threw, so cipherFailureException holds the
            // last failure. The method then falls through and returns null.
            if (cipherFailureException != null) {
                //Cipher init retry unsuccessful
                AsdkLog.d("Exceeded maximum number of attempts to retry Cipher.init()");
                ExceptionHandler.getInstance().handleSystemException(cipherFailureException,
                    "Check unwrap methods, something is wrong with key");
            }
        }
       return null;
    }


    /**
     * loads the key pair from the keystore.
     *
     * @return KeyPair
     */
    public final KeyPair loadDefaultKeyPair() throws ASDKException {
        KeyPair ret = loadKeyPair("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
        return ret;
    }

    /**
     * loads the key pair from the keystore.
     *
     * @param alias Alias used for retrieval of keypair
     * @return KeyPair
     */
    public final KeyPair loadKeyPair(String alias) throws ASDKException {

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // A missing alias, or an alias that is not a key entry, is turned into a
            // KeyStoreException, which the next catch rethrows as an ASDKException instead of
            // returning null.
            if (!keyStore.containsAlias(alias) || !keyStore.isKeyEntry(alias)) {
                throw new KeyStoreException("Alias not found in keystore");
            }

            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            return new KeyPair(publicKey, privateKey);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            AsdkLog.e(e, "Error creating the keypair");
            throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            // The private key is regenerated at most once per instance. After canRetryPrivateKey
            // turns false, a later unrecoverable key returns null instead of deleting the keys
            // again.
            if (canRetryPrivateKey) {
                AsdkLog.e(e, "Error in getting private key. Retrying...");
            } else {
                AsdkLog.e(e, "Unable to recover private key. Retried but not successful.");
                return null;
            }
            // The flag is cleared before regenerating, so a second unrecoverable key inside
            // regeneration returns null instead of recursing.
            canRetryPrivateKey = false;
            // Regenerating replaces both the key pair and the wrapped AES key, so any values
            // already encrypted under this alias can no longer be decrypted.
            return regenerateKeyPair(alias);
        } catch (NullPointerException npe) {
            AsdkLog.e(npe, "Error in getting the keypair. Retrying...");
            //Retry getting keypair once more after 200 ms
            try {
                // retryCount is static and is never reset here. Across all instances, only the
                // first NullPointerException gets the 200 ms retry, and every later one returns
                // null.
                if (retryCount == 0) {
                    retryCount += 1;
                    Thread.sleep(200);
                    return loadKeyPair(alias);
                }
            } catch (InterruptedException e) {
                AsdkLog.e(e);
                Thread.currentThread().interrupt();
            }
        } catch (IOException e) {
            AsdkLog.e(e, "Error creating the keypair");
            ExceptionHandler.getInstance().handleIOException(e);
        }
        // Reached after the NullPointerException retry has been used up, or after an IOException
        // has been handed to the handler.
        return null;
    }

    /**
     * stores the secure key in the sharedpreferences
     */
    public final void storeDefaultWrappedKey() throws ASDKException, InvalidKeyException, CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        synchronized (EventHandler.getInstance()) {
            Key encryptionKey = generateAesKey();

            KeyPair defaultKeyPair = loadDefaultKeyPair();
            if (defaultKeyPair == null) {
                AsdkLog.e("Keypair is null. Retrying...");
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // Both checks must fail before the pair is recreated, so an existing alias that is
                // not a key entry is left as it is, and the reload below throws.
                if (!keyStore.containsAlias("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS")
                        && !keyStore.isKeyEntry("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS")) {
                    createKeyPair(context, "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
                }

                defaultKeyPair = loadDefaultKeyPair();
                if (defaultKeyPair == null) {
                    // The constructors catch this NullPointerException and rethrow it as an
                    // ASDKException for failed initialization.
                    throw new NullPointerException("1. Retried getting keypair but not successful.");
                }
            }

            try {
                cipher.init(Cipher.WRAP_MODE, defaultKeyPair.getPublic());
                byte[] encryptedKey = cipher.wrap(encryptionKey);
                String base64String = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);

                SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = storage.edit();

                editor.putString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY", base64String);

                // A fresh 16-byte IV, one AES block, is generated each time the AES key is
                // rewrapped. The key and the IV are committed together in one edit.
                iv = CryptoUtils.INSTANCE.generateRandomBlob(16);
                base64String = Base64.encodeToString(iv, Base64.NO_WRAP);
                editor.putString("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_IV", base64String);

                // commit() writes synchronously, so the new key and IV are on disk before the
                // constructor or caller goes on.
                editor.commit();
            } catch (IllegalBlockSizeException e) {
                AsdkLog.e(e, "Error wrapping the encryption key.");
                ExceptionHandler.getInstance().handleSystemException(e, "Error wrapping the encryption key.");
            }
        }
    }

   /*
     * Regenerate the key if some error occured when reading the keys.
     */

    public final KeyPair regenerateKeyPair(String alias) throws ASDKException {
        KeyPair keyPair = null;
        try {
            // Regenerate keypair and delete the old one
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The old entry is deleted before the new one is created, and the wrapped key is
            // rewritten under that alias's preference names.
            keyStore.deleteEntry(alias);
            if("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS".equals(alias)){
                createKeyPair(context, "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS");
                storeDefaultWrappedKey();
            }else {
                createKeyPair(context, alias);
                storeWrappedKey(alias);
            }
            // The new pair is reloaded so callers receive exactly what the keystore now holds.
            keyPair = loadKeyPair(alias);

        } catch (KeyStoreException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Error with Keystore operations.");
            AsdkLog.e("Error regenerating new keypair.");
        } catch (InvalidKeyException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Error initializing encryption key.");
            AsdkLog.e("Error regenerating new keypair.");
        } catch (NoSuchAlgorithmException | CertificateException e) {
            ExceptionHandler.getInstance().handleSystemException(e, "Error loading Keystore.");
            AsdkLog.e("Error regenerating new keypair.");
        } catch (IOException e) {
            ExceptionHandler.getInstance().handleIOException(e);
            AsdkLog.e("Error regenerating new keypair.");
        }
        return keyPair;
    }

    public void setCtx(Context ctx) {
        // The context is set only if none is present, so call releaseContext() first to replace
        // it.
        if (context == null)
            this.context = ctx;

    }

    public void reInitAnyStoredInfoWillBeLost () throws ASDKException, InvalidKeyException, CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        // A new AES key and IV are stored, so values written under the previous key can no longer
        // be decrypted.
        storeDefaultWrappedKey();
    }

    public void releaseContext() {
        context = null;
    }

    /**
     * Removes the value stored under the given key.
     *
     * @param key the key to remove
     * @throws ASDKException if an instance of ASDKException needs to be thrown at method execution.
     */
    public void removeKey(String key) throws ASDKException {
        synchronized (EventHandler.getInstance()) {
            if (key == null || key.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT,
                    "Missing key, please make sure is a valid key");
            }
            SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = storage.edit();
            // Only the bare name is removed. Values stored under an alias are kept under alias +
            // key.
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * stores the secure key in the sharedpreferences
     *
     * @param keyPairAlias Alias used for retrieval of secured keys from sharedpreferences
     */
    public final void storeWrappedKey(String keyPairAlias) throws ASDKException, InvalidKeyException,
            CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        Key encryptionKey = generateAesKey();

        KeyPair defaultKeyPair = loadKeyPair(keyPairAlias);
        if (defaultKeyPair == null) {
            AsdkLog.e("Keypair is null. Retrying...");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // As in the default path, the pair is recreated only when the alias is entirely
            // absent.
            if (!keyStore.containsAlias(keyPairAlias) && !keyStore.isKeyEntry(keyPairAlias)) {
                createKeyPair(context, keyPairAlias);
            }

            defaultKeyPair = loadKeyPair(keyPairAlias);
            if (defaultKeyPair == null) {
                throw new NullPointerException("2. Retried getting keypair but not successful.");
            }
        }

        try {
            cipher.init(Cipher.WRAP_MODE, defaultKeyPair.getPublic());
            byte[] encryptedKey = cipher.wrap(encryptionKey);
            String base64String = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);

            SharedPreferences storage = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = storage.edit();

            editor.putString(keyPairAlias + "_ENCRYPTION_KEY", base64String);

            // The new IV is also stored in the shared field, so writes after this point use it.
            iv = CryptoUtils.INSTANCE.generateRandomBlob(16);
            base64String = Base64.encodeToString(iv, Base64.NO_WRAP);
            editor.putString(keyPairAlias + "_ENCRYPTION_IV", base64String);

            editor.commit();
        } catch (IllegalBlockSizeException e) {
            AsdkLog.e(e, "Error wrapping the encryption key.");
            ExceptionHandler.getInstance().handleSystemException(e, "Error wrapping the encryption key.");
        }
    }

}
