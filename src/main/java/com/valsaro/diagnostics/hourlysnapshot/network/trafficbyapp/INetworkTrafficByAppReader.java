package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;

import java.util.List;

/**
 * getTopNetworkUsage must never return null; it is empty when nothing is available. Usage is
 * computed against the reference snapshot written by storeReferenceValues, and
 * isAnyReferenceDataStored tells whether one exists.
 */
public interface INetworkTrafficByAppReader {
	/**
	 * Get top network usage by applications.
	 *
	 * @param topN - number of top applications.
	 * @param startTime - start of time window, for which applications are ordered.
	 * @param endTime - end of time window, for which applications are ordered.
	 * @param daoContainer - helper object for database manipulations.
	 * @return list of top N applications network usages for given time period.
	 */
	@NonNull
	List<NetworkTrafficByAppHSModel> getTopNetworkUsage(int topN, long startTime, long endTime, long currentTime, IDaoContainer daoContainer);

	/**
	 *
	 * Get information if any data has been once stored in database.
	 *
	 * @return <code>true</code> if any data stored, else <code>false</code>.
	 */
	boolean isAnyReferenceDataStored(IDaoContainer daoContainer);

	/**
	 * Take snapshot of current usages and store them in db. In DB stored values are used as reference values,
	 * when method {@link #getTopNetworkUsage(int, long, long, long, com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer)}
	 * usages are calculated based on stored values.
	 *
	 *
	 * @param currentTime - time stored in created models.
	 * @param overrideCurrentValuesWithNewReferenceValues - clear previously stored values first.
	 * @param updateReferenceOnly - keep stored usages and only update reference values.
	 * @param daoContainer - helper object for database manipulations.
	 */
	void storeReferenceValues(long currentTime, boolean overrideCurrentValuesWithNewReferenceValues, boolean updateReferenceOnly, IDaoContainer daoContainer);

	/**
	 * NetworkStatsManagerReader passes the value unchanged, including null, to its per-uid
	 * statistics queries.
	 */
	public interface ISubscriberIdProvider {

		/**
		 * Get subscriber id.
		 * Used by network stats manager.
		 *
		 * Returns:
		 * Subscriber ID or null if failed.
		 */
		@Nullable
		String getSubscriberId();
	}
}
