/*
 * Lets ORMLite keep a MediaSessionReport.PlaybackInfo field as JSON text: javaToSqlArg writes it
 * through GsonUtils and resultToJava reads it back. Both need the injected gsonUtils, which
 * getSingleton sets on the one shared instance right after building it.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.j256.ormlite.support.DatabaseResults;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A helper DB converter for {@link MediaSessionReport.PlaybackInfo}, stored as JSON in a LONG_STRING
 * column.
 */
public class PlaybackInfoPersister extends StringType {

    private static PlaybackInfoPersister instance;

    @Inject
    public GsonUtils gsonUtils;

    /**
     * Public for the Dagger factory; ORMLite takes the instance from getSingleton.
     */
    public PlaybackInfoPersister() {
        super(SqlType.LONG_STRING, new Class[] { MediaSessionReport.PlaybackInfo.class });
    }

    /**
     * Builds the shared instance on first call and runs member injection on it; because the method
     * is synchronized, concurrent first calls cannot build two instances.
     */
    public static synchronized PlaybackInfoPersister getSingleton() {
        if (instance == null) {
            instance = new PlaybackInfoPersister();
            // This runs inside the lock, so no other getSingleton caller gets the instance before
            // gsonUtils is set.
            Injection.instance().getComponent().inject(instance);
        }
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return gsonUtils.toJson(javaObject, MediaSessionReport.PlaybackInfo.class);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // A NULL column gives a null field without reaching Gson.
        return value == null ? null : gsonUtils.fromJson(value, MediaSessionReport.PlaybackInfo.class);
    }
}
