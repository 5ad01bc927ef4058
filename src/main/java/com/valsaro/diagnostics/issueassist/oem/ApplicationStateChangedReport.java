/*
 * Holds one OEM application state change as the raw strings read from an intent's extras, and
 * parses the state and the termination reason into enums only when asked. fromIntent reads the
 * three extras by their IntentExtras keys. getState and getTerminationReason each pass UNSUPPORTED
 * to EnumParser as the default result. OemEventTracker reads these values to decide whether an
 * exit counts as a crash.
 */
package com.valsaro.diagnostics.issueassist.oem;

import android.content.Intent;

import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;

import java.io.Serializable;

/**
 * App state report
 *
 */
public final class ApplicationStateChangedReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;

    private String state;

    private String terminationReason;

    public ApplicationStateChangedReport(final String packageName,
                                         final String state,
                                         final String terminationReason) {
        this.packageName = packageName;
        this.state = state;
        this.terminationReason = terminationReason;
    }

    /**
     * Factory method to create an instance from an OEM intent.
     *
     * @param intent The intent from OEM
     * @return The application state report
     */
    public static ApplicationStateChangedReport fromIntent(final Intent intent) {
        // A missing extra leaves the matching field null instead of failing here.
        final String packageName = intent.getStringExtra(IntentExtras.APP_PACKAGE);
        final String state = intent.getStringExtra(IntentExtras.APP_STATE);
        final String terminationReason = intent.getStringExtra(IntentExtras.APP_TERM_REASON);

        return new ApplicationStateChangedReport(packageName, state, terminationReason);
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Parsed on every call; the stored text is never replaced by the enum.
     */
    public ApplicationState getState() {
        return EnumParser.parse(
                ApplicationState.class,
                state,
                ApplicationState.UNSUPPORTED);
    }

    public AppTerminationReason getTerminationReason() {
        return EnumParser.parse(
                AppTerminationReason.class,
                terminationReason,
                AppTerminationReason.UNSUPPORTED);
    }

}
