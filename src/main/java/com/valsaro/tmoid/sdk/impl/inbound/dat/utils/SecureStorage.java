package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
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
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;
import javax.security.auth.x500.X500Principal;

import timber.log.Timber;

/**
 * This class allows to store values on the permanent storage (via Shared Preferences).
 * Values are always together with a "name", - think of it as a Java Map, when you work with secure storage
 * upon write() you supply the name and the value that needs to be stored, and then upon read() you supply
 * name and you get the value
 */
public class SecureStorage {

  public static final boolean DEBUG = false;

  public static final String KEYSTORE_CIPHER = "RSA/ECB/PKCS1Padding";

  public static final String ENCRYPTION_CIPHER = "AES/CBC/PKCS5Padding";

  public static final String KEYSTORE_ALGO = "RSA";

  public static final String ENCRYPTION_ALGO = "AES";

  public static final String SECURE_RANDOM_ALGO = "SHA1PRNG";

  public static final String KEY_ALIAS = SecureStorage.class.getName() + "_KEY_ALIAS";

  @Inject
  public Context ctx;

  public String sharedPrefsName;

  public Cipher keystore_cypher;

  public byte iv[] = "1234567812345678".getBytes(Charset.forName("ASCII"));

  public Locale initialLocale;

  //Validity period of the generated key pair, in milliseconds (500 years)
  public static final long KEY_LIFETIME = 15768000000000L;

  /**
   * Key size to use for encryption.
   */
  public static final int ENCRYPTION_KEY_SIZE = 256;

  /**
   * Specifies the name of the preference in which a wrapped version of the encryption key is stored.
   */
  public static final String ENCRYPTION_KEY_PREFFERENCE_NAME = SecureStorage.class.getName() + "_ENCRYPTION_KEY";

  /**
   * Specifies the name of the preference in which the raw bytes of the initialization vector are stored.
   */
  public static final String ENCRYPTION_IV_PREFFERENCE_NAME = SecureStorage.class.getName() + "_ENCRYPTION_IV";

  /**
   * @param sharedPrefsName the name of the SharedPreferences file to store the stuff
   */
  public SecureStorage(String sharedPrefsName, Context context) throws SecureStorageException {
    // The injection component must exist before inject(this), because ctx is used by setLocale and
    // by every preference access below.
    Injection.create(context.getApplicationContext());
    Injection.instance().getComponent().inject(this);

    try {

      this.initialLocale = Locale.getDefault();
      // The default locale is forced to English while the key store is touched and restored on
      // both the success and the failure path; an exception type missing from the catch list would
      // leave English in place.
      setLocale(Locale.ENGLISH);

      this.sharedPrefsName = sharedPrefsName;
      // One RSA cipher instance is shared by wrap and unwrap; each use calls init first, so the
      // mode from the previous call never carries over.
      keystore_cypher = Cipher.getInstance(KEYSTORE_CIPHER);

      KeyStore store = KeyStore.getInstance("AndroidKeyStore");
      store.load(null);

      // if our keypair does not exist, create it
      if (!store.containsAlias(KEY_ALIAS)) {
        // The RSA pair is created only when the alias is absent; an existing pair is reused,
        // keeping previously wrapped AES keys readable.
        initialize_encryptionKeyGuardianKey(ctx, KEY_ALIAS);
        Timber.d("Generated new KeyPair....");
      }

      // A missing AES key, or one that cannot be unwrapped, leads to initialize_encryptionKey,
      // which clears every stored value in this preferences file.
      try {
        //If the encryption key is missing, create a new one before proceeding
        if (getEncryptionKey() == null) {
          initialize_encryptionKey();
        }
      } catch (InvalidKeyException e) {
        //Delete the old key pair, generate a new one and then a new encryption key
        store.deleteEntry(KEY_ALIAS);
        // The InvalidKeyException path replaces the RSA pair, so any AES key wrapped with the old
        // pair cannot be read and is regenerated.
        initialize_encryptionKeyGuardianKey(ctx, KEY_ALIAS);
        Timber.d("Removed old keyPair & Generate new KeyPair....");
        initialize_encryptionKey();
      }

      // Final check that the pair can be loaded; a missing alias ends construction with a
      // SecureStorageException.
      getKeystoreKeyPair();

      Timber.d("Successfully got the keypair from AndroidKeystore....");
      setLocale(initialLocale);
    } catch (NoSuchPaddingException |
        CertificateException | NoSuchAlgorithmException |
        UnrecoverableEntryException | InvalidAlgorithmParameterException |
        NoSuchProviderException | KeyStoreException |
        IllegalBlockSizeException | InvalidKeyException | IOException | ArithmeticException | NullPointerException e) {
      setLocale(initialLocale);
      throw new SecureStorageException(e);
    }
  }

