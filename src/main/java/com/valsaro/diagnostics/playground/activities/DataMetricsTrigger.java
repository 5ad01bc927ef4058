/*
 * Gathers LTE and 5G data metrics from DataMetricsWrapper into one tab-separated line and writes
 * it to the debug log. getAllClicked checks availability, logs the line with the [data_metrics]
 * prefix and confirms with a toast. prepareLog builds the line from a fresh wrapper in a fixed
 * order: the API version, ten fixed metric groups, then the optional ENDC LTE, NR mmW cell, ENDC
 * uplink and UI logs, and finally the SSB beam count followed by each beam's fields.
 */
package com.valsaro.diagnostics.playground.activities;

import android.content.Context;
import android.widget.Toast;

import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.SsbBeamLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnosticsdk.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DataMetricsTrigger {
    private static final String DATA_METRICS = "[data_metrics]";

    /**
     * Each group is appended in a fixed order. An optional log that is null is left out with no
     * placeholder, so the positions of later fields shift when one is missing.
     */
    private String prepareLog(Context appContext) {
        StringBuilder dataDetailsStringBuilder = new StringBuilder();

        DataMetricsWrapper dataMetricsWrapper = new DataMetricsWrapper(appContext);
        if (dataMetricsWrapper.isDataMetricsAvailable()) {
            List<String> metricsList = new ArrayList<>();
            metricsList.add(String.valueOf(dataMetricsWrapper.getApiVersion()));
            metricsList.addAll(dataMetricsWrapper.getNetworkIdentity());
            metricsList.addAll(dataMetricsWrapper.getSignalCondition());
            metricsList.addAll(dataMetricsWrapper.getCommonRFConfiguration());
            metricsList.addAll(dataMetricsWrapper.getDownlinkCarrierInfo());
            metricsList.addAll(dataMetricsWrapper.getUplinkCarrierInfo());
            metricsList.addAll(dataMetricsWrapper.getDownlinkRFConfiguration());
            metricsList.addAll(dataMetricsWrapper.getUplinkRFConfiguration());
            metricsList.addAll(dataMetricsWrapper.getBearerConfiguration());
            metricsList.addAll(dataMetricsWrapper.getDataSetting());
            EndcLteLog endcLteLog = dataMetricsWrapper.getGetEndcLteLog();
            if (endcLteLog != null) {
                metricsList.addAll(endcLteLog.toStringList());
            }
            NrMmwCellLog nrMmwCellLog = dataMetricsWrapper.get5gNrMmwCellLog();
            if (nrMmwCellLog != null) {
                metricsList.addAll(nrMmwCellLog.toStringList());
            }
            EndcUplinkLog endcUplinkLog = dataMetricsWrapper.getEndcUplinkLog();
            if (endcUplinkLog != null) {
                metricsList.addAll(endcUplinkLog.toStringList());
            }
            UiLog uiLog = dataMetricsWrapper.get5gUiLog();
            if (uiLog != null) {
                metricsList.addAll(uiLog.toStringList());
            }
            List<SsbBeamLog> ssbBeamLogList = dataMetricsWrapper.getSsbBeamLog();
            // The beam count is always written, as 0 when the list is null or empty, so a reader
            // knows how many beam records follow.
            if (ssbBeamLogList == null || ssbBeamLogList.size() == 0) {
                // beam info not available, append size zero
                metricsList.add(String.valueOf(0));
            } else {
                metricsList.add(String.valueOf(ssbBeamLogList.size()));
                // The list is fetched again here, while the count comes from the first fetch. Null
                // entries are skipped but still counted.
                for (SsbBeamLog ssbBeamLog : dataMetricsWrapper.getSsbBeamLog()) {
                    if (ssbBeamLog != null) {
                        metricsList.addAll(ssbBeamLog.toStringList());
                    }
                }
            }
            for (String metric : metricsList) {
                dataDetailsStringBuilder.append(metric).append("\t");
            }
            // Removes the trailing tab added by the loop. For example, "7\ta\tb\t" becomes
            // "7\ta\tb" before the newline. The list always holds at least the API version, so a
            // tab is always present.
            int delimeterIndex = dataDetailsStringBuilder.lastIndexOf("\t");
            if (delimeterIndex == dataDetailsStringBuilder.length() - 1) {
                dataDetailsStringBuilder.deleteCharAt(delimeterIndex);
            }
            dataDetailsStringBuilder.append("\n");
        } else {
            // The unavailable text has no trailing newline, unlike the metrics line.
            dataDetailsStringBuilder.append("Data metrics unavailable");
        }
        return dataDetailsStringBuilder.toString();
    }

    public void getAllClicked(Context appContext) {
        DataMetricsWrapper dataMetricsWrapper = new DataMetricsWrapper(appContext);
        // Availability is checked here on its own wrapper, and prepareLog creates another wrapper
        // and checks again.
        if (!dataMetricsWrapper.isDataMetricsAvailable()) {
            Toast.makeText(appContext, R.string.data_metrics_unavailable, Toast.LENGTH_LONG).show();
        } else {
            Timber.d(DATA_METRICS + prepareLog(appContext));
            Toast.makeText(appContext, R.string.data_metrics_data_generated, Toast.LENGTH_LONG).show();
        }
    }
}
