/*
 * Inspector for contacts under the Facebook login account type; it reads no sync date and reports
 * access as restricted.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.util.List;

public class FacebookContactsInspector extends AbstractNoDateInspector {

    public static final String FACEBOOK = "Facebook";

    private static final String FACEBOOK_TYPE = "com.facebook.auth.login";

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public FacebookContactsInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override
    public String getType() {
        return FACEBOOK_TYPE;
    }

    @Override
    public String getName() {
        return FACEBOOK;
    }

    @Override
    public boolean isRestricted() {
        // Reports this type as restricted in every case.
        return true;
    }

    @Override
    public boolean isInspectedAppInstalled() {
        // Checks the app package, which is a separate string from the account type.
        return PackageUtils.isApplicationInstalled( context, FACEBOOK_PACKAGE );
    }

    @Override
    public void fillWithHandledTypes( List<String> handledTypes ) {
        handledTypes.add( FACEBOOK_TYPE );
    }

    /**
     * Adds nothing, as this inspector reads no date column.
     */
    @Override
    public void fillWithNeededFields( List<String> neededFields ) {

    }

    @Override
    public String getHandlerName( String anyAccountType ) {
        // The account type argument is ignored, so every record is labelled Facebook.
        return FACEBOOK;
    }
}
