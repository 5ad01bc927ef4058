/*
 * Declares the ORMLite helper for the report_issue_data database: it gives the base helper the
 * name and the shared current schema version, and lists ReportIssueData as its one model class.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;

import java.util.ArrayList;
import java.util.List;

public class ReportIssueDataOrmDbHelper extends OrmDbHelperBase {

    public static final String DB_NAME = "report_issue_data";

    /**
     * Private, so instances are obtained through OrmDbHelperBase.getInstance, as the storage class
     * does.
     */
    private ReportIssueDataOrmDbHelper(Context context) {
        super(context, DB_NAME, null, DatabaseVersion.getCurrentVersion());
    }


    @Override
    public List<Class<?>> getAllModels() {
        return new ArrayList<Class<?>>() {{
            add(ReportIssueData.class);
        }
        };
    }
}
