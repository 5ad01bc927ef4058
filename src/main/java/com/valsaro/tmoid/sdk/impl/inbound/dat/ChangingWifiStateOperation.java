/*
 * Reads and switches the device's mobile data connection by calling platform methods that are
 * looked up by name at run time through reflection. Each method stands alone and fetches its own
 * ConnectivityManager or TelephonyManager from the stored Context, so no call order is needed
 * beyond building the object with a Context. The read methods return the looked-up method's
 * Boolean result, and the set methods pass a boolean through. Failure handling differs between
 * methods: one lets every exception propagate, some log any exception and return false or nothing,
 * and two catch only the listed reflection exceptions, so anything else escapes to the caller.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityCallback;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityOldApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

import timber.log.Timber;

public class ChangingWifiStateOperation {

    public Context context = null;
    public ConnectivityManager connectivityManager = null;
    public ConnectivityOldApi connectivityOldApi = null;

    public HashMap<ConnectivityCallback, ConnectivityManager.NetworkCallback> registeredCallbacks = new LinkedHashMap<ConnectivityCallback, ConnectivityManager.NetworkCallback>();

    /**
     * Only the constructor fills the connectivityManager field; no method below reads it, because
     * each one asks the context for its own service object.
     */
    public ChangingWifiStateOperation(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * getMethod finds only public methods, including inherited ones; a missing method, a failed
     * invoke or a null result that cannot be unboxed is thrown to the caller.
     */
    public boolean getMobileDataEnabled() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> conmanClass = cm.getClass();
        Method getMobileDataEnabledMethod = conmanClass.getMethod("getMobileDataEnabled");
        boolean mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(cm);
        return mobileDataEnabled;
    }

    /**
     * getDeclaredMethod searches only the runtime class of the TelephonyManager and not its
     * superclasses; any failure, including a missing method, is logged and reported as false.
     */
    public boolean getMobileDataState() {
        try {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Method getMobileDataEnabledMethod = telephonyService.getClass().getDeclaredMethod("getDataEnabled");

            if (null != getMobileDataEnabledMethod) {
                boolean mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(telephonyService);
                return mobileDataEnabled;
            }
        } catch (Exception ex) {
            Timber.e("Error getting mobile data state", ex);
        }

        return false;
    }

    /**
     * Two reflective steps: it calls getITelephony on the TelephonyManager to get an inner service
     * object, then calls enableDataConnectivity on that object. setAccessible lets both calls
     * reach non-public methods. Only the listed reflection exceptions are logged; others, such as
     * a null service object, propagate.
     */
    public void setDataEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getDataState();
        try {
            Method getITelephony = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephonyService = getITelephony.invoke(telephonyManager);
            Method enableDataCall = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("enableDataConnectivity");
            enableDataCall.setAccessible(true);
            enableDataCall.invoke(telephonyService);
        } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            Timber.e(e);
            Timber.d("Could not turn RAN ");
        }
    }

    /**
     * Any exception is logged and dropped, so the caller gets no sign of whether the switch
     * worked.
     */
    public void setMobileDataEnabled(boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> conmanClass = cm.getClass();
            Method setMobileDataEnabledMethod = conmanClass.getMethod("setMobileDataEnabled", boolean.class);
            setMobileDataEnabledMethod.invoke(cm, enabled);
        } catch (Exception ex) {
            Timber.e("Error setting mobile data state", ex);
        }
    }

    /**
     * Mirrors getMobileDataState: the setter is looked up only on the runtime class, and any
     * failure is logged rather than thrown.
     */
    public void setMobileDataState(boolean mobileDataEnabled) {
        try {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Method setMobileDataEnabledMethod = telephonyService.getClass().getDeclaredMethod("setDataEnabled", boolean.class);

            if (null != setMobileDataEnabledMethod) {
                setMobileDataEnabledMethod.invoke(telephonyService, mobileDataEnabled);
            }
        } catch (Exception ex) {
            Timber.e("Error setting mobile data state", ex);
        }
    }

    /**
     * Reads the private mService field of ConnectivityManager, made readable with setAccessible,
     * then invokes setMobileDataEnabled on that inner object. It returns true once invoke returns
     * without error and false if one of the listed reflection exceptions occurs, for example when
     * the field is absent.
     */
    public boolean turnRan(boolean ranState) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Field iConnectivityManagerField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(connectivityManager);
            Method setMobileDataEnabledMethod = Class.forName(iConnectivityManager.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, ranState);
            return true;
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            Timber.d("Could not turn RAN " + (ranState ? "on." : "off."));
            return false;
        }
    }

}
