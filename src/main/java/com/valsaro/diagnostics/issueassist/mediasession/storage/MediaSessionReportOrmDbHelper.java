/*
 * Opens the media session report database under DbSchemaIaMediaSession.DATABASE_NAME at the shared
 * current database version, and registers the MediaSessionReport model as its only table.
 */
package com.valsaro.diagnostics.issueassist.mediasession.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionReport;

import java.util.ArrayList;
import java.util.List;

public class MediaSessionReportOrmDbHelper extends OrmDbHelperBase {

    /**
     * The constructor is private, so callers get an instance through OrmDbHelperBase.getInstance,
     * as MediaSessionReportStorage does.
     */
    private MediaSessionReportOrmDbHelper(Context context) {
        super(context, DbSchemaIaMediaSession.DATABASE_NAME, null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        return new ArrayList<Class<?>>() {
            {
                add(MediaSessionReport.class);
            }
        };
    }
}
