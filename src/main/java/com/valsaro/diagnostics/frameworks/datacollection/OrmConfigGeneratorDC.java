/*
 * Generates the OrmLite table configuration file for the data-collection database as a standalone
 * program started through main. It finds the module's source tree from where the compiled class
 * was loaded, gathers the persisted model classes from the hourly snapshot, call log and
 * echo-locate packages into a list, and passes them to OrmLiteConfigUtil.writeConfigFile, which
 * writes a configuration entry for each class into the raw resource file. A model class not added
 * to the list gets no entry in the generated file.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.BearerConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DataSettingsData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.NetworkIdentityData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.SignalConditionData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gStatus;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrNetworkIdentityData;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.Nr5gDataNetworkTypeData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrActiveNetworkData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrConnectedWifiData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrDeviceInfoData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrOemSvData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrTriggerData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrWifiStateData;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.echolocate.voice.data.BaseVoiceIntent;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.echolocate.voice.data.DetailedCallState;
import com.valsaro.diagnostics.echolocate.voice.data.RadioBearerHandoverState;
import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggered;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPDLStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPULStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallSetting;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceSession;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModel;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallData;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppsLifecycleAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.TerminatedAppModel;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusTimeData;
import com.valsaro.diagnostics.hourlysnapshot.autodatetime.AutoDateTimeData;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryDrainData;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatterySingleMeasurementData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceEndData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceStartData;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.AppBatteryUsageModel;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.ActivenessData;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.AdapterActivenessData;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDeviceData;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.ConnectionData;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.DiscoverableData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerHSAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerHSModel;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSModelToAppRelation;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppModel;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiEventCounterModel;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiSessionModel;
import com.valsaro.diagnostics.hourlysnapshot.permission.PermissionChangedEventModel;
import com.valsaro.diagnostics.hourlysnapshot.permission.PermissionModel;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.TimeOnScreenModel;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrmConfigGeneratorDC extends OrmLiteConfigUtil {
    /**
     * Resolved against the module root found by getOrmLiteConfigFile; the leading slash supplies
     * the separator, because the two are joined by plain string concatenation.
     */
    public static final String SRC_ORMLITE_CONFIG_PATH = "/src/main/res/raw/ormlite_config_dc.txt";

    private static File getOrmLiteConfigFile() throws URISyntaxException {
        // The code source location is the directory or archive the compiled class was loaded from;
        // it is turned into a File through its URI so escaped characters in the path are decoded.
        URL pathJarUrl = OrmConfigGeneratorDC.class.getProtectionDomain().getCodeSource().getLocation();
        // Climbs exactly six levels from that location to reach the module root, so the result
        // depends on how deep the build output sits. For a location /w/a/b/c/d/e/f the six
        // getParentFile calls give /w, and the file becomes
        // /w/src/main/res/raw/ormlite_config_dc.txt. If the location has fewer than six ancestors,
        // getParentFile returns null and the next call in the chain throws NullPointerException.
        File workingDir = new File(pathJarUrl.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        return new File(workingDir.getAbsolutePath() + SRC_ORMLITE_CONFIG_PATH);
    }

    /**
     * The declared exceptions cover URI conversion, reading the table definitions from the classes
     * and writing the file, so any such failure propagates out of main and ends the run.
     */
    public static void main(String[] args) throws IOException, URISyntaxException, SQLException {
        // The target file is resolved before the list is built, so a bad location fails before any
        // class is processed.
        File configFile = getOrmLiteConfigFile();

        // then we need to add to this list all of the classes that we want configuration information for
        // the order is really not important
        List<Class<?>> classList = new ArrayList<>();

        //configure data tables
        classList.add(CallLogModel.class);
        // Hourly snapshot tables: report configuration, app identity, install, lifecycle, focus
        // time, message failures and permissions.
        classList.add(HsReportConfigurationData.class);
        classList.add(AppIdentifierModel.class);
        classList.add(AppInstallData.class);
        classList.add(AppsLifecycleAggregateModel.class);
        classList.add(TerminatedAppModel.class);
        classList.add(AppInFocusAggregateData.class);
        classList.add(AppInFocusTimeData.class);
        classList.add(MessageData.class);
        classList.add(MessageFailureAggregateData.class);
        classList.add(PermissionModel.class);
        classList.add(PermissionChangedEventModel.class);
        // Traffic-by-app and Wi-Fi usage models from the hourly snapshot network packages, plus
        // time on screen.
        classList.add(NetworkTrafficByAppHSAggregateModel.class);
        classList.add(NetworkTrafficByAppHSModel.class);
        classList.add(NetworkTrafficByAppHSModelToAppRelation.class);
        classList.add(NetworkTrafficByAppModel.class);
        classList.add(WifiEventCounterModel.class);
        classList.add(WifiSessionModel.class);
        classList.add(TimeOnScreenModel.class);
        // Battery usage by app, bluetooth history, automatic date and time, and battery drain and
        // charging models.
        classList.add(BatteryUsageAggregateModel.class);
        classList.add(AppBatteryUsageModel.class);
        classList.add(ActivenessData.class);
        classList.add(BluetoothDeviceData.class);
        classList.add(ConnectionData.class);
        classList.add(DiscoverableData.class);
        classList.add(AdapterActivenessData.class);
        classList.add(AutoDateTimeData.class);
        classList.add(BatteryDrainData.class);
        classList.add(BatterySingleMeasurementData.class);
        classList.add(ChargingBySourceEndData.class);
        classList.add(ChargingBySourceStartData.class);
        // Traffic-by-bearer models, the last entries of the hourly snapshot group.
        classList.add(NetworkTrafficByBearerHSAggregateModel.class);
        classList.add(NetworkTrafficByBearerHSModel.class);
        classList.add(NetworkTrafficByBearerModel.class);
        // Echo-locate scan models: cell information and Wi-Fi scan results.
        classList.add(CellInfoData.class);
        classList.add(WifiScanResultsData.class);
        // Echo-locate voice call models, each listed separately so each gets its own configuration
        // entry.
        classList.add(VoiceCallSetting.class);
        classList.add(VoiceSession.class);
        classList.add(VoiceCallPhoneRTPULStat.class);
        classList.add(BaseVoiceIntent.class);
        classList.add(VoiceCallAppTriggered.class);
        classList.add(DetailedCallState.class);
        classList.add(CommonVoiceData.class);
        classList.add(VoiceCallPhoneRTPDLStat.class);
        classList.add(RadioBearerHandoverState.class);
        classList.add(UiCallState.class);
        // Echo-locate LTE models, starting with the id and location classes and then the
        // data-metrics classes.
        classList.add(EchoLocateLteId.class);
        classList.add(LocationData.class);
        classList.add(CommonRfConfigurationData.class);
        classList.add(DataSettingsData.class);
        classList.add(DownlinkCarrierInfoData.class);
        classList.add(DownlinkRfConfigurationData.class);
        classList.add(NetworkIdentityData.class);
        classList.add(SignalConditionData.class);
        classList.add(UplinkCarrierInfoData.class);
        classList.add(UplinkRfConfigurationData.class);
        classList.add(BearerConfigurationData.class);
        // Echo-locate 5G models: the device-default data classes, then the network identity, id
        // and data-metrics log classes.
        classList.add(NrLocationData.class);
        classList.add(NrOemSvData.class);
        classList.add(NrDeviceInfoData.class);
        classList.add(NrTriggerData.class);
        classList.add(NrWifiStateData.class);
        classList.add(NrActiveNetworkData.class);
        classList.add(NrConnectedWifiData.class);
        classList.add(Nr5gStatus.class);
        classList.add(Nr5gDataNetworkTypeData.class);
        classList.add(NrNetworkIdentityData.class);
        classList.add(EchoLocateNr5gId.class);
        classList.add(NrMmwCellLog.class);
        classList.add(EndcLteLog.class);
        classList.add(EndcUplinkLog.class);
        classList.add(UiLog.class);

        // writeConfigFile takes an array, so the list is copied into a Class array of the same
        // size; the file receives one entry for each class in the list.
        writeConfigFile(configFile, classList.toArray(new Class<?>[classList.size()]));
    }
}
