/*
 * Converts a MediaSessionReport.ResolutionInfo field between the object and JSON text for ORMLite.
 * javaToSqlArg serializes and resultToJava parses, both with the injected GsonUtils. getSingleton
 * supplies the shared instance with injection already done; an instance made with the bare
 * constructor has a null gsonUtils until something injects it.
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
 * A helper DB converter for {@link MediaSessionReport.ResolutionInfo}, stored as JSON in a LONG_STRING
 * column.
 */
public class ResolutionInfoPersister extends StringType {

    private static ResolutionInfoPersister instance;

    @Inject
    public GsonUtils gsonUtils;

    /**
     * Public for the Dagger factory; ORMLite takes the instance from getSingleton.
     */
    public ResolutionInfoPersister() {
        // Registers ResolutionInfo as the Java class this string-based persister handles.
        super(SqlType.LONG_STRING, new Class[] { MediaSessionReport.ResolutionInfo.class });
    }

    public static synchronized ResolutionInfoPersister getSingleton() {
        if (instance == null) {
            instance = new ResolutionInfoPersister();
            // Injecting after the assignment is fine, because the method is synchronized and other
            // callers wait until gsonUtils is set.
            Injection.instance().getComponent().inject(instance);
        }
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return gsonUtils.toJson(javaObject, MediaSessionReport.ResolutionInfo.class);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // NULL in the column maps back to a null field; any other text is parsed as ResolutionInfo
        // JSON.
        return value == null ? null : gsonUtils.fromJson(value, MediaSessionReport.ResolutionInfo.class);
    }
}
