/*
 * Holds the SDK's endpoint bases and behaviour flags and builds request URLs from them. init opens
 * the private SharedPreferences. On the first init call it tries load, which applies stored values
 * only when a device agent is stored; otherwise it reads the properties asset for the current
 * environment. Properties, from assets or from an Environment, pass through loadProperties and
 * setValue, which accept only the webview, bras, sit_ses and env keys and turn malformed URLs into
 * null. The URL getters concatenate a path onto WEBVIEW or BRAS, so a null base yields a string
 * beginning with "null".
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.util.Environment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Configuration
{
    public boolean CLEAR_CACHE = false;
    public static final String PREFERENCES_FILE = "sdk_configuration";
    public static final String KEY_LANGUAGE_PREFERRED = "preferred_language";

    public String REDIRECT_URI = "https://localhost";

    public static String KEY_WEBVIEW = "webview";
    public static String KEY_BRAS = "bras";
    public static String KEY_SIT_SES = "sit_ses";
    public static String KEY_ENV = "env";

    /**
     * Base URLs for the web and backend endpoints; they stay null until loaded or set.
     */
    public String WEBVIEW = null;
    public String BRAS = null;
    public String SIT_SES;
    public String DEVICE_AGENT = "IAM_Device_Agent/2.0";
    public String ENV;
    public boolean ENFORCE_COMPUTED_CLIENT_SECRET = false;

    public String DAT_GET_DAT_ENCRYPTION_ALGO = "AES-256-CBC";
    public boolean DAT_ALWAYS_CREATE_DEVICE_KEYS = true;
    public boolean DAT_USE_HARDCODED_MSISDN = false;
    public String DAT_KEY_ENCODING = "NODE_JS_COMPATIBLE";

    public int LANGUAGE = AppLocale.ENGLISH.getId();

    public SharedPreferences sp;
    /**
     * Limits the preferences or asset load to the first init call, while sp is refreshed on every
     * call.
     */
    public boolean initDone;

    public ConfigurationEnvironments configurationEnvironment = ConfigurationEnvironments.PRODUCTION;


    @Inject public Configuration() {
    }

    public boolean isCLEAR_CACHE() {
        return CLEAR_CACHE;
    }

    public void setCLEAR_CACHE(boolean CLEAR_CACHE) {
        this.CLEAR_CACHE = CLEAR_CACHE;
    }


    public boolean isENFORCE_COMPUTED_CLIENT_SECRET() {
        return ENFORCE_COMPUTED_CLIENT_SECRET;
    }

    public void setENFORCE_COMPUTED_CLIENT_SECRET(boolean ENFORCE_COMPUTED_CLIENT_SECRET) {
        this.ENFORCE_COMPUTED_CLIENT_SECRET = ENFORCE_COMPUTED_CLIENT_SECRET;
    }

    /**
     * If WEBVIEW is X, the result is X/ras/v3/code.
     */
    public String getAppToWeb_AUTHORIZE_URL()
    {
        return WEBVIEW + "/ras/v3/code";
    }

    /**
     * Unknown keys are ignored. URL keys pass through urlOrNull, so a malformed value clears the
     * field instead of keeping the old one; env is stored unchecked.
     */
    private void setValue(String key, String value)
    {
        Timber.v("configuration:"+key +"="+value);
        if (KEY_WEBVIEW.equals(key))
        {
            WEBVIEW = urlOrNull(value);
        }
        else if (KEY_BRAS.equals(key))
        {
            BRAS = urlOrNull(value);
        }
        else if (KEY_SIT_SES.equals(key))
        {
            SIT_SES = urlOrNull(value);
        }
        else if (KEY_ENV.equals(key))
        {
            ENV = value;
        }
    }

    /**
     * Returns the input unchanged when java.net.URL can parse it, and null when it cannot. For
     * example, a value with no scheme such as host/path is rejected. A null input returns null.
     */
    public String urlOrNull(String v) {
        if(v != null) {
            try {
                URL url = new URL(v);
            } catch (MalformedURLException e) {
                Timber.v("urlOrNull MalformedURLException:"+v);
                return null;
            }
        }
        return v;
    }

    public void init(Context context)
    {
        this.sp = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);

        // check for any need to initialize from assets!
        if(!initDone) {
            initDone = true;
            // load returns false when no device agent is stored; only then is the asset for
            // configurationEnvironment, PRODUCTION by default, read. An IOException is logged, not
            // thrown.
            if (!load(sp)) {
                try {
                    this.loadFromResource(context, configurationEnvironment);
                } catch (IOException e) {
                    Timber.e(e, "while configuration loading from xml");
                }
            }
        }
    }

    /**
     * Sets the environment, then feeds the four values through the same setValue path as assets,
     * so malformed URLs become null. Properties rejects null values, so each Environment getter
     * must return non-null.
     */
    public void loadCustomEnvironment(Context context,ConfigurationEnvironments customConfigurationEnvironment, Environment environment) throws IOException
    {
        this.configurationEnvironment=customConfigurationEnvironment;
        Properties p = new Properties();
        p.put(KEY_WEBVIEW,environment.getWebview());
        p.put(KEY_BRAS,environment.getBrass());
        p.put(KEY_SIT_SES,environment.getSitSes());
        p.put(KEY_ENV,environment.getName());
        loadProperties(p);
        Timber.v("loaded new environment properties");

    }

    public void loadFromResource(Context context,ConfigurationEnvironments environments) throws IOException
    {

        // The environment is switched before the file check, so a missing file leaves the new
        // environment selected with no values loaded, apart from the toast.
        this.configurationEnvironment=environments;
        Properties p = new Properties();
        AssetManager am = context.getAssets();
        String configurationFile  = environments.getFileName();

        // Lists only the asset root, so a file in a subfolder never matches.
        String[] list =context.getResources().getAssets().list(""); //  return a list of files

        if (!Arrays.asList(list).contains(configurationFile))
        {
            Timber.v("Configuration environment not exist");
            Toast.makeText(context, environments.getName()+" configuration file doesn't exist ",Toast.LENGTH_SHORT).show();
            return;
        }
        Timber.d("Loading configuration assets for %s", configurationFile);

        try {
            // A failure reading the file is rethrown as IllegalStateException; only the asset
            // listing can surface as IOException.
            p.load(am.open(configurationFile));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        loadProperties(p);
        Timber.v("loaded configuration properties");
    }

    private void loadProperties(Properties p)
    {
        Set<String> names = p.stringPropertyNames();
        for (String name : names) {
            setValue(name, p.getProperty(name));
        }
    }


    public int getLanguage()
    {
        // Re-reads the stored preference on each call, falling back to the current field value;
        // this requires init to have set sp.
        LANGUAGE = sp.getInt(KEY_LANGUAGE_PREFERRED, LANGUAGE);
        return LANGUAGE;
    }

    /**
     * A non-empty ENV takes precedence and is mapped by display name through fromString, so an
     * unmatched name gives PRODUCTION.
     */
    public ConfigurationEnvironments getConfigurationEnvironment()
    {
        if (!TextUtils.isEmpty(ENV))
        {
            return ConfigurationEnvironments.fromString(ENV);
        }
        return this.configurationEnvironment;
    }

    public void setLanguage(int LANGUAGE)
    {
        this.LANGUAGE = LANGUAGE;
        // commit writes synchronously before returning.
        sp.edit().putInt(KEY_LANGUAGE_PREFERRED, LANGUAGE).commit();
    }

    public void setBRAS(String BRAS) {
        this.BRAS = BRAS;
    }

    public void setEnv(String value)
    {
        this.ENV = value;
    }

    public void setWEBVIEW(String WEBVIEW) {
        this.WEBVIEW = WEBVIEW;
    }

    public void setSIT_SES_URL(String SIT_SES) {
        this.SIT_SES = SIT_SES;
    }

   public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }


    public String getREDIRECT_URI() {
        return REDIRECT_URI;
    }

    public String getBRAS() {
        return BRAS;
    }
    /**
     * For MOCK_SERVER, "bmock" is appended directly to BRAS with no separator, so X becomes
     * Xbmock.
     */
    public String getBAS() {
        if(configurationEnvironment==ConfigurationEnvironments.MOCK_SERVER) return getMockBas();
        return BRAS;
    }

    private String getMockBas() {
        return BRAS + "bmock";
    }

    /**
     * The signup, forgot-password and authorize getters share the same token and code paths.
     */
    public String getSIGNUP_URL_TOKEN()        {   return   WEBVIEW + "/oauth2/v1/token";}
    public String getSIGNUP_URL_CODE()         {   return   WEBVIEW + "/oauth2/v1/code"; }

    public String getFORGOTPASSWORD_URL_TOKEN(){   return   WEBVIEW + "/oauth2/v1/token";   }
    public String getFORGOTPASSWORD_URL_CODE() {   return   WEBVIEW + "/oauth2/v1/code";    }
    public String getAUTHORIZE_URL_TOKEN()     {   return   WEBVIEW + "/oauth2/v1/token";   }
    public String getAUTHORIZE_URL_CODE()      {   return   WEBVIEW + "/oauth2/v1/code";    }

    public String getWEBVIEW() {
        return WEBVIEW;
    }
    public String getSIT_SES_URL() {
        return SIT_SES;
    }

    public String getDEVICE_AGENT() {  return DEVICE_AGENT;  }

    public boolean isDAT_ALWAYS_CREATE_DEVICE_KEYS() {
        return DAT_ALWAYS_CREATE_DEVICE_KEYS;
    }

    public void setDAT_ALWAYS_CREATE_DEVICE_KEYS(boolean DAT_ALWAYS_CREATE_DEVICE_KEYS) {
        this.DAT_ALWAYS_CREATE_DEVICE_KEYS = DAT_ALWAYS_CREATE_DEVICE_KEYS;
    }

    public String getDAT_INIT_REG_HTTP_URL()     {   return   BRAS + "/dat/v2/initRegistration"; }
    public String getDAT_GET_DAT_HTTP_URL()      {   return   BRAS + "/dat/v2/token"; }
    public String dat_ENRICHMENT_HTTP_URL()      {   return   (BRAS + "/dat/v2/saveNetworkDetails").replace("https","http"); }

    public String getDAT_AKA_TOKEN_HTTP_URL()    {   return   BRAS + "/dat/v3/carrier/token"; }

    public String getDAT_GET_DAT_ENCRYPTION_ALGO() {
        return DAT_GET_DAT_ENCRYPTION_ALGO;
    }

    public void setDAT_GET_DAT_ENCRYPTION_ALGO(String DAT_GET_DAT_ENCRYPTION_ALGO) {
        this.DAT_GET_DAT_ENCRYPTION_ALGO = DAT_GET_DAT_ENCRYPTION_ALGO;
    }

    /**
     * All values are read and URL-checked first, but assigned only when "device.agent" is stored;
     * then every field is overwritten. DAT_GET_DAT_ENCRYPTION_ALGO becomes null if not stored, and
     * ENFORCE_COMPUTED_CLIENT_SECRET defaults to true here, unlike its field initialiser.
     */
    public boolean load(SharedPreferences sp)
    {
        String tmp_webview = urlOrNull(sp.getString(KEY_WEBVIEW, null));
        String tmp_bras = urlOrNull(sp.getString(KEY_BRAS, null));
        String tmp_sit_ses = urlOrNull(sp.getString(KEY_SIT_SES, null));
        String env = sp.getString(KEY_ENV, null);
        String ua = sp.getString("device.agent", null);
        String encryption_algo = sp.getString("dat.get.dat.encryption.algo", null);

        // stored values are only applied when a device agent was saved
        if (ua != null) {
            BRAS = tmp_bras;
            WEBVIEW = tmp_webview;
            SIT_SES = tmp_sit_ses;
            ENV = env;
            DEVICE_AGENT = ua;
            CLEAR_CACHE = sp.getBoolean("clearcache", false);
            ENFORCE_COMPUTED_CLIENT_SECRET = sp.getBoolean("enforce_computed_client_secret", true);
            DAT_GET_DAT_ENCRYPTION_ALGO = encryption_algo;
            DAT_ALWAYS_CREATE_DEVICE_KEYS = sp.getBoolean("dat.always.create.device.keys", true);
            DAT_USE_HARDCODED_MSISDN = sp.getBoolean("dat.use.hardcoded.msisdn", false);
            DAT_KEY_ENCODING = sp.getString("dat.key.encoding", "NODE_JS_COMPATIBLE");
            LANGUAGE = sp.getInt(KEY_LANGUAGE_PREFERRED, AppLocale.ENGLISH.getId());
            // Derives the environment from the stored ENV; when ENV is empty the current value is
            // kept.
            configurationEnvironment = getConfigurationEnvironment();
            return true;
        }
        return false;
    }

    public String getDAT_KEY_ENCODING() {
        return DAT_KEY_ENCODING;
    }

    public void setDAT_KEY_ENCODING(String DAT_KEY_ENCODING) {
        this.DAT_KEY_ENCODING = DAT_KEY_ENCODING;
    }

    public boolean isDAT_USE_HARDCODED_MSISDN() {
        return DAT_USE_HARDCODED_MSISDN;
    }

    public void setDAT_USE_HARDCODED_MSISDN(boolean DAT_USE_HARDCODED_MSISDN) {
        this.DAT_USE_HARDCODED_MSISDN = DAT_USE_HARDCODED_MSISDN;
    }
}
