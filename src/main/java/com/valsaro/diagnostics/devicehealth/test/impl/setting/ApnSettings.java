/*
 * Models one row of the telephony APN table and converts it to and from Android storage types.
 * fromCursor reads each column by name through getSafeInt and getSafeString, which return a
 * sentinel for any column the cursor lacks. setEmptyStringIfNull then turns leftover null strings
 * into "". prepareContentValues goes the other way: it builds ContentValues and drops sentinel
 * values through the two predicates, so a column missing from the source cursor is not written
 * back. The Gson names equal the column names, so JSON keys and table columns line up.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;

import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.Objects;

import timber.log.Timber;

/**
 * Contains all APN settings contained in the APN setting
 * database/URI.
 */
public class ApnSettings implements Serializable {

    /**
     * getSafeInt returns this when the cursor has no such column. APN_SETTING_INT_VALUE_PREDICATE
     * rejects it, so it never reaches ContentValues.
     */
    private static final int INT_PARAM_UNAVAILABLE = -1000;
    /**
     * getSafeString returns this constant for a missing column. APN_SETTING_STRING_PREDICATE
     * compares by reference, so it matches this constant as returned by getSafeString.
     */
    private static final String STRING_PARAM_UNAVAILABLE = "UNAVAILABLE";

    /**
     * These column names serve as cursor column lookups, Gson serialized names and ContentValues
     * keys alike.
     */
    public static final String PARAM_ID = "_id";
    public static final String PARAM_CURRENT = "current";
    public static final String PARAM_AUTH_TYPE = "authtype";
    public static final String PARAM_MCC = "mcc";
    public static final String PARAM_MNC = "mnc";
    public static final String PARAM_APN = "apn";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_MMS_PORT = "mmsport";
    public static final String PARAM_MMS_PROXY = "mmsproxy";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_PORT = "port";
    public static final String PARAM_PROXY = "proxy";
    public static final String PARAM_SERVER = "server";
    public static final String PARAM_MMSC = "mmsc";
    public static final String PARAM_USER = "user";
    public static final String PARAM_BEARER = "bearer";
    public static final String PARAM_NUMERIC = "numeric";
    public static final String PARAM_PROTOCOL = "protocol";
    public static final String PARAM_ROAMING_PROTOCOL = "roaming_protocol";
    public static final String PARAM_MVNO_TYPE = "mvno_type";
    public static final String PARAM_MVNO_MATCH_DATA = "mvno_match_data";

    /**
     * Values of columns that were unavailable in the APN table are skipped
     */
    public static final Predicate<Integer> APN_SETTING_INT_VALUE_PREDICATE = new Predicate<Integer>() {
        @Override
        public boolean test(Integer integer) {
            // The argument is unboxed: only -1000 fails, and every other value passes, including 0
            // and -1.
            return integer != INT_PARAM_UNAVAILABLE;
        }
    };

    /**
     * Reference comparison: true for null and for every string except this constant instance. For
     * example, getSafeString's result for a missing mvno_type column fails, so
     * setStringContentValue skips it.
     */
    public static final Predicate<String> APN_SETTING_STRING_PREDICATE = new Predicate<String>() {
        @Override
        public boolean test(String s) {
            return s != STRING_PARAM_UNAVAILABLE;
        }
    };

    private static final long serialVersionUID = 6649182272119317394L;

    @SerializedName(PARAM_ID) private int id;

    @SerializedName(PARAM_CURRENT) private int current;

    /**
     * Boxed so that null can mean "not set". prepareContentValues skips null authType, mmsPort and
     * port, and the getters map null to -1 or 0.
     */
    @SerializedName(PARAM_AUTH_TYPE) private Integer authType;

    @SerializedName(PARAM_MCC) private String mcc;

    @SerializedName(PARAM_MNC) private String mnc;

    @SerializedName(PARAM_MMSC) private String mmsc;

    @SerializedName(PARAM_MMS_PROXY) private String mmsProxy;

    @SerializedName(PARAM_MMS_PORT) private Integer mmsPort;

    @SerializedName(PARAM_PORT) private Integer port;

    @SerializedName(PARAM_APN) private String apn;

    @SerializedName(PARAM_NAME) private String name;

    @SerializedName(PARAM_TYPE) private String type;

    @SerializedName(PARAM_PASSWORD) private String password;

    @SerializedName(PARAM_PROXY) private String proxy;

    @SerializedName(PARAM_SERVER) private String server;

    @SerializedName(PARAM_USER) private String user;

    /**
     * Primitive, so it defaults to 0 and is offered to ContentValues on every prepareContentValues
     * call.
     */
    @SerializedName(PARAM_BEARER) private int bearer;

    /**
     * Read from the cursor, but prepareContentValues rebuilds numeric from mcc and mnc and does
     * not use this field.
     */
    @SerializedName(PARAM_NUMERIC) private String numeric;

