/*
 * Builds the matcher result for a key store authenticator. A caller fills
 * KSMatcherOutParamsBuilder with the match result and the signature, then createKSMatcherOutParams
 * makes an object with a final signature field. That object serves both as matcher output and as
 * ICryptoLayer.OutParams. The match result is handed to the superclass constructor.
 */
package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.content.Context;

import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;

/**
 * Matcher output for key store authenticators: the result and the signature object the user's
 * verification unlocked.
 */
public class KSMatcherOutParams extends IMatcher.MatcherOutParams implements ICryptoLayer.OutParams {
    /**
     * Set only through the private constructor, so instances come only from the builder.
     */
    private final Signature mAuthSignature;

    private KSMatcherOutParams(IMatcher.RESULT result, Signature authSignature) {
        super(result);
        mAuthSignature = authSignature;
    }

    public Signature getAuthSignature() {
        return mAuthSignature;
    }

    public static class KSMatcherOutParamsBuilder {
        private IMatcher.RESULT mMatchResult;
        private Signature mAuthSignature;

        public KSMatcherOutParamsBuilder setMatchResult(IMatcher.RESULT result) {
            mMatchResult = result;
            return this;
        }

        public KSMatcherOutParamsBuilder setAuthSignature(Signature signature) {
            mAuthSignature = signature;
            return this;
        }

        /**
         * The context argument is not used; any builder field left unset is passed on as null.
         */
        public KSMatcherOutParams createKSMatcherOutParams(Context context) {
            return new KSMatcherOutParams(mMatchResult, mAuthSignature);
        }
    }
}
