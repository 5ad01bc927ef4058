/*
 * Opens the media session app database, file media_session_app.db, at the shared current database
 * version and registers MediaSessionAppDbData as its only model. MediaSessionAppStorage gets an
 * instance through OrmDbHelperBase.getInstance.
 */
package com.valsaro.diagnostics.issueassist.mediasession.storage.mediaapps;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionAppDbData;

import java.util.ArrayList;
import java.util.List;

public class MediaSessionAppsOrmDbHelper
        extends OrmDbHelperBase {

    public static final String DB_NAME = "media_session_app.db";

    private MediaSessionAppsOrmDbHelper(final Context context) {

        super(context,
                DB_NAME,
                null,
                DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        // An anonymous ArrayList subclass whose initializer block adds the single model class.
        return new ArrayList<Class<?>>() {
            {
                add(MediaSessionAppDbData.class);
            }
        };
    }
}
