/*
 * Base view model that fetches stores around a location, parses the JSON result into Store
 * objects, sorts them and publishes them through LiveData. searchStores builds the request URL
 * from config with the default radius and calls fetchData, which runs the base fetch and then
 * loadStores when the network is active. loadStores refuses to start while a load is in progress
 * and tags each request with a fresh searchId. Analytics attempt and outcome events share that
 * searchId. Results go through onSubscribeSuccess to onFetchStoreSuccess, errors through
 * onSubscribeError to handleFetchError, and both paths clear the loading flag.
 */
package com.valsaro.pr.mytmobile.storelocator.store;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.ObservableParcelable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseNavigator;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.model.CardRequest;
import com.valsaro.pr.mytmobile.model.storelocator.RetailStoreType;
import com.valsaro.pr.mytmobile.model.storelocator.Store;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class StoreLocatorViewModel<N extends BaseNavigator> extends BaseViewModel<N>
{
	/**
	 * Used as a comparator result, -1 places the first argument before the second and 1 places it
	 * after.
	 */
	public static final int FIRST_ELEMENT_GT_SECOND_ELEMENT = -1;
	public static final int SECOND_ELEMENT_GT_FIRST_ELEMENT = 1;
	public final ObservableParcelable<CardRequest> storeCardRequest = new ObservableParcelable<>();
	public MutableLiveData<List<Store>> mutableStoreData = new MutableLiveData<>();
	public UUID searchId;
	public LatLng placesLatLong;
	public String sortOption;

	public void onSubscribeSuccess(Object data)
	{
		onFetchStoreSuccess(data);
	}

	public final void loadStores()
	{
		// A call made while a request is pending is dropped, not queued.
		if (!isLoading().get())
		{
			setIsLoading(true);
			searchId = UUID.randomUUID();
			if (placesLatLong != null)
			{
				Analytics.storeSearchAttempt(searchId, placesLatLong, getClass());
			}
			// The request goes to the url held by the base class, and its result and error are
			// routed to the two subscribe callbacks.
			new StoreLocatorCallable().setTimeouts(5000, 5000).setRequestMethod(HttpMethods.GET).setBackoff(new Backoff(0, 0.5))
					.setUrl(url).asObservable().subscribe(this::onSubscribeSuccess, this::onSubscribeError);
		}
	}

	@VisibleForTesting
	public void handleFetchError(Object error)
	{
		setIsLoading(false);
		// The error is cast to Throwable, so the subscriber must pass one; its message goes to
		// onFetchFailed together with the base title.
		onFetchFailed(title, ((Throwable) error).getMessage());
	}

	@Override
	public void fetchData(String api, String screenTitle, Map<String, String> additionalHeaders, boolean refresh)
	{
		super.fetchData(api, screenTitle, additionalHeaders, refresh);

		if (isNetworkActive())
		{
			loadStores();
		}
	}

	public LatLng getPlacesLatLong()
	{
		return placesLatLong;
	}

	public String getSortOption()
	{
		// Falls back to the distance label when no sort option has been chosen.
		return sortOption == null ? TMobileApplication.tmoapp.getString(R.string.store_locator_distance) : sortOption;
	}

	public ObservableParcelable<CardRequest> getStoreCardRequest()
	{
		return storeCardRequest;
	}

	public MutableLiveData<List<Store>> getStoreData()
	{
		return mutableStoreData;
	}

	public void onFetchStoreSuccess(Object data)
	{
		if (data instanceof NetworkResponse)
		{
			// Resets to the distance label because the list published below is always sorted by
			// sortByDistance.
			sortOption = TMobileApplication.tmoapp.getString(R.string.store_locator_distance);
			final NetworkResponse networkResponse = (NetworkResponse) data;
			final Object resultData = networkResponse.getResult();
			List<Store> stores;
			// Success needs both the response flag and a non-null result.
			final boolean isSuccess = networkResponse.isSuccess() && resultData != null;
			if (isSuccess)
			{
				// The anonymous TypeToken subclass keeps the generic List<Store> type, which
				// erasure would otherwise lose for Gson.
				Type type = new TypeToken<List<Store>>()
				{
				}.getType();
				Gson gson = new Gson();
				stores = gson.fromJson(resultData.toString(), type);

				if (stores != null)
				{
					mutableStoreData.setValue(sortByDistance(stores));
					if (placesLatLong != null && searchId != null)
					{
						Analytics.storeSearchOutcome(searchId, placesLatLong, stores.size(), true, null, getClass());
					}
				}
				else
				{
					// On a null parse, nothing is published and no outcome event is sent, but
					// loading is still cleared below.
					TmoLog.w("Error Parsing Stores");
				}
			}
			else
			{
				int errorCode = networkResponse.getHttpReturnCode();
				// An empty list is published so observers drop the results of any earlier search.
				mutableStoreData.setValue(new ArrayList<>());
				TmoLog.e("Got error code: %d", errorCode);
				// Falls back to the HTTP code as text, for example "404" when the response carries
				// no error object.
				String errorMessage = networkResponse.getError() != null ? networkResponse.getError().getMessage() : String.valueOf(networkResponse.getHttpReturnCode());
				if (placesLatLong != null)
				{
					Analytics.storeSearchOutcome(searchId, placesLatLong, 0, false, errorMessage, getClass());
				}
			}
		}
		// Runs for every input, so data that is not a NetworkResponse is ignored apart from ending
		// the loading state.
		setIsLoading(false);
	}

	public void onSubscribeError(Object error)
	{
		handleFetchError(error);
	}

	public void searchStores(@NonNull LatLng latLng)
	{
		String searchStoreString = AppConfiguration.getStoreLocatorConfig().getStoreLocatorUrlString(latLng.latitude,
				latLng.longitude, AppConfiguration.getStoreLocatorConfig().getDefaultRadius().intValue());
		fetchData(searchStoreString, title, null, false);
		setPlacesLatLong(latLng);
	}

	public void setMutableStoreData(List<Store> mutableStoreData)
	{
		this.mutableStoreData.setValue(mutableStoreData);
	}

	public void setPlacesLatLong(LatLng latLng)
	{
		placesLatLong = latLng;
	}

	public void setSortOption(String sortOption)
	{
		this.sortOption = sortOption;
	}

	public List<Store> sortByDistance(List<Store> stores)
	{
		// Sorts in place and returns the same list. A first-party store 5 units away goes before a
		// non-first-party store 1 unit away, and two non-first-party stores at 2.0 and 1.0 end up
		// with 1.0 first.
		Collections.sort(stores, (object1, object2) ->
		{
			RetailStoreType type1 = RetailStoreType.getRetailStoreType(object1);
			RetailStoreType type2 = RetailStoreType.getRetailStoreType(object2);
			if (!type1.equals(type2) && (type1.equals(RetailStoreType.TMO_FIRST_PARTY) || type2.equals(RetailStoreType.TMO_FIRST_PARTY)))
			{
				// Exactly one store is first-party, and that store goes earlier.
				return type1.equals(RetailStoreType.TMO_FIRST_PARTY) ? FIRST_ELEMENT_GT_SECOND_ELEMENT : SECOND_ELEMENT_GT_FIRST_ELEMENT;
			}
			// Otherwise order by distance; stores at equal distance keep their relative order.
			if (object1.getStoreDistance() > object2.getStoreDistance())
			{
				return SECOND_ELEMENT_GT_FIRST_ELEMENT;
			}
			return object1.getStoreDistance() < object2.getStoreDistance() ? FIRST_ELEMENT_GT_SECOND_ELEMENT : 0;
		});
		return stores;
	}
}
