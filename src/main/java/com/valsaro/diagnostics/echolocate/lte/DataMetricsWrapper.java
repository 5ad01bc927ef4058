/*
 * Gives the app optional access to a DataMetrics class that is looked up and built by reflection,
 * so the app keeps working whether or not that class is present. The constructor finds the class
 * by name and builds it with a Context, and records in a final flag whether both steps worked.
 * Every public getter goes through one private reflective call. That call returns null when the
 * flag is false or when anything throws. The list getters turn that null into an empty list, and
 * the model getters pass it into their wrapper type, so callers never see a reflection exception.
 */
package com.valsaro.diagnostics.echolocate.lte;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.SsbBeamLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DataMetricsWrapper {
    /**
     * Public, unlike the other method names below; getNrStatus invokes the DataMetrics method of
     * this name.
     */
    public final static String GET_NR_STATUS = "getNrStatus";

    /**
     * Version reported by DataMetrics, matched by either its integer or its string code, with
     * UNKNOWN_VERSION as the fallback for anything unmatched.
     */
    public enum ApiVersion {
        UNKNOWN_VERSION(-1, "0.9.3"),
        VERSION_1(1, "1"),
        VERSION_3(3, "3");

        public final int intCode;
        public final String stringCode;

        ApiVersion(int intCode, String stringCode) {
            this.intCode = intCode;
            this.stringCode = stringCode;
        }

        /**
         * Compares an Integer against intCode or a String against stringCode, trying constants in
         * declaration order. Null, other types such as Long, and unmatched values give
         * UNKNOWN_VERSION. For example, 3 gives VERSION_3 and "1" gives VERSION_1, while -1 and
         * "0.9.3" give UNKNOWN_VERSION through its own codes.
         */
        public static ApiVersion valueByCode(@Nullable Object versionObj) {
            if (versionObj instanceof Integer) {
                Integer code = (Integer) versionObj;
                for (ApiVersion version : ApiVersion.values()) {
                    if (version.intCode == code) {
                        return version;
                    }
                }
            } else if (versionObj instanceof String) {
                String code = (String) versionObj;
                for (ApiVersion version : ApiVersion.values()) {
                    if (version.stringCode.equals(code)) {
                        return version;
                    }
                }
            }

            return UNKNOWN_VERSION;
        }
    }


    /**
     * Used by the one-argument constructor; the two-argument constructor accepts any other class
     * name.
     */
    private final static String DATA_METRICS_CLASS = "com.valsaro.echolocate.DataMetrics";
    private final static String GET_5G_NR_MMW_CELL_LOG_METHOD = "get5gNrMmwCellLog";
    private final static String GET_5G_UI_LOG_METHOD = "get5gUiLog";
    private final static String GET_API_VERSION_METHOD = "getAPIversion";
    private final static String GET_BEARER_CONFIGURATION_METHOD = "getBearerConfiguration";
    private final static String GET_COMMON_RF_CONFIGURATION_METHOD = "getCommonRFConfiguration";
    private final static String GET_DATA_SETTING_METHOD = "getDataSetting";
    private final static String GET_DOWNLINK_CARRIER_INFO_METHOD = "getDownlinkCarrierInfo";
    private final static String GET_DOWNLINK_RF_CONFIGURATION_METHOD =
            "getDownlinkRFConfiguration";
    private final static String GET_ENDC_LTE_LOG_METHOD = "getEndcLteLog";
    private final static String GET_ENDC_UPLINK_LOG_METHOD = "getEndcUplinkLog";
    private final static String GET_NETWORK_IDENTITY_METHOD = "getNetworkIdentity";
    private final static String GET_SIGNAL_CONDITION_METHOD = "getSignalCondition";
    private final static String GET_SSB_BEAM_LOG_METHOD = "getSsbBeamLog";
    private final static String GET_UPLINK_CARRIER_INFO_METHOD = "getUplinkCarrierInfo";
    private final static String GET_UPLINK_RF_CONFIGURATION_METHOD =
            "getUplinkRFConfiguration";

    private final boolean isDataMetricsAvailable; // Integration with DataMetrics is optional
    /**
     * If the class is missing, both fields stay null; if only instantiation fails, the class stays
     * set and the instance stays null. They are therefore read only after the availability flag is
     * checked.
     */
    private Class<?> dataMetricsClass;
    private Object dataMetricsInstance;

    public DataMetricsWrapper(Context context) {
        this(context, DATA_METRICS_CLASS);
    }

    /**
     * Each failure path assigns the final flag and returns early, so the flag is written once on
     * every path; failures are logged rather than thrown.
     */
    public DataMetricsWrapper(Context context, String dataMetricsClassName) {
        try {
            dataMetricsClass = ReflectionUtils.findClassByName(dataMetricsClassName);
        } catch (ClassNotFoundException e) {
            Timber.d("%s is unavailable", dataMetricsClassName);
            isDataMetricsAvailable = false;
            return;
        }

        try {
            // Needs a constructor taking a single Context; without one, NoSuchMethodException
            // leaves the wrapper unavailable.
            Constructor constructor = ReflectionUtils.getConstructor(dataMetricsClass,
                    Context.class);
            dataMetricsInstance = ReflectionUtils.newInstance(constructor, context);
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException |
                InvocationTargetException e) {
            Timber.e(e);
            isDataMetricsAvailable = false;
            return;
        }

        isDataMetricsAvailable = true;
    }


    /**
     * Looks up the no-argument method by name on every call and invokes it on the shared instance.
     * Returns null when DataMetrics is unavailable, when the method itself returns null, or when
     * any Throwable is raised, so callers cannot tell these cases apart.
     */
    @Nullable
    private Object invokeDataMetricsMethodReturnObject(String methodName) {
        if (!isDataMetricsAvailable) {
            return null;
        }

        try {
            Method method = ReflectionUtils.findMethod(dataMetricsClass, methodName);
            Object resultObject = ReflectionUtils.invokeMethod(method, dataMetricsInstance);

            Timber.d("%s returns: %s", methodName, resultObject != null ? resultObject : "null");
            return resultObject;
        } catch (Throwable e) {
            Timber.e("Method: %s. Exception: %s. Message: %s", methodName,
                    e.getClass().getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * Treats the result as a raw List and wraps each element in an SsbBeamLog, keeping the order.
     * A null result gives an empty list. A non-List result or a failing SsbBeamLog constructor is
     * caught and also gives an empty list, dropping any elements already wrapped.
     */
    private List<SsbBeamLog> invokeDataMetricsMethodReturnSsbBeamLogList(String methodName) {
        try {
            Object resultObject = invokeDataMetricsMethodReturnObject(methodName);

            if (resultObject == null) {
                return Collections.emptyList();
            }

            List<SsbBeamLog> ssbBeamLogList = new ArrayList<>();
            for (Object ssbBeamLogObj : (List) resultObject) {
                ssbBeamLogList.add(new SsbBeamLog(ssbBeamLogObj));
            }

            Timber.d("%s returns: %s", methodName, Arrays.toString(ssbBeamLogList.toArray()));
            return ssbBeamLogList;
        } catch (Throwable e) {
            Timber.e("Method: %s. Exception: %s. Message: %s", methodName,
                    e.getClass().getSimpleName(), e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * Casts the result to List<String> and returns that same list object, not a copy. A null
     * result, or any Throwable such as a ClassCastException from a non-List result, gives an
     * immutable empty list instead.
     */
    private List<String> invokeDataMetricsMethodReturnStringList(String methodName) {
        try {
            Object resultObject = invokeDataMetricsMethodReturnObject(methodName);

            if (resultObject != null) {
                List<String> methodStringList = (List<String>) resultObject;
                Timber.d("%s returns: %s", methodName,
                        Arrays.toString(methodStringList.toArray()));
                return methodStringList;
            }
        } catch (Throwable e) {
            Timber.e("Method: %s. Exception: %s. Message: %s", methodName,
                    e.getClass().getSimpleName(), e.getMessage());
        }

        return Collections.emptyList();
    }

    /**
     * The wrapper receives the raw object, which is null when the call failed or DataMetrics is
     * unavailable; the same holds for the other model getters below.
     */
    public NrMmwCellLog get5gNrMmwCellLog() {
        return new NrMmwCellLog(invokeDataMetricsMethodReturnObject(GET_5G_NR_MMW_CELL_LOG_METHOD));
    }

    public UiLog get5gUiLog() {
        return new UiLog(invokeDataMetricsMethodReturnObject(GET_5G_UI_LOG_METHOD));
    }

    /**
     * A null result, from failure or unavailability, maps to UNKNOWN_VERSION.
     */
    public ApiVersion getApiVersion() {
        return ApiVersion.valueByCode(invokeDataMetricsMethodReturnObject(GET_API_VERSION_METHOD));
    }

    public List<String> getBearerConfiguration() {
        return invokeDataMetricsMethodReturnStringList(GET_BEARER_CONFIGURATION_METHOD);
    }

    public List<String> getCommonRFConfiguration() {
        return invokeDataMetricsMethodReturnStringList(GET_COMMON_RF_CONFIGURATION_METHOD);
    }

    public List<String> getDataSetting() {
        return invokeDataMetricsMethodReturnStringList(GET_DATA_SETTING_METHOD);
    }

    public List<String> getDownlinkCarrierInfo() {
        return invokeDataMetricsMethodReturnStringList(GET_DOWNLINK_CARRIER_INFO_METHOD);
    }

    public List<String> getDownlinkRFConfiguration() {
        return invokeDataMetricsMethodReturnStringList(GET_DOWNLINK_RF_CONFIGURATION_METHOD);
    }

    public EndcUplinkLog getEndcUplinkLog() {
        return new EndcUplinkLog(invokeDataMetricsMethodReturnObject(GET_ENDC_UPLINK_LOG_METHOD));
    }

    public EndcLteLog getGetEndcLteLog() {
        return new EndcLteLog(invokeDataMetricsMethodReturnObject(GET_ENDC_LTE_LOG_METHOD));
    }

    public List<String> getNetworkIdentity() {
        return invokeDataMetricsMethodReturnStringList(GET_NETWORK_IDENTITY_METHOD);
    }

    /**
     * Returned without wrapping, so it may be null.
     */
    public Object getNrStatus() {
        return invokeDataMetricsMethodReturnObject(GET_NR_STATUS);
    }

    public List<String> getSignalCondition() {
        return invokeDataMetricsMethodReturnStringList(GET_SIGNAL_CONDITION_METHOD);
    }

    /**
     * Never null: an empty list covers unavailable, failing and null results alike.
     */
    public List<SsbBeamLog> getSsbBeamLog() {
        return invokeDataMetricsMethodReturnSsbBeamLogList(GET_SSB_BEAM_LOG_METHOD);
    }

    public List<String> getUplinkCarrierInfo() {
        return invokeDataMetricsMethodReturnStringList(GET_UPLINK_CARRIER_INFO_METHOD);
    }

    public List<String> getUplinkRFConfiguration() {
        return invokeDataMetricsMethodReturnStringList(GET_UPLINK_RF_CONFIGURATION_METHOD);
    }

    /**
     * False when the class could not be found or built; the getters still run then but return null
     * or empty results.
     */
    public boolean isDataMetricsAvailable() {
        return isDataMetricsAvailable;
    }
}
