package com.valsaro.tmoid.sdk.impl.store.jedux;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableNalOverride;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserCustomDetails;
import com.valsaro.tmoid.sdk.impl.dagger.AccessTokenPersister;
import com.valsaro.tmoid.sdk.impl.dagger.AuthCodePersister;
import com.valsaro.tmoid.sdk.impl.dagger.DatInfoPersister;
import com.valsaro.tmoid.sdk.impl.dagger.PrimaryUserCodePersister;
import com.valsaro.tmoid.sdk.impl.dagger.PrimaryUserTokenPersister;
import com.valsaro.tmoid.sdk.impl.dagger.UUIDInfoPersister;
import com.valsaro.tmoid.sdk.impl.dagger.UserInfoPersister;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableAppToWeb;
import com.valsaro.tmoid.sdk.impl.store.ImmutableSitInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableState;
import com.valsaro.tmoid.sdk.impl.store.SitInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 * A store holds the state of the application.
 *
 * The only way to change the state is to dispatch an action onto it.
 *
 * You should only have one store for a single app.
 * Type A is the type variable for the Action class that the state contains.
 * Type S is the type variable for the class that holds the state.
 */

public class Store<A, S> {

  public static Store<AppAction, State> instance;
  public static AccessTokenPersister accessTokenPersister;
  public static AuthCodePersister authCodePersister;
  public static DatInfoPersister datInfoPersister;
  public static UserInfoPersister userInfoPersister;
  public static PrimaryUserCodePersister primaryUserCodePersister;
  public static PrimaryUserTokenPersister primaryUserTokenPersister;
  public static UUIDInfoPersister uuidInfoPersister;

  public interface Middleware<A,S> {

      /**
       * Define the custom role for this middleware. Usually evaluate the state
       * and dispatch an action. Or, take some other side effect. Or, throw an
       * exception, if necessary.
       * @param store The store instance.
       * @param action The current action in the action queue.
       * @param next An action dispatcher that is used to dispatch an action to
       *             the store.
       */
      void dispatch (Store<A, S> store, A action, Store.NextDispatcher<A> next);
  }


  public interface NextDispatcher<A> {
      void dispatch (A action);
  }


  /**
   * Takes the current Action type and current State object. Applies them to calculate and return
   * a new State object.
   * @param <A> The current Action type.
   * @param <S> The current State object.
   */

  public interface Reducer<A, S> {
      S reduce (A action, S state);
  }


  public final Reducer<A, S> reducer;

  public S currentState;

  public final List<Subscriber> subscribers;

  public static Context context;


  /**
   * Stores the reducer and state, then builds the dispatch chain. next.get(0) is the entry point:
   * the middleware in argument order, followed by the reducing dispatcher.
   */
  public Store(Reducer<A, S> reducer, S currentState, Middleware<A, S>... middleware) {

    this.reducer = reducer;
    this.currentState = currentState;

    // Synchronized so that subscribe and notification can share the list across threads.
    subscribers = Collections.synchronizedList(new ArrayList<Subscriber>());

    // the last link in the chain hands the action to the reducing dispatcher
     next.add(new NextDispatcher<A>() {
         @Override
         public void dispatch(A action) {
             dispatcher.dispatch(Store.this, action, null);
         }
     });


    // implement a chain of middleware.
    // build the chain by going backwards
    // this is necessary because the first thing
    // that happens in the chain is that the first
    // middleware in the list is passed the queue
    // and the first passed function that is called.
    // basically "opening a door" to the same endpoint later.

    for (int i = middleware.length -1; i >= 0; i--) {

        final Middleware<A,S> mw = middleware[i];
        // Captures the current head so the new link can forward to it.
        final NextDispatcher<A> n = next.get(0);

        // dynamically build a chain of middleware
        next.add(0, new NextDispatcher<A>() {
            @Override
            public void dispatch(A action) {
                mw.dispatch(Store.this, action, n);
            }
        });
    }

  }

  /**
   * Returns the current state of the store.
   *
   * @return S current State object.
   */

  public S getState () {

      return currentState;
  }


    /**
   * Lets the store know that you want to be called back when the state has been changed.
   *
   * @return A Subscription that lets you unsubscribe from the store.
   */

