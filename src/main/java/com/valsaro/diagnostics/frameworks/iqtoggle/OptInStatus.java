/*
 * Holds the opt-in flags in memory and writes them back only when submit runs. The flags are
 * seeded from DiagnosticPreferences at construction and changed through chained setters. submit
 * persists all three and sends a CiqStateChangedEvent in two cases: when any stored flag differs
 * from what preferences currently hold, or on first app launch when the OOBE marker is set. The
 * OOBE marker is never read from or written to preferences, so it starts false on each new
 * instance.
 */
package com.valsaro.diagnostics.frameworks.iqtoggle;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.iqtoggle.event.CiqStateChangedEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OptInStatus implements IOptInStatus {

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    private boolean diagnosticAllowed;
    private boolean isFromOOBEActivity;
    private boolean locationAllowed;
    private boolean offersAllowed;

    @Inject
    public OptInStatus() {
        // Injection must run first, because the three reads below need diagnosticPreferences to be
        // set.
        Injection.instance().getComponent().inject(this);
        diagnosticAllowed = diagnosticPreferences.getCIqDiagnosticsAccepted();
        locationAllowed = diagnosticPreferences.getCIqLocationAccepted();
        offersAllowed = diagnosticPreferences.getCIqSpecialOfferAllowed();
    }

    /**
     * Compares against the values preferences hold now, not the values read at construction. A
     * change made to preferences elsewhere therefore also counts as a difference.
     */
    private boolean isFlagsChanged() {
        return diagnosticAllowed != diagnosticPreferences.getCIqDiagnosticsAccepted()
                || locationAllowed != diagnosticPreferences.getCIqLocationAccepted()
                || offersAllowed != diagnosticPreferences.getCIqSpecialOfferAllowed();
    }

    private void saveFlagsInPreference() {
        diagnosticPreferences.setCIqDiagnosticsAccepted(diagnosticAllowed);
        diagnosticPreferences.setCIqLocationAccepted(locationAllowed);
        diagnosticPreferences.setCIqSpecialOfferAllowed(offersAllowed);
    }

    @Override
    public boolean isDiagnosticsAllowed() {
        return diagnosticAllowed;
    }

    @Override
    public boolean isFromOOBEActivity() {
        return isFromOOBEActivity;
    }

    @Override
    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    @Override
    public boolean isSpecialOffersAllowed() {
        return offersAllowed;
    }

    public void submit() {
        // On first launch from the OOBE flow, the flags are written and announced even when they
        // equal the stored ones. Example: preferences are all false, then setLocationAllowed(true)
        // and submit. The flags differ, so all three are saved and the event carries false, true,
        // false.
        boolean state = (diagnosticPreferences.isAppFirstTimeLaunch() && isFromOOBEActivity);
        if (isFlagsChanged() || state) {
            saveFlagsInPreference();
            new CiqStateChangedEvent(
                    diagnosticAllowed,
                    locationAllowed,
                    offersAllowed
            ).submit();
        }
    }

    /**
     * Changes only the in-memory flag. Nothing reaches preferences until submit runs, and the same
     * holds for the other setters.
     */
    @Override
    public OptInStatus setDiagnosticAllowedState(boolean allowed) {
        this.diagnosticAllowed = allowed;
        return this;
    }

    @Override
    public OptInStatus setIsFromOOBEActivity(boolean allowed) {
        this.isFromOOBEActivity = allowed;
        return this;
    }

    @Override
    public OptInStatus setLocationAllowed(boolean allowed) {
        this.locationAllowed = allowed;
        return this;
    }

    @Override
    public OptInStatus setSpecialOffersAllowed(boolean allowed) {
        this.offersAllowed = allowed;
        return this;
    }

    /**
     * Returns this same instance, typed as the interface.
     */
    public IOptInStatus getOptInStatus() {
        return this;
    }


}
