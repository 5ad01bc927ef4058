/*
 * Reads per-uid cumulative Wi-Fi and cellular byte counts from the network stats manager to supply
 * the base reader's reference snapshots. getUsagesFromSystem walks the requested uids and makes
 * two queries for each, one per transport, over the whole time range. addAppReference iterates the
 * returned buckets, and addDataFromBucket sums them into a shared accumulator map that holds one
 * model per uid. As a result, a uid's Wi-Fi and cellular totals end up on the same model.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import android.app.usage.NetworkStats;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.NetworkStatsManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.M)
public class NetworkStatsManagerReader extends BaseNetworkTrafficByAppReader {

	/**
	 * May be null; getUsagesFromSystem then returns an empty map without querying.
	 */
	private final NetworkStatsManager networkStatsManager;

	public NetworkStatsManagerReader(@Nullable NetworkStatsManager networkStatsManager,
									 @NonNull NetworkTrafficByAppDataUtils utils,
									 @NonNull ISubscriberIdProvider subscriberIdProvider) {
		super(utils, subscriberIdProvider);
		this.networkStatsManager = networkStatsManager;
	}

	@Override
	public Map<Integer,NetworkTrafficByAppModel> getUsagesFromSystem(Set<Integer> uidsToExtract,
																		 long currentTime) {

		// The map returned on the early exits is Collections.emptyMap, which cannot be modified.
		Map<Integer,NetworkTrafficByAppModel> result = Collections.emptyMap();
		if (networkStatsManager == null) {
			Timber.d("networkStatsManager is not available - returning empty usages");
			return result;
		}

		if (uidsToExtract == null || uidsToExtract.isEmpty()) {
			Timber.d("list of UIDs is empty");
			return result;
		}

		Map<Integer,NetworkTrafficByAppModel> returnUsages = new HashMap<>();

		// Fetched once per call and used for both transports of every uid; it may be null.
		String subscriberId = subscriberIdProvider.getSubscriberId();


		for (Integer uidReference : uidsToExtract) {

			// A null element in the set is skipped; the other uids are still read.
			if (uidReference == null) {
				Timber.d("passed uuid is null - ignoring");
				continue;
			}

			// add wifi and mobile usages of the uid the same way
			addAppReference(returnUsages, uidReference, false, subscriberId,  networkStatsManager, currentTime);
			addAppReference(returnUsages, uidReference, true, subscriberId,  networkStatsManager, currentTime);
		}

		return returnUsages;
	}

	private void addAppReference(Map<Integer,NetworkTrafficByAppModel> accumulatorMap,
								 Integer uidReference,
								 boolean mobilePackage,
								 String subscriberId,
								 NetworkStatsManager networkStatsManager,
								 long currentTime) {

		// The range Long.MIN_VALUE to Long.MAX_VALUE requests every bucket regardless of time, so
		// the sums are lifetime totals rather than amounts for a window.
		NetworkStats networkStats = networkStatsManager.queryDetailsForUid(
				mobilePackage ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI,
				subscriberId,
				Long.MIN_VALUE,
				Long.MAX_VALUE,
				uidReference);

		if (networkStats != null) {
			while (networkStats.hasNextBucket()) {
				// A new Bucket is filled on each pass, so earlier buckets are never overwritten
				// before they are added.
				NetworkStats.Bucket bucket = new NetworkStats.Bucket();
				networkStats.getNextBucket(bucket);

				addDataFromBucket(bucket, accumulatorMap, mobilePackage, currentTime);
			}
			// Closes the stats only after all buckets are read; a null result skips the uid for
			// that transport with a warning.
			networkStats.close();
		} else {
			Timber.w("networkStats are null - probably missing  permissions to use networkStatsManager for uid = %s ", uidReference);
		}

	}

	private void addDataFromBucket(NetworkStats.Bucket bucket,
								   Map<Integer,NetworkTrafficByAppModel> accumulatorMap,
								   boolean mobilePackage,
								   long currentTime) {
		// Keys by the uid the bucket reports, not by the uid that was queried.
		int uid = bucket.getUid();

		NetworkTrafficByAppModel model;

		if (accumulatorMap.containsKey(uid)) {
			model = accumulatorMap.get(uid);
		} else {
			model = new NetworkTrafficByAppModel(currentTime);
			model.uId = uid;
			accumulatorMap.put(uid, model);
		}

		// Adds rather than assigns, because one query can return several buckets. For example,
		// buckets of 300 and 200 received bytes give 500.
		if (mobilePackage) {
			model.referenceRxMobileBytes += bucket.getRxBytes();
			model.referenceTxMobileBytes += bucket.getTxBytes();
		} else {
			model.referenceRxWiFiBytes += bucket.getRxBytes();
			model.referenceTxWiFiBytes += bucket.getTxBytes();
		}
	}
}
