/*
 * Switches the SDK to another configuration environment at runtime. Each setEnvironment variant
 * checks that an AgentService exists, loads the chosen environment into its configuration, clears
 * the access token and the agent's DAT info, runs clearCache, and destroys the service. The
 * variants that take a callback then call connectAgent to connect again. clearCache wipes the
 * 'sdk_configuration' and 'sdk' preference files and resets user state only when the stored
 * environment name differs, and it always ends by writing the configuration through
 * save_configuration. An IOException or NullPointerException aborts the remaining steps and is
 * only printed.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Provides the ability to switch the Agent Service runtime environment at runtime
 */
public class EnvironmentUtil {

    /**
     * Source of the Configuration that clearCache compares and saves.
     */
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;


    @Inject
    public EnvironmentUtil() {
        // Injection is requested during construction, so iamAgentStateHolder is set once new
        // EnvironmentUtil() returns.
        Injection.instance().getComponent().inject(this);
    }

    private void clearCache(Context context) {
        Prefs prefs = new Prefs(context);
        Configuration configuration = iamAgentStateHolder.getConfiguration();

        // reset stored configuration and user state if the environment changed
        SharedPreferences shPrefsConfig = context.getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        // The stored 'env' defaults to 'Production' when absent and is compared
        // case-insensitively, so 'PRODUCTION' against 'Production' counts as unchanged and skips
        // the reset.
        String env = shPrefsConfig.getString("env", "Production");
        if (!configuration.getConfigurationEnvironment().getName().equalsIgnoreCase(env)) {
            // commit() writes synchronously, so both files are cleared before save_configuration
            // later queues its apply() on 'sdk_configuration'.
            shPrefsConfig.edit().clear().commit();
            sharedPreferences.edit().clear().commit();
            // The client and transaction ids are read from the store before setUserInfo blanks
            // them. They are written after the two clears so that neither clear can remove them,
            // and the shorter setEnvironment overloads read these keys on the next switch.
            prefs.store("client.id", Store.getInstance().getState().userInfo().clientId());
            prefs.store("transaction.id", Store.getInstance().getState().userInfo().transId());
            ActionCreator.getInstance().clearAccessToken();
            ActionCreator.getInstance().clearDatInfo();
            ActionCreator.getInstance().clearDatToken();

            // Replacement user info uses empty strings and fixed flags: bio enabled but not
            // registered, keep-me-logged-in on, primary user, and the logout flag off.
            ImmutableUserInfo userInfo = ImmutableUserInfo.builder()
                    .firstName("")
                    .isBioEnabled(true)
                    .isBioRegistered(false)
                    .keepMeLoggedIn(true)
                    .userId("")
                    .clientId("")
                    .transId("")
                    .needsBioChangedEmail(false)
                    .isPrimaryUser(true)
                    .msisdn("")
                    .email("")
                    .bioUpdateEmail(false)
                    .displayType("")
                    .logoutFlag(false)
                    .build();
            ActionCreator.getInstance().setUserInfo(userInfo);
        }
        // Runs whether or not the environment changed, so the configuration's values always reach
        // preferences.
        save_configuration(context, configuration);
    }


