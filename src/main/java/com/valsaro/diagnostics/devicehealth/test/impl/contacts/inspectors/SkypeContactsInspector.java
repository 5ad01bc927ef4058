/*
 * Inspector for Skype sync accounts; it reads no sync date and, unlike the Facebook and Twitter
 * inspectors, reports access as unrestricted.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.util.List;

public class SkypeContactsInspector extends AbstractNoDateInspector {

    public static final String SKYPE = "Skype";

    private static final String SKYPE_TYPE = "com.skype.contacts.sync";

    private static final String SKYPE_PACKAGE = "com.skype.android";

    public SkypeContactsInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override
    public String getType() {
        return SKYPE_TYPE;
    }

    @Override
    public String getName() {
        return SKYPE;
    }

    @Override
    public boolean isRestricted() {
        // Reports this type as unrestricted in every case.
        return false;
    }

    @Override
    public boolean isInspectedAppInstalled() {
        // Checks the Skype app package, which is a separate string from the account type above.
        return PackageUtils.isApplicationInstalled( context, SKYPE_PACKAGE );
    }

    @Override
    public void fillWithHandledTypes( List<String> handledTypes ) {
        handledTypes.add( SKYPE_TYPE );
    }

    /**
     * Adds nothing, as this inspector reads no date column.
     */
    @Override
    public void fillWithNeededFields( List<String> neededFields ) {

    }

    @Override
    public String getHandlerName( String anyAccountType ) {
        // The account type argument is ignored, so every record is labelled Skype.
        return SKYPE;
    }
}
