/*
 * Opens the alarm trigger database through OrmDbHelperBase, naming the file and taking its schema
 * version from DatabaseVersion; getAllModels reports AlarmTriggerDbData as its only model class.
 */
package com.valsaro.diagnostics.frameworks.triggers.database;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;

import java.util.ArrayList;
import java.util.List;

public class AlarmTriggerOrmDbHelper extends OrmDbHelperBase {
    public static final String DB_NAME = "alarm_trigger.db";

    public AlarmTriggerOrmDbHelper(Context context) {
        super(context, DB_NAME, null,
                DatabaseVersion.getCurrentVersion());
    }

    @Override
    public List<Class<?>> getAllModels() {
        // An anonymous ArrayList subclass filled in its initializer, so each call builds a new
        // list.
        return new ArrayList<Class<?>>() {{
            add(AlarmTriggerDbData.class);
        }};
    }
}