    @SerializedName(PARAM_PROTOCOL) private String protocol;

    @SerializedName(PARAM_ROAMING_PROTOCOL) private String roamingProtocol;

    @SerializedName(PARAM_MVNO_TYPE) private String mvnoType;

    @SerializedName(PARAM_MVNO_MATCH_DATA) private String mvnoMatchData;

    /**
     * Leaves every string and boxed int null. firstFromCursor passes such an instance through
     * setEmptyStringIfNull.
     */
    public ApnSettings() {
    }

    /**
     * Sets only these six fields; fromCursor fills the rest afterwards.
     */
    public ApnSettings(String apn, String mcc, String mmsc, String mnc, String name, String type) {
        this.apn = apn;
        this.mcc = mcc;
        this.mmsc = mmsc;
        this.mnc = mnc;
        this.name = name;
        this.type = type;
    }

    // -- Gets

    public String getApn() {
        return apn;
    }

    public int getAuthType() {
        // Null only when authType was never assigned, as after the six-argument constructor. An
        // instance from fromCursor holds -1000 instead when the column is missing, and that value
        // is returned as is.
        return (authType == null) ? -1 : authType;
    }

    public int getBearer() {
        return bearer;
    }

    public int getCurrent() {
        return current;
    }

    public int getId() {
        return id;
    }

    public String getMcc() {
        return mcc;
    }

    public int getMmsPort() {
        // Same pattern as getAuthType, but null maps to 0; a missing column read by fromCursor
        // still yields -1000.
        return (mmsPort == null) ? 0 : mmsPort;
    }

    public String getMmsProxy() {
        return mmsProxy;
    }

