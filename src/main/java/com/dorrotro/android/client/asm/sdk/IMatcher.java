/*
 * Defines the contract of a user-verification matcher and the value types passed through it. A
 * caller builds a MatcherInParams (challenge, texts, anti-hammering callback, caller activity,
 * optional key, app and caller ids) and hands it to register or authenticate. Those calls return a
 * MatcherOutParams whose RESULT maps one-to-one to a shared Outcome. settings takes
 * MatcherSettingsInParams and returns MatcherSettingsOutParams, and MatcherDefinedParamsClassList
 * names the parameter subclasses a matcher uses. IAntiHammeringCallback holds the failed-attempt
 * limits, and its time provider is static, so replacing it affects every callback.
 */
package com.dorrotro.android.client.asm.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.utils.Outcome;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * <p>Authenticator matcher interface - used to invoke matcher operations</p>
 */
public interface IMatcher {
    /**
     * <p>Specifies the matcher state regarding enrollment.</p>
     */
    enum EnrollState {
        ENROLLED, //Matcher enrolled and able to enroll and to verify.
        NOT_ENROLLED, //Matcher not enrolled but able to enroll.
        UNAVAILABLE, //Matcher unable to enroll or to verify, means matcher not initialized or is disabled.
    }

    /**
     * All possible match operation return results.
     */
    enum RESULT {
        /**
         * Each of the eleven constants pairs with a distinct Outcome, so fromOutcome undoes
         * fromResult for every non-null constant.
         */
        SUCCESS (Outcome.SUCCESS),      //everything went fine
        CANCEL (Outcome.CANCELED),       //user canceled operation
        CHANGE_AUTHENTICATOR (Outcome.CHANGE_AUTHENTICATOR), //user asked to change personal authenticator
        MISMATCH (Outcome.MISMATCH),    //user failed authentication (shows as User failed authentication)
        KEY_DISAPPEARED_PERMANENTLY(Outcome.KEY_DISAPPEARED_PERMANENTLY), // Key removed permanently.
        TIMEOUT  (Outcome.USER_NOT_RESPONSIVE),      //operation timedout - user not responding
        ERRORAUTH (Outcome.FAILURE),   //error in authentication system (Authenticator failure)
        USER_LOCKOUT (Outcome.USER_LOCKOUT),    //too many false attempts
        USER_NOT_ENROLLED (Outcome.USER_NOT_ENROLLED), //user isn't enrolled in matcher.
        FALLBACK(Outcome.FALLBACK), // user switched to using the FallBack screen.
        SYSTEM_CANCELED(Outcome.SYSTEM_CANCELED); // system canceled the activity and activity resumed without result.

        RESULT(Outcome outcome) {
            mOutcome = outcome;
        }

        /**
         * Linear search by reference equality over all constants. For example, USER_NOT_RESPONSIVE
         * yields TIMEOUT, while an outcome no constant is paired with, or null, falls through to
         * ERRORAUTH, the same constant that FAILURE maps to.
         */
        public static RESULT fromOutcome(Outcome outcome) {
            for(RESULT res : RESULT.values()) {
                if(res.getmOutcome() == outcome){
                    return res;
                }
            }

            return ERRORAUTH;
        }

        /**
         * Scans for the constant equal to res and returns its paired outcome, so any non-null res
         * gets its own mOutcome back; a null res matches nothing and yields Outcome.FAILURE.
         */
        public static Outcome fromResult(RESULT res) {
            for(RESULT res1 : RESULT.values()) {
                if(res1 == res){
                    return res1.getmOutcome();
                }
            }

            return Outcome.FAILURE;
        }

        private Outcome getmOutcome(){
            return mOutcome;
        }

        final Outcome mOutcome;
    }

    class MatcherDefinedParamsClassList {

        /**
         * The in and out parameter classes are required and checked here, while the two settings
         * classes are accepted as null.
         */
        public MatcherDefinedParamsClassList(Class<? extends MatcherInParams> matcherInParamsClass, Class<? extends MatcherOutParams> matcherOutParamsClass, Class<? extends MatcherSettingsInParams> matcherSettingsInParamsClass, Class<? extends MatcherSettingsOutParams> matcherSettingsOutParamsClass) {
            // Make sure that matcherInParamsClass and matcherOutParamsClass are not null.
            if (matcherInParamsClass == null || matcherOutParamsClass == null) {
                throw new InvalidParameterException("MatcherInParams and MatcherOutParams are mandatory");
            }

            this.matcherInParamsClass = matcherInParamsClass;
            this.matcherOutParamsClass = matcherOutParamsClass;
            this.matcherSettingsInParamsClass = matcherSettingsInParamsClass;
            this.matcherSettingsOutParamsClass = matcherSettingsOutParamsClass;
        }