  public Subscription subscribe(Subscriber subscriber) {

      subscribers.add(subscriber);
      return Subscription.create(subscribers, subscriber);
  }


  /**
   * Final step of the middleware chain: reduces the action into a new state
   * and notifies the subscribers.
   */

  public final Middleware<A,S> dispatcher = new Middleware<A,S>() {

    @Override
    public void dispatch(Store<A,S> store, A action, NextDispatcher<A> next) {

        // update state
        synchronized (this) {

            currentState = store.reducer.reduce(action, currentState);

        }

      // notify subscribers
      for (Subscriber subscriber : new ArrayList<Subscriber>(store.subscribers)) {
        if (subscriber != null) {
          subscriber.onStateChanged();
        }
      }
    }
  };


    /**
     * Filled by the constructor; it is never empty after construction because the final link is
     * always added.
     */
    public final List<NextDispatcher<A>> next = new ArrayList<>();


  /**
   * Dispatching the action is the only way to change the state of the store.
   *
   * @param action The action to dispatch
   * @return The new state
   */

  public S dispatch(A action) {

    // Serializes whole dispatches on the store, so a middleware that dispatches again from the
    // same thread re-enters this lock; Java locks allow that.
    synchronized (this) {

        // this will kick off the action chain
        next.get(0).dispatch(action);

        // return state
        return getState();
    }

  }


    @NonNull
    public static Store createStore() {

        if (context != null) {

            // This list is created empty on every call and handed only to the reducer.
            List<Reducer<AppAction, State>> logins = new ArrayList<Reducer<AppAction, State>>();

            State state = provideAppState();

            AppReducer reducer = new AppReducer(logins);

            Logger logger = new Logger("Tmoid Sdk");

            return new Store(reducer, state, logger, getAccessTokenPersister(), getAuthCodePersister(), getUserInfoPersister(), getPrimaryUserTokenPersister(), getPrimaryUserCodePersister(), getDatInfoPersister(), getUuidInfoPersister());

        } else {

            Timber.v("Store.createStore: unable to create Store instance. context not found.");

            return null;
        }
    }

    /**
     * Lazily created and reused. It must not be called before setContext, or the persister is
     * built with a null context and kept.
     */
    public static AccessTokenPersister getAccessTokenPersister() {

        if (accessTokenPersister == null) {

            accessTokenPersister = new AccessTokenPersister(context);
        }

        return accessTokenPersister;
    }


    public static AuthCodePersister getAuthCodePersister() {

        if (authCodePersister == null) {

            authCodePersister = new AuthCodePersister(context);
        }

        return authCodePersister;
    }


    public static DatInfoPersister getDatInfoPersister() {

        if (datInfoPersister == null) {

            datInfoPersister = new DatInfoPersister(context);
        }

        return datInfoPersister;
    }


    /**
     * Not synchronized: two threads calling this at the same time for the first time can each
     * create a store.
     */
    public static Store<AppAction, State> getInstance() {

        if (instance == null) {

            instance = createStore();
        }

        return instance;
    }


    public static PrimaryUserCodePersister getPrimaryUserCodePersister() {

        if (primaryUserCodePersister == null) {

            primaryUserCodePersister = new PrimaryUserCodePersister(context);
        }

        return primaryUserCodePersister;
    }


    public static PrimaryUserTokenPersister getPrimaryUserTokenPersister() {

        if (primaryUserTokenPersister == null) {

            primaryUserTokenPersister = new PrimaryUserTokenPersister(context);
        }

        return primaryUserTokenPersister;
    }


    public static UserInfoPersister getUserInfoPersister() {

        if (userInfoPersister == null) {

            userInfoPersister = new UserInfoPersister(context);
        }

        return userInfoPersister;
    }

    public static UUIDInfoPersister getUuidInfoPersister() {
        if (uuidInfoPersister == null) {

            uuidInfoPersister = new UUIDInfoPersister(context);
        }

        return uuidInfoPersister;
    }


    public static void setContext(Context appContext) {

        context = appContext;
    }


    public static Context getContext() {

        return context;
    }


