/*
 * Stores any Gson-mappable object in one ORMLite long-string column as JSON. Subclasses fix the
 * element class through the constructor. Writes serialize the field value, and reads parse the
 * column text back into that class. A null value passes through untouched in both directions.
 */
package com.valsaro.diagnostics.frameworks.data.persisters;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.LongStringType;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

public abstract class BasePersister<T> extends LongStringType {
    
    private Class<T> type;

    public BasePersister(Class<T> type) {

        // Registers the element class as the Java type this persister handles, so ORMLite can
        // match fields of that class to it.
        super(SqlType.LONG_STRING, new Class[] { type });
        this.type = type;
    }

    private String getJsonFromMyFieldClass (T myFieldClass) {
        return new GsonUtils().toJson(myFieldClass);
    }

    
    private T getMyFieldClassFromJson (String json) {
        return new GsonUtils().fromJson(json, this.type);
    }

    @Override
    public Object javaToSqlArg (FieldType type, Object javaObject) {
        return javaObject != null ? getJsonFromMyFieldClass ((T) javaObject) : null;
    }

    @Override
    public Object sqlArgToJava (FieldType type, Object sqlArg, int columnPos) {
        return sqlArg != null ? getMyFieldClassFromJson ((String) sqlArg) : null;
    }
}
