/*
 * Converts a call's network cell between a BaseCell object and a JSON string column for ORMLite.
 * getSingleton lazily builds the only instance and has the injection component fill gsonUtils
 * before returning it. javaToSqlArg and resultToJava both depend on that field, so the persister
 * has to come from getSingleton before any row is written or read.
 */
package com.valsaro.diagnostics.issueassist.call.model;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.j256.ormlite.support.DatabaseResults;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCellDeserializer;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A helper DB converter for the network cell of a call ({@link BaseCell}), stored as JSON in a
 * LONG_STRING column and read back as its concrete cell class.
 */
public class NetworkCellPersister extends StringType {

    private static NetworkCellPersister instance;

    @Inject
    public GsonUtils gsonUtils;

    private NetworkCellPersister() {
        // Declares a LONG_STRING column and registers BaseCell as the class this persister
        // handles.
        super(SqlType.LONG_STRING, new Class[] { BaseCell.class });
    }

    public static synchronized NetworkCellPersister getSingleton() {
        if (instance == null) {
            instance = new NetworkCellPersister();
            // Injection happens inside the synchronized block before the instance is returned, so
            // no caller gets it with gsonUtils still null.
            Injection.instance().getComponent().inject(instance);
        }
        return instance;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        return gsonUtils.toJson(javaObject);
    }

    @Override
    public Object resultToJava(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        String value = results.getString(columnPos);
        // A null column gives null without calling Gson; otherwise the BaseCellDeserializer
        // builder rebuilds the concrete cell subclass.
        return value == null ? null : gsonUtils.fromJson(value, new BaseCellDeserializer().getGsonBuilder(), BaseCell.class);
    }
}
