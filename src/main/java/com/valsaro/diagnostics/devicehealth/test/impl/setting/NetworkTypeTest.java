/*
 * Judges whether the mobile connection uses the best network type, with a connected Wi-Fi counting
 * as a pass. performTest parses the requested best type; if that gives UNKNOWN, it picks the
 * highest-ranked type among the networks ConnectivityManager lists. It then reads the Wi-Fi state
 * and the current mobile type. The Result carries the current type code, the sorted codes of the
 * available types and the Wi-Fi state. Throughout, types are ranked by NetworkState ordinal, and a
 * higher ordinal counts as better.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkState;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class NetworkTypeTest extends AbstractTest<NetworkTypeParameters> {

    @SuppressWarnings("WeakerAccess")
    public NetworkTypeTest(Context context) {
        super(context, NetworkTypeParameters.class);
    }

    /**
     * Maps every NetworkInfo to a NetworkState and drops NONE and UNKNOWN; the HashSet removes
     * duplicates when several networks map to the same state.
     */
    private Set<NetworkState> getAvailableNetworkTypes(ConnectivityManager connectivityManager) {
        Set<NetworkState> availableNetworkTypes = new HashSet<>();
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            NetworkState type = new NetworkStateUtils().fromNetworkInfo(networkInfo);
            if (type != NetworkState.NONE && type != NetworkState.UNKNOWN) {
                availableNetworkTypes.add(type);
            }
        }
        return availableNetworkTypes;
    }

    /**
     * Returns the element with the highest ordinal. The first element is always taken, and a later
     * one replaces it only when its ordinal is greater. With ordinals {2, 5, 3} the result is the
     * state with ordinal 5; an empty collection leaves UNKNOWN.
     */
    private NetworkState getBestNetworkType(Collection<NetworkState> availableNetworkTypes) {
        NetworkState bestNetworkType = NetworkState.UNKNOWN;
        for (NetworkState networkType : availableNetworkTypes) {
            if (bestNetworkType != NetworkState.UNKNOWN && networkType.ordinal() <= bestNetworkType.ordinal()) {
                continue;
            }
            bestNetworkType = networkType;
        }
        return bestNetworkType;
    }

    /**
     * Checks in priority order: a connected Wi-Fi wins whatever the mobile state is, then a NONE
     * or UNKNOWN mobile network, and only then whether the best type is in use.
     */
    private String getBriefResultDescription(int wifiState, NetworkState currentNetwork, boolean isBest) {
        int resId;
        if (wifiState == Result.WIFI_ENABLED_AND_CONNECTED) {
            resId = R.string.wifi_network;
        } else if (currentNetwork == NetworkState.NONE) {
            resId = R.string.no_mobile_network;
        } else if (currentNetwork == NetworkState.UNKNOWN) {
            resId = R.string.unknown_mobile_network;
        } else {
            resId = isBest ? R.string.mobile_network_is_best : R.string.mobile_network_is_not_best;
        }
        return context.getString(resId);
    }

    /**
     * Returns false only when both types are known, neither is NONE, and the current ordinal is
     * below the best one. For example, a best ordinal of 5 with a current ordinal of 3 gives
     * false, while a current ordinal of 5 or 6 gives true; NONE or UNKNOWN on either side gives
     * true.
     */
    private boolean isBestNetworkTypeUsed(NetworkState currentNetwork, NetworkState bestNetwork) {
        boolean bestNetworkIsUsed = true;
        if (bestNetwork != NetworkState.NONE && bestNetwork != NetworkState.UNKNOWN //bestNetwork is specified
                && currentNetwork != NetworkState.UNKNOWN
                && currentNetwork != NetworkState.NONE
                && currentNetwork.ordinal() < bestNetwork.ordinal()) {
            bestNetworkIsUsed = false;
        }
        return bestNetworkIsUsed;
    }

    /**
     * The TreeSet sorts the codes in natural string order, so the Result's list has a stable order
     * whatever the HashSet's iteration order is.
     */
    private Set<String> toTypeCodes(Set<NetworkState> networkTypes) {
        Set<String> typeCodes = new TreeSet<>();
        for (NetworkState networkType : networkTypes) {
            typeCodes.add(networkType.getCode());
        }
        return typeCodes;
    }

    @Override
    public void checkTestParameters(@NonNull NetworkTypeParameters testParameters) throws InvalidTestParametersException {
        super.checkTestParameters(testParameters);

        String bestNetworkTypeCode = testParameters.bestNetworkType;
        // Only null is rejected here; any non-null string passes and is parsed later in
        // performTest.
        checkParameter(bestNetworkTypeCode != null, "Best network type cannot be parsed: %s", bestNetworkTypeCode);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull NetworkTypeParameters testParameters) {
        NetworkState bestNetworkType = new NetworkStateUtils().parse(testParameters.bestNetworkType);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Set<NetworkState> availableNetworkTypes = getAvailableNetworkTypes(connectivityManager);

        // A requested type that parses to UNKNOWN falls back to the best available type, which is
        // itself UNKNOWN when no network maps to a known state.
        if (bestNetworkType == NetworkState.UNKNOWN) {
            bestNetworkType = getBestNetworkType(availableNetworkTypes);
        }

        int wifiState = Result.WIFI_DISABLED;
        // The Wi-Fi state is queried only when the setting is on; a null state from getWifiState
        // counts as enabled but not connected.
        if (SettingsReader.isWiFiEnabled(context)) {
            WifiSettings.WiFiState wiFiState = WifiSettings.getWifiState(context, 10_000);
            wifiState = wiFiState != null && wiFiState.isConnected() ? Result.WIFI_ENABLED_AND_CONNECTED : Result.WIFI_ENABLED_NOT_CONNECTED;
        }

        NetworkInfo mobileNetworkInfo = DeviceUtils.getNetworkInfoForMobileNetwork(connectivityManager);
        NetworkState networkType = new NetworkStateUtils().fromNetworkInfo(mobileNetworkInfo);

        boolean bestNetworkInUse = isBestNetworkTypeUsed(networkType, bestNetworkType);

        // A connected Wi-Fi passes the test even when the mobile network is below the best type.
        TestStatus testStatus = wifiState == Result.WIFI_ENABLED_AND_CONNECTED || bestNetworkInUse ? TestStatus.SUCCESS : TestStatus.FAILURE;
        String details = getBriefResultDescription(wifiState, networkType, bestNetworkInUse);
        // The current mobile type is reported even when Wi-Fi is connected; the sorted codes are
        // copied into an ArrayList for the Result.
        Result result = new Result(networkType.getCode(), new ArrayList<>(toTypeCodes(availableNetworkTypes)), wifiState);

        return new TestResult(testStatus, details, testParameters, result);
    }

    public static class Result extends TestReportData {
        private static final long serialVersionUID = -385850406373749210L;

        public static final int WIFI_DISABLED = 0;
        public static final int WIFI_ENABLED_NOT_CONNECTED = 1;
        public static final int WIFI_ENABLED_AND_CONNECTED = 2;

        private final String currentNetworkType;
        private final List<String> networkTypes;

        //WIFI_DISABLED or WIFI_ENABLED_NOT_CONNECTED or WIFI_ENABLED_AND_CONNECTED
        private final int wifiState;

        /**
         * Being transient, it is skipped by default serialization and is null after
         * deserialization; getFormattedNetworkType recomputes it.
         */
        public final transient String formattedNetworkType;

        @SuppressWarnings("WeakerAccess")
        public Result(String currentNetworkType, List<String> networkTypes, int wifiState) {
            this.currentNetworkType = currentNetworkType;
            this.networkTypes = networkTypes;
            this.wifiState = wifiState;

            this.formattedNetworkType = getFormattedNetworkType();
        }

        public String getCurrentNetworkType() {
            return currentNetworkType;
        }

        @SuppressWarnings("WeakerAccess")
        public String getFormattedNetworkType() {
            // NONE and UNKNOWN codes are returned unchanged; any other code is upper-cased using
            // the default locale.
            if (NetworkState.NONE.getCode().equals(currentNetworkType)
                    || NetworkState.UNKNOWN.getCode().equals(currentNetworkType)) {
                return currentNetworkType;
            }

            return currentNetworkType.toUpperCase(Locale.getDefault());
        }

        public int getWiFiState() {
            return wifiState;
        }
    }
}
