/*
 * Collects device and network snapshots for NR5G reporting, with each method building one record
 * stamped with the caller's timestamp. Most methods read Android system services directly.
 * getNrStatus instead goes through fetchServiceState, which tries TelephonyManager.getServiceState
 * first and, when that yields null, blocks on Nr5gStatusFutureCallable running on a separate
 * thread until a service-state callback arrives. The NR status is then read from that ServiceState
 * through reflection. The class keeps no state between calls, so its methods may be called in any
 * order.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gStatus;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.Nr5gDataNetworkTypeData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrActiveNetworkData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrConnectedWifiData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrDeviceInfoData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrTriggerData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrWifiStateData;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.pr.androidcommon.system.SystemService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class EchoLocateNr5gDataCollectionManager
{

    /**
     * Recorded as the NR status when no ServiceState is available or the reflective call fails.
     */
    private static final int NRSTATUS_DEFAULT_VALUE = -999;

    /**
     * Runs the listener-based lookup on a pool thread, because the callable prepares its own
     * Looper and blocks in Looper.loop. get has no timeout, so this waits for as long as the
     * callable runs. An interrupt or an exception inside the callable is logged and yields null.
     */
    private ServiceState getServiceStateAsync(Context context){
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
        Future<ServiceState> serviceStateFuture = executor.submit(new Nr5gStatusFutureCallable(context));
        // shutdown only stops new submissions; the task already submitted still runs, and its
        // thread ends once it finishes.
        executor.shutdown();
        ServiceState serviceState = null;
        try {
            serviceState = serviceStateFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            serviceState = null;
        }
        return serviceState;
    }

    @SuppressLint("MissingPermission")
    private ServiceState getServiceStateSync(Context context){
        ServiceState ss = null;
        if ((new PermissionUtil().hasLocationPermissions(context)) &&
                (new PermissionUtil().hasPhonePermissions(context))) {
            TelephonyManager tm = SystemService.getTelephonyManager(context);
            if(DeviceUtils.isOreoDevice()){
                ss =  tm.getServiceState();
            }
        }
        return ss;
    }

    /**
     * Tries the synchronous read first; the slower listener-based path runs only when it gives
     * null.
     */
    public ServiceState fetchServiceState(Context context){
        ServiceState serviceState = null;
        serviceState = getServiceStateSync(context);
        if(serviceState == null){
            serviceState = getServiceStateAsync(context);
        }
        return serviceState;
    }

    public Nr5gDataNetworkTypeData getDataNetworkType(long timestamp, CommonNetworkUtils commonNetworkUtils)
    {
        Nr5gDataNetworkTypeData dataNetworkTypeData = new Nr5gDataNetworkTypeData(timestamp);
        dataNetworkTypeData.setGetDataNetworkType(commonNetworkUtils.getDataNetworkType());
        // The constructor takes the caller's timestamp, while the event timestamp is the current
        // clock time, so the two can differ.
        dataNetworkTypeData.setEventTimestamp(System.currentTimeMillis());
        return dataNetworkTypeData;
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @SuppressLint("HardwareIds")
    public NrDeviceInfoData getDeviceInfo(Context context, long timestamp){

        NrDeviceInfoData deviceInfoData = new NrDeviceInfoData(timestamp, "","", "","","");
        TelephonyManager telephonyManager = SystemService.getTelephonyManager(context);

        if(telephonyManager == null){
            return deviceInfoData;
        }

        // getImei exists from API 26; older releases use getDeviceId instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            deviceInfoData.setIMEI(telephonyManager.getImei());
        }
        else
        {
            deviceInfoData.setIMEI(telephonyManager.getDeviceId());
        }

        deviceInfoData.setIMSI(telephonyManager.getSubscriberId());

        // The phone number read is gated by version. On an R device any one of READ_PHONE_NUMBERS,
        // READ_PHONE_STATE or READ_SMS suffices, and on a Q device only READ_PHONE_STATE counts.
        // Other devices read it without a check. Without permission the empty string is kept.
        String msisdn = "";
        if(DeviceUtils.isRDevice())
        {
            if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED)
            {
                msisdn = telephonyManager.getLine1Number();
            }
        }
        else if(DeviceUtils.isQDevice())
        {
            if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            {
                msisdn = telephonyManager.getLine1Number();
            }
        }
        else
        {
            msisdn = telephonyManager.getLine1Number();
        }
        deviceInfoData.setMSISDN(msisdn);
        // A new random UUID is generated on every call.
        deviceInfoData.setUUID(UUID.randomUUID().toString());
        return deviceInfoData;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public NrActiveNetworkData getNrActiveNetworkData(long timestamp, Context context) {
        NrActiveNetworkData nrActiveNetworkData = new NrActiveNetworkData(timestamp);
        nrActiveNetworkData.setGetActiveNetwork(999);
        ConnectivityManager connectivityManager = SystemService.getConnectivityManager(context);
        if(connectivityManager == null){
            return nrActiveNetworkData;
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if(networkCapabilities == null){
            return nrActiveNetworkData;
        }
        // Checks run in this order and each match overwrites the last, so the final code comes
        // from the last matching transport. A network with both cellular and VPN transports ends
        // as 4, and Wi-Fi plus Wi-Fi Aware ends as 5.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)){
            nrActiveNetworkData.setGetActiveNetwork(2);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
            nrActiveNetworkData.setGetActiveNetwork(0);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
            nrActiveNetworkData.setGetActiveNetwork(3);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)){
            nrActiveNetworkData.setGetActiveNetwork(6);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
            nrActiveNetworkData.setGetActiveNetwork(4);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
            nrActiveNetworkData.setGetActiveNetwork(1);
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)){
            nrActiveNetworkData.setGetActiveNetwork(5);
        }
        return nrActiveNetworkData;
    }

    @Nullable
    @RequiresApi(Build.VERSION_CODES.M)
    public NrConnectedWifiData getNrConnectedWifiData(long timestamp, Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        NrConnectedWifiData nrConnectedWifiData = null;
        List<ScanResult> scanResults;
        boolean wifiConnected = new CommonNetworkUtils().isWiFiConnected(context);
        if (wifiConnected) {
            if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                scanResults = WifiSettings.getScanWifiList(context, 0L);
                for (ScanResult sr : scanResults) {
                    if (sr != null && sr.BSSID != null && wifiInfo.getBSSID() != null && wifiInfo.getBSSID().contentEquals(sr.BSSID)) {
                        nrConnectedWifiData = new NrConnectedWifiData(timestamp);
                        nrConnectedWifiData.setBSSID(wifiInfo.getBSSID());
                        // BSS load and channel mode are not taken from the scan result and are
                        // stored as NA.
                        nrConnectedWifiData.setBSSLoad("NA");
                        nrConnectedWifiData.setSSID(wifiInfo.getSSID());
                        // ScanResult.timestamp is in microseconds since boot; for example,
                        // 5,000,000 µs becomes 5,000 ms.
                        nrConnectedWifiData.setAccessPointUpTime(TimeUnit.MILLISECONDS.convert(sr.timestamp, TimeUnit.MICROSECONDS));
                        nrConnectedWifiData.setCapabilities(sr.capabilities);
                        nrConnectedWifiData.setCenterFreq0(sr.centerFreq0);
                        nrConnectedWifiData.setCenterFreq1(sr.centerFreq1);
                        nrConnectedWifiData.setChannelMode("NA");
                        nrConnectedWifiData.setChannelWidth(sr.channelWidth);
                        nrConnectedWifiData.setFrequency(sr.frequency);
                        if (sr.operatorFriendlyName != null) {
                            nrConnectedWifiData.setOperatorFriendlyName(sr.operatorFriendlyName.toString());
                        }
                        // Stored as 1 for a Passpoint network and 0 otherwise.
                        nrConnectedWifiData.setPassportNetwork(sr.isPasspointNetwork() ? 1 : 0);
                        nrConnectedWifiData.setRssiLevel(sr.level);
                        break;
                    }
                }
            }
        } else {
            Timber.d("Wifi is not connected. Connected Wifi information not available.");
        }

        return nrConnectedWifiData;
    }

    /**
     * Returns null on a Q device without querying anything. On other devices it returns a record,
     * holding -999 when the status cannot be read.
     */
    public Nr5gStatus getNrStatus(long timestamp, Context context) {
        if(DeviceUtils.isQDevice()){
            return null;
        }
        Nr5gStatus nr5gStatus = new Nr5gStatus(timestamp);
        ServiceState serviceState = fetchServiceState(context);
        int nrStatus = NRSTATUS_DEFAULT_VALUE;
        if(serviceState != null){
            try {
                // getNrStatus is a hidden API, so it is looked up via reflection
                Method mGetNrStatusMethodHiddenApi = serviceState.getClass().getMethod("getNrStatus");
                // The cast unboxes the Object returned by invoke into an int.
                nrStatus = (int) mGetNrStatusMethodHiddenApi.invoke(serviceState);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Timber.e(e);
            }
        }
        nr5gStatus.setGetNrStatus(nrStatus);
        return nr5gStatus;
    }

    /**
     * Passes the trigger details to the setters as given, without checks.
     */
    public NrTriggerData getNrTriggerData(long timestamp, Integer triggerId, String triggerApp, Integer triggerDelay)
    {
        NrTriggerData nrTriggerData = new NrTriggerData(timestamp);
        nrTriggerData.setTriggerApp(triggerApp);
        nrTriggerData.setTriggerId(triggerId);
        nrTriggerData.setTriggerDelay(triggerDelay);
        return nrTriggerData;
    }

    /**
     * Wraps WifiSettings.getWifiState in a record carrying the caller's timestamp.
     */
    public NrWifiStateData getNrWifiState(long timestamp, Context context) {
        NrWifiStateData nrWifiStateData = new NrWifiStateData(timestamp);
        nrWifiStateData.setGetWiFiState(WifiSettings.getWifiState(context));
        return nrWifiStateData;
    }
}
