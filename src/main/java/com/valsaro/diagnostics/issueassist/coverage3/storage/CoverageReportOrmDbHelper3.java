package com.valsaro.diagnostics.issueassist.coverage3.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private; CoverageReportStorage3 gets its instance through
 * OrmDbHelperBase.getInstance.
 */
public class CoverageReportOrmDbHelper3 extends OrmDbHelperBase {

    /**
     * private constructor for singleton.
     *
     * @param context context to connect the database.
     */
    private CoverageReportOrmDbHelper3(Context context) {
        // The schema version follows DatabaseVersion rather than a local constant, so it changes
        // when that does.
        super(context, DbSchemaIaCoverage3.DATABASE_NAME, null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        // needed for OrmLite to create the tables.
        return new ArrayList<Class<?>>() {{
            // Only CoverageReport3 lives in this database, the one named by
            // DbSchemaIaCoverage3.DATABASE_NAME.
            add(CoverageReport3.class);
        }};
    }
}
