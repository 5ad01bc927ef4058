/*
 * Turns one DataSettings record, given as a list of strings, into a DataSettingsData object
 * stamped with the supplied time. The inherited apiVersion chooses both the element count reported
 * by getExpectedSourceSize and the field layout used by convertAfterValidation, so the two
 * switches must change together. Every field is parsed as an int through dataMetricsUtils. The
 * constructor's injection call fills that helper, and it must be set before any conversion runs.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DataSettingsData;

import java.util.List;

import javax.inject.Inject;

public class DataSettingsConverter extends BaseDataMetricsConverter<DataSettingsData> {

	/**
	 * Tag passed with every raw value to parseInt.
	 */
	private final String DATA_NAME = "DataSettings";
	
	/**
	 * Both counts include element 0, which neither layout reads. The unknown layout reads indices
	 * 1 to 6 (7 elements), and the versioned layouts read 1 to 8 (9 elements).
	 */
	private static final int SOURCE_SIZE_VERSION_NA = 7;
	private static final int SOURCE_SIZE_VERSION_1  = 9;
	private static final int SOURCE_SIZE_VERSION_3  = 9 ;

	@Inject
	public DataMetricsUtils dataMetricsUtils;

	public DataSettingsConverter() {
		Injection.instance().getComponent().inject(this);
	}

	@Override
	public int getExpectedSourceSize() {

		int expectedSourceSize;

		switch (apiVersion) {
		case VERSION_1:
			expectedSourceSize = SOURCE_SIZE_VERSION_1;
			break;
		case VERSION_3:
			expectedSourceSize = SOURCE_SIZE_VERSION_3;
			break;
		case UNKNOWN_VERSION:
			expectedSourceSize = SOURCE_SIZE_VERSION_NA;
			break;
		// Any other apiVersion gets -1, a size no list can have.
		default:
			expectedSourceSize = -1;
		}

		return expectedSourceSize;
	}

	@Override
	@NonNull
	public DataSettingsData convertAfterValidation(List<String> source, long timeStamp) {
		// VERSION_1 and VERSION_3 share one layout, and only that layout carries the two RTT
		// fields.
		switch (apiVersion) {
		case VERSION_1:
		case VERSION_3:
			return convertKnownVersion(source, timeStamp);
		case UNKNOWN_VERSION:
			return convertUnknownVersion(source, timeStamp);
		// Any other version yields an object holding only the timestamp.
		default:
			return new DataSettingsData(timeStamp);
		}
	}

	/**
	 * Reads six int settings from indices 1 to 6 and never touches the RTT setters.
	 */
	private DataSettingsData convertUnknownVersion(List<String> source, long timeStamp) {

		DataSettingsData dataSettingsData = new DataSettingsData(timeStamp);

		dataSettingsData.setMobileDataSetting(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		dataSettingsData.setNetworkModeSetting(dataMetricsUtils.parseInt(source.get(2), DATA_NAME));
		dataSettingsData.setWifiSetting(dataMetricsUtils.parseInt(source.get(3), DATA_NAME));
		dataSettingsData.setWifiCallingSetting(dataMetricsUtils.parseInt(source.get(4), DATA_NAME));
		dataSettingsData.setDataRoamingSetting(dataMetricsUtils.parseInt(source.get(5), DATA_NAME));
		dataSettingsData.setVolteSetting(dataMetricsUtils.parseInt(source.get(6), DATA_NAME));


		return dataSettingsData;
	}

	/**
	 * Same first six fields and indices as the unknown layout, plus RTT setting at index 7 and RTT
	 * transcript at index 8.
	 */
	private DataSettingsData convertKnownVersion(List<String> source, long timeStamp) {

		DataSettingsData dataSettingsData = new DataSettingsData(timeStamp);

		dataSettingsData.setMobileDataSetting(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		dataSettingsData.setNetworkModeSetting(dataMetricsUtils.parseInt(source.get(2), DATA_NAME));
		dataSettingsData.setWifiSetting(dataMetricsUtils.parseInt(source.get(3), DATA_NAME));
		dataSettingsData.setWifiCallingSetting(dataMetricsUtils.parseInt(source.get(4), DATA_NAME));
		dataSettingsData.setDataRoamingSetting(dataMetricsUtils.parseInt(source.get(5), DATA_NAME));
		dataSettingsData.setVolteSetting(dataMetricsUtils.parseInt(source.get(6), DATA_NAME));
		dataSettingsData.setRttSetting(dataMetricsUtils.parseInt(source.get(7), DATA_NAME));
		dataSettingsData.setRttTranscript(dataMetricsUtils.parseInt(source.get(8), DATA_NAME));

		return dataSettingsData;
	}
}