  /**
   * Builds the 256-bit AES key that encrypts stored values; it is kept only in wrapped form in
   * preferences.
   */
  @SuppressLint("TrulyRandom")
  private Key create_encryption_key()
      throws NoSuchAlgorithmException {
    SecureRandom sr = SecureRandom.getInstance(SECURE_RANDOM_ALGO);

    // Create an 256 bit AES key
    KeyGenerator kgen = KeyGenerator.getInstance(ENCRYPTION_ALGO);
    kgen.init(ENCRYPTION_KEY_SIZE, sr);
    return kgen.generateKey();
  }


  /**
   * Returns null when the wrapped key or the IV preference is missing; callers treat null as "no key".
   * Unwrapping failures are thrown rather than reported as a missing key.
   */
  private SecretKey getEncryptionKey()
      throws CertificateException, UnrecoverableEntryException,
      NoSuchAlgorithmException, KeyStoreException, IOException, NullPointerException, InvalidKeyException {
    KeyPair kp = getKeystoreKeyPair();

    SharedPreferences getter = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    String raw_key_encoded = getter.getString(ENCRYPTION_KEY_PREFFERENCE_NAME, null);
    if (raw_key_encoded == null) {
      return null;
    }

    String encodedIv = getter.getString(ENCRYPTION_IV_PREFFERENCE_NAME, null);

    if (encodedIv == null) {
      Timber.d("Critical: have encryption key but no IV found, getEncryptionKey() returning null");
      return null;
    }
    // Side effect: the instance IV is replaced by the stored one, and read and write use that
    // field afterwards.
    iv = Base64.decode(encodedIv, Base64.NO_WRAP);

    try {
      keystore_cypher.init(Cipher.UNWRAP_MODE, kp.getPrivate());

      byte[] wrappeda = Base64.decode(raw_key_encoded, Base64.NO_WRAP);
      Key k = keystore_cypher.unwrap(wrappeda, ENCRYPTION_ALGO, Cipher.SECRET_KEY);

      return (SecretKey) k;
    } catch (InvalidKeyException e) {
      throw e;
    } catch (Exception e) {
      throw new KeyStoreException(e);
    }
  }

  /**
   * Loads the pair from AndroidKeyStore on each call; a missing alias, or an alias that is not a
   * key entry, raises KeyStoreException.
   */
  private KeyPair getKeystoreKeyPair()
      throws CertificateException,
      NoSuchAlgorithmException, IOException, NullPointerException, KeyStoreException,
      UnrecoverableEntryException, ArithmeticException {
    KeyStore store = KeyStore.getInstance("AndroidKeyStore");
    store.load(null);

    //IF alias doesn't exist in keystore then throw KeyStoreException
    if (!(store.containsAlias(KEY_ALIAS) && store.isKeyEntry(KEY_ALIAS)))
      throw new KeyStoreException("Alias not found in keystore");

    PrivateKey privateKey = (PrivateKey) store.getKey(KEY_ALIAS, null);
    PublicKey publicKey = store.getCertificate(KEY_ALIAS).getPublicKey();

    KeyPair kp = new KeyPair(publicKey, privateKey);
    return kp;
  }

  /**
   * Wraps a fresh AES key with the RSA public key and stores it with a new 16-byte IV. The editor
   * is cleared first, so all earlier values in this preferences file are lost.
   */
  private void initialize_encryptionKey()
      throws InvalidKeyException, CertificateException, UnrecoverableEntryException,
      NoSuchAlgorithmException, KeyStoreException, IOException, NullPointerException, IllegalBlockSizeException {
    // generate random encryption key
    Key k = create_encryption_key();
    KeyPair kp = getKeystoreKeyPair();

    // wrap the encryption key with the PKI keys and save to preferences
    keystore_cypher.init(Cipher.WRAP_MODE, kp.getPublic());

    byte[] wrappeda = keystore_cypher.wrap(k);

    String encoded_wrapped_k = Base64.encodeToString(wrappeda, Base64.NO_WRAP);

    SharedPreferences sharedPrefs = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();

    //Clear all previously stored values when re-generating the encryption key
    editor.clear();

    Timber.d("Re-creating encryption key: clearing all the information from the shared preference:" + sharedPrefsName);

    editor.putString(ENCRYPTION_KEY_PREFFERENCE_NAME, encoded_wrapped_k);


    // 16 bytes matches the AES block size that CBC needs for its IV.
    iv = CryptoUtils.generateRandomBlob(16);
    editor.putString(ENCRYPTION_IV_PREFFERENCE_NAME, Base64.encodeToString(iv, Base64.NO_WRAP));
    // apply() writes asynchronously; the in-memory preferences see the new key and IV immediately.
    editor.apply();
  }


