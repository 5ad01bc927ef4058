package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Base class for implementation BiometricPrompt matchers
 */
@TargetApi(Build.VERSION_CODES.P)
public abstract class BiometricMatcher implements IMatcher {

    public static final String TAG = BiometricMatcher.class.getSimpleName();

    public final Context context;
    public String promptText = null;

    public BiometricMatcher(Context context, ProtocolType protocolType) {
        this.context = context;
    }

    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(
                KSMatcherInParams.class, KSMatcherOutParams.class,
                MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    @Override
    public boolean isUserIDValid(byte[] userId) {
        return true;
    }

    @Override
    public EnrollState isUserEnrolled() {
        EnrollState ret = EnrollState.NOT_ENROLLED;
        // Above Q the allowed authenticator class is chosen by strength; any result other than
        // "none enrolled", including no hardware, counts as enrolled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;
            if (isStrongBiometric()) {
                authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
            }
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            int canAuthenticate = biometricManager.canAuthenticate(authenticators);

            if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                ret = EnrollState.NOT_ENROLLED;
            } else {
                ret = EnrollState.ENROLLED;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            int canAuthenticate = biometricManager.canAuthenticate();
            if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                ret = EnrollState.NOT_ENROLLED;
            } else {
                ret = EnrollState.ENROLLED;
            }
        } else{
            // Before Q only fingerprint hardware is queried, and both hardware and enrollment are
            // required.
            @SuppressWarnings("deprecation")
            FingerprintManager fm = context.getSystemService(FingerprintManager.class);
            if (fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints())
                ret = EnrollState.ENROLLED;
        }
        return ret;
    }

    @Override
    public void cancel() {
        // Nothing to cancel here
    }

    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams inParams) {
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    @Override
    public MatcherOutParams register(MatcherInParams inParams) {
        // Stays null when any runtime failure occurs, so callers get null rather than an
        // exception.
        KSMatcherOutParams ret = null;
        try {
            Logger.i(TAG, "Creating Protected Key");
            if (inParams == null) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }
            BiometricResultHolder result = performAuthentication(inParams, true);

            ret = new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                    .setAuthSignature(result.signature)
                    .setMatchResult(result.result)
                    .createKSMatcherOutParams(context);

        } catch (RuntimeException e) {
            Logger.e(TAG, "Key Generation failed", e);
        }

        return ret;
    }

    /**
     * Evaluate the biometric options extension data and decide whether to set the confirmation required flag
     * @param extensions list of extensions
     * @return true if confirmation is required
     */
    public boolean isConfirmationRequired(List<Extension> extensions) {
        // Without the options extension, or without the flag in its data, confirmation stays
        // required.
        if ((extensions != null) && (extensions.size() != 0)) {
            for (Extension extension : extensions) {
                    if (extension.id.equals("dorrotro.auth.biometric_options")) {
                        if (extension.data != null) {
                            // The data is parsed as JSON text; an unparsable value or a non-object
                            // leaves confirmation required.
                            JsonObject object;
                            try {
                                object = JsonParser.parseString(new String(extension.data)).getAsJsonObject();
                            } catch (RuntimeException e) {
                                Logger.e(TAG, "Invalid biometric options data", e);
                                return true;
                            }
                            if (object.has("confirmationRequired") && object.get("confirmationRequired").getAsBoolean()) {
                                return true;
                            }
                            else if (!object.has("confirmationRequired")) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                        return true;
                    }
            }
        }
        // Default to true (requirement determined by the platform)
        return true;
    }

    /**
     *  Set the prompt text requested by Web Client
     * @param extensions list of extensions
     */
    private void determinePromptText(List<Extension> extensions) {
        // Only the first "dorrotro.prompt" entry is used; if none matches, promptText ends null, and
        // a null list leaves the previous value in place.
        if (extensions != null) {
            for (Extension extension : extensions) {
                if (extension.id.equals("dorrotro.prompt")) {
                    // The extension data is base64url without padding; the decoded bytes become
                    // the prompt text.
                    promptText = new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                    return;
                } else {
                    promptText = null;
                }
            }
        }
    }

    /**
     * Helper function to select the prompt text to be displayed to the client.
     * The returned text depends on the mode of operation, being registration, transaction in-text or authentication
     * @param registerMode true, if the current action is registration
     * @param transactionText the in-txt transaction text. Can be null
     * @return the prompt text to be presented to the user
     */
    public String resolvePromptText(boolean registerMode, String transactionText) {
        // An empty custom prompt falls back to the default text too, chosen by mode: registration,
        // then transaction, then authentication.
        if (this.promptText == null || this.promptText.isEmpty()) {
            int resourceId;
            if (registerMode) {
                resourceId = R.string.nnl_asm_reg_default_prompt;
            } else {
                if (transactionText != null) {
                    resourceId = R.string.nnl_asm_trans_default_prompt;
                } else {
                    resourceId = R.string.nnl_asm_auth_default_prompt;
                }
            }
            return context.getString(resourceId);
        } else {
            return this.promptText;
        }
    }

    /**
     * This class can be used as holder to transfer the result from the asych callback
     * to the user thead.
     */
    public static class BiometricResultHolder {
        public RESULT result = RESULT.ERRORAUTH;
        public Signature signature = null;
        /**
         * Starts with no permits so acquire blocks until a callback releases one.
         */
        public final Semaphore semaphore = new Semaphore(0, true);
    }

    public abstract boolean isStrongBiometric();

    /**
     * Runs the native biometric prompt
     *
     * @param inParams the inParamters containing the Signature object
     * @param registerMode true, if the operation is registration
     * @return the holder with the match result and the signature from the platform internal Keystore.
     */
    public final BiometricResultHolder performAuthentication(MatcherInParams inParams, boolean registerMode) {
        BiometricResultHolder holder = new BiometricResultHolder();

        determinePromptText(inParams.getExtensions());

        // The prompt must be built and shown on the main looper, while this thread waits below;
        // this method must not be called from the main thread or it would block forever.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BiometricAuthenticationCallback callback = new BiometricAuthenticationCallback(holder);
                BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context)
                        .setTitle(context.getString(R.string.nnl_asm_native_bm_title))
                        .setDescription(resolvePromptText(registerMode, inParams.getTransText()))
                        .setNegativeButton(context.getString(R.string.nnl_asm_native_fps_cancel),
                                context.getMainExecutor(), (dialog, which) -> callback.onAuthenticationError(
                                        BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled by user"));

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) &&
                        (!isConfirmationRequired(inParams.getExtensions()))) {
                    builder.setConfirmationRequired(false);
                }

                // Restricting to strong biometrics needs R; on older versions the prompt's own
                // default applies.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (isStrongBiometric())) {
                    builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                }

                BiometricPrompt prompt = builder.build();
                if (isStrongBiometric()) {
                    // The strong path requires KSMatcherInParams; other types throw a
                    // ClassCastException on the main thread.
                    KSMatcherInParams keyInParams = (KSMatcherInParams) inParams;
                    Signature sigObj = keyInParams.getSignatureObject();
                    prompt.authenticate(new BiometricPrompt.CryptoObject(sigObj), callback.getCancellationSignal(),
                        context.getMainExecutor(), callback);
                } else {
                    prompt.authenticate(callback.getCancellationSignal(), context.getMainExecutor(), callback);
                }
            }
        });
        try {
            // Blocks until the callback reports a result; the holder starts as ERRORAUTH until
            // then.
            holder.semaphore.acquire();
        } catch (Exception e) {
            throw new IllegalStateException("Problem during wait", e);
        }
        return holder;
    }

    @Override
    public MatcherOutParams authenticate(MatcherInParams inParams) {
        if (inParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }

        BiometricResultHolder result = performAuthentication(inParams,false);

        return new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                .setAuthSignature(result.signature)
                .setMatchResult(result.result)
                .createKSMatcherOutParams(context);
    }

    /**
     * Implementation requiring a strong biometric, bound to the signature crypto object
     */
    public static class StrongMatcher extends BiometricMatcher {
        public StrongMatcher(Context context, ProtocolType protocolType) {
            super(context, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return true;
        }
    }

    /**
     * Implementation for any other biometric mode, according to device capabilities.
     */
    public static class WeakMatcher extends BiometricMatcher {
        public WeakMatcher(Context context, ProtocolType protocolType) {
            super(context, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return false;
        }
    }
}
