/*
 * Implements IMatcher on the platform fingerprint sensor. authenticate and register both validate
 * the signature-bearing input, then call performFpsAuthentication. That method launches FpActivity
 * through ActivityStarter with request code and extension extras and stores the returned
 * ActivityStarterResult in the shared result field. Each caller then reads result and builds
 * KSMatcherOutParams from its match result and, on success, its crypto object's signature. Each
 * call to performFpsAuthentication overwrites result, so callers read the outcome of the run they
 * just started.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;

@TargetApi(23)
public class FpMatcher implements IMatcher {
    public static final String TAG = FpMatcher.class.getSimpleName();
    /**
     * Compared against errMsgId in ActivityParams to recognise permanent lockout.
     */
    public static final int FINGERPRINT_ERROR_LOCKOUT_PERMANENT = 9;
    public final Context context;
    public ActivityStarterResult result;

    public FpMatcher(Context context, ProtocolType protocolType) {
        this.context = context;
    }

    @Override
    public MatcherOutParams authenticate(MatcherInParams matcherInParams) {
        // Returns null here, before the parameters are checked, so a device without enrolled
        // fingerprints never reaches the sensor.
        if (isUserEnrolled() != EnrollState.ENROLLED) {
            Logger.e(TAG, "Fingerprint not enrolled");
            return null;
        }
        // Check input parameters
        KSMatcherInParams keyInParams = (KSMatcherInParams) matcherInParams;
        // A non-KS input type fails at the cast above with a ClassCastException; a missing
        // signature object throws here. Both escape to the caller, unlike in register.
        if(keyInParams == null || keyInParams.getSignatureObject() == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }
        // Perform Finger Print authentication
        performFpsAuthentication(Authenticate, matcherInParams);
        Signature signedSignature = null;
        // A null result from performFpsAuthentication is reported as a failed match.
        RESULT matchResult = (result == null) ? RESULT.ERRORAUTH : result.Result;
        if(matchResult == RESULT.SUCCESS) {
            // The signature is taken only on SUCCESS; on any other outcome the output carries a
            // null signature along with the failure result.
            signedSignature = result.cryptoObject.getSignature();
        } else {
            Logger.e(TAG, "Perform Fp Authentication failed");
        }
        return new KSMatcherOutParams.KSMatcherOutParamsBuilder().
                setAuthSignature(signedSignature).
                setMatchResult(matchResult).createKSMatcherOutParams(context);
    }

    @Override
    public MatcherOutParams register(MatcherInParams matcherInParams) {
        // Stays null if anything below throws a RuntimeException, which the catch at the end logs
        // and swallows.
        KSMatcherOutParams keyOutParams = null;
        try {
            Logger.i(TAG, "Creating Protected Key");
            // Check input parameters
            KSMatcherInParams keyInParams = (KSMatcherInParams) matcherInParams;
            if(keyInParams == null || keyInParams.getSignatureObject() == null) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }
            // Perform Finger Print authentication
            performFpsAuthentication(Enroll, matcherInParams);
            Signature signedSignature = null;
            // If performFpsAuthentication left result null, this dereference throws, and the catch
            // below makes register return null.
            if (result.Result == RESULT.SUCCESS) {
                signedSignature = result.cryptoObject.getSignature();
            } else {
                Logger.e(TAG, "Perform Fp Authentication failed");
            }
            keyOutParams = new KSMatcherOutParams.KSMatcherOutParamsBuilder().
                    setAuthSignature(signedSignature).
                    setMatchResult(result.Result).createKSMatcherOutParams(context);
        } catch (RuntimeException re) {
            Logger.e(TAG, "Key Generation failed", re);
        }

        return keyOutParams;
    }

    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams MatcherSettingsInParams) {
        // Settings are unsupported and always answer ERRORAUTH.
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    @Override
    public void cancel() {
        // Not implemented.
    }

    @Override
    public EnrollState isUserEnrolled() {
        EnrollState fpEnrollStatus = EnrollState.NOT_ENROLLED;
        FingerprintManager fpsManager = context.getSystemService(FingerprintManager.class);
        // ENROLLED requires a fingerprint service, detected hardware and at least one enrolled
        // finger; a missing service counts as NOT_ENROLLED.
        if (fpsManager != null && fpsManager.isHardwareDetected() && fpsManager.hasEnrolledFingerprints()) {
            fpEnrollStatus = EnrollState.ENROLLED;
        }
        return fpEnrollStatus;
    }

    @Override
    public boolean isUserIDValid(byte[] passedID) {
        // Accepts any ID, including null.
        return true;
    }

    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    /**
     * Request codes sent to FpActivity as the FPS_ACTION extra: register passes Enroll and
     * authenticate passes Authenticate.
     */
    private static final int Enroll = 0;
    private static final int Authenticate = 1;


    /**
     * Result object carried back from FpActivity through ActivityStarter; cryptoObject holds the
     * signature once the user has been verified.
     */
    public static class ActivityStarterResult {
        public RESULT Result;
        public FingerprintManager.CryptoObject cryptoObject;
    }

    /**
     * Fingerprint callback handed both to the platform authenticate call and to ActivityStarter.
     * It carries the input signature and records whether an error was a lockout.
     */
    public static class ActivityParams extends FingerprintManager.AuthenticationCallback {
        public boolean lockedOut = false;
        public Signature signature;

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Logger.e(FpMatcher.getTag(), "onAuthenticationError: " + errMsgId + ", " + errString);

            // Set true for both temporary and permanent lockout codes and false for any other
            // error.
            lockedOut = (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) ||
                    (errMsgId == FINGERPRINT_ERROR_LOCKOUT_PERMANENT);
        }
    }

    public final void performFpsAuthentication(int requestCode, MatcherInParams matcherInParams) {

        ActivityParams activityparams = new ActivityParams();
        FingerprintManager fpsManager = context.getSystemService(FingerprintManager.class);
        try {
            // Starts a platform authentication with no crypto object or cancellation signal, using
            // activityparams as the callback. A SecurityException is logged and the method
            // continues.
            fpsManager.authenticate(null, null, 0, activityparams, null);
        } catch (SecurityException se) {
            Logger.e(TAG, "mFingerprintManager.authenticate failed with an exception", se);
        }


        ActivityStarterResult localResult = new ActivityStarterResult();
        // Defaults to ERRORAUTH, so an exception thrown before ActivityStarter returns leaves a
        // failed result rather than null.
        localResult.Result = RESULT.ERRORAUTH;
        activityparams.signature = ((KSMatcherInParams)matcherInParams).getSignatureObject();
        String transactionTestStr = matcherInParams.getTransText();

        String promptText = "";
        String fallbackText = "";
        boolean showWhenLocked = false;

        // A missing signature yields a null result, which authenticate reports as ERRORAUTH and
        // which makes register return null.
        if (activityparams.signature == null) {
            Logger.e(TAG, "Missing input parameters");
            localResult = null;
        } else {
            try {
                Intent intent = new Intent(context, FpActivity.class);
                intent.putExtra("FPS_ACTION", requestCode);
                intent.putExtra("TRANS_TEXT", transactionTestStr);
                if(matcherInParams.getExtensions() != null) {
                    // Only the three known extension ids are used; other ids are ignored. Fallback
                    // and prompt data are Base64 text forwarded as strings.
                    for(Extension ext : matcherInParams.getExtensions()) {
                        switch (ext.id) {
                            case "dorrotro.fallback":
                                fallbackText = new String(Base64.decode(ext.data, 11));
                                intent.putExtra("KEY_FALLBACK_TEXT", fallbackText);
                                break;
                            case "dorrotro.showWhenLocked":
                                showWhenLocked = true;
                                intent.putExtra("KEY_SHOW_WHEN_LOCKED", showWhenLocked);
                                break;
                            case "dorrotro.prompt":
                                promptText = new String(Base64.decode(ext.data, 11));
                                intent.putExtra("KEY_PROMPT_TEXT", promptText);
                                break;
                        }
                    }
                }
                Logger.i(TAG, "performFPSAuthenticator: Starting signing operation");

                // Enrolment is checked again here, so register also reports USER_NOT_ENROLLED
                // instead of launching the activity.
                if (isUserEnrolled() == EnrollState.NOT_ENROLLED) {
                    localResult.Result = RESULT.USER_NOT_ENROLLED;
                } else {
                    Context startActivityContext = matcherInParams.getStartContext(intent, context);
                    // The configured inactivity timeout is passed to ActivityStarter along with
                    // the intent and callback.
                    int inactivityTimeout = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.inactivityTimeout).getAsInt();
                    localResult = (ActivityStarterResult) ActivityStarter.startActivityForResult(startActivityContext, intent, activityparams, inactivityTimeout);
                    // A null result, a non-success result or a missing crypto object is only
                    // logged; localResult is stored as it is.
                    if (localResult == null || localResult.Result != RESULT.SUCCESS || localResult.cryptoObject == null) {
                        Logger.e(TAG, "performFPSAuthenticator: Fp Authenticate operation failed");
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception in perform FPS Authentication", e);
            }
        }

        // Published last, after the activity has returned its result, so callers read it right
        // after this method returns.
        result = localResult;
    }

    public static String getTag() {
        return TAG;
    }
}
