/*
 * Maps one DownlinkCarrierInfo record of twelve strings to a DownlinkCarrierInfoData stamped with
 * the given time. Unlike the version-aware converters, it has a single fixed layout:
 * getExpectedSourceSize always returns 12, whatever the apiVersion. convertAfterValidation parses
 * indices 1 to 11 as ints through the injected dataMetricsUtils and leaves element 0 unread.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkCarrierInfoData;

import java.util.List;

import javax.inject.Inject;

public class DownlinkCarrierInfoConverter extends BaseDataMetricsConverter<DownlinkCarrierInfoData> {

	private static final String DATA_NAME = "DownlinkCarrierInfo";

	/**
	 * Index 1 is network type and index 2 is aggregated channels. Then come EARFCN, bandwidth and
	 * band number for the primary (3 to 5), second (6 to 8) and third (9 to 11) carriers.
	 */
	private static final int SOURCE_SIZE = 12;

	@Inject
	public DataMetricsUtils dataMetricsUtils;

	public DownlinkCarrierInfoConverter() {
		// Fills dataMetricsUtils through the component. convertAfterValidation dereferences it for
		// every field, so a converter whose injection did not happen would throw on first use.
		Injection.instance().getComponent().inject(this);
	}

	@Override
	@NonNull
	public DownlinkCarrierInfoData convertAfterValidation(List<String> source, long timeStamp) {

		DownlinkCarrierInfoData downlinkCarrierInfoData = new DownlinkCarrierInfoData(timeStamp);

		downlinkCarrierInfoData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		downlinkCarrierInfoData.setAggregatedChannels(dataMetricsUtils.parseInt(source.get(2), DATA_NAME));
		downlinkCarrierInfoData.setEarfcnPrimary(dataMetricsUtils.parseInt(source.get(3), DATA_NAME));
		downlinkCarrierInfoData.setBandwidthPrimary(dataMetricsUtils.parseInt(source.get(4), DATA_NAME));
		downlinkCarrierInfoData.setBandNumberPrimary(dataMetricsUtils.parseInt(source.get(5), DATA_NAME));

		downlinkCarrierInfoData.setEarfcnSecond(dataMetricsUtils.parseInt(source.get(6), DATA_NAME));
		downlinkCarrierInfoData.setBandwidthSecond(dataMetricsUtils.parseInt(source.get(7), DATA_NAME));
		downlinkCarrierInfoData.setBandNumberSecond(dataMetricsUtils.parseInt(source.get(8), DATA_NAME));

		downlinkCarrierInfoData.setEarfcnThird(dataMetricsUtils.parseInt(source.get(9), DATA_NAME));
		downlinkCarrierInfoData.setBandwidthThird(dataMetricsUtils.parseInt(source.get(10), DATA_NAME));
		downlinkCarrierInfoData.setBandNumberThird(dataMetricsUtils.parseInt(source.get(11), DATA_NAME));

		return downlinkCarrierInfoData;
	}

	@Override
	public int getExpectedSourceSize() {
		return SOURCE_SIZE;
	}
}
