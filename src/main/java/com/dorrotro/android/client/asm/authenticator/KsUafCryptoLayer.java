/*
 * Implements the crypto operations of a keystore-backed UAF authenticator: key pair generation,
 * public key export, signing, key removal, user verification through a matcher, wrapping of stored
 * blobs, hashing and random bytes. Operations report their outcome by setting the public
 * statusCode field, and on failure they return null instead of throwing, so callers read
 * statusCode after each call. Keystore work is delegated to KSUtils with the label and mode fixed
 * at construction. One SecureRandom is shared by all instances under the class lock. In
 * fingerprint mode verifyUser prepares a Signature object and passes it to the matcher inside the
 * matcher input parameters.
 */
package com.dorrotro.android.client.asm.authenticator;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.StrongBoxUnavailableException;
import android.security.keystore.UserNotAuthenticatedException;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.util.Arrays;
import java.util.Map;

public class KsUafCryptoLayer implements ICryptoLayer {
    /**
     * Value statusCode holds before any operation has run.
     */
    public static final int initialCode = 0;

    private static final String TAG = KsUafCryptoLayer.class.getSimpleName();
    private final Context mContext;
    private final IMatcher mMatcher;
    private final KSUtils.AkMode mAkMode;
    private final KsLabel mLabel;
    /**
     * Overwritten by each operation that reports a result, so it holds only the outcome of the
     * most recent call on this instance.
     */
    public int statusCode = initialCode;
    /**
     * Created by the first constructor and guarded by the class monitor in the constructor,
     * randGen and randSeed.
     */
    private static SecureRandom sr; //synchronized for a proper usage,

    public KsUafCryptoLayer(final Context context, final IMatcher matcher, final KSUtils.AkMode akMode, final IAuthenticatorDescriptor.AAIDInfo info) {
        mContext = context;
        mMatcher = matcher;
        mAkMode = akMode;
        mLabel = KsLabel.byName(info.label);

        // The class lock makes the null check and the creation one step, so concurrent
        // constructors create a single generator.
        synchronized (KsUafCryptoLayer.class) {
            if (sr == null) {
                try {
                    /*
                     GetInstanceStrong() function provides a cryptographically strong random number generator (RNG),
                     if one is available.
                     */
                    sr = SecureRandom.getInstanceStrong();
                } catch (NoSuchAlgorithmException e) {
                    /*
                    We can use new SecureRandom() constructor,
                    which also provide a cryptographically strong RNG.
                     */
                    Logger.e(TAG, "Error during getting the SecureRandom instance. The old mechanism will be used", e);
                    sr = new SecureRandom();
                }
            }
        }

        // The label check runs after the generator is set up, so even a rejected label leaves the
        // shared generator created.
        if (!mLabel.isSupported(mContext)) {
            throw new IllegalArgumentException(String.format("Unsupported label %s", info.label));
        }
    }

