/*
 * Lets ORMLite store an Environment as JSON in one long text column and read it back. Writing
 * serializes the object with the injected GsonUtils. Reading parses the column with a Gson builder
 * from BaseCellDeserializer, so the cell fields can be rebuilt. ORMLite gets the shared instance
 * through the static getSingleton, as it does for custom persisters.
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
 * A helper DB converter for {@link Environment}
 */
public class EnvironmentPersister extends StringType {

    /**
     * Built during class initialization, and its constructor takes gsonUtils from the shared
     * component, so that component must be ready before this class is first used.
     */
    private static final StringType instance = new EnvironmentPersister();

    @Inject
    public GsonUtils gsonUtils;

    private EnvironmentPersister() {
        super(SqlType.LONG_STRING, new Class[] { Environment.class });
        Injection.instance().getComponent().inject(this);
    }

    public static StringType getSingleton() {
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return gsonUtils.toJson(javaObject, Environment.class);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // A new BaseCellDeserializer and Gson builder are made for every value read.
        return gsonUtils.fromJson(value, new BaseCellDeserializer().getGsonBuilder(), Environment.class);
    }
}