        public Class<? extends MatcherInParams> getMatcherInParamsClass() {
            return matcherInParamsClass;
        }

        /**
         * The settings classes are exposed through getters named Manage, which return
         * matcherSettingsInParamsClass and matcherSettingsOutParamsClass.
         */
        public Class<? extends MatcherSettingsInParams> getMatcherManageInParamsClass() {
            return matcherSettingsInParamsClass;
        }

        public Class<? extends MatcherSettingsOutParams> getMatcherManageOutParamsClass() {
            return matcherSettingsOutParamsClass;
        }

        public Class<? extends MatcherOutParams> getMatcherOutParamsClass() {
            return matcherOutParamsClass;
        }

        public Class matcherInParamsClass;
        public Class matcherOutParamsClass;
        public Class matcherSettingsInParamsClass;
        public Class matcherSettingsOutParamsClass;
    }

    /**
     * Extension record passed in MatcherInParams and returned in MatcherOutParams; its three
     * fields are plain public data with no validation.
     */
    class Extension {
        public String id;
        public byte[] data;
        public boolean fail_if_unknown;
    }

    /**
     * Result of register or authenticate. authIndex stays null unless setAuthIndex is called, and
     * the extension list stays null unless the three-argument constructor receives one.
     */
    class MatcherOutParams {

        protected byte[] m_UserID;
        protected RESULT m_MatchResult;
        protected List<Extension> m_Exts = null;
        protected Byte authIndex = null;

        /**
         * Leaves every field null, including the match result, so the values must be filled in
         * later, as the chained setters of UVTMatcherOutParams do.
         */
        public MatcherOutParams() { }

        public MatcherOutParams(RESULT match_result) {
            m_MatchResult = match_result;
            m_UserID = null;
            m_Exts = null;
        }

        public MatcherOutParams(RESULT match_result, byte[] userid, List<Extension> exts) {
            m_MatchResult = match_result;
            m_UserID = userid;
            m_Exts = exts;
        }

        public List<Extension> getExtensions() { return m_Exts ; }
        public byte[] getUserID() {return m_UserID;}
        public RESULT getMatchResult() { return m_MatchResult; }
        public Byte getAuthIndex() { return authIndex;}

        /**
         * Returns this so the call can be chained onto a constructor.
         */
        public MatcherOutParams setAuthIndex(Byte i) { this.authIndex = i; return this; };
    }

    /**
     * Custom time provider interface. Use IAntiHammeringCallback.setTimeProvider() in order to
     * replace the default time provider.
     */
    interface ITimeProvider {
        /**
         * @return current time.
         */
        long getCurrentTime();
    }

    /**
     * Base for the failed-attempt counter a matcher consults; subclasses implement the counting
     * and lock-state queries, while this class keeps the configurable limits.
     */
    abstract class IAntiHammeringCallback {
        /**
         * Static and shared by every instance and subclass; it stays null until setTimeProvider is
         * called.
         */
        static protected ITimeProvider mTimeProvider = null;

        /**
         * Defaults are ten false attempts and zero probation and lockout periods until the setters
         * below change them.
         */
        protected int mMaxFalseAttempts = 10;
        protected long mProbationPeriod = 0;
        protected long mLockoutPeriod = 0;

        /**
         * Get the number of failed attempts.
         * @return Number of failed attempts.
         */
        public abstract int getFailedCount();
        public abstract boolean incrementFailedCount();
        public abstract boolean resetFailedCount();
        public abstract long getLockedState();

        /**
         * Each setter returns this so all limits can be configured in one chained expression.
         */
        public IAntiHammeringCallback setMaxFalseAttempts(int maxFalseAttempts) {
            mMaxFalseAttempts = maxFalseAttempts;
            return this;
        }

        public IAntiHammeringCallback setProbationPeriod(long probationPeriod) {
            mProbationPeriod = probationPeriod;
            return this;
        }

        public IAntiHammeringCallback setLockoutPeriod(long lockoutPeriod) {
            mLockoutPeriod = lockoutPeriod;
            return this;
        }

        /**
         * Overrides the default time provider.
         */
        public static void setTimeProvider(ITimeProvider timeProvider) {
            // Replaces the provider for every callback at once, because the field is static.
            mTimeProvider = timeProvider;
        }
    }