    /**
     * Runs the matcher for registration or authentication and returns its output only on success;
     * a non-success result is thrown as an AsmException carrying the mapped outcome.
     */
    private ICryptoLayer.OutParams performMatcherOperation(
            final Signature signatureObject,
            final boolean isRegistration,
            final Map<IAuthenticatorKernel.AKDataKeys,Object> additionalParams) {

        if (additionalParams == null) {
            throw new AsmException(Outcome.FAILURE, "Additional parameters for the request is null.");
        }

        if (mMatcher == null) {
            throw new AsmException(Outcome.FAILURE, "Matcher object is null.");
        }

        IMatcher.MatcherInParams matcherInParams;

        try {
            // A value of the wrong type under MATCHER_IN_PARAMS is reported as an AsmException
            // failure rather than a bare ClassCastException.
            matcherInParams = (IMatcher.MatcherInParams) additionalParams.get(IAuthenticatorKernel.AKDataKeys.MATCHER_IN_PARAMS);
            if (matcherInParams == null) {
                throw new AsmException(Outcome.FAILURE, "MatcherInParams is null.");
            }
        } catch (ClassCastException e) {
            throw new AsmException(Outcome.FAILURE, "MatcherInParams class is incorrect.",e);
        }

        // In fingerprint mode the caller's parameters are copied into a KSMatcherInParams so the
        // Signature object reaches the matcher along with the UI, challenge, text, activity and
        // extensions.
        if (mAkMode == KSUtils.AkMode.FP) {
           matcherInParams = new KSMatcherInParams()
                    .setCustomUI(matcherInParams.getCustomUI())
                    .setAntihammeringCallback(matcherInParams.getAntiHammeringCallback())
                    .setFinalChallenge(matcherInParams.getFinalChallenge())
                    .setTransText(matcherInParams.getTransText())
                    .setSignatureObject(signatureObject)
                    .setCallerActivity(matcherInParams.getCallerActivity())
                    .setExtensions(matcherInParams.getExtensions());
        }

        // The matcher's result is cast to the crypto layer's out-params type, so the matcher must
        // return objects of that type.
        final ICryptoLayer.OutParams out = (ICryptoLayer.OutParams)
                (isRegistration ? mMatcher.register(matcherInParams) : mMatcher.authenticate(matcherInParams));

        final Outcome result = IMatcher.RESULT.fromResult(out.getMatchResult());
        if (result != Outcome.SUCCESS) {
            throw new AsmException(result);
        }

        return out;
    }

    /**
     * Reads the first byte as a tag. With 0x81 the tag is dropped and the rest is returned as
     * stored, so {0x81, 7, 9} gives {7, 9}. With 0x80 the whole blob, tag included, goes to
     * KSUtils for unwrapping. Any other first byte returns the input unchanged. The blob must hold
     * at least one byte.
     */
    public static byte[] unwrapObjectStatic(final byte[] localAeadBlobWrapped) {
        byte tag = localAeadBlobWrapped[0];
        if (tag == (byte)0x81) {
            return Arrays.copyOfRange(localAeadBlobWrapped,1, localAeadBlobWrapped.length);
        } else if (tag == (byte)0x80){
            return KSUtils.unwrapObject(localAeadBlobWrapped);
        }else
            return localAeadBlobWrapped;
    }

    public static byte[] wrapObjectStatic(final byte[] localAeadBlob) {
        return  KSUtils.wrapObject(localAeadBlob);
    }

