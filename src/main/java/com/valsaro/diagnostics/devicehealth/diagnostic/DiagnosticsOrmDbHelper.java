/*
 * Describes the diagnostics_results database to the ORM base class: its name, its schema version
 * read from DatabaseVersion, and the one model class it stores.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsOrmDbHelper extends OrmDbHelperBase {
    public static final String DB_NAME = "diagnostics_results";

    private DiagnosticsOrmDbHelper(Context context) {
        super(context, DB_NAME, null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        // Double-brace initialization creates an anonymous ArrayList subclass, and each call
        // builds a new list.
        return new ArrayList<Class<?>>() {
            {
                add(DiagnosticsTestsStorage.DbStoredResult.class);
            }
        };
    }
}