    /**
     * Input to settings, holding only the anti-hammering callback and AAID, both fixed at
     * construction.
     */
    class MatcherSettingsInParams {
        protected final IAntiHammeringCallback m_antihammeringCallback;
        protected final String m_AAID;

        public MatcherSettingsInParams(IAntiHammeringCallback callback, String AAID) {
            m_antihammeringCallback = callback;
            m_AAID = AAID;
        }

        public String getAAID() { return m_AAID; }
        public IAntiHammeringCallback getAntiHammeringCallback() {return m_antihammeringCallback;}
    }

    /**
     * m_Result is null when the object is built with the no-argument constructor.
     */
    class MatcherSettingsOutParams {
        protected RESULT m_Result;

        public MatcherSettingsOutParams(){};
        public MatcherSettingsOutParams(RESULT Result) {
            m_Result = Result;
        }

        public RESULT getResult() {
            return m_Result;
        }
    }

    /**
     * Inputs to register and authenticate. The constructor fills the core fields; key, app and
     * caller ids and extensions are set afterwards through setters that return this.
     */
    class MatcherInParams {
        protected IAntiHammeringCallback m_antihammeringCallback;

        protected String m_AAID;
        protected byte[] FinalChallenge;
        protected String m_transText;
        protected String m_customUI;

        protected Boolean mHasRegistrations;
        // Included extensions
        protected List<Extension> mExtensions;
        // Start Activity context.
        protected Activity mCallerActivity;
        // Key id.
        protected String mKeyId;
        // APP Id.
        protected String mAppId;
        // Caller id.
        protected String mCallerId;

        public MatcherInParams(String customUI, String transText, byte[] finalChallenge,
                               IAntiHammeringCallback AntiHammeringCallback, String AAID,
                               Boolean hasRegistrations, Activity callerActivity) {
            m_customUI = customUI;
            m_transText = transText;
            FinalChallenge = finalChallenge;
            m_antihammeringCallback = AntiHammeringCallback;
            m_AAID = AAID;
            mHasRegistrations = hasRegistrations;
            mCallerActivity = callerActivity;
        }
        public MatcherInParams(){}

        public byte[] getFinalChallenge() {return FinalChallenge;}
        public String getCustomUI() {return m_customUI;}
        public String getTransText() {return m_transText;}
        public IAntiHammeringCallback getAntiHammeringCallback() {return m_antihammeringCallback;}
        public String getAAID() { return m_AAID; }

        /**
         * Unboxes the Boolean, so mHasRegistrations must be non-null; the no-argument constructor
         * leaves it null.
         */
        public boolean hasRegistrations() { return mHasRegistrations; }

        public MatcherInParams setExtensions(List<Extension> exts) { mExtensions = exts; return this; }
        public String getKeyId() { return mKeyId; }
        public MatcherInParams setKeyId(String key_id) { mKeyId = key_id; return this; }
        public String getAppId() { return mAppId; }
        public MatcherInParams setAppId(String app_id) { mAppId = app_id; return this; }
        public String getCallerId() { return mCallerId; }
        public MatcherInParams setCallerId(String caller_id) { mCallerId = caller_id; return this; }
        public List<Extension> getExtensions() { return mExtensions; }

        public Activity getCallerActivity() { return mCallerActivity; }
        /**
         * Picks the context to start TriggerIntent from. With no caller activity, it adds NEW_TASK
         * and CLEAR_TOP to the intent, since Android requires NEW_TASK when starting an activity
         * from a non-activity context, and returns callercontext. Otherwise it returns the caller
         * activity and leaves the intent unchanged.
         */
        public Context getStartContext(Intent TriggerIntent, Context callercontext){
            if(mCallerActivity == null) {
                TriggerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return callercontext;

            }
            return mCallerActivity;
        }
    }


    /**
     * Tells callers which parameter subclasses to build and expect for this matcher.
     */
    MatcherDefinedParamsClassList getMatcherDefinedParamsClassList();
    EnrollState isUserEnrolled();
    // Return true if user ID is ok and the key isn't invalid.
    boolean isUserIDValid(byte[] userID) throws AuthenticatorException;
    void cancel();

    // Registers a new key.
    MatcherOutParams register(MatcherInParams in_params);

    // Authenticates the user for a key.
    MatcherOutParams authenticate(final MatcherInParams in_params);

    // Manage other-matcher settings
    MatcherSettingsOutParams settings(MatcherSettingsInParams in_params);
}