    /**
     * Asks AgentService for a status for the given ids and push type. Only SUCCESS leads to
     * getInstance() and a connect call; any other status is shown as a short toast and nothing
     * connects. The connection mode comes from the 'connection_type' preference, which defaults to
     * LOCAL's value, and connection errors are only logged.
     */
    private void connectAgent(Context context, AgentService.ConnectAgentCallback connectAgentCallback, String clientId, String transactionId, PushType pushType) {
        Prefs prefs = new Prefs(context);
        AgentService agentService = null;
        int status = AgentService.getAgentServiceStatus(context, clientId, transactionId, pushType);
        if (AgentServiceStatus.getAgentServiceStatus(status) == AgentServiceStatus.SUCCESS) {
            agentService = AgentService.getInstance();
        } else {
            Toast.makeText(context, AgentServiceStatus.getAgentServiceStatus(status).getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (agentService != null) {
            agentService.connectAgent(
                    AgentServiceConnectionMode.valueOf(prefs.fetch("connection_type", AgentServiceConnectionMode.LOCAL.getValue())),
                    connectAgentCallback,
                    new ErrorListener() {
                        @Override
                        public void onError(AgentException ex) {
                            Timber.e(ex, "");
                        }
                    }
            );
        }
    }

    /**
     * Queues the string and returns it unchanged, so one expression can both store the value and
     * feed the matching configuration setter.
     */
    private String savePrefString(SharedPreferences.Editor spEditor, String key, String value) {
        spEditor.putString(key, value);
        return value;
    }

    /**
     * Writes the key only if value parses as a URL. Otherwise it logs, skips the write and returns
     * null, so the setter receives null and the preference keeps its previous value; for example,
     * 'example' with no scheme fails.
     */
    private String savePrefURL(SharedPreferences.Editor spEditor, String key, String value) {
        try {
            new URL(value);
            spEditor.putString(key, value);
        } catch (MalformedURLException e) {
            Timber.e(e, "while trying to save url to preferences:%s=%s", key, value);
            return null;
        }
        return value;
    }

    /**
     * Boolean counterpart of savePrefString; the primitive is boxed to match the setter.
     */
    private Boolean savePrefsBoolean(SharedPreferences.Editor spEditor, String key, boolean value) {
        spEditor.putBoolean(key, value);
        return value;
    }

    /**
     * Writes configuration values to 'sdk_configuration' and sets each returned value back on
     * configuration, so the two agree. The DAT encryption algorithm and the two DAT booleans are
     * fixed values rather than values read from configuration. All puts share one editor and land
     * together on apply(), which writes asynchronously.
     */
    private void save_configuration(Context context, Configuration configuration) {
        SharedPreferences sPrefs = context.getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefsEdit = sPrefs.edit();
        //noinspection ConstantConditions
        configuration.setWEBVIEW(savePrefString(sPrefsEdit, "webview", configuration.getWEBVIEW()));
        //noinspection ConstantConditions
        configuration.setBRAS(savePrefURL(sPrefsEdit, "bras", configuration.getBRAS()));
        configuration.setSIT_SES_URL(savePrefURL(sPrefsEdit, "sit_ses", configuration.getSIT_SES_URL()));
        // 'env' holds the environment name that clearCache compares on the next switch.
        configuration.setEnv(savePrefString(sPrefsEdit, "env", configuration.getConfigurationEnvironment().getName()));
        configuration.setDAT_GET_DAT_ENCRYPTION_ALGO(
                savePrefString(sPrefsEdit, "dat.get.dat.encryption.algo", "AES-256-CBC")
        );
        //noinspection ConstantConditions
        configuration.setDAT_KEY_ENCODING(savePrefString(sPrefsEdit, "dat.key.encoding", configuration.getDAT_KEY_ENCODING()));
        configuration.setDAT_ALWAYS_CREATE_DEVICE_KEYS(savePrefsBoolean(sPrefsEdit, "dat.always.create.device.keys", true));
        configuration.setDAT_USE_HARDCODED_MSISDN(savePrefsBoolean(sPrefsEdit, "dat.use.hardcoded.msisdn", false));
        // clearcache and device.agent are only copied into preferences and are not set back on
        // configuration.
        sPrefsEdit.putBoolean("clearcache", configuration.isCLEAR_CACHE());
        sPrefsEdit.putString("device.agent", configuration.getDEVICE_AGENT());
        // Forced to false on the configuration before it is stored, so a true value never survives
        // this method.
        configuration.setENFORCE_COMPUTED_CLIENT_SECRET(false);
        sPrefsEdit.putBoolean("enforce_computed_client_secret", configuration.isENFORCE_COMPUTED_CLIENT_SECRET());
        sPrefsEdit.apply();
    }

    /**
     * @param context - Application context
     * @param environment - environment to which system needs to be reconfigured
     */
    public void setEnvironment(@NonNull Context context, ConfigurationEnvironments environment) {
        // Without a running AgentService the call does nothing.
        if (AgentService.getInstance() != null) {
            try {
                // An IOException here stops the method before any token or cache is cleared.
                AgentService.getInstance().getConfiguration().loadFromResource(context, environment);
                //noinspection ConstantConditions
                AgentImpl agent = (AgentImpl) AgentService.getInstance().getAgent();
                ActionCreator.getInstance().clearAccessToken();
                agent.clearDatInfo();
                clearCache(context);
                //noinspection ConstantConditions
                AgentService.getInstance();
                // Destroy comes last; a NullPointerException from any earlier step skips it and
                // leaves the service in place.
                AgentService.destroy();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public void setEnvironmentPreProd(Context context) {
        if (AgentService.getInstance() != null) {
            try {
                AgentService.getInstance().getConfiguration().loadFromResource(context, ConfigurationEnvironments.PRE_PROD);
                //noinspection ConstantConditions
                AgentImpl agent = (AgentImpl) AgentService.getInstance().getAgent();
                agent.clearDatInfo();
                ActionCreator.getInstance().clearAccessToken();
                clearCache(context);
                AgentService.getInstance();
                AgentService.destroy();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public void setEnvironmentProduction(Context context) {
        if (AgentService.getInstance() != null) {
            try {
                AgentService.getInstance().getConfiguration().loadFromResource(context, ConfigurationEnvironments.PRODUCTION);
                //noinspection ConstantConditions
                AgentImpl agent = (AgentImpl) AgentService.getInstance().getAgent();
                ActionCreator.getInstance().clearAccessToken();
                agent.clearDatInfo();
                clearCache(context);
                AgentService.getInstance();
                AgentService.destroy();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param context - Application context
     * @param environment - environment to which system needs to be reconfigured
     * @param connectAgentCallback callback notified when the agent reconnects
     */
    public void setEnvironment(@NonNull Context context, ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentCallback) {
        Prefs prefs = new Prefs(context);
        // The ids and push type fall back to defaults when never stored, and the default
        // transaction id is a fresh random UUID on each call.
        String clientId = prefs.fetch("client.id", "TMOAppNative");
        String transActionId = prefs.fetch("transaction.id", UUID.randomUUID().toString());
        // PushType.valueOf throws IllegalArgumentException for a stored string that names no
        // constant, and this runs outside the try in the target overload.
        PushType pushType = PushType.valueOf(prefs.fetch("push_type", PushType.PushFcmService.getValue()));

        setEnvironment(context, clientId, transActionId, pushType, environment, connectAgentCallback);
    }

    /**
     * @param context - Application context
     * @param pushType - push mechanism used when the agent service restarts
     * @param environment - environment to which system needs to be reconfigured
     * @param connectAgentCallback callback notified when the agent reconnects
     */
    public void setEnvironment(@NonNull Context context, PushType pushType, ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentCallback) {
        // Like the three-argument overload but with the caller's push type; only the ids come from
        // preferences.
        Prefs prefs = new Prefs(context);
        String clientId = prefs.fetch("client.id", "TMOAppNative");
        String transActionId = prefs.fetch("transaction.id", UUID.randomUUID().toString());
        setEnvironment(context, clientId, transActionId, pushType, environment, connectAgentCallback);
    }

    /**
     * @param context - Application context
     * @param clientId - client id used when the agent service restarts
     * @param transActionId - transaction id used when the agent service restarts
     * @param pushType - push mechanism used when the agent service restarts
     * @param environment - environment to which system needs to be reconfigured
     * @param connectAgentCallback callback notified when the agent reconnects
     */
    public void setEnvironment(@NonNull Context context, String clientId, String transActionId, PushType pushType,
                               ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentCallback) {
        // The ids passed in are used for the reconnect even though clearCache may rewrite the
        // stored ones from the store's state.
        if (AgentService.getInstance() != null) {
            try {
                // load the new environment, reset cached state, then restart and reconnect the agent service
                AgentService.getInstance().getConfiguration().loadFromResource(context, environment);
                //noinspection ConstantConditions
                AgentImpl agent = (AgentImpl) AgentService.getInstance().getAgent();
                agent.clearDatInfo();

                ActionCreator.getInstance().clearAccessToken();
                clearCache(context);

                //noinspection ConstantConditions
                AgentService.getInstance();
                AgentService.destroy();
                // Reconnect runs only after destroy and is skipped if any earlier step threw.
                connectAgent(context,connectAgentCallback, clientId, transActionId, pushType);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