    @Override
    public byte[] exportPublicKey(final byte[] keyHandle) {
        try {
            Logger.i(TAG, "Export public key");
            // Reset first so a code left by an earlier call does not survive a successful export.
            statusCode = 0;

            final byte[] publicKey = KSUtils.exportPublicKey(keyHandle);

            // A null key from KSUtils is reported with its own status code rather than the general
            // failure code.
            if (publicKey == null) {
                statusCode = 1;
            }

            Logger.i(TAG, "Key export completed");

            return publicKey;

        } catch (Exception ex) {
            Logger.e(TAG, "Failed to retrieve public key for the given UUID", ex);
            statusCode = Outcome.FAILURE.getCalErrorCode();
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    @TargetApi(28)
    @Override
    public byte[] generateKey(Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams) {

        Outcome result;
        try {
            Logger.i(TAG, "Begin key generation");

            String keyHandle = null;
            byte[] attestationChallenge =
                    (byte[]) additionalParams.get(IAuthenticatorKernel.AKDataKeys.KSATTESTATIONCHALLENGE);

            // At most two attempts are made. The second runs only when the first fails with a
            // provider error whose message mentions attestation, and it drops the attestation
            // challenge.
            for (int i = 0; i < 2; ++i) {
                try {
                    // Defaults to 0 when no AUTH_VALIDITY_DURATION is given; a value that is
                    // present must be an Integer.
                    int authValidityDuration = 0;
                    if (additionalParams.containsKey(IAuthenticatorKernel.AKDataKeys.AUTH_VALIDITY_DURATION)) {
                        authValidityDuration =
                            (int) additionalParams.get(IAuthenticatorKernel.AKDataKeys.AUTH_VALIDITY_DURATION);
                    }

                    keyHandle = KSUtils.generateKeyStoreKeyPair(
                            mContext, mLabel, mAkMode, attestationChallenge, authValidityDuration);

                    break;
                } catch (ProviderException ex) {
                    // An unavailable StrongBox ends the loop at once without a retry, leaving
                    // keyHandle null.
                    if (ex instanceof StrongBoxUnavailableException) {
                        Logger.w(TAG, "StrongBox KeyMaster is not available", ex);
                        break;
                    } else {
                        Logger.e(TAG, "Problem during key generation", ex);

                        if ((ex.getMessage().contains("attestation"))) {
                            Logger.e(TAG, "Do key generation without attestation");
                            attestationChallenge = null;
                        } else {
                            break;
                        }
                    }
                }
            }

            if (keyHandle == null) {
                Logger.e(TAG, "Key generation failed");
                statusCode = Outcome.FAILURE.getCalErrorCode();
                return null;
            }

            // prepare keyHandle
            byte[] kh = keyHandle.getBytes(Charsets.utf8Charset);
            // The key handle is a little-endian 16-bit length, then the UTF-8 alias bytes, then
            // one zero byte that the length counts. For the alias "abc" the buffer is 6 bytes: 04
            // 00 'a' 'b' 'c' 00.
            ByteBuffer keyHandleBuffer = ByteBuffer.allocate(2 + kh.length + 1);

            keyHandleBuffer.order(ByteOrder.LITTLE_ENDIAN);
            keyHandleBuffer.putShort((short) (kh.length + 1));
            keyHandleBuffer.put(kh);

            statusCode = Outcome.SUCCESS.getCalErrorCode();

            Logger.i(TAG, "End key generation");
            return keyHandleBuffer.array();

        } catch (AsmException aex) {
            result = aex.error();
        } catch (Exception ex) {
            Logger.e(TAG, "Key generation failed", ex);
            result = Outcome.FAILURE;
        }
        statusCode = result.getCalErrorCode();
        return null;
    }

    public byte getInfo() {
        Logger.i(TAG, String.format("Selected algorithm type is: %s", getLabel()));
        // Reports the CAL identifier of the label's algorithm.
        return mLabel.getAlg().getCalId();
    }

    @Override
    public String getLabel() {
        return mLabel.name();
    }

    public byte[] hashData(byte[] data) {
        MessageDigest digest;

        // Stays empty when SHA-256 is unavailable, so callers get a zero-length result instead of
        // an exception; otherwise the digest is 32 bytes.
        byte[] hash = new byte[0];

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (java.security.NoSuchAlgorithmException e) {
            Logger.i(TAG, "SHA-256 algorithm does not support");
            return hash;
        }

        digest.update(data);
        hash = digest.digest();

        return hash;
    }

    /**
     * Fills the caller's array in place and returns that same array.
     */
    public byte[] randGen(byte[] buffer) {
        synchronized (KsUafCryptoLayer.class) {
            sr.nextBytes(buffer);
        }
        return buffer;
    }

    public void randSeed(byte[] buffer) {
        synchronized (KsUafCryptoLayer.class) {
            // SecureRandom.setSeed adds to the existing seed rather than replacing it, so seeding
            // does not make the output repeatable.
            sr.setSeed(buffer);
        }
    }

    @Override
    public void removeKey(byte[] keyHandle) {
        try {
            Logger.i(TAG, "Removing the key from the CryptoProvider store");

            // The key handle bytes are taken as the UTF-8 keystore alias.
            KSUtils.removeKey(new String(keyHandle, Charsets.utf8Charset));
            statusCode = 0;

        } catch (Exception ex) {
            Logger.e(TAG, "Key removing failed", ex);
            statusCode = Outcome.FAILURE.getCalErrorCode();
        }
    }

    @Override
    public byte[] signData(final byte[] keyHandle,
                           final byte[] dataToSign,
                           Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams,
                           Signature signatureObject) {
        // Status starts as success so the empty-request path below returns with a success code.
        statusCode = Outcome.SUCCESS.getCalErrorCode();

        //handle empty signing requests
        if (dataToSign == null) {
            // A null payload yields a zero-filled array of the algorithm's signature size instead
            // of a real signature.
            ByteBuffer buffer = ByteBuffer.allocate(mLabel.getAlg().getSignatureSize());
            return buffer.array();
        }

        Logger.i(TAG, "Begin Sign command");

        if (keyHandle == null) {
            Logger.e(TAG, "No key handle for signing");
            statusCode = Outcome.FAILURE.getCalErrorCode();
            return null;
        }

        final String key = new String(keyHandle, Charsets.utf8Charset);

        byte[] signature;

        try {
            // A Signature supplied by the caller is used as given; otherwise one is initialised
            // for this label and alias.
            final Signature signature1 =
                    signatureObject == null ? KSUtils.initSignature(mLabel, key) : signatureObject;

            signature = KSUtils.signData(signature1, mLabel, dataToSign);
            if (signature == null) {
                Logger.e(TAG, "Data Signing call to KeyStoreCallback failed");
                statusCode = Outcome.FAILURE.getCalErrorCode();
                return null;
            }
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "Data Signing call to KeyStoreCallback failed. Invalid KeyHandle");
            statusCode = Outcome.CMD_NOT_SUPPORTED.getCalErrorCode();
            return null;
        } catch (UnrecoverableEntryException ex) {
            statusCode = Outcome.KEY_DISAPPEARED_PERMANENTLY.getCalErrorCode();
            return null;
        } catch (InvalidKeyException ex) {
            Logger.w(TAG, "Signing has failed", ex);
            statusCode = Outcome.CMD_NOT_SUPPORTED.getCalErrorCode();
            if (ex instanceof KeyPermanentlyInvalidatedException) {
                statusCode = Outcome.KEY_DISAPPEARED_PERMANENTLY.getCalErrorCode();
            }
            return null;
        } catch (Exception ex) {
            Logger.e(TAG, "Data Signing failed", ex);
            statusCode = Outcome.FAILURE.getCalErrorCode();
            return null;
        }

        /*
        Each time key needs to be attested we set KSATTESTATIONX509 key
        */
        if (additionalParams.get(IAuthenticatorKernel.AKDataKeys.KSATTESTATIONCHALLENGE) != null) {
            // The chain is fetched only when an attestation challenge was supplied. It is returned
            // by putting it into additionalParams under KSATTESTATIONX509, so that map must be
            // mutable.
            final byte[] attestationChain = KSUtils.getAttestationChain(key);
            additionalParams.put(IAuthenticatorKernel.AKDataKeys.KSATTESTATIONX509, attestationChain);
        }

        Logger.i(TAG, "Sign Command completed");

        return signature;
    }

    @Override
    public int unwrapGetLength(int inputLength, byte tag) {
        // Follows the tags of unwrapObjectStatic: 0x81 removes one byte, 0x80 removes 12 plus 1,
        // and any other tag leaves the length unchanged; for example 40 with tag 0x80 gives 27.
        if (tag == (byte)0x81) {
            inputLength--;
        } else if (tag == (byte)0x80){
            inputLength -= 12;
            inputLength--;
        }
        return inputLength;
    }

    @Override
    public byte[] unwrapObject(byte[] localAeadBlobWrapped) {
        try {
            // Any exception during unwrapping, such as an empty input, is logged and becomes a
            // null result.
            return unwrapObjectStatic(localAeadBlobWrapped);
        } catch(Exception ex) {
            Logger.e(TAG, "unwrapObject failed", ex);
            return null;
        }
    }

    @Override
    public ICryptoLayer.OutParams verifyUser(byte[] keyHandle, boolean reg, final Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams) {
        Logger.i(TAG, "Begin verifyUser command");
        Outcome result;
        ICryptoLayer.OutParams bamOutParams = null;

        try {
            // A missing AUTH_FP_SILENTLY counts as false; a value that is present must be a
            // Boolean.
            final boolean authFpSilently = additionalParams.containsKey(IAuthenticatorKernel.AKDataKeys.AUTH_FP_SILENTLY)
                    ? (boolean) additionalParams.get(IAuthenticatorKernel.AKDataKeys.AUTH_FP_SILENTLY) : false;

            Signature signatureObject = null;

            // Only fingerprint mode with a prompt needs a Signature object, and building it needs
            // the key handle as its alias.
            if (mAkMode == KSUtils.AkMode.FP && !authFpSilently) {
                if (keyHandle == null) {
                    throw new AsmException(Outcome.PARAMS_INVALID, "No key handle for signing");
                }
                try {
                    final String key = new String(keyHandle, Charsets.utf8Charset);
                    signatureObject = KSUtils.initSignature(mLabel, key);
                } catch(InvalidKeyException ex) {
                    // When the key needs a fresh user authentication, initialisation fails with
                    // UserNotAuthenticatedException; that case goes on with a null Signature and
                    // the matcher still runs.
                    if (ex instanceof UserNotAuthenticatedException) {
                        // continue without a signature object
                    } else {
                        throw ex;
                    }
                }
            }

            // Silent fingerprint mode skips the matcher and reports a built-in success; every
            // other case runs the matcher.
            bamOutParams = mAkMode == KSUtils.AkMode.FP && authFpSilently
                    ? new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                            .setMatchResult(IMatcher.RESULT.SUCCESS)
                            .createKSMatcherOutParams(mContext)
                    : performMatcherOperation(signatureObject, reg, additionalParams);

            statusCode = Outcome.SUCCESS.getCalErrorCode();
            Logger.i(TAG, "End verifyUser command");
            return bamOutParams;
        } catch (InvalidKeyException ex) {
            Logger.w(TAG, "verifyUser has failed", ex);
            statusCode = Outcome.FAILURE.getCalErrorCode();
            // A permanently invalidated key falls through to set KEY_DISAPPEARED_PERMANENTLY; any
            // other invalid key returns at once with the general failure code already set.
            if (ex instanceof KeyPermanentlyInvalidatedException) {
                result = Outcome.KEY_DISAPPEARED_PERMANENTLY;
            } else {
                return null;
            }
        } catch (AsmException aex) {
            // Cancellation by the user or the system is logged at info level, but its outcome
            // still becomes the status code.
            if (aex.error() == Outcome.CANCELED || aex.error() == Outcome.SYSTEM_CANCELED) {
                Logger.i(TAG, "verifyUser has been canceled by user or system");
            } else {
                Logger.e(TAG, "verifyUser has failed", aex);
            }
            result = aex.error();
        } catch (Exception ex) {
            Logger.e(TAG, "verifyUser has failed", ex);
            result = Outcome.FAILURE;
        }
        statusCode = result.getCalErrorCode();
        return null;
    }

    @Override
    public int wrapGetLength(int inputLength) {
        // Adds 16 bytes plus the one-byte and twelve-byte offsets, 29 in all, so a 100-byte input
        // needs room for 129.
        inputLength += 16;
        final int aeadTransLenOffet = 1;
        final int aeadNonceLenOffet = 12;
        inputLength += aeadTransLenOffet + aeadNonceLenOffet;
        return inputLength;
    }

    @Override
    public byte[] wrapObject(byte[] localAeadBlob) {
        try {
            // Exceptions from wrapping are logged and become a null result, as unwrapObject does
            // for unwrapping.
            return wrapObjectStatic(localAeadBlob);
        } catch(Exception ex) {
            Logger.e(TAG, "wrapObject failed", ex);
            return null;
        }
    }
}
