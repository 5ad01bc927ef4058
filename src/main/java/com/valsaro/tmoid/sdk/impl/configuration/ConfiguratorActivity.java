/*
 * Shows and edits the SDK configuration held by the injected IAMAgentStateHolder, and saves it to
 * the "sdk_configuration" SharedPreferences. onCreate injects the holder, copies the Configuration
 * into the widgets and wires the spinner and buttons. Saving runs action_save, then clearCache
 * (which checks the fields and may wipe stored state), then save_configuration, which writes each
 * widget both to the Configuration and to the preferences and then finishes the activity. Loading
 * an environment refills the Configuration and then calls populate_ui_fields to refresh the
 * widgets. The static LANGUAGE carries the spinner choice until it is saved.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Environment;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class ConfiguratorActivity extends Activity {

    /**
     * Result-intent extra, set to true only when the saved environment changed, so the caller can
     * tell that a restart is wanted.
     */
    public static final String EXTRA_NEEDS_RESTART = "needs_restart";

    public Prefs prefs;
    public Configuration configuration;
    /**
     * Static, so it is shared by every instance and outlives this activity. It starts at ENGLISH's
     * id and is then overwritten with the language spinner position.
     */
    public static int LANGUAGE = AppLocale.ENGLISH.getId();
    /**
     * Filled by the member injector called at the start of onCreate, and null before then.
     */
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Clears the preferences, removes the first account of the agent account type only when
     * running in the agent package, clears login state, then saves without a restart flag and
     * finishes.
     */
    public View.OnClickListener action_clear_cache = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clearPreferences();
            if ("com.valsaro.tmoid.agent".equals(getPackageName())) {
                AccountManager mAccountManager = AccountManager.get(getApplicationContext());
                Account[] accounts = mAccountManager.getAccountsByType("com.valsaro.tmoid.accounttype");
                if(accounts.length !=0){
                    if(accounts.length>0) {
                        mAccountManager.removeAccount(accounts[0], null, null);
                    }
                }
            }
            iamAgentStateHolder.getLogin_state().clearState();
            // Must be set before save_configuration, which writes isCLEAR_CACHE() into the
            // "clearcache" preference.
            configuration.setCLEAR_CACHE(true);
            save_configuration(false);
        }
    };

    /**
     * Runs the package-manager clear command for this app's package; any exception from starting
     * the process is only logged.
     */
    private void clearPreferences() {
        try {
            Runtime.getRuntime().
                    exec("pm clear "+getApplicationContext().getPackageName());

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Saving goes through clearCache, which validates the fields and decides whether the restart
     * flag is set.
     */
    public View.OnClickListener action_save = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clearCache();
        }
    };

    /**
     * Replaces the Configuration with the PRODUCTION values and refreshes the widgets; if the read
     * throws an IOException, the widgets keep their old values.
     */
    public View.OnClickListener action_load_defaults_prod = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                configuration.loadFromResource(getApplicationContext(), ConfigurationEnvironments.PRODUCTION);
                populate_ui_fields();
            } catch (IOException e) {
                Timber.e(e, "while loading from xml");
            }
        }
    };

    /**
     * Opens the environment dropdown, whose adapter is bound in populate_ui_fields.
     */
    public View.OnClickListener action_load_config_environments = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AutoCompleteTextView env_selector = (AutoCompleteTextView) findViewById(R.id.config_environment_selector);
            env_selector.showDropDown();

        }
    };

    /**
     * Position i indexes ConfigurationEnvironments.values(), in the order getEnvironments lists
     * the names.
     */
    public AdapterView.OnItemClickListener action_config_selector = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // The last enum position is handled as a custom environment with empty endpoints
                // named after OTHER; with four values, position 3 takes this branch and positions
                // 0 to 2 load from resources.
                if(i == (ConfigurationEnvironments.values().length-1)){
                    HashMap<String, String> config = new HashMap<String, String>();
                    Environment env = new Environment.Builder()
                            .setBrass("")
                            .setName(ConfigurationEnvironments.OTHER.getName())
                            .setSitSes("")
                            .setWebView("")
                            .build();
                    config.put(Configuration.KEY_ENV, ConfigurationEnvironments.OTHER.getName());
                    config.put(Configuration.KEY_SIT_SES, "");
                    config.put(Configuration.KEY_BRAS, "");
                    config.put(Configuration.KEY_WEBVIEW, "");
                    configuration.loadCustomEnvironment(getApplicationContext(), ConfigurationEnvironments.values()[i], env);
                }
                else
                    configuration.loadFromResource(getApplicationContext(), ConfigurationEnvironments.values()[i]);

                populate_ui_fields();
            } catch (IOException e) {
                Timber.e(e, "while loading from xml");
            }
        }
    };

    /**
     * Names come out in enum declaration order, so a list position equals the matching values()
     * index.
     */
    private String[] getEnvironments(){
        String[] env_names = new String[ConfigurationEnvironments.values().length];
        for (int i = 0; i < env_names.length; i++) {
            env_names[i] = ConfigurationEnvironments.values()[i].getName();

        }
        return env_names;
    }

    /**
     * Copies the same Configuration fields into the same widgets as onCreate, then rebinds the
     * environment adapter.
     */
    private void populate_ui_fields(){
        ((TextView)findViewById(R.id.tf_webview)).setText(configuration.getWEBVIEW());
        ((TextView)findViewById(R.id.tf_dat)).setText(configuration.getBRAS());
        ((TextView)findViewById(R.id.tf_sit_ses)).setText(configuration.getSIT_SES_URL());
        ((TextView)findViewById(R.id.tf_datGetDatCryptoAlgo)).setText(configuration.getDAT_GET_DAT_ENCRYPTION_ALGO());
        ((TextView)findViewById(R.id.tf_keyEncoding)).setText(configuration.getDAT_KEY_ENCODING());
        ((CheckBox)findViewById(R.id.chk_dat_always_create_device_keys)).setChecked(configuration.isDAT_ALWAYS_CREATE_DEVICE_KEYS());
        ((CheckBox)findViewById(R.id.chk_dat_use_hardcoded_msisdn)).setChecked(configuration.isDAT_USE_HARDCODED_MSISDN());
        ((CheckBox)findViewById(R.id.chk_enforce_computed_client_secret)).setChecked(configuration.isENFORCE_COMPUTED_CLIENT_SECRET());
        ((AutoCompleteTextView)findViewById(R.id.config_environment_selector)).setText(configuration.getConfigurationEnvironment().getName());

        // A new adapter is built on each call from getEnvironments.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, getEnvironments());
        ((AutoCompleteTextView)findViewById(R.id.config_environment_selector)).setAdapter(adapter);
    }

    /**
     * Stages the field text in the editor and returns it, so the caller can pass the same value to
     * the matching Configuration setter.
     */
    private String savePrefString(SharedPreferences.Editor editor, String key, int tf_id) {
        String value = ((TextView)findViewById(tf_id)).getText().toString();
        editor.putString(key, value);
        return value;
    }

    /**
     * Only text that parses as a URL is staged; otherwise it returns null and the preference key
     * keeps whatever it already held.
     */
    private String savePrefURL(SharedPreferences.Editor editor, String key, int tf_id) {
        String value = ((TextView)findViewById(tf_id)).getText().toString();
        try {
            // For example, "abc" has no protocol and lands in the catch block, so the
            // Configuration field becomes null.
            new URL(value); // empty value will throw MalformedURLException, thus no save.
            editor.putString(key, value);
            return value;
        }
        catch(MalformedURLException e) {
            Timber.e(e, "while trying to save url to preferences:%s=%s", key, value);
            return null;
        }
    }

    /**
     * Stages the checkbox state and returns it for the matching Configuration setter.
     */
    private Boolean savePrefsBoolean(SharedPreferences.Editor editor, String key, int chk_id) {
        boolean value = ((CheckBox)findViewById(chk_id)).isChecked();
        editor.putBoolean(key, value);
        return value;
    }

    /**
     * Stages the int and returns it boxed for setLanguage.
     */
    private Integer savePrefsInt(SharedPreferences.Editor editor, String key,int val) {
        editor.putInt(key, val);
        return val;
    }

    /**
     * Every staged preference also updates the in-memory Configuration, so the two stay in step.
     * apply() writes to disk asynchronously. When resetNeeded is false, no result is set and the
     * caller gets the activity's default result.
     */
    private void save_configuration(Boolean resetNeeded) {
        SharedPreferences.Editor editor = getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE).edit();

        configuration.setWEBVIEW(savePrefString(editor, "webview", R.id.tf_webview));
        configuration.setBRAS(savePrefURL(editor, "bras", R.id.tf_dat));
        configuration.setSIT_SES_URL(savePrefURL(editor, "sit_ses", R.id.tf_sit_ses));
        // Saves the selector's raw text, which can differ from any enum name if the user typed
        // into the field.
        String current_env = savePrefString(editor, "env", R.id.config_environment_selector);
        configuration.setEnv(current_env);

        configuration.setDAT_GET_DAT_ENCRYPTION_ALGO(savePrefString(editor, "dat.get.dat.encryption.algo", R.id.tf_datGetDatCryptoAlgo));
        configuration.setDAT_KEY_ENCODING(savePrefString(editor, "dat.key.encoding", R.id.tf_keyEncoding));
        configuration.setDAT_ALWAYS_CREATE_DEVICE_KEYS(savePrefsBoolean(editor, "dat.always.create.device.keys", R.id.chk_dat_always_create_device_keys));
        configuration.setDAT_USE_HARDCODED_MSISDN(savePrefsBoolean(editor, "dat.use.hardcoded.msisdn", R.id.chk_dat_use_hardcoded_msisdn));
        // Saves the spinner position last recorded in the static LANGUAGE.
        configuration.setLanguage(savePrefsInt(editor,"preferred_language",LANGUAGE));
        editor.putBoolean("clearcache", configuration.isCLEAR_CACHE());
        editor.putString("device.agent",configuration.getDEVICE_AGENT());
        // Read straight from the checkbox, then persisted from the Configuration on the next line.
        configuration.setENFORCE_COMPUTED_CLIENT_SECRET(((CheckBox)findViewById(R.id.chk_enforce_computed_client_secret)).isChecked());
        editor.putBoolean("enforce_computed_client_secret",configuration.isENFORCE_COMPUTED_CLIENT_SECRET());


        editor.apply();
        // The restart extra is attached only when clearCache found that the environment changed.
        if(resetNeeded) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_NEEDS_RESTART, true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * An environment named "New Environment" (compared ignoring case) must have the BRAS, SIT and
     * WEBVIEW fields all filled in; if any is empty, a toast is shown and nothing is saved.
     */
    public void clearCache() {
        if(configuration.getConfigurationEnvironment().getName().equalsIgnoreCase("New Environment")
                && (((TextView)findViewById(R.id.tf_dat)).getText().toString().equalsIgnoreCase("")
                ||((TextView)findViewById(R.id.tf_sit_ses)).getText().toString().equalsIgnoreCase("")
                || ((TextView)findViewById(R.id.tf_webview)).getText().toString().equalsIgnoreCase(""))) {
            Toast.makeText(this, "Please enter BRAS, WEBVIEW, SIT field(s).", Toast.LENGTH_SHORT).show();
            return;
        }
        final SharedPreferences configurator = getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE);
        SharedPreferences clientId = getSharedPreferences("sdk", Context.MODE_PRIVATE);
        Boolean resetNeeded = false;
        String selected_env = configuration.getConfigurationEnvironment().getName();
        // "Production" is used when no environment has been saved yet.
        String saved_env = configurator.getString("env", "Production");
        // Switching environments wipes both preference files and the stored tokens, and forces the
        // restart flag.
        if(!(selected_env.equalsIgnoreCase(saved_env))) {
            configurator.edit().clear().apply();
            clientId.edit().clear().apply();

            // Reads the client and transaction ids from the Store's current user info before
            // setUserInfo below replaces that user info with empty strings.
            prefs.store("client.id", Store.getInstance().getState().userInfo().clientId());
            prefs.store("transaction.id", Store.getInstance().getState().userInfo().transId());

            ActionCreator.getInstance().clearAccessToken();
            ActionCreator.getInstance().clearAuthCode();
            ActionCreator.getInstance().clearDatInfo();
            ActionCreator.getInstance().clearDatToken();
            // Fresh user info with empty identity fields, biometrics enabled but not registered,
            // and keep-logged-in on.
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

            resetNeeded = true;
        }
        save_configuration(resetNeeded);
    }

    /**
     * Order matters: injection must come before iamAgentStateHolder is read, and setContentView
     * before any findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.create(getApplicationContext()).getComponent().inject(this);
        prefs = new Prefs(this);
        configuration = iamAgentStateHolder.getConfiguration();
        setContentView(R.layout.configurator_activity);

        setTitle(R.string.title_configurator);

        ((TextView)findViewById(R.id.tf_webview)).setText(configuration.getWEBVIEW());
        ((TextView)findViewById(R.id.tf_dat)).setText(configuration.getBRAS());
        ((TextView)findViewById(R.id.tf_sit_ses)).setText(configuration.getSIT_SES_URL());
        ((TextView)findViewById(R.id.tf_datGetDatCryptoAlgo)).setText(configuration.getDAT_GET_DAT_ENCRYPTION_ALGO());
        ((TextView)findViewById(R.id.tf_keyEncoding)).setText(configuration.getDAT_KEY_ENCODING());
        ((CheckBox)findViewById(R.id.chk_dat_always_create_device_keys)).setChecked(configuration.isDAT_ALWAYS_CREATE_DEVICE_KEYS());
        ((CheckBox)findViewById(R.id.chk_dat_use_hardcoded_msisdn)).setChecked(configuration.isDAT_USE_HARDCODED_MSISDN());
        ((CheckBox)findViewById(R.id.chk_enforce_computed_client_secret)).setChecked(configuration.isENFORCE_COMPUTED_CLIENT_SECRET());


        ((AutoCompleteTextView)findViewById(R.id.config_environment_selector)).setText(configuration.getConfigurationEnvironment().getName());

        // Fills the language spinner from AppLocale.values() and preselects the configured
        // language.
        Spinner spinner = (Spinner) findViewById(R.id.language_pref);
            // Spinner selection listener
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parentView,
                                           View selectedItemView, int position, long id) {
                    // Only records the position; it is persisted when save_configuration runs.
                    if (LANGUAGE != position) {
                        LANGUAGE = position;

                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });

            // Spinner Drop down elements
            final AppLocale[] ids = AppLocale.values();
            ArrayAdapter<AppLocale> dataAdapter = new ArrayAdapter<AppLocale>(this,
                    android.R.layout.simple_spinner_item, android.R.id.text1, ids);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        ((Spinner)findViewById(R.id.language_pref)).setSelection(configuration.getLanguage());

        // Binds the save, load-production-defaults and clear-cache buttons to their listeners.
        findViewById(R.id.btn_action_save).setOnClickListener(action_save);
        findViewById(R.id.btn_load_defaults_prod).setOnClickListener(action_load_defaults_prod);
        findViewById(R.id.btnClearCache).setOnClickListener(action_clear_cache);

    }
}
