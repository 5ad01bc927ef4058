/*
 * Works out per-uid network usage for the top apps by comparing current system counters with
 * reference snapshots stored in a database, and keeps those snapshots current. Subclasses
 * implement getUsagesFromSystem, which returns per-uid models holding cumulative reference byte
 * counts. The base class caches the installed-uid result in installedUidsCurrentUsages, and
 * getTopNetworkUsage and storeReferenceValues share that cache, so whichever runs first fills it
 * for the other. storeReferenceValues writes current counters back as the new references and folds
 * the growth since the last snapshot into the used counters. getTopNetworkUsage passes stored
 * references and current values to utils.calculateUsages, then sorts, trims and converts the
 * result into HS models with app relations.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionDao;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseNetworkTrafficByAppReader implements INetworkTrafficByAppReader {

	/**
	 * Stays null after the no-argument constructor; NetworkStatsManagerReader reads it to get the
	 * subscriber id for its queries.
	 */
	public ISubscriberIdProvider subscriberIdProvider;

	/**
	 * Set by the component's inject call, which each constructor makes before anything else.
	 */
	@Inject
	public Collections2 collections2;

	/**
	 * Stays null after the no-argument constructor, yet getTopNetworkUsage and
	 * storeReferenceValues both call into it.
	 */
	private NetworkTrafficByAppDataUtils utils;

	private final DataType<NetworkTrafficByAppModel> referenceModelDataType = DataType.of(NetworkTrafficByAppModel.class);

	/**
	 * Current usages keyed by uid. The first call to getTopNetworkUsage or storeReferenceValues
	 * fills it, and it is refilled only when null or empty. Entries for uninstalled uids that
	 * getTopNetworkUsage merges into it stay there for later calls.
	 */
	private Map<Integer, NetworkTrafficByAppModel> installedUidsCurrentUsages;

	/**
	 * Injects first so collections2 is ready, then passes both collaborators through
	 * Constraints.throwIfNull before storing them.
	 */
	public BaseNetworkTrafficByAppReader(@NonNull NetworkTrafficByAppDataUtils utils, @NonNull ISubscriberIdProvider subscriberIdProvider) {
		Injection.instance().getComponent().inject(this);
		this.utils = Constraints.throwIfNull(utils);
		this.subscriberIdProvider = Constraints.throwIfNull(subscriberIdProvider);
	}

	/**
	 * Only collections2 is set here; utils and subscriberIdProvider stay null.
	 */
	public BaseNetworkTrafficByAppReader() {
		Injection.instance().getComponent().inject(this);
	}

	@NonNull
	private List<NetworkTrafficByAppHSModel> convertToHsModelList(List<NetworkTrafficByAppModel> results, final IDaoContainer daoContainer, final long currentTime) {
		// Turns each summary into one HS model and attaches its app relations, built against the
		// same daoContainer and currentTime.
		return collections2.transform(results, new Function<NetworkTrafficByAppModel, NetworkTrafficByAppHSModel>() {
			@Override
			public NetworkTrafficByAppHSModel apply(NetworkTrafficByAppModel summary) {
				NetworkTrafficByAppHSModel hsModel = NetworkTrafficByAppHSModel.from(summary);
				fillWithApplications(hsModel, daoContainer, currentTime);
				return hsModel;
			}
		});
	}

	private void fillWithApplications(NetworkTrafficByAppHSModel summary, IDaoContainer daoContainer, long currentTime) {
		// Creating the list first lets relations be appended even when the model arrives without
		// one.
		if (summary.appRelations == null) {
			summary.appRelations = new ArrayList<>();
		}

		List<String> packages = utils.getPackagesForUid(summary.uId, daoContainer);
		// A uid with no known packages keeps an empty relation list instead of failing.
		if (packages == null) return;

		for (String packageName : packages) {

			NetworkTrafficByAppHSModelToAppRelation appModelRelationByAppName = utils.getAppModelRelationByAppName(packageName, summary, daoContainer, currentTime);
			if (appModelRelationByAppName != null) {
				summary.appRelations.add(appModelRelationByAppName);
			} else {
				// A package whose relation can't be built is skipped with a warning; the remaining
				// packages are still added.
				Timber.w("can't create NetworkTrafficByAppHSModelToAppRelation for %s", packageName);
			}
		}
	}



	/**
	 * Read current usages from the system for given uids.
	 *
	 * @param uids - uids, for which usages are read.
	 * @param currentTime - time stored in created models.
	 * @return usages mapped by uid.
	 */
	public abstract Map<Integer,NetworkTrafficByAppModel> getUsagesFromSystem(Set<Integer> uids,
																			  long currentTime);

	@Override
	@NonNull
	public List<NetworkTrafficByAppHSModel> getTopNetworkUsage(int topN, long startTime, long endTime, long currentTime, IDaoContainer daoContainer) {
		// algorithm:
		// 1. get installed appsUsage
		// 2. get uninstalled appsUsage
		// 3. get reference usages from db
		// 4. calculate usage
		// 5. sort
		// 6. get topN
		// 7. convert to must-return model

		if (installedUidsCurrentUsages == null || installedUidsCurrentUsages.isEmpty()) {
			// Reuses the cached map when it already holds entries, so installed uids are queried
			// from the system only while the cache is empty.
			installedUidsCurrentUsages = getUsagesFromSystem(utils.getSetOfInstalledUids(daoContainer), currentTime);
		}

		// Uninstalled uids are limited to the startTime..endTime window; installed uids are not.
		Map<Integer, NetworkTrafficByAppModel> uninstalledUsages = getUsagesFromSystem(utils.getSetOfUninstalledUids(startTime, endTime, daoContainer), currentTime);

		// An uninstalled entry replaces an installed entry for the same uid, and it stays in the
		// shared cache afterwards.
		installedUidsCurrentUsages.putAll(uninstalledUsages);

		Collection<NetworkTrafficByAppModel> installedUsages = installedUidsCurrentUsages.values();

		// References read from the database are compared with the merged current values.
		Collection<NetworkTrafficByAppModel> referenceUsages = getReferenceUsages(daoContainer);

		List<NetworkTrafficByAppModel> calculatedUsages = utils.calculateUsages(referenceUsages, installedUsages);
		utils.sort(calculatedUsages);

		// With topN 5 and 12 calculated entries, the first five after sorting are kept; with 3
		// entries, all three are returned. subList gives a view of calculatedUsages, not a copy.
		List<NetworkTrafficByAppModel> topNUsages = calculatedUsages.size() > topN ? calculatedUsages.subList(0, topN) : calculatedUsages;

		return convertToHsModelList(topNUsages, daoContainer, currentTime);
	}

	/**
	 * A failed query yields an empty list, so the calculation runs with no references instead of
	 * aborting.
	 */
	private Collection<NetworkTrafficByAppModel> getReferenceUsages(IDaoContainer daoContainer) {
		Dao<NetworkTrafficByAppModel, ?> referenceModelDao = daoContainer.getDao(referenceModelDataType);
		try {
			return referenceModelDao.queryForAll();
		} catch (SQLException e) {
			Timber.e(e);
		}

		return Collections.emptyList();
	}

	@Override
	public boolean isAnyReferenceDataStored(IDaoContainer daoContainer) {
		Dao<NetworkTrafficByAppModel, ?> referenceModelDao = daoContainer.getDao(referenceModelDataType);

		try {
			long recordsCount = referenceModelDao.countOf();
			// A single stored row counts as reference data; a failed count reports false.
			return recordsCount == 0 ? false : true;
		} catch (SQLException e) {
			Timber.e(e);
		}
		return false;
	}

	@Override
	public void storeReferenceValues(long currentTime, boolean forceClearPrevious, boolean updateReferenceOnly, IDaoContainer daoContainer) {
		Timber.d("storeReferenceValues, forceClearPrevious= %s , updateReferenceOnly= %s ", forceClearPrevious, updateReferenceOnly);
		Dao<NetworkTrafficByAppModel, Integer> referenceModelDao = daoContainer.getDao(referenceModelDataType);

		// Deletes every stored reference through DataCollectionDao's delete call, which takes a
		// storage event reason. When the delete succeeds, the lookup below finds no rows, so no
		// used counters are carried over.
		if (forceClearPrevious) {
			try {
				((DataCollectionDao) referenceModelDao).delete(referenceModelDao.queryForAll(), BaseModelStorageEventReasonEnum.Default);
			} catch (SQLException e) {
				Timber.e(e);
			}
		}

		// get reference values, mapped in uids
		List<NetworkTrafficByAppModel> referencyModels;
		try {
			referencyModels = referenceModelDao.queryForAll();
		} catch (SQLException e) {
			Timber.e(e);
			// A failed query is treated as having no stored references.
			referencyModels = new ArrayList<>();
		}
		// Indexes the stored references by uid so each cached current model can find its own
		// stored row.
		Map<Integer, NetworkTrafficByAppModel> uidsToModelMap = collections2.transformToMap(referencyModels, new Function<NetworkTrafficByAppModel, Integer>() {
			@Override
			public Integer apply(NetworkTrafficByAppModel value) {
				return value.uId;
			}
		});

		// Fills the same cache getTopNetworkUsage uses, when it is still null or empty.
		if (installedUidsCurrentUsages == null || installedUidsCurrentUsages.isEmpty()) {
			installedUidsCurrentUsages = getUsagesFromSystem(utils.getSetOfInstalledUids(daoContainer), currentTime);
		}

		// Only uids that already have a stored row get used counters carried over. The other uids
		// are written with the used values their system model came with.
		for (Map.Entry<Integer, NetworkTrafficByAppModel> one : installedUidsCurrentUsages.entrySet()) {
			if (uidsToModelMap.containsKey(one.getKey())) {

				NetworkTrafficByAppModel reference = uidsToModelMap.get(one.getKey());
				NetworkTrafficByAppModel current = one.getValue();

				if (updateReferenceOnly) {
					// Keeps the stored used counters unchanged; only the reference counters move
					// to the current readings.
					copyUsages(reference, current);
				} else {
					checkUsagesReferencesConsistency(current, reference);
					// Logs decreasing counters first, then adds the growth since the last snapshot
					// to the stored used counters.
					updateUsages(reference, current);
				}

				// update IDs, because data from system does not contains IDs for db models
				current.setId(reference.getId());
			}
		}


		// Writes every cached entry so its counters become the references for the next run. A row
		// that fails is logged and the rest are still written.
		for (NetworkTrafficByAppModel one : installedUidsCurrentUsages.values()) {
			try {
				referenceModelDao.createOrUpdate(one);
			} catch (SQLException e) {
				Timber.e(e);
			}
		}
	}

	/**
	 * Carries over only the used counters; current keeps its new reference counters.
	 */
	private void copyUsages(NetworkTrafficByAppModel reference, NetworkTrafficByAppModel current) {
		current.usedRxWiFiBytes = reference.usedRxWiFiBytes;
		current.usedTxWiFiBytes = reference.usedTxWiFiBytes;
		current.usedRxMobileBytes = reference.usedRxMobileBytes;
		current.usedTxMobileBytes = reference.usedTxMobileBytes;
	}

	/**
	 * current = new reference values
	 * previous = old reference values
	 */
	private void updateUsages(NetworkTrafficByAppModel previous, NetworkTrafficByAppModel current) {

		// Example: previous used 100, previous reference 1000, current reference 1300 gives a new
		// used value of 100 + 300 = 400.
		current.usedRxWiFiBytes = previous.usedRxWiFiBytes + (current.referenceRxWiFiBytes - previous.referenceRxWiFiBytes);
		current.usedTxWiFiBytes = previous.usedTxWiFiBytes + (current.referenceTxWiFiBytes - previous.referenceTxWiFiBytes);
		current.usedRxMobileBytes = previous.usedRxMobileBytes + (current.referenceRxMobileBytes - previous.referenceRxMobileBytes);
		current.usedTxMobileBytes = previous.usedTxMobileBytes + (current.referenceTxMobileBytes - previous.referenceTxMobileBytes);
	}


	/**
	 * current = new reference values
	 * previous = old reference values
	 * <p/>
	 * Logs reference values which are lower than previous ones.
	 */
	private void checkUsagesReferencesConsistency(NetworkTrafficByAppModel current, NetworkTrafficByAppModel previous) {
		// This check only logs. updateUsages still applies the difference: a stored reference of
		// 5000 and a current reference of 200 lower the used value by 4800.
		if (current.referenceRxWiFiBytes < previous.referenceRxWiFiBytes) {
			Timber.e("current referenceRxWiFiBytes lower than previous! usage: %s , previous: %s", current, previous);
		}
		if (current.referenceTxWiFiBytes < previous.referenceTxWiFiBytes) {
			Timber.e("current referenceTxWiFiBytes lower than previous! usage: %s , previous: %s", current, previous);
		}

		if (current.referenceRxMobileBytes < previous.referenceRxMobileBytes) {
			Timber.e("current referenceRxMobileBytes lower than previous! usage: %s , previous: %s", current, previous);
		}
		if (current.referenceTxMobileBytes < previous.referenceTxMobileBytes) {
			Timber.e("current referenceTxMobileBytes lower than previous! usage: %s , previous: %s", current, previous);
		}
	}
}
