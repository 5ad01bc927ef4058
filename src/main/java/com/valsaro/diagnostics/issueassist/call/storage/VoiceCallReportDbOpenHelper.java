/*
 * Opens the voice-call ORM database named in DbSchemaIaCall at the current database version, and
 * declares VoiceCallReport as its only model class.
 */
package com.valsaro.diagnostics.issueassist.call.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.call.model.VoiceCallReport;

import java.util.ArrayList;
import java.util.List;

public class VoiceCallReportDbOpenHelper extends OrmDbHelperBase {

    public VoiceCallReportDbOpenHelper(Context applicationContext) {
        // Passing getApplicationContext() keeps the helper from holding on to the caller's own
        // context.
        super(applicationContext.getApplicationContext(), DbSchemaIaCall.DATABASE_NAME, null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        // A new list is built on every call.
        return new ArrayList<Class<?>>() {
            {
                add(VoiceCallReport.class);
            }
        };
    }
}
