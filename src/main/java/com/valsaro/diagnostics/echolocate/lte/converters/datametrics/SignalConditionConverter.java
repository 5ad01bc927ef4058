/*
 * Builds a SignalConditionData, stamped with the given time, from one SignalCondition record of
 * strings. The inherited apiVersion picks the expected size and the layout. The unknown layout has
 * radio metrics for one cell only, while the versioned layouts add RACH power, uplink headroom and
 * two further cells. Every field is parsed through the injected dataMetricsUtils, and all but
 * network type also pass a per-metric unavailable constant as a third argument.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.SignalConditionData;

import java.util.List;

import javax.inject.Inject;

public class SignalConditionConverter extends BaseDataMetricsConverter<SignalConditionData> {

	private final static String DATA_NAME = "SignalCondition";
	
	/**
	 * Element 0 is never read. The unknown layout reads indices 1 to 5 (6 elements), and the
	 * versioned layouts read 1 to 15 (16 elements).
	 */
	private static final int SOURCE_SIZE_VERSION_NA = 6;
	private static final int SOURCE_SIZE_VERSION_1  = 16;
	private static final int SOURCE_SIZE_VERSION_3  = 16;
	
	/**
	 * Each constant is chosen by metric type, not by cell. RSRP, RSSI and RACH power use -150,
	 * RSRQ and SINR use -50, and uplink headroom uses -2, for the primary and both secondary cells
	 * alike.
	 */
	public static final int RSRP_UNAVAILABLE_VALUE = -150;
	public static final int RSRQ_UNAVAILABLE_VALUE = -50;
	public static final int SINR_UNAVAILABLE_VALUE = -50;
	public static final int RSSI_UNAVAILABLE_VALUE = -150;
	public static final int RACH_POWER_UNAVAILABLE_VALUE = -150;
	public static final int LTE_UL_HEADROOM_UNAVAILABLE_VALUE = -2;

	@Inject
	public DataMetricsUtils dataMetricsUtils;

	public SignalConditionConverter() {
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
		default:
			// Any other apiVersion gets -1, a size no list can have.
			expectedSourceSize = -1;
		}

		return expectedSourceSize;
	}

	@Override
	@NonNull
	public SignalConditionData convertAfterValidation(List<String> source, long timeStamp) {

		// VERSION_1 and VERSION_3 share the long layout.
		switch (apiVersion) {
		case VERSION_1:
		case VERSION_3:
			return convertKnownVersions(source, timeStamp);
		case UNKNOWN_VERSION:
			return convertUnknownVersion(source, timeStamp);
		default:
			// Other versions return an object holding only the timestamp.
			return new SignalConditionData(timeStamp);
		}
	}

	/**
	 * Reads network type and the primary cell's RSRP, RSRQ, SINR and RSSI at 1 to 5. RACH power,
	 * headroom and the secondary-cell setters are not called.
	 */
	private SignalConditionData convertUnknownVersion(List<String> source, long timeStamp) {

		SignalConditionData signalConditionData = new SignalConditionData(timeStamp);

		// Network type is the only field parsed without an unavailable constant.
		signalConditionData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		signalConditionData.setRsrp(dataMetricsUtils.parseInt(source.get(2), DATA_NAME, RSRP_UNAVAILABLE_VALUE));
		signalConditionData.setRsrq(dataMetricsUtils.parseInt(source.get(3), DATA_NAME, RSRQ_UNAVAILABLE_VALUE));
		signalConditionData.setSinr(dataMetricsUtils.parseInt(source.get(4), DATA_NAME, SINR_UNAVAILABLE_VALUE));
		signalConditionData.setRssi(dataMetricsUtils.parseInt(source.get(5), DATA_NAME, RSSI_UNAVAILABLE_VALUE));

		return signalConditionData;
	}

	/**
	 * Indices 1 to 5 match the unknown layout. Then come RACH power at 6 and headroom at 7, and
	 * the RSRP, RSRQ, SINR, RSSI group repeats for the second cell at 8 to 11 and the third at 12
	 * to 15.
	 */
	private SignalConditionData convertKnownVersions(List<String> source, long timeStamp) {

		SignalConditionData signalConditionData = new SignalConditionData(timeStamp);

		signalConditionData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));

		signalConditionData.setRsrp(dataMetricsUtils.parseInt(source.get(2), DATA_NAME, RSRP_UNAVAILABLE_VALUE));
		signalConditionData.setRsrq(dataMetricsUtils.parseInt(source.get(3), DATA_NAME, RSRQ_UNAVAILABLE_VALUE));
		signalConditionData.setSinr(dataMetricsUtils.parseInt(source.get(4), DATA_NAME, SINR_UNAVAILABLE_VALUE));
		signalConditionData.setRssi(dataMetricsUtils.parseInt(source.get(5), DATA_NAME, RSSI_UNAVAILABLE_VALUE));
		signalConditionData.setRachPower(dataMetricsUtils.parseInt(source.get(6), DATA_NAME, RACH_POWER_UNAVAILABLE_VALUE));
		signalConditionData.setLteUlHeadroom(dataMetricsUtils.parseInt(source.get(7), DATA_NAME, LTE_UL_HEADROOM_UNAVAILABLE_VALUE));

		signalConditionData.setRsrpSCell(dataMetricsUtils.parseInt(source.get(8), DATA_NAME, RSRP_UNAVAILABLE_VALUE));
		signalConditionData.setRsrqSCell(dataMetricsUtils.parseInt(source.get(9), DATA_NAME, RSRQ_UNAVAILABLE_VALUE));
		signalConditionData.setSinrSCell(dataMetricsUtils.parseInt(source.get(10), DATA_NAME, SINR_UNAVAILABLE_VALUE));
		signalConditionData.setRssiSCell(dataMetricsUtils.parseInt(source.get(11), DATA_NAME, RSSI_UNAVAILABLE_VALUE));

		signalConditionData.setRsrpSCell2(dataMetricsUtils.parseInt(source.get(12), DATA_NAME, RSRP_UNAVAILABLE_VALUE));
		signalConditionData.setRsrqSCell2(dataMetricsUtils.parseInt(source.get(13), DATA_NAME, RSRQ_UNAVAILABLE_VALUE));
		signalConditionData.setSinrSCell2(dataMetricsUtils.parseInt(source.get(14), DATA_NAME, SINR_UNAVAILABLE_VALUE));
		signalConditionData.setRssiSCell2(dataMetricsUtils.parseInt(source.get(15), DATA_NAME, RSSI_UNAVAILABLE_VALUE));

		return signalConditionData;
	}
}
