package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchButton;
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences;

/**
 * Picks the handler for a card switch from its CTA id.
 */
public final class CtaHandlerFactory {

    public static final String PRE_AUTH_CTA_ID = "preAuthenticationToggle_cta";

    private CtaHandlerFactory() {
    }

    /**
     * @return the handler for the CTA, or null when the CTA has no native switch handling
     */
    @Nullable
    public static CtaHandler create(@NonNull SwitchButton switchButton, @Nullable String ctaId) {
        if (PRE_AUTH_CTA_ID.equals(ctaId)) {
            return new PreAuthCtaHandler();
        }
        TmoLog.e("<Card> Invalid Cta for native Switch Handling: " + ctaId);
        return null;
    }

    /**
     * Pre-authentication toggle: the switch shows and sets the locally stored pre-auth permission.
     */
    static final class PreAuthCtaHandler implements CtaHandler {
        private final PreAuthPreferences preferences = new PreAuthPreferences();

        @Override
        public boolean isSelected() {
            return preferences.isPreAuthLocalPermissionGranted();
        }

        @Override
        public void onSwitchChanged(boolean isChecked) {
            preferences.setPreAuthLocalPermissionState(isChecked);
        }

        @Override
        public void onBusEvent(BusEvent event) {
            // No bus event changes this switch.
        }
    }
}
