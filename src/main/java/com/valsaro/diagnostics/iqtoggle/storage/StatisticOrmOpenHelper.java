/*
 * OrmLite database helper for the database file named by DB_NAME, opened at DatabaseVersion's
 * current version, with Statistic as its single model.
 */
package com.valsaro.diagnostics.iqtoggle.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.iqtoggle.model.Statistic;

import java.util.ArrayList;
import java.util.List;

public class StatisticOrmOpenHelper extends OrmDbHelperBase {

    public static final String DB_NAME = "diag.toggleiq.db";

    /**
     * Private: StatisticStorage obtains it through OrmDbHelperBase.getInstance with this class.
     */
    private StatisticOrmOpenHelper(Context context) {
        super(context, DB_NAME, null, DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        return new ArrayList<Class<?>>() {{
            add(Statistic.class);
        }};
    }
}
