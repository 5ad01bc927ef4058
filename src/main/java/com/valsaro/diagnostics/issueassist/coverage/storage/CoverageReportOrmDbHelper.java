/*
 * Opens the coverage database under the name from DbSchemaIaCoverage at the current schema
 * version, and lists CoverageReport as its only model class.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.coverage.model.CoverageReport;

import java.util.ArrayList;
import java.util.List;

public class CoverageReportOrmDbHelper extends OrmDbHelperBase {

    /**
     * Name of the DB for storing records.
     */
    private static final String DB_NAME = DbSchemaIaCoverage.DATABASE_NAME;

    @Override
    public List<Class<?>> getAllModels() {
        return new ArrayList<Class<?>>() {{
            add(CoverageReport.class);
        }};
    }

    /**
     * Private, so CoverageReportStorage obtains the helper through OrmDbHelperBase.getInstance
     * with this class instead of calling the constructor.
     */
    private CoverageReportOrmDbHelper(Context context) {
        super(context, DB_NAME, null, DatabaseVersion.getCurrentVersion());
    }
}
