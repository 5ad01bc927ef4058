/*
 * Describes the user's opt-in choices for diagnostics, location and special offers, plus the
 * isFromOOBEActivity marker. Every setter returns the instance so calls can be chained.
 */
package com.valsaro.diagnostics.frameworks.iqtoggle;

public interface IOptInStatus {

    boolean isDiagnosticsAllowed();

    boolean isFromOOBEActivity();

    boolean isLocationAllowed();

    boolean isSpecialOffersAllowed();

    IOptInStatus setDiagnosticAllowedState(boolean allowed);

    IOptInStatus setIsFromOOBEActivity(boolean allowed);

    IOptInStatus setLocationAllowed(boolean allowed);

    IOptInStatus setSpecialOffersAllowed(boolean allowed);
}
