/*
 * Does the same JSON-in-a-long-text-column conversion as EnvironmentPersister, but bound to the
 * coverage3 model's Environment class instead of this package's. Writing goes through the injected
 * GsonUtils, and reading parses the column with a Gson builder from BaseCellDeserializer.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import java.sql.SQLException;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.j256.ormlite.support.DatabaseResults;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCellDeserializer;

import javax.inject.Inject;

/**
 * A helper DB converter for {@link com.valsaro.diagnostics.issueassist.coverage3.model.Environment}
 */
public class MediaEnvironmentPersister extends StringType {

    /**
     * Created during class initialization, and the constructor takes gsonUtils from the shared
     * component, so that component has to be set up first.
     */
    private static final StringType instance = new MediaEnvironmentPersister();

    @Inject
    public GsonUtils gsonUtils;

    private MediaEnvironmentPersister() {
        // Declares the coverage3 Environment as the class this persister maps, stored as
        // SqlType.LONG_STRING.
        super(SqlType.LONG_STRING, new Class[] { com.valsaro.diagnostics.issueassist.coverage3.model.Environment.class });
        Injection.instance().getComponent().inject(this);
    }

    public static StringType getSingleton() {
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return gsonUtils.toJson(javaObject, com.valsaro.diagnostics.issueassist.coverage3.model.Environment.class);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // Builds a new BaseCellDeserializer and Gson builder for every value read.
        return gsonUtils.fromJson(value, new BaseCellDeserializer().getGsonBuilder(), com.valsaro.diagnostics.issueassist.coverage3.model.Environment.class);
    }
}
