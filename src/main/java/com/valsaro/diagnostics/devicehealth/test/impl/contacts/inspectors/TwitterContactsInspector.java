/*
 * Inspector for the Twitter login account type; it reads no sync date and reports access as
 * restricted in every case.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.util.List;

public class TwitterContactsInspector extends AbstractNoDateInspector {

    public static final String TWITTER = "Twitter";

    /**
     * The concatenation folds into a single constant: the package name followed by .auth.login.
     */
    private static final String TWITTER_TYPE = "com.twitter.android" +
"" +        ".auth.login";

    private static final String TWITTER_PACKAGE = "com.twitter.android";

    public TwitterContactsInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override
    public String getType() {
        return TWITTER_TYPE;
    }

    @Override
    public String getName() {
        return TWITTER;
    }

    @Override
    public boolean isRestricted() {
        return true;
    }

    @Override
    public boolean isInspectedAppInstalled() {
        // Checks the package name, not the account type, which differs from it by its suffix.
        return PackageUtils.isApplicationInstalled( context, TWITTER_PACKAGE );
    }

    @Override
    public void fillWithHandledTypes( List<String> handledTypes ) {
        handledTypes.add( TWITTER_TYPE );
    }

    /**
     * Adds nothing, as this inspector reads no date column.
     */
    @Override
    public void fillWithNeededFields( List<String> neededFields ) {

    }

    @Override
    public String getHandlerName( String anyAccountType ) {
        // The account type argument is ignored, so every record is labelled Twitter.
        return TWITTER;
    }
}
