/*
 * Names the location freshness ORM database and declares its one entity class. The database
 * version comes from DatabaseVersion.getCurrentVersion().
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;

import java.util.ArrayList;
import java.util.List;

public class LocationFreshnessReportOrmDbHelper extends OrmDbHelperBase {

    /**
     * The constructor is private, so instances can only be created from within this class.
     */
    private LocationFreshnessReportOrmDbHelper(Context context) {
        super(context, "ia_locationfreshness", null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        List<Class<?>> entityClasses = new ArrayList<Class<?>>() {{
            add(LocationFreshnessReport.class);
        }};
        return entityClasses;
    }
}
