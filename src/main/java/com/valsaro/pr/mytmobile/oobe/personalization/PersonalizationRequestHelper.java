/*
 * Builds the request body for one personalization consent choice made during OOBE. The static
 * build method creates a new PersonalizationRequestModel on each call and keeps no state between
 * calls. It sets the id from IBAHelper and the fixed IBA partner. It adds a one-entry preference
 * list holding "OptIn" or "OptOut", and a program picked by screen. It also adds a vault with the
 * fixed brand and channel plus the source's entry, and a UTC timestamp from DateTimeUtils.
 */
package com.valsaro.pr.mytmobile.oobe.personalization;

import androidx.annotation.NonNull;

import com.valsaro.pr.mytmobile.oobe.OOBEScreen;
import com.valsaro.pr.mytmobile.oobe.OOBESource;
import com.valsaro.pr.mytmobile.oobe.iba.IBAHelper;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.util.ArrayList;

/**
 * Personalization request builder class.
 */
public final class PersonalizationRequestHelper {
    public static final String FIELD_PARTNER_VALUE = "IBA";
    public static final String PROGRAM_LOCATION_VALUE = "LocationDataConsent";
    public static final String PROGRAM_NETWORK_VALUE = "NetworkDataConsent";

    /**
     * Initialize PersonalizationRequestModel with provided data in order to make Personalization request.
     *
     * @param ibaID     login IBA ID.
     * @param screen    screen with opt-in/opt-out options.
     * @param source    OOBE source.
     * @param vaultFlag whether the user opted in.
     * @return {@link PersonalizationRequestModel}.
     */
    public static PersonalizationRequestModel build(long ibaID, @NonNull OOBEScreen screen,
                                                    @NonNull OOBESource source, boolean vaultFlag) {
        PersonalizationRequestModel personalizationModel = new PersonalizationRequestModel();

        personalizationModel.id = IBAHelper.getIdValue(ibaID);

        personalizationModel.partner = FIELD_PARTNER_VALUE;

        // The preference list always holds exactly one entry, chosen only by vaultFlag.
        String prefValue = vaultFlag ? "OptIn" : "OptOut";
        ArrayList<String> preferences = new ArrayList<>();
        preferences.add(prefValue);
        personalizationModel.preference = preferences;

        // Only PERSONALIZATION_NETWORK maps to the network program; every other screen value is
        // sent as the location program.
        personalizationModel.program = screen == OOBEScreen.PERSONALIZATION_NETWORK ?
                PROGRAM_NETWORK_VALUE : PROGRAM_LOCATION_VALUE;

        PersonalizationVault personalizationVault = new PersonalizationVault();
        personalizationVault.brand = "Magenta";
        personalizationVault.channel = "TMOApp";
        personalizationVault.osEntry = source.sourceEntry;
        personalizationModel.vault = personalizationVault;

        personalizationModel.preferenceSetTimestamp =
                DateTimeUtils.getOOBEPersonalizationUTCTimestamp();

        return personalizationModel;
    }
}
