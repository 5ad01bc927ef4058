package com.dorrotro.android.client.asm.authenticator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyInfo;
import android.security.keystore.StrongBoxUnavailableException;

import com.dorrotro.android.client.utils.Logger;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.util.HashMap;
import java.util.Map;

/**
 * Use this enumeration to specify algorithm and storage to specific implementation of {@link KeyStore}
 */
public enum KsLabel {

	/**
	 * Use EC algorithm with software storage
	 */
	NNL_KS_SFT_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.EC)
	        .setStorage(KSUtils.Storage.Software)),

	/**
	 * Use RSA algorithm with software storage
	 */
	NNL_KS_SFT_RSA_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.RSA)
	        .setStorage(KSUtils.Storage.Software)),

	/**
	 * Use EC algorithm with hardware storage
	 */
	NNL_KS_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.EC)
	        .setStorage(KSUtils.Storage.Hardware)),

	/**
	 * Use RSA algorithm with hardware storage
	 */
	NNL_KS_RSA_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.RSA)
	        .setStorage(KSUtils.Storage.Hardware)),

	/**
	 * Use EC algorithm with Secure Element storage
	 */
	NNL_KS_SE_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.EC)
	        .setStorage(KSUtils.Storage.SecureElement)),

	/**
	 * Use RSA algorithm with Secure Element storage
	 */
	NNL_KS_SE_RSA_UAF(new Descriptor()
	        .setAlg(KSUtils.Alg.RSA)
	        .setStorage(KSUtils.Storage.SecureElement)),

	/**
	 * Use EC algorithm with hardware storage
	 */
	NNL_KS_FIDO2(new Descriptor()
	        .setAlg(KSUtils.Alg.EC)
	        .setStorage(KSUtils.Storage.Hardware));

	private final static String TAG = KsLabel.class.getSimpleName();

	/**
	 * Used to cache information about storage support per algorithm. Stored
	 * value is true if given algorithm supports Hardware storage, false
	 * otherwise
	 */
	private final static Map<String, Boolean> supportCache = new HashMap<String, Boolean>();

	/**
	 * contains information for each label about algorithm and storage use to
	 * generate key using {@link KeyStore}
	 */
	public static class Descriptor {
		private KSUtils.Alg alg;
		private KSUtils.Storage storage;

		private Descriptor() {
		}

		/**
		 * Sets storage for given descriptor and returns the same instance
		 * 
		 * @param storage
		 * @return the same instance as the method was called for
		 */
		Descriptor setStorage(final KSUtils.Storage storage) {
			this.storage = storage;
			return this;
		}

		/**
		 * Sets the algorithm for given descriptor and returns the same instance
		 * 
		 * @param alg
		 * @return the same instance as the method was called for
		 */
		Descriptor setAlg(final KSUtils.Alg alg) {
			this.alg = alg;
			return this;
		}
	}

	private final Descriptor descriptor;

	/**
	 * Creates an instance with the given {@link #descriptor}
	 * @param descriptor the descriptor
	 * @see KsLabel
	 */
	KsLabel(final Descriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * @return algorithm for which the instance was created
	 * @see KsLabel
	 */
	public KSUtils.Alg getAlg() {
		return descriptor.alg;
	}

	/**
	 * @return storage for which the instance was created
	 * @see KsLabel
	 */
	public KSUtils.Storage getStorage() {
		return descriptor.storage;
	}

	/**
	 * Checks if keys of the algorithm in this descriptor are hardware backed.
	 * @param context the context. May not be null.
	 * @return true if a generated key of the labeled algorithm is hardware backed
	 * @see KeyInfo
	 */
	private boolean isHardwareBacked(final Context context) {
		// Generating a throwaway key pair is slow, so it is done at most once per algorithm per
		// process unless calls race.
		final String algName = getAlg().getKeyAlg();
		// check if hardware support has been tested for the algorithm used
		// before (to optimize the performance)
		if (!supportCache.containsKey(algName)) {

			// generate a new KeyStore key to check hardware support
			String keyAlias = KSUtils.generateKeyStoreKeyPair(context, this, KSUtils.AkMode.KS, null);

			boolean hardwareBacked = false;

			// When generation returns null, false is cached, so Hardware labels report unsupported
			// and Software labels report supported.
			if (keyAlias != null) {

				try {
					final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
					// Before the keystore can be accessed, it must be loaded.
					keyStore.load(null);

					// retrieve generated key from keystore
					final Key key = keyStore.getKey(keyAlias, null);

					// check key storage
					final KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
					// Throws ClassCastException if the stored key is not a PrivateKey; the catch
					// below treats that as not hardware backed.
					final KeyInfo keyInfo = factory.getKeySpec((PrivateKey) key, KeyInfo.class);

					hardwareBacked = keyInfo.isInsideSecureHardware();

				} catch (final Exception e) {
					Logger.e(TAG, "Could not retrieve temporary key from KeyStore", e);
				}

				// remove temporary key from keystore
				KSUtils.removeKey(keyAlias);
			}

			// cache the information about key backing
			supportCache.put(algName, hardwareBacked);
		}

		return supportCache.get(algName);
	}

	/**
	 * @return the label with the given name, or null if there is none
	 */
	public static KsLabel byName(String name) {
		for(KsLabel value: values()) {
			if(value.name().equals(name)) {
				return value;
			}
		}
		return null;
	}
	
	/**
	 * Checks if labeled adapter storage type is supported by the device. The
	 * result is cached, so later calls of this method are not time-consuming.
	 * 
	 * @return true if labeled storage is supported by the device
	 */
	@TargetApi(Build.VERSION_CODES.P)
	public boolean isSupported(final Context context) {
		
		final SharedPreferences versionPrefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		// The stored results are wiped when the format marker is not 1 or when no API level is
		// stored. The stored API level is never compared with the current one.
		if(!versionPrefs.contains("apiLevel") || versionPrefs.getInt("algorithmVersion", -1) != 1) {
			final SharedPreferences.Editor editor = versionPrefs.edit();
			// clear() also drops the cached per-label results, so every label is probed again.
			editor.clear();
			editor.putInt("apiLevel", android.os.Build.VERSION.SDK_INT);
			editor.putInt("algorithmVersion", 1);
			editor.apply();
		}
		
		final SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		
		// we have a cached result
		if(prefs.contains(name())) {
			// Only keys named after the labels and the two version entries share this preferences
			// file, so a label result cannot clash with them.
			return prefs.getBoolean(name(), false);
		}

		Logger.startTimer(TAG, "Test support for " + name());
		boolean result = false;
		try {
			switch (getStorage()) {
			case Hardware:
				// hardware storage is only accepted if the generated key is reported as hardware backed
				result = isHardwareBacked(context);
				break;

			case SecureElement:
				// supported if a key for this label can be generated in the StrongBox KeyMaster
				try {
					String keyAlias = KSUtils.generateKeyStoreKeyPair(context, this, KSUtils.AkMode.KS, null);
					// Only a returned alias counts as support; a null alias or a ProviderException
					// marks the label unsupported.
					result = keyAlias != null;
					if(keyAlias != null) {
						KSUtils.removeKey(keyAlias);
					}
				} catch(ProviderException e) {
					// StrongBoxUnavailableException exists only from API level P, which the
					// TargetApi annotation assumes.
					if(e instanceof StrongBoxUnavailableException) {
						Logger.w(TAG, "StrongBox KeyMaster is not available", e);
					} else {
						Logger.e(TAG, "Problem during key generation", e);
					}
				}
				break;
			default:
				// Software labels are supported only when keys of the algorithm are not hardware
				// backed, so a device has either the Software or the Hardware label for each
				// algorithm.
				result = !isHardwareBacked(context);
				break;
			}

			// cache result
			final SharedPreferences.Editor editor = prefs.edit();
			// The result is persisted across restarts. Other exceptions skip this write and are
			// retried on the next call.
			editor.putBoolean(name(), result);
			editor.apply();
		} finally {
			Logger.endTimer(TAG, "Test support for " + name());
		}
		
		return result;
	}

}
