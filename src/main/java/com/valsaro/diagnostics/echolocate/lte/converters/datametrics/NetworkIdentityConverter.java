/*
 * Converts one NetworkIdentity record of strings into a NetworkIdentityData stamped with the given
 * time. The inherited apiVersion picks both the expected element count and the index layout, so
 * getExpectedSourceSize and convertAfterValidation must change together. Only the network type is
 * parsed as an int, through the injected dataMetricsUtils. Every identifier is stored as the raw
 * string.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.NetworkIdentityData;

import java.util.List;

import javax.inject.Inject;

public class NetworkIdentityConverter extends BaseDataMetricsConverter<NetworkIdentityData> {

	private static final String DATA_NAME = "NetworkIdentity";
	
	/**
	 * Element 0 is never read. The unknown layout reads indices 1 to 13 (14 elements), and the
	 * versioned layouts read 1 to 10 (11 elements).
	 */
	private static final int SOURCE_SIZE_VERSION_NA = 14;
	private static final int SOURCE_SIZE_VERSION_1  = 11;
	private static final int SOURCE_SIZE_VERSION_3  = 11;

	@Inject
	public DataMetricsUtils dataMetricsUtils;

	public NetworkIdentityConverter() {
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
	public NetworkIdentityData convertAfterValidation(List<String> source, long timeStamp) {
		switch (apiVersion) {
		case VERSION_1:
		case VERSION_3:
			return convertKnownVersions(source, timeStamp);
		case UNKNOWN_VERSION:
			return convertUnknownVersion(source, timeStamp);
		// Other versions get an object with only the timestamp set.
		default:
			return new NetworkIdentityData(timeStamp);
		}
	}

	/**
	 * After network type, MCC, MNC and TAC sit at 2 to 4. Each of three cells then takes a LAC,
	 * CID, PCI triple: primary at 5 to 7, second at 8 to 10, third at 11 to 13.
	 */
	private NetworkIdentityData convertUnknownVersion(List<String> source, long timeStamp) {

		NetworkIdentityData networkIdentityData = new NetworkIdentityData(timeStamp);

		networkIdentityData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));

		networkIdentityData.setMcc(source.get(2));
		networkIdentityData.setMnc(source.get(3));
		networkIdentityData.setTac(source.get(4));
		networkIdentityData.setLacPCell(source.get(5));
		networkIdentityData.setCidPCell(source.get(6));
		networkIdentityData.setPciPCell(source.get(7));

		networkIdentityData.setLacSCell(source.get(8));
		networkIdentityData.setCidSCell(source.get(9));
		networkIdentityData.setPciSCell(source.get(10));
		networkIdentityData.setLacSCell2(source.get(11));
		networkIdentityData.setCidSCell2(source.get(12));
		networkIdentityData.setPciSCell2(source.get(13));

		return networkIdentityData;
	}
	
	
	/**
	 * Shares indices 1 to 7 with the unknown layout. It then reads only the second cell's PCI at 8
	 * and the third cell's CID and PCI at 9 and 10, so LacSCell, CidSCell and LacSCell2 are not
	 * set here.
	 */
	private NetworkIdentityData convertKnownVersions(List<String> source, long timeStamp) {

		NetworkIdentityData networkIdentityData = new NetworkIdentityData(timeStamp);

		networkIdentityData.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME));
		networkIdentityData.setMcc(source.get(2));
		networkIdentityData.setMnc(source.get(3));
		networkIdentityData.setTac(source.get(4));
		networkIdentityData.setLacPCell(source.get(5));
		networkIdentityData.setCidPCell(source.get(6));
		networkIdentityData.setPciPCell(source.get(7));

		networkIdentityData.setPciSCell(source.get(8));

		networkIdentityData.setCidSCell2(source.get(9));
		networkIdentityData.setPciSCell2(source.get(10));

		return networkIdentityData;
	}
}
