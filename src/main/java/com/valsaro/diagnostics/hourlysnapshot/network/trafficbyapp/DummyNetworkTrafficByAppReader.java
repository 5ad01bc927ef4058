/*
 * Implements the per-app traffic reader with no data source. Each method only logs a warning:
 * getTopNetworkUsage returns an empty list, isAnyReferenceDataStored reports false, and
 * storeReferenceValues stores nothing, so callers can run the full flow and get no usage back.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DummyNetworkTrafficByAppReader implements INetworkTrafficByAppReader {

	@NonNull
	@Override
	public List<NetworkTrafficByAppHSModel> getTopNetworkUsage(int topN, long startTime, long endTime, long currentTime, IDaoContainer daoContainer) {
		Timber.w("getTopNetworkUsage with dummy reader");
		return Collections.emptyList();
	}

	@Override
	public boolean isAnyReferenceDataStored(IDaoContainer daoContainer) {
		Timber.w("isAnyReferenceDataStored with dummy reader");
		return false;
	}

	@Override
	public void storeReferenceValues(long currentTime, boolean override, boolean updateReferenceOnly, IDaoContainer daoContainer) {
		Timber.w("storeReferenceValues with dummy reader");
	}
}