    public String getMmsc() {
        return mmsc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getMvnoMatchData() {
        return mvnoMatchData;
    }

    public String getMvnoType() {
        return mvnoType;
    }

    public String getName() {
        return name;
    }

    public String getNumeric() {
        return numeric;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return (port == null) ? 0 : port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public String getServer() {
        return server;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    /**
     * getColumnIndex gives -1 for an absent column. Returning the sentinel instead of reading
     * index -1 lets prepareContentValues drop that field later.
     */
    private static int getSafeInt(Cursor cursor, String columnName) {

        int index = cursor.getColumnIndex(columnName);
        if (index == -1) {
            return INT_PARAM_UNAVAILABLE;
        }
        return cursor.getInt(index);
    }

    /**
     * A null returned by getString is kept here and later replaced by setEmptyStringIfNull.
     */
    private static String getSafeString(Cursor cursor, String columnName) {

        int index = cursor.getColumnIndex(columnName);
        if (index == -1) {
            return STRING_PARAM_UNAVAILABLE;
        }
        return cursor.getString(index);
    }

    /**
     * Each string goes through setStringContentValue and each int through setIntContentValue,
     * which drop sentinel values. A null string still passes the predicate and is put as a null
     * value. Boxed ints are added only when non-null, so an instance from the six-argument
     * constructor writes no authtype, mmsport or port.
     */
    public static ContentValues prepareContentValues(ApnSettings apn) {
        ContentValues values = new ContentValues();

        setStringContentValue(values, PARAM_NAME, apn.name);
        setStringContentValue(values, PARAM_APN, apn.apn);
        setStringContentValue(values, PARAM_TYPE, apn.type);
        // The null check must come first: setIntContentValue takes a primitive, and unboxing null
        // here would throw before that method's try block could catch it.
        if (apn.authType != null) setIntContentValue(values, PARAM_AUTH_TYPE, apn.authType);

        setStringContentValue(values, PARAM_MCC, apn.mcc);
        setStringContentValue(values, PARAM_MNC, apn.mnc);
        setStringContentValue(values, PARAM_MMSC, apn.mmsc);
        if (apn.mmsPort != null) setIntContentValue(values, PARAM_MMS_PORT, apn.mmsPort);
        setStringContentValue(values, PARAM_MMS_PROXY, apn.mmsProxy);

        setStringContentValue(values, PARAM_PASSWORD, apn.password);
        if (apn.port != null) setIntContentValue(values, PARAM_PORT, apn.port);
        setStringContentValue(values, PARAM_PROXY, apn.proxy);
        setStringContentValue(values, PARAM_SERVER, apn.server);
        setStringContentValue(values, PARAM_USER, apn.user);
        setStringContentValue(values, PARAM_PROTOCOL, apn.protocol);
        setStringContentValue(values, PARAM_ROAMING_PROTOCOL, apn.roamingProtocol);
        // bearer is always offered; a default 0 passes the predicate and is written.
        setIntContentValue(values, PARAM_BEARER, apn.bearer);
        setStringContentValue(values, PARAM_MVNO_TYPE, apn.mvnoType);
        setStringContentValue(values, PARAM_MVNO_MATCH_DATA, apn.mvnoMatchData);


        // numeric is composed from mcc and mnc.
        values.put(PARAM_NUMERIC, "" + apn.mcc + apn.mnc);
        // values now carries numeric as mcc followed by mnc, e.g. "310" and "260" give "310260".
        return values;
    }

    /**
     * An exception from the predicate or from put is logged and only that field is skipped, so the
     * rest of prepareContentValues still runs.
     */
    private static void setIntContentValue(ContentValues values, String field, int value) {
        try {
            if (APN_SETTING_INT_VALUE_PREDICATE.test(value)) {
                values.put(field, value);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Same as setIntContentValue, but it filters the string sentinel by reference.
     */
    private static void setStringContentValue(ContentValues values, String field, String value) {
        try {
            if (APN_SETTING_STRING_PREDICATE.test(value)) {
                values.put(field, value);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have moved the cursor onto
     * a row first. Columns absent from the cursor's projection get sentinels instead of values.
     */
    public static ApnSettings fromCursor(@NonNull Cursor cursor) {
        ApnSettings apn = new ApnSettings(
                getSafeString(cursor, PARAM_APN),
                getSafeString(cursor, PARAM_MCC),
                getSafeString(cursor, PARAM_MMSC),
                getSafeString(cursor, PARAM_MNC),
                getSafeString(cursor, PARAM_NAME),
                getSafeString(cursor, PARAM_TYPE));

        Constraints.throwIfNull(cursor, "cursor can't be null");

        // id and current also go through getSafeInt, so a missing _id column gives id -1000.
        apn.id = getSafeInt(cursor, PARAM_ID);
        apn.current = getSafeInt(cursor, PARAM_CURRENT);
        // The sentinel is autoboxed into the Integer fields, so after fromCursor authType, mmsPort
        // and port are never null.
        apn.authType = getSafeInt(cursor, PARAM_AUTH_TYPE);
        apn.mmsPort = getSafeInt(cursor, PARAM_MMS_PORT);
        apn.mmsProxy = getSafeString(cursor, PARAM_MMS_PROXY);
        apn.password = getSafeString(cursor, PARAM_PASSWORD);
        apn.port = getSafeInt(cursor, PARAM_PORT);
        apn.proxy = getSafeString(cursor, PARAM_PROXY);
        apn.server = getSafeString(cursor, PARAM_SERVER);
        apn.user = getSafeString(cursor, PARAM_USER);
        apn.numeric = getSafeString(cursor, PARAM_NUMERIC);
        apn.protocol = getSafeString(cursor, PARAM_PROTOCOL);
        apn.roamingProtocol = getSafeString(cursor, PARAM_ROAMING_PROTOCOL);
        apn.bearer = getSafeInt(cursor, PARAM_BEARER);
        apn.mvnoType = getSafeString(cursor, PARAM_MVNO_TYPE);
        apn.mvnoMatchData = getSafeString(cursor, PARAM_MVNO_MATCH_DATA);

        // Only string fields are normalized. Sentinel strings are non-null and stay, for
        // prepareContentValues to filter later.
        return setEmptyStringIfNull(apn);
    }

    /**
     * Three outcomes: a null cursor gives an instance with empty strings and default ints, an
     * empty cursor gives null, and otherwise the first row is converted.
     */
    public static ApnSettings firstFromCursor(Cursor cursor) {
        if (cursor == null) {
            return setEmptyStringIfNull(new ApnSettings());
        }

        // moveToFirst repositions even if the caller already advanced, so row 0 is the one read.
        if (!cursor.moveToFirst()) {
            return null;
        }
        return fromCursor(cursor);
    }

    /**
     * Mutates and returns the same instance; ints and boxed ints are left untouched.
     */
    private static ApnSettings setEmptyStringIfNull(ApnSettings apn) {
        if (apn.name == null) apn.name = "";
        if (apn.apn == null) apn.apn = "";
        if (apn.type == null) apn.type = "";
        if (apn.mmsc == null) apn.mmsc = "";
        if (apn.mmsProxy == null) apn.mmsProxy = "";
        if (apn.password == null) apn.password = "";
        if (apn.proxy == null) apn.proxy = "";
        if (apn.server == null) apn.server = "";
        if (apn.mcc == null) apn.mcc = "";
        if (apn.mnc == null) apn.mnc = "";
        if (apn.user == null) apn.user = "";
        if (apn.numeric == null) apn.numeric = "";
        if (apn.protocol == null) apn.protocol = "";
        if (apn.roamingProtocol == null) apn.roamingProtocol = "";
        if (apn.mvnoType == null) apn.mvnoType = "";
        if (apn.mvnoMatchData == null) apn.mvnoMatchData = "";

        return apn;
    }

    /**
     * Compares 19 settings fields. id, current and numeric are ignored, so the same APN read from
     * rows with different _id values compares equal. The getClass check means an instance of a
     * subclass never equals a plain ApnSettings.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (null == o
                || o.getClass() != this.getClass()) {
            return false;
        }

        ApnSettings other = (ApnSettings) o;
        return Objects.equals(name, other.name)
                && Objects.equals(apn, other.apn)
                && Objects.equals(type, other.type)
                && Objects.equals(authType, other.authType)
                && Objects.equals(mcc, other.mcc)
                && Objects.equals(mnc, other.mnc)
                && Objects.equals(mmsc, other.mmsc)
                && Objects.equals(mmsPort, other.mmsPort)
                && Objects.equals(mmsProxy, other.mmsProxy)
                && Objects.equals(password, other.password)
                && Objects.equals(port, other.port)
                && Objects.equals(proxy, other.proxy)
                && Objects.equals(server, other.server)
                && Objects.equals(user, other.user)
                && Objects.equals(protocol, other.protocol)
                && Objects.equals(mvnoType, other.mvnoType)
                && Objects.equals(mvnoMatchData, other.mvnoMatchData)
                && Objects.equals(roamingProtocol, other.roamingProtocol)
                && Objects.equals(bearer, other.bearer);
    }

    /**
     * Covers the same 19 fields as equals, in a different order, so equal objects hash alike. Each
     * step multiplies by 31 and adds a field hash, with null counting as 0. For example, name "a"
     * then apn "b" gives 97*31+98 = 3105 before the next field.
     */
    @Override
    public int hashCode() {
        int hash = name != null ? name.hashCode() : 0;
        hash = hash * 31 + (apn != null ? apn.hashCode() : 0);
        hash = hash * 31 + (proxy != null ? proxy.hashCode() : 0);
        hash = hash * 31 + (port != null ? port.hashCode() : 0);
        hash = hash * 31 + (user != null ? user.hashCode() : 0);
        hash = hash * 31 + (password != null ? password.hashCode() : 0);
        hash = hash * 31 + (server != null ? server.hashCode() : 0);
        hash = hash * 31 + (mmsc != null ? mmsc.hashCode() : 0);
        hash = hash * 31 + (mmsProxy != null ? mmsProxy.hashCode() : 0);
        hash = hash * 31 + (mmsPort != null ? mmsPort.hashCode() : 0);
        hash = hash * 31 + (mcc != null ? mcc.hashCode() : 0);
        hash = hash * 31 + (mnc != null ? mnc.hashCode() : 0);
        hash = hash * 31 + (authType != null ? authType.hashCode() : 0);
        hash = hash * 31 + (type != null ? type.hashCode() : 0);
        hash = hash * 31 + bearer;
        hash = hash * 31 + (protocol != null ? protocol.hashCode() : 0);
        hash = hash * 31 + (roamingProtocol != null ? roamingProtocol.hashCode() : 0);
        hash = hash * 31 + (mvnoType != null ? mvnoType.hashCode() : 0);
        hash = hash * 31 + (mvnoMatchData != null ? mvnoMatchData.hashCode() : 0);
        return hash;
    }

    /**
     * Logs the message, then one info line per field, each formatted with Format.valueOf. An empty
     * or null password is formatted like any other value.
     */
    public void logObject(String message) {
        Timber.i(message);
        Timber.i("name = " + Format.valueOf(name));
        Timber.i("id = " + Format.valueOf(id));
        Timber.i("apn = " + Format.valueOf(apn));
        Timber.i("type = " + Format.valueOf(type));
        Timber.i("current = " + Format.valueOf(current));
        Timber.i("authType = " + Format.valueOf(authType));
        Timber.i("mcc = " + Format.valueOf(mcc));
        Timber.i("mnc = " + Format.valueOf(mnc));
        Timber.i("mmsc = " + Format.valueOf(mmsc));
        Timber.i("mmsPort = " + Format.valueOf(mmsPort));
        Timber.i("mmsProxy = " + Format.valueOf(mmsProxy));
        // the password itself is never logged
        Timber.i("password = " + (password != null && !password.isEmpty() ? "***" : Format.valueOf(password)));
        Timber.i("port = " + Format.valueOf(port));
        Timber.i("proxy = " + Format.valueOf(proxy));
        Timber.i("server = " + Format.valueOf(server));
        Timber.i("user = " + Format.valueOf(user));
        Timber.i("bearer = " + Format.valueOf(bearer));
        Timber.i("numeric = " + Format.valueOf(numeric));
        Timber.i("protocol = " + Format.valueOf(protocol));
        Timber.i("roaming protocol = " + Format.valueOf(roamingProtocol));
        Timber.i("mvno type = " + Format.valueOf(mvnoType));
        Timber.i("mvno match data = " + Format.valueOf(mvnoMatchData));
    }
}
