package unnamed;

import com.valsaro.pr.mytmobile.sharedpreferences.BaseSharedPreferences;

/**
 * The app's shared preferences base for classes that name their file through
 * getPreferencesName(); reading and writing come from BaseSharedPreferences.
 */
public abstract class BasePreferences extends BaseSharedPreferences {

    public abstract String getPreferencesName();

    @Override
    public String getFileName() {
        return getPreferencesName();
    }
}
