/*
 * Turns one DownlinkRfConfiguration record, a list of strings, into a DownlinkRfConfigurationData
 * with the given timestamp. The inherited apiVersion chooses the expected list size and the
 * matching parse layout, so getExpectedSourceSize and convertAfterValidation must stay in step.
 * Numeric fields go through the injected dataMetricsUtils.parseInt with this converter's tag.
 * Modulation schemes are stored as the raw strings, unparsed.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkRfConfigurationData;

import java.util.List;

import javax.inject.Inject;

public class DownlinkRfConfigurationConverter extends BaseDataMetricsConverter<DownlinkRfConfigurationData> {

	private final String DATA_NAME = "DownlinkRfConfiguration";
	
	/**
	 * Here the unknown layout is the larger one. It holds network type plus five fields for each
	 * of three carriers: 1 + 3 × 5 = 16 read indices, plus unread element 0, gives 17. The
	 * versioned layouts keep only modulation and layer count per carrier: 1 + 3 × 2 + 1 = 8.
	 */
	private static final int SOURCE_SIZE_VERSION_NA = 17;
	private static final int SOURCE_SIZE_VERSION_1  = 8;
	private static final int SOURCE_SIZE_VERSION_3  = 8;

	@Inject
	public DataMetricsUtils dataMetricsUtils;

	public DownlinkRfConfigurationConverter() {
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
	public DownlinkRfConfigurationData convertAfterValidation(List<String> source, long timeStamp) {
		// VERSION_1 and VERSION_3 both take the short layout.
		switch (apiVersion) {
		case VERSION_1:
		case VERSION_3:
			return convertKnownVersion(source, timeStamp);
		case UNKNOWN_VERSION:
			return convertUnknownVersion(source, timeStamp);
		// Any other version gets an object holding only the timestamp.
		default:
			return new DownlinkRfConfigurationData(timeStamp);
		}
	}

	/**
	 * Carriers repeat in groups of five (PRB, modulation, TBS, MCS, layers): primary at 2 to 6,
	 * second at 7 to 11, third at 12 to 16.
	 */
	private DownlinkRfConfigurationData convertUnknownVersion(List<String> source, long timeStamp) {

		DownlinkRfConfigurationData downlinkRfConfigurationData = new DownlinkRfConfigurationData(timeStamp);

		downlinkRfConfigurationData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		downlinkRfConfigurationData.setPrbPrimary(dataMetricsUtils.parseInt(source.get(2), DATA_NAME));
		downlinkRfConfigurationData.setModulationSchemePrimary(source.get(3));
		downlinkRfConfigurationData.setTbsPrimary(dataMetricsUtils.parseInt(source.get(4), DATA_NAME));
		downlinkRfConfigurationData.setMcsPrimary(dataMetricsUtils.parseInt(source.get(5), DATA_NAME));
		downlinkRfConfigurationData.setLayersNumberPrimary(dataMetricsUtils.parseInt(source.get(6), DATA_NAME));

		downlinkRfConfigurationData.setPrbSecond(dataMetricsUtils.parseInt(source.get(7), DATA_NAME));
		downlinkRfConfigurationData.setModulationSchemeSecond(source.get(8));
		downlinkRfConfigurationData.setTbsSecond(dataMetricsUtils.parseInt(source.get(9), DATA_NAME));
		downlinkRfConfigurationData.setMcsSecond(dataMetricsUtils.parseInt(source.get(10), DATA_NAME));
		downlinkRfConfigurationData.setLayersNumberSecond(dataMetricsUtils.parseInt(source.get(11), DATA_NAME));

		downlinkRfConfigurationData.setPrbThird(dataMetricsUtils.parseInt(source.get(12), DATA_NAME));
		downlinkRfConfigurationData.setModulationSchemeThird(source.get(13));
		downlinkRfConfigurationData.setTbsThird(dataMetricsUtils.parseInt(source.get(14), DATA_NAME));
		downlinkRfConfigurationData.setMcsThird(dataMetricsUtils.parseInt(source.get(15), DATA_NAME));
		downlinkRfConfigurationData.setLayersNumberThird(dataMetricsUtils.parseInt(source.get(16), DATA_NAME));

		return downlinkRfConfigurationData;
	}

	/**
	 * Carriers repeat as modulation and layer-count pairs at 2 to 3, 4 to 5 and 6 to 7. PRB, TBS
	 * and MCS are never set on this path.
	 */
	private DownlinkRfConfigurationData convertKnownVersion(List<String> source, long timeStamp) {

		DownlinkRfConfigurationData downlinkRfConfigurationData = new DownlinkRfConfigurationData(timeStamp);

		downlinkRfConfigurationData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		downlinkRfConfigurationData.setModulationSchemePrimary(source.get(2));
		downlinkRfConfigurationData.setLayersNumberPrimary(dataMetricsUtils.parseInt(source.get(3), DATA_NAME));

		downlinkRfConfigurationData.setModulationSchemeSecond(source.get(4));
		downlinkRfConfigurationData.setLayersNumberSecond(dataMetricsUtils.parseInt(source.get(5), DATA_NAME));

		downlinkRfConfigurationData.setModulationSchemeThird(source.get(6));
		downlinkRfConfigurationData.setLayersNumberThird(dataMetricsUtils.parseInt(source.get(7), DATA_NAME));

		return downlinkRfConfigurationData;
	}

}
