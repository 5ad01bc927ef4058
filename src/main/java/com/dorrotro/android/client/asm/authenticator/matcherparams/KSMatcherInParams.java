/*
 * Carries the matcher input for a key store authenticator as a chain of setters. Each setter
 * stores one value and returns this, so calls can be chained. Most setters write fields inherited
 * from IMatcher.MatcherInParams; the signature object is the only field added here, and
 * getSignatureObject reads it back.
 */
package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.app.Activity;

import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;

/**
 * Matcher input for key store authenticators: the usual input plus the signature object the
 * user's fingerprint unlocks.
 */
public class KSMatcherInParams extends IMatcher.MatcherInParams {
    /**
     * Stays null until setSignatureObject is called, and getSignatureObject returns whatever was
     * stored, null included.
     */
    private Signature mSignatureObject;

    public KSMatcherInParams setCustomUI(String customUI) {
        m_customUI = customUI;
        return this;
    }

    public KSMatcherInParams setAntihammeringCallback(IMatcher.IAntiHammeringCallback callback) {
        m_antihammeringCallback = callback;
        return this;
    }

    public KSMatcherInParams setFinalChallenge(byte[] finalChallenge) {
        FinalChallenge = finalChallenge;
        return this;
    }

    public KSMatcherInParams setTransText(String transText) {
        m_transText = transText;
        return this;
    }

    public KSMatcherInParams setSignatureObject(Signature signatureObject) {
        mSignatureObject = signatureObject;
        return this;
    }

    public KSMatcherInParams setCallerActivity(Activity activity) {
        mCallerActivity = activity;
        return this;
    }

    public Signature getSignatureObject() {
        return mSignatureObject;
    }
}
