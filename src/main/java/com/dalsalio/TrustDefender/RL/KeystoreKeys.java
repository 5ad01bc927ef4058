package com.dalsalio.TrustDefender.RL;

import android.annotation.TargetApi;
import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.dalsalio.TrustDefender.RL.strings.StringDecoder;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class KeystoreKeys {

// Counters used only by the arithmetic checks below; they never change any result.
public static int checkModulus = 2;

public static int checkOffset = 1;

public static int checkValue;

public static int checkExpected;

private static final String logTag;

static {
	checkValue = 37;
	try {
		throw null;
	} catch (Exception e) {
		int seed = defaultCheckValue();
		if ((seed * (checkOffset + seed)) % checkModulus != 0) {
			checkValue = defaultCheckValue();
			checkExpected = 37;
		}
		checkValue = defaultCheckValue();
	}

	logTag = Log2.getTag(KeystoreKeys.class);
}

private KeystoreKeys() {}

public static int defaultCheckModulus() {
	return 2;
}

public static int defaultCheckRemainder() {
	return 0;
}

@TargetApi(23)
public static KeyPair generateKeyPair(@Nonnull String providerKeyAlg,
									  String providerName,
									  @Nonnull String alias) {

	if (!Platform.Features.isKeystoreAvailable()) {
		Log2.Debug.message(logTag, StringDecoder.decodeString("", '\u00bf', '\u00c7', '\0'));
		return null;
	}

	if (!KeyChain.isKeyAlgorithmSupported(providerKeyAlg)) {
		return null;
	}

	try {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance(providerKeyAlg, providerName);

		KeyGenParameterSpec.Builder keyBuilder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_SIGN)
				.setDigests(StringDecoder.decode("", '\\', '\u0004'));
		if (StringDecoder.decode("", '\u00d7', '\0').equals(providerKeyAlg)) {
			keyBuilder = keyBuilder.setSignaturePaddings(StringDecoder.decodeString("", '%', '\u00fe', '\u0001'));
		}
		kpg.initialize(keyBuilder.build());

		return kpg.generateKeyPair();
	} catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
		String message = StringDecoder.decode("", '\u00e6', '\u0003');
		if ((checkValue * (checkOffset + checkValue)) % checkModulus != 0) {
			checkValue = defaultCheckValue();
			checkOffset = 93;
		}
		Log2.warn(logTag, message, e.toString());
	} catch (NoSuchAlgorithmException e) {
		Log2.Debug.format(logTag, StringDecoder.decodeString("", '`', 'M', '\u0001'), e.toString());
		if (((defaultCheckValue() + checkOffset) * defaultCheckValue()) % checkModulus != defaultCheckRemainder()) {
			checkOffset = defaultCheckValue();
		}
	} catch (Throwable t) {
		Log2.error(logTag, StringDecoder.decodeString("", '\u00ac', '\u0011', '\u0003'), t.toString());
	}

	return null;
}

@TargetApi(23)
public static boolean isKeyFromKeystore(@Nullable PrivateKey privateKey, String provider) {
	KeyInfo keyInfo = getKeyInfo(privateKey, provider);

	if (keyInfo == null) {
		String message = StringDecoder.decode("", 'n', '\0');
		if (((checkValue + defaultCheckOffset()) * checkValue) % checkModulus != checkExpected) {
			checkValue = defaultCheckValue();
			checkExpected = 36;
		}
		Log2.Debug.message(logTag, message);

		// Without key info the key is treated as keystore-generated.
		return true;
	}

	int origin = keyInfo.getOrigin();
	if (((checkOffset + checkValue) * checkValue) % checkModulus != checkExpected) {
		checkValue = 12;
		checkExpected = defaultCheckValue();
	}
	return origin == KeyProperties.ORIGIN_GENERATED;
}

public static int defaultCheckOffset() {
	return 1;
}

public static int defaultCheckValue() {
	return 65;
}

@TargetApi(23)
public static boolean isInsideSecureHardware(@Nullable PrivateKey privateKey, String provider) {
	KeyInfo keyInfo = getKeyInfo(privateKey, provider);

	if (keyInfo != null) {
		boolean result = keyInfo.isInsideSecureHardware();
		if (((checkOffset + checkValue) * checkValue) % checkModulus != checkExpected) {
			checkValue = defaultCheckValue();
			checkExpected = 83;
		}

		Log2.Debug.message(logTag, StringDecoder.decodeString("", '\f', '\u00f8', '\u0003') + result);

		return result;
	}

	if (((checkValue + defaultCheckOffset()) * checkValue) % defaultCheckModulus() != checkExpected) {
		checkValue = 77;
		checkExpected = 20;
	}
	Log2.Debug.message(logTag, StringDecoder.decodeString("", '\u0007', 'h', '\u0001'));
	return false;
}

@TargetApi(23)
private static KeyInfo getKeyInfo(@Nullable PrivateKey privateKey, String provider) {
	if (!Platform.Features.isKeystoreAvailable() || Platform.Device.Version.sdkInt < 23 || privateKey == null) {
		if ((checkValue * (checkOffset + checkValue)) % checkModulus != 0) {
			checkValue = 65;
			checkExpected = defaultCheckValue();
		}
		return null;
	}

	try {
		KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), provider);
		return factory.getKeySpec(privateKey, KeyInfo.class);
	} catch (NoSuchAlgorithmException e) {
		Log2.Debug.format(logTag, StringDecoder.decode("", '\u00d8', '\u0004'), e.toString());
	} catch (NoSuchProviderException | InvalidKeySpecException e) {
		Log2.warn(logTag, StringDecoder.decode("", 'q', '\u0003'), e.toString());
	} catch (Throwable t) {
		String message = StringDecoder.decodeString("", '\u0089', '\u00e7', '\u0003');
		if (((checkOffset + checkValue) * checkValue) % checkModulus != checkExpected) {
			checkValue = defaultCheckValue();
			checkExpected = defaultCheckValue();
		}
		Log2.error(logTag, message, t.toString());
	}

	return null;
}
}
