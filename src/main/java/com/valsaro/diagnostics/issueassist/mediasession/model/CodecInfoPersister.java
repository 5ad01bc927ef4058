/*
 * Stores MediaSessionReport.CodecInfo as JSON text in a LONG_STRING column for ORMLite.
 * getSingleton builds and injects one shared instance lazily. Writes go through javaToSqlArg and
 * reads through resultToJava, and both rely on the injected Gson helper.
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
 * A helper DB converter for {@link MediaSessionReport.CodecInfo}, stored as JSON in a LONG_STRING
 * column.
 */
public class CodecInfoPersister extends StringType {

    /**
     * Shared instance, created on the first getSingleton call.
     */
    private static CodecInfoPersister instance;

    @Inject
    public GsonUtils gsonUtils;

    /**
     * Public for the Dagger factory; ORMLite takes the instance from getSingleton.
     */
    public CodecInfoPersister() {
        // Registers the codec class as the Java type this persister handles.
        super(SqlType.LONG_STRING, new Class[] { MediaSessionReport.CodecInfo.class });
    }

    /**
     * Synchronized, so concurrent first calls create and inject only one instance.
     */
    public static synchronized CodecInfoPersister getSingleton() {
        if (instance == null) {
            instance = new CodecInfoPersister();
            // Injected right after construction, so the returned instance has gsonUtils set before
            // any conversion.
            Injection.instance().getComponent().inject(instance);
        }
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        // Serializes as the CodecInfo type, so the stored JSON holds the name field.
        return gsonUtils.toJson(javaObject, MediaSessionReport.CodecInfo.class);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // A null column reads back as null without calling Gson.
        return value == null ? null : gsonUtils.fromJson(value, MediaSessionReport.CodecInfo.class);
    }
}