  /**
   * Creates a private/public key pair that is used to wrap the encryption key
   * @param context for accessing android system services
   * @param alias keyName tied to KeyStore entry
   */
  @TargetApi(18)
  private void initialize_encryptionKeyGuardianKey(Context context, String alias) throws NoSuchProviderException,
      NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
      CertificateException, UnrecoverableEntryException, KeyStoreException, IOException, IllegalBlockSizeException {

    // KEY_LIFETIME of 15,768,000,000,000 ms is 500 × 365 × 86,400,000, so the certificate stays
    // valid for 500 years from now.
    final long EXPIRATION_MILLIS_START_FROM_NOW = System.currentTimeMillis() + KEY_LIFETIME;

    // The pair is created inside AndroidKeyStore under this alias; the serial number and subject
    // only fill the self-signed certificate.
    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
        .setAlias(alias)
        .setSerialNumber(BigInteger.ONE)
        .setStartDate(new Date())
        .setEndDate(new Date(EXPIRATION_MILLIS_START_FROM_NOW))
        .setSubject(new X500Principal("CN=" + alias))
        .build();

    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(KEYSTORE_ALGO, "AndroidKeyStore");

    kpGenerator.initialize(spec);
    kpGenerator.generateKeyPair();
  }

  /**
   * Re-initializes the encryption key.
   * Generates a new random encryption key, which is then wrapped, serialized
   * and put into preferences, together with a new initialization vector.
   * Be careful, if you run this function against already existing and used
   * secure storage - all values stored in it are cleared.
   */
  public void re_init_AnyStoredInfoWillBeLost() throws SecureStorageException {
    try {
      initialize_encryptionKey();
    } catch (InvalidKeyException | CertificateException | UnrecoverableEntryException | KeyStoreException
        | IllegalBlockSizeException | IOException | NullPointerException | NoSuchAlgorithmException e) {
      throw new SecureStorageException(e);
    }
  }

  /**
   * Checks if there is a value stored in secure storage under the given key
   *
   * @param name - the name of the secure storage value.
   * @return true if there is a value stored, otherwise - false
   */
  public boolean hasValueForKey(String name) {
    SharedPreferences getter = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    String value = getter.getString(name, null);
    return value != null;
  }

  /**
   * Returns value from the permanent storage, decrypted.
   *
   * @param name - the name of the secure storage value. If unknown value is passed - the result will be null
   * @return decrypted (meaning, decoded) value. If not present in storage - it will be null
   */
  public byte[] read(String name) throws SecureStorageException {
    try {
      // The wrapped-key entry lives in the same preferences file, so this name is rejected. The IV
      // entry is not checked and would fail to decrypt.
      if (ENCRYPTION_KEY_PREFFERENCE_NAME.equals(name)) {
        throw new IllegalArgumentException("name invalid");
      }

      // Reads getEncryptionKey() first so that iv holds the stored IV before the cipher is
      // initialized.
      SecretKey k = getEncryptionKey();
      SharedPreferences getter = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);

      Cipher encryptionChipher = Cipher.getInstance(ENCRYPTION_CIPHER);
      encryptionChipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));

      // An absent name returns null before any decryption; the cipher is still initialized, so key
      // errors surface even for unknown names.
      String value = getter.getString(name, null);
      if (value != null) {
        return encryptionChipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
      }

      return null;
    } catch (IllegalBlockSizeException | BadPaddingException | CertificateException | UnrecoverableEntryException
        | NoSuchAlgorithmException | KeyStoreException | IOException | InvalidKeyException | NoSuchPaddingException
        | InvalidAlgorithmParameterException e) {
      throw new SecureStorageException(e);
    }
  }

  /**
   * Stores given value in the permanent storage, encrypted.
   *
   * @param name - the name to store the value under
   * @param value - byte array, what needs to be stored
   */
  public void write(String name, byte[] value) throws SecureStorageException {
    try {
      do_write(name, value);
    } catch (IllegalBlockSizeException | BadPaddingException | CertificateException | UnrecoverableEntryException
        | NoSuchAlgorithmException | KeyStoreException | IOException | InvalidKeyException | NoSuchPaddingException
        | InvalidAlgorithmParameterException e) {
      throw new SecureStorageException(e);
    }
  }

  private void do_write(String name, byte[] value)
      throws InvalidKeyException, NoSuchPaddingException,
      NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException, KeyStoreException, IOException,
      BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
    // Writing under the wrapped-key name would overwrite the AES key and make every other value
    // unreadable.
    if (ENCRYPTION_KEY_PREFFERENCE_NAME.equals(name)) {
      throw new IllegalArgumentException("name invalid");
    }
    SecretKey k = getEncryptionKey();

    SharedPreferences sharedPrefs = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();

    Cipher encryptionChipher = Cipher.getInstance(ENCRYPTION_CIPHER);
    // Every value is encrypted with the same key and stored IV, so identical plaintexts give
    // identical ciphertexts.
    encryptionChipher.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));

    byte[] cih = encryptionChipher.doFinal(value);
    String encoded_cih = Base64.encodeToString(cih, Base64.NO_WRAP);
    Timber.v("Writing @" + name + ":" + encoded_cih);
    editor.putString(name, encoded_cih);
    editor.apply();

  }

  /**
   * Changes the process-wide default locale and the app resources configuration, not just this
   * object.
   */
  private void setLocale(Locale desiredLocale)
  {
    Locale.setDefault(desiredLocale);
    Resources resources = ctx.getResources();
    Configuration newConfig = resources.getConfiguration();
    newConfig.locale = desiredLocale;
    resources.updateConfiguration(newConfig,resources.getDisplayMetrics());
  }
}
