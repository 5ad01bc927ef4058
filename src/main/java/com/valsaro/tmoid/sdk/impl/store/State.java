/*
 * Immutable snapshot of the SDK's whole app state. The Store replaces it with a new instance on
 * every reduced action instead of changing it. Store.provideAppState builds the first instance
 * from persisted tokens, codes, user info and DAT info, plus fixed defaults. The Immutables
 * processor generates ImmutableState and its builder.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;

import org.immutables.value.Value;

@Value.Immutable
public abstract class State {
    public abstract AppAction.Actions lastAction();

    public abstract LoginState loginState();

    public abstract LoginAttemptUser currentLoginAttempt();

    public abstract boolean isAgentConnected();

    public abstract Context serviceContext();

    public abstract AccessToken accessToken();

    public abstract AuthCode authCode();

    public abstract RemTransaction remTransaction();

    public abstract UserInfo userInfo();

    public abstract String notMeUserId();

    public abstract UserInfo userInfoNotMe();

    public abstract DatInfo datInfo();

    public abstract NalOverride nalOverride();

    public abstract SitInfo sitInfo();

    public abstract boolean isMasterApp();

    public abstract boolean isAuthCode();

    public abstract AppToWeb appToWeb();

    public abstract String deviceId();

    public boolean hasDat() {
        // Only the HasDatToken status counts; every other status means there is no DAT.
        return this.datInfo().status() == DatInfo.Status.HasDatToken;
    }

    public abstract boolean progressClearBackground();

    public abstract boolean removeProgressSpinner();

    public abstract String previousTokenResponse();

    public abstract String previousCodeResponse();

    /**
     * Starts from the count stored in shared preferences under TMO_ID_SDK_DAT_ATTEMPTS, or 0 when
     * none is saved.
     */
    public abstract int countOfAttemptedDat();

    public abstract boolean optionalMsisdn();

    /**
     * Set to true in the initial state.
     */
    public abstract boolean akaOff();

    public abstract boolean isFallbackLogin();

    public abstract boolean shapeEnable();

    public abstract String UUID();

    /**
     * Starts from the stored TMO_ID_SDK_SIM_STATE value, or 1 when none is saved.
     */
    public abstract int simState();

    public abstract String nalPageName();

    public abstract boolean isSprintConfig();
    /**
     * Starts from the AnalyticsEnabled preference, or true when it is unset.
     */
    public abstract boolean isLifeCycleEventsEnabled();



}
