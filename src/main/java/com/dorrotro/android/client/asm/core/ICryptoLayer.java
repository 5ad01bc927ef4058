package com.dorrotro.android.client.asm.core;

import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;
import java.util.Map;

/**
 * The key operations an authenticator kernel calls: keys by handle, signing, user verification
 * and wrapping of the kernel's own data.
 */
public interface ICryptoLayer {

    /** Result of a user verification. */
    interface OutParams {
        IMatcher.RESULT getMatchResult();
    }

    String getLabel();

    byte[] generateKey(Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams);

    byte[] exportPublicKey(byte[] keyHandle);

    void removeKey(byte[] keyHandle);

    byte[] signData(byte[] keyHandle, byte[] dataToSign, Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams,
                    Signature signatureObject);

    OutParams verifyUser(byte[] keyHandle, boolean reg, Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams);

    int wrapGetLength(int inputLength);

    byte[] wrapObject(byte[] localAeadBlob);

    int unwrapGetLength(int inputLength, byte tag);

    byte[] unwrapObject(byte[] localAeadBlobWrapped);
}
