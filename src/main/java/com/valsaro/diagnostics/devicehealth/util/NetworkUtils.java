/*
 * Gathers a snapshot of the device's network state into a CallInfoData and offers small URL
 * checks. getNetworkInfoData reads operator codes, signal values and location. With location
 * permission, it also fills the shared cellId and locationId fields from the telephony cell list
 * through setLocationIdAndCellId. When DeviceUtils.isQDevice is true, it then requests a fresh
 * cell update with this object as callback. It waits on resultSemaphore until onCellInfoChanged
 * releases it or five seconds pass.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.text.TextUtils;
import android.util.Patterns;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.data.CallInfoData;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.telephony.IUpdateCellInfo;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NetworkUtils implements IUpdateCellInfo {

    /**
     * The operator string is split at index 3: characters 0 to 2 go to getNetworkOperatorMcc and
     * the rest go to getNetworkOperatorMnc.
     */
    private static final int NETWORK_INFO_DATA_SUBSTRING_START = 0;
    private static final int NETWORK_INFO_DATA_SUBSTRING_END = 3;

    @Inject
    public SignalStrengthListener signalStrengthListener;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public CallInfoUtils callInfoUtils;

    @Inject
    public Context context;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    public static final String KEY_HEADER_ACCESS_TOKEN = "access_token";
    public static final String KEY_HEADER_AUTHORIZATION = "Authorization";
    public static final String KEY_HEADER_MSISDN = "PhoneNo";
    public static final String TAG_HEADER_ACCESS_TOKEN = "%TMOID_TOKEN%";
    public static final String TAG_HEADER_MSISDN = "%MSISDN%";
    public static final String TAG_HEADER_BEARER = "Bearer";
    public static final String TAG_HEADER_AUTHORIZATION = TAG_HEADER_BEARER + " " + TAG_HEADER_ACCESS_TOKEN;

    /**
     * Last values written by setLocationIdAndCellId, -1 until a registered cell of a handled type
     * is seen; they are never reset, so a later snapshot keeps earlier values when no new match
     * appears.
     */
    private int locationId = -1;

    /**
     * A long, because NR cell ids from getNci are long; the other cell types give int values that
     * are widened here.
     */
    private long cellId = -1;

    /**
     * Set to a new zero-permit Semaphore before each cell update request; onCellInfoChanged
     * releases it and acquireResult waits on it.
     */
    private Semaphore resultSemaphore;

    private static final int ACQUIRE_TIMEOUT_SECONDS = 5;

    @Inject
    public NetworkUtils() {
        // Fills the @Inject fields from the app component at construction; NetworkUtils_Factory
        // then assigns the same fields again from its Providers.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns "0" when the operator string is null or empty, as getNetworkOperatorMnc does.
     */
    private String getNetworkOperatorMcc() {
        String networkOperator = sharedTelephonyManager.getNetworkOperator();

        if (!TextUtils.isEmpty(networkOperator)) {
            // For the operator string "12345" this returns "123". A non-empty string shorter than
            // three characters throws, and getNetworkInfoData then returns null from its catch.
            return networkOperator.substring(NETWORK_INFO_DATA_SUBSTRING_START, NETWORK_INFO_DATA_SUBSTRING_END);
        } else {
            return "0";
        }
    }

    private String getNetworkOperatorMnc() {
        String networkOperator = sharedTelephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
            // Everything after index 3, so "12345" gives "45" and "123456" gives "456".
            return networkOperator.substring(NETWORK_INFO_DATA_SUBSTRING_END);
        } else {
            return "0";
        }
    }

    /**
     * Overwrites cellId and locationId for each registered cell of a handled type, so when several
     * cells are registered the last one wins. Unregistered cells are skipped, and an unknown type
     * or an empty list only logs.
     */
    private void setLocationIdAndCellId(List<CellInfo> cellInfo) {
        if (cellInfo != null && !cellInfo.isEmpty()) {
            for (CellInfo info : cellInfo) {
                if (info.isRegistered()) {
                    if (info instanceof CellInfoCdma) {
                        CellInfoCdma cellInfoCdma = (CellInfoCdma) info;
                        // For CDMA cells, the network id is stored as cellId and the base station
                        // id as locationId.
                        cellId = cellInfoCdma.getCellIdentity().getNetworkId();
                        locationId = cellInfoCdma.getCellIdentity().getBasestationId();
                    } else if (info instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) info;
                        cellId = cellInfoLte.getCellIdentity().getCi();
                        locationId = cellInfoLte.getCellIdentity().getTac();
                    } else if (info instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) info;
                        cellId = cellInfoGsm.getCellIdentity().getCid();
                        locationId = cellInfoGsm.getCellIdentity().getLac();
                    } else if (info instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) info;
                        cellId = cellInfoWcdma.getCellIdentity().getCid();
                        locationId = cellInfoWcdma.getCellIdentity().getLac();
                    } else if (DeviceUtils.isQDevice() && info instanceof CellInfoNr) {
                        CellInfoNr cellInfoNr = (CellInfoNr) info;
                        CellIdentityNr nr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                        cellId = nr.getNci();
                        locationId = nr.getTac();
                    } else
                        Timber.e("Unknown cell info type: %s Returned default cid: %d", info.getClass().getName(),
                                -1);
                }
            }
        } else {
            Timber.e("Empty list of cell info Returned default cid: %d", -1);
        }
    }

    /**
     * Needs resultSemaphore set by getNetworkInfoData first. On timeout or interrupt it simply
     * returns, and the caller goes on with whatever cellId and locationId hold.
     */
    public void acquireResult() {
        try {
            resultSemaphore.tryAcquire(ACQUIRE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    public String getDomainName(String url) {
        try {
            String host = new URI(url).getHost();
            if (host == null)
                return null;
            return host.startsWith(WWW_PREFIX) ? host.substring(4) : host;
        } catch (URISyntaxException e) {
            Timber.w("invalid URI syntax of url: " + url + " " + e.getMessage());
            return null;
        }
    }

    public String getMmsRoutingHost(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            Uri uri = Uri.parse(url.toLowerCase());
            if (MMS_ROUTING_HOSTS.contains(uri.getHost())) {
                return uri.getHost();
            }
        } catch (Exception e) {
            Timber.e("getMmsRoutingHost()" + e);
        }
        return null;
    }

    public CallInfoData getNetworkInfoData() {
        CallInfoData callInfoData = null;
        try {
            PermissionUtil permissionUtil = new PermissionUtil();
            // Permission gates only the cell list and the cell update; operator codes, signal
            // values and location are read either way.
            boolean isLocationPermissionAllowed = permissionUtil.hasLocationPermissions(context);

            String mcc = getNetworkOperatorMcc();
            String mnc = getNetworkOperatorMnc();

            int signalStrength = signalStrengthListener.getAsu();
            int signalStrengthDbm = signalStrengthListener.getDbm();

            Location location = sharedLocationManager.getLocation();

            if (isLocationPermissionAllowed) {
                List<CellInfo> cellInfos = sharedTelephonyManager.getAllCellInfo();
                if (cellInfos != null) {
                    setLocationIdAndCellId(cellInfos);
                }
                // A fresh zero-permit semaphore makes acquireResult block until onCellInfoChanged
                // releases it, so this call can hold the calling thread for up to five seconds.
                if (DeviceUtils.isQDevice()) {
                    resultSemaphore = new Semaphore(0);
                    sharedTelephonyManager.getRequestUpdateCellInfo(this);
                    acquireResult();
                }
            }
            // Longitude and latitude become empty strings when there is no location.
            callInfoData = new CallInfoData(System.currentTimeMillis(), null,
                    cellId, signalStrengthDbm, signalStrength,
                    mcc, mnc, locationId,
                    sharedTelephonyManager.isInGsmRoaming(), commonNetworkUtils.getDataConnectionState(context), commonNetworkUtils.getSimState(),
                    commonNetworkUtils.getNetworkType(), commonNetworkUtils.isWiFiConnected(context)
                    , location == null ? "" : Double.toString(location.getLongitude())
                    , location == null ? "" : Double.toString(location.getLatitude()));
            Timber.i("getNetworkInfoData  callInfoData : %s ", callInfoData.toString());
        } catch (Exception e) {
            // Any exception is logged and null is returned, so callers must handle a null
            // snapshot.
            Timber.e(e);
        }
        return callInfoData;
    }

    public boolean isTmoDomain(String urlString) {
        if (TextUtils.isEmpty(urlString))
            return false;
        Uri uri = Uri.parse(urlString);
        String host = uri.getHost();
        return host != null && host.endsWith(TMO_HOST_NAME_SUFFIX);
    }

    public boolean isUrlValid(String webURL) {
        // Uses Android's Patterns.WEB_URL, and the whole string must match, not just a part of it.
        return Patterns.WEB_URL.matcher(webURL).matches();
    }

    private static final String WWW_PREFIX = "www.";
    private static final String TMO_HOST_NAME_SUFFIX = ".carrier.example";

    // Hosts recognised as HTTP MMS routing hosts
    private static final List<String> MMS_ROUTING_HOSTS = Collections.unmodifiableList(Arrays.asList(
            "ma.mmsgateway.example", "u.mmsgateway.example", "pre.mmsgateway.example",
            "selfhelp.geo.carrier.example", "cms.mmssearch.example",
            "testfixmyaccount.supportportal.example",
            "fixmyaccount.supportportal.example",
            "testissueassistservice.supportportal.example",
            "issueassistservice.supportportal.example"));

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        if (cellInfo != null) {
            setLocationIdAndCellId(cellInfo);
        }
        // Releases even when the list is null, so a waiting acquireResult wakes without running
        // out its timeout.
        resultSemaphore.release();
    }
}
