/*
 * ORMLite row for one Wi-Fi session. The SSID and BSSID are held only as the Base64 output of the
 * injected EncryptionUtils, and are read and written through the decrypt and encrypt methods.
 * Every constructor injects encryptionUtils first, so those methods can run on both new rows and
 * rows loaded from the database. The copying constructor carries over the access point identity
 * and counts but leaves the session times null, so it starts a new row for the same access point.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import timber.log.Timber;

@DatabaseTable(tableName = "WifiSessionModelDCF")
public class WifiSessionModel extends HsReportBaseData {
    /**
     * Sentinel kept in availableAccessPoints until a real count is stored. It is the field's
     * default.
     */
    public static final int AVAILABLE_APNS_NOT_STORED = -1;

    /**
     * The column names are public so that queries can refer to these columns by constant.
     */
    public static final String COLUMN_NAME_AVAILABLE_APNS="availableAccessPoints";
    public static final String COLUMN_NAME_SESSION_START="sessionStart";
    public static final String COLUMN_NAME_SESSION_END="sessionEnd";

    /**
     * Stored encrypted. Being private, it changes only through encryptAndSetSSID or the copying
     * constructor.
     */
    @DatabaseField
    private String ssid;
    @DatabaseField
    private String bssid;

    @DatabaseField(columnName = COLUMN_NAME_AVAILABLE_APNS)
    public int availableAccessPoints = AVAILABLE_APNS_NOT_STORED;

    /**
     * Number of user known access points.
    * */
    @DatabaseField
    public int knownAccessPoints;

    /**
     * The timestamp when the session started.
     */
    @DatabaseField(columnName = COLUMN_NAME_SESSION_START)
    public Long sessionStart;

    /**
     * The timestamp when the current session has been disconnected.
     */
    @DatabaseField(columnName = COLUMN_NAME_SESSION_END)
    public Long sessionEnd;

    @Inject
    public EncryptionUtils encryptionUtils;

    /**
     * ORMLite builds rows through this no-argument constructor, so injection here is what lets
     * loaded rows decrypt.
     */
    public WifiSessionModel() {
        Injection.instance().getComponent().inject(this);
    }


    /**
     * Returns null if decoding throws UnsupportedEncodingException. Any other exception propagates
     * to the caller.
     */
    public String decryptAndGetBSSID() {
        String result;
        try {
            result = encryptionUtils.decodeFromBase64AndDecryptInEcbMode(bssid);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            result = null;
        }
        return result;
    }

    /**
     * Unlike the BSSID getter, this one catches any Exception, logs it and returns null.
     */
    public String decryptAndGetSSID() {
        String result;
        try {
            result = encryptionUtils.decodeFromBase64AndDecryptInEcbMode(ssid);
        } catch (Exception e) {
            Timber.e(e);
            result = null;
        }
        return result;
    }

    /**
     * Stores the encrypted Base64 string, not the plain BSSID.
     */
    public void encryptAndSetBSSID(String bssid) {
        this.bssid = encryptionUtils.encryptInEcbModeAndEncodeToBase64(bssid);
    }

    public void encryptAndSetSSID(String ssid) {
        this.ssid = encryptionUtils.encryptInEcbModeAndEncodeToBase64(ssid);
    }

    public WifiSessionModel(long now) {
        super(now);
        Injection.instance().getComponent().inject(this);
    }

    /**
     * The encrypted strings are copied as they are, with no decrypt and re-encrypt step. The
     * source row's sessionStart and sessionEnd are not copied.
     */
    public WifiSessionModel(WifiSessionModel wifiLastAPInfo, long now) {
        super(now);
        Injection.instance().getComponent().inject(this);
        this.ssid = wifiLastAPInfo.ssid;
        this.bssid = wifiLastAPInfo.bssid;
        this.availableAccessPoints = wifiLastAPInfo.availableAccessPoints;
        this.knownAccessPoints = wifiLastAPInfo.knownAccessPoints;
    }
}
