/*
 * Stores an Environment object in an ORMLite column as JSON text and exposes one shared persister
 * instance. The constructor registers it as a LONG_STRING type for Environment and fills gsonUtils
 * through the app's injection component. Writes serialize through gsonUtils, and reads parse the
 * column string back using a GsonBuilder taken from a new BaseCellDeserializer.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import java.sql.SQLException;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.j256.ormlite.support.DatabaseResults;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCellDeserializer;
import com.valsaro.diagnostics.issueassist.coverage3.model.Environment;

import javax.inject.Inject;

public class EnvironmentPersister3 extends StringType {

    /**
     * Created when the class loads, and the constructor injects at once, so the injection
     * component must be ready before ORMLite first uses this persister.
     */
    private static final StringType instance = new EnvironmentPersister3();

    @Inject
    public GsonUtils gsonUtils;

    private EnvironmentPersister3() {
        super(SqlType.LONG_STRING, new Class[] { Environment.class });

        Injection.instance()
                .getComponent()
                .inject(this);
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
        return gsonUtils.fromJson(results.getString(columnPos), new BaseCellDeserializer().getGsonBuilder(), Environment.class);
    }
}