    /**
     * Returns null without a context. Otherwise the start values are read from the "TMO-ID-SDK"
     * preferences: the DAT attempt count defaults to 0 and the SIM state to 1 when absent.
     */
    public static State provideAppState() {

        // app state model defaults
        int countOfAttemptedDat;
        int simState;

        if (context == null) {

            Timber.v("Store.provideAppState: unable to create State instance. Context not found.");

            return null;

        } else {

            final String REMCallBack = "TMO-ID-SDK";
            SharedPreferences sp = context.getSharedPreferences(REMCallBack, Context.MODE_PRIVATE);
            countOfAttemptedDat = sp.getInt("TMO_ID_SDK_DAT_ATTEMPTS", 0);
            simState = sp.getInt("TMO_ID_SDK_SIM_STATE", 1);
        }

        return ImmutableState.builder()
                .lastAction(AppAction.Actions.INIT)
                .loginState(LoginState.UNKNOWN)
                .currentLoginAttempt(LoginAttemptUser.UNKNOWN)
                .isAgentConnected(false)
                .serviceContext(context)
                .accessToken(provideAccessToken())
                .authCode(provideAuthCode())
                .remTransaction(provideRemTransaction())
                .userInfo(provideUserInfo())
                .userInfoNotMe(provideNotMeUserInfo())
                .datInfo(provideDatInfo())
                .nalOverride(provideNalOverride())
                .sitInfo(provideSitInfo())
                .appToWeb(provideAppToWeb())
                .isMasterApp(false)
                .isAuthCode(false)
                .deviceId("")
                .progressClearBackground(false)
                .removeProgressSpinner(false)
                .previousTokenResponse(providePrimaryUserTokenResponse())
                .previousCodeResponse(providePrimaryUserCodeResponse())
                .countOfAttemptedDat(countOfAttemptedDat)
                .optionalMsisdn(false)
                .akaOff(true)
                .isFallbackLogin(false)
                .shapeEnable(false)
                .UUID(provideUUID())
                .simState(simState)
                .nalPageName("")
                .isSprintConfig(false)
                .notMeUserId(provideNotMeUserId())
                .isLifeCycleEventsEnabled(provideAnalyticsLifeCycleState())
                .build();
    }

    public static boolean provideAnalyticsLifeCycleState() {

        // Defaults to true when the "AnalyticsEnabled" preference is absent.
        return new Prefs(context).fetch("AnalyticsEnabled", true);
    }

    public static AccessToken provideAccessToken() {

        return getAccessTokenPersister().fetchAccessToken();
    }


    public static AuthCode provideAuthCode() {

        return getAuthCodePersister().fetchAuthCode();
    }


    /**
     * Each call produces a new random sdkId, so it differs on every store creation; all other
     * fields start empty or 0.
     */
    public static RemTransaction provideRemTransaction() {

        String generatedUUID = UUID.randomUUID().toString();

        return ImmutableRemTransaction.builder()
                .sdkId(generatedUUID)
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


    public static UserInfo provideUserInfo() {

        return getUserInfoPersister().fetchUserInfo();
    }

    public static String provideNotMeUserId() {

        return getUserInfoPersister().fetchNotMeUserId();
    }

    public static UserInfo provideNotMeUserInfo() {

        return getUserInfoPersister().fetchNotMeUserInfo();
    }


    public static DatInfo provideDatInfo() {

        return getDatInfoPersister().fetchDatInfo();
    }


    public static NalOverride provideNalOverride() {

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


    public static SitInfo provideSitInfo() {

        return ImmutableSitInfo.builder()
                .akaToken("")
                .msisdn("")
                .appToken("")
                .fingerprint("")
                .build();
    }


    public static AppToWeb provideAppToWeb() {

        // Defaults to app-to-web off, with a placeholder redirect URI.
        return ImmutableAppToWeb.builder()
                .isAppToWeb(false)
                .redirectUri("https://localhost")
                .build();
    }


    public static String providePrimaryUserTokenResponse() {

        return getPrimaryUserTokenPersister().fetchAccessToken();
    }


    public static String providePrimaryUserCodeResponse() {

        return getPrimaryUserCodePersister().fetchAuthCode();
    }

    public static String provideUUID() {
        return getUuidInfoPersister().fetchUUID();

    }

}
