/*
 * Supplies the bindings behind AppComponent. The constructor records the application context and
 * hands it to Store. The persisted-value providers ask Store for a persister, load the saved value
 * once, keep it in a module field and return that cached object afterwards, while the remaining
 * providers build fixed default objects. Only provideAppState is unscoped, so it is the one
 * binding that asks Store for current state on every request.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;
import android.os.Handler;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableNalOverride;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.UserCustomDetails;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableAppToWeb;
import com.valsaro.tmoid.sdk.impl.store.ImmutableSitInfo;
import com.valsaro.tmoid.sdk.impl.store.SitInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;

import dagger.Provides;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    public Context context;
    /**
     * Caches for persisted values; each is null until its provider first runs, after which the
     * provider returns it without reading storage again, even if a newer value is persisted later.
     */
    public AccessToken accessToken;
    public AuthCode authCode;
    public DatInfo datInfo;
    public UserInfo userInfo;
    public NetworkTimeUtil networkTimeUtil;
    public String uuidInfo;
    public SprintCallbackData sprintCallbackData;

    public AppModule(Context context) {
        // The module and Store get the application context rather than the argument itself;
        // NetworkTimeUtil below is handed the original argument.
        this.context = context.getApplicationContext();
        Store.setContext(this.context);
        networkTimeUtil = new NetworkTimeUtil(context);
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return context;
    }

    @Provides
    public State provideAppState() {
        // Unscoped, so each injection of State calls Store again and sees the store at injection
        // time rather than a one-time snapshot.
        return Store.provideAppState();
    }

    @Provides
    @Singleton
    public AccessToken provideAccessToken() {
        // With this null check and @Singleton, storage is read at most once per module; with
        // nothing saved, the result is still a token built from empty defaults.
        if (accessToken == null) {
            final AccessTokenPersister accessTokenPersister = Store.getAccessTokenPersister();
            accessToken = accessTokenPersister.fetchAccessToken();
        }

        return accessToken;
    }

    @Provides
    @Singleton
    public AuthCode provideAuthCode() {
        if (authCode == null) {
            final AuthCodePersister authCodePersister = Store.getAuthCodePersister();
            authCode = authCodePersister.fetchAuthCode();
        }

        return authCode;
    }

    @Provides
    @Singleton
    public DatInfo provideDatInfo() {
        if (datInfo == null) {
            final DatInfoPersister datInfoPersister = Store.getDatInfoPersister();
            datInfo = datInfoPersister.fetchDatInfo();
        }

        return datInfo;
    }

    @Provides
    @Singleton
    public UserInfo provideUserInfo() {
        if (userInfo == null) {
            final UserInfoPersister userInfoPersister = Store.getUserInfoPersister();
            userInfo = userInfoPersister.fetchUserInfo();
        }

        return userInfo;
    }

    @Provides
    @Singleton
    public String provideUUID() {
        if (uuidInfo == null) {
            final UUIDInfoPersister uuidInfoPersister = Store.getUuidInfoPersister();
            uuidInfo = uuidInfoPersister.fetchUUID();
        }

        return uuidInfo;
    }

    @Provides
    @Singleton
    public Handler provideHandler() {
        // The no-argument Handler binds to the Looper of the thread that first requests it; as a
        // singleton, that first thread decides where posted tasks run, and it must have a Looper
        // or construction throws.
        return new Handler();
    }

    @Provides
    @Singleton
    public NalOverride provideNalOverride() {
        return ImmutableNalOverride.builder()
                .showKLMI(true)
                .showUserId(false)
                .showDefaultReturnHeaderImage(true)
                .showDefaultReturnHeaderText(true)
                .showNotMe(true)
                .showGetTmoidButton(false)
                .showBackButton(false)
                .userCustomDetails(new UserCustomDetails(null, null, null, "", false, null))
                .build();
    }

    @Provides
    @Singleton
    public AppToWeb provideAppToWeb() {
        return ImmutableAppToWeb.builder()
                .isAppToWeb(false)
                .redirectUri("https://localhost")
                .build();
    }

    @Provides
    @Singleton
    public RemTransaction provideRemTransaction() {
        return ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId("")
                .clientId("")
                .transactionId("")
                .initiatingAction("")
                .startTime(0L)
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType("")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
    }

    @Provides
    @Singleton
    public SitInfo provideSitInfo() {
        return ImmutableSitInfo.builder()
                .akaToken("")
                .msisdn("")
                .appToken("")
                .fingerprint("")
                .build();
    }

    @Provides
    @Singleton
    public String providePrimaryUserCodeResponse(){
        // No module field caches this value, so only singleton scoping keeps Store's persister
        // from being asked more than once per component.
        return Store.getPrimaryUserCodePersister().fetchAuthCode();
    }

    @Provides
    @Singleton
    public String providePrimaryUserTokenResponse(){
        return Store.getPrimaryUserTokenPersister().fetchAccessToken();
    }

}
