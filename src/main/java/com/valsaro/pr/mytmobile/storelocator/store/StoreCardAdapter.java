/*
 * Shows a list of Store objects as RecyclerView cards and forwards card taps to an
 * IOnStoreCardClickListener with the tapped Store. The nativeCard flag chooses the card layout and
 * decides whether each holder looks up a closest-store indicator. setData swaps the list and
 * rebinds every card. setLocationAvailable only records the flag, so it takes effect at the next
 * bind. Each bind fills the card text through StoreViewHolder.bind, then the adapter sets the
 * visibility of the indicator and the distance.
 */
package com.valsaro.pr.mytmobile.storelocator.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreHelper;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;

import java.util.List;

public class StoreCardAdapter extends RecyclerView.Adapter<StoreCardAdapter.StoreViewHolder>
{
	public final Context context;
	public final IOnStoreCardClickListener listener;
	public List<Store> stores;
	/**
	 * Read both when holders are created and when they are bound; a holder created while this was
	 * false has a null indicator view.
	 */
	public boolean nativeCard;

	/**
	 * Not applied to visible cards until they are next bound, because the setter does not notify
	 * the adapter.
	 */
	public boolean locationAvailable;

	public StoreCardAdapter(IOnStoreCardClickListener listener, boolean nativeCard,
							@NonNull Context context)
	{
		this.nativeCard = nativeCard;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		// A list that was never set counts as zero items, so onBindViewHolder only runs once
		// stores is non-null.
		return stores != null ? stores.size() : 0;
	}

	/**
	 * Returns null rather than throwing when there is no list or the index is out of range; for a
	 * 3-element list, index 3 or -1 gives null.
	 */
	public Store getStoreAt(int index)
	{
		if (index >= 0 && stores != null && stores.size() > index)
		{
			return stores.get(index);
		}
		return null;
	}

	public void setData(List<Store> stores)
	{
		this.stores = stores;
		// Keeps the caller's list by reference and rebinds every card, with no per-item diffing.
		notifyDataSetChanged();
	}

	public void setLocationAvailable(boolean isLocationAvailable)
	{
		locationAvailable = isLocationAvailable;
	}

	@Override
	public void onBindViewHolder(@NonNull StoreViewHolder holder, int position)
	{
		holder.bind(stores.get(position), listener);
		if(nativeCard)
		{
			// Only the card at position 0 can show the indicator, and only while a location is
			// available.
			StoreViewHolder.getClosesStoreIndicator(holder).setVisibility(position == 0 && locationAvailable ? View.VISIBLE : View.GONE);
		}

		if (locationAvailable)
		{
			StoreViewHolder.getDistanceView(holder).setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the distance view's space, so the card layout does
			// not shift when no location is known.
			StoreViewHolder.getDistanceView(holder).setVisibility(View.INVISIBLE);
		}
	}

	@NonNull
	@Override
	public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i)
	{
		// Inflating with a null parent means the parent's layout params are not applied to the
		// root; the lint annotation silences the warning this causes.
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(context).inflate(nativeCard ? R.layout.native_store_card : R.layout.search_list_item, null, false);
		return new StoreViewHolder(view, nativeCard);
	}

	public static class StoreViewHolder extends RecyclerView.ViewHolder
	{
		public TextView nameView;
		public TextView addressView;
		public TextView hoursView;
		public TextView inStoreWaitView;
		public TextView distanceView;
		public TextView closesStoreIndicator;

		public static TextView getClosesStoreIndicator(@NonNull StoreViewHolder holder) {
			return holder.closesStoreIndicator;
		}

		public static TextView getDistanceView(@NonNull StoreViewHolder holder) {
			return holder.distanceView;
		}

		public void bind(Store store, IOnStoreCardClickListener listener)
		{
			if (listener != null)
			{
				// With a null listener, no click listener is set here, so a recycled view keeps
				// whatever click listener it had before.
				itemView.setOnClickListener(view -> listener.onItemClick(store));
			}

			final StoreHelper storeHelper = new StoreHelper(nameView.getContext(), store);
			final StoreTimeHelper timeHelper = new StoreTimeHelper(hoursView.getContext(), store);

			nameView.setText(store.getName());
			addressView.setText(storeHelper.getStoreAddress(false));
			hoursView.setText(timeHelper.getTodayStoreHoursInCardFormat());

			// The wait-time text appears only when the config check passes, the store is open now
			// and the helper allows the call to action. Otherwise an empty string is set, which
			// clears text left on a recycled view.
			boolean isStoreOpen = storeHelper.verifyGilEnabledInConfig() && timeHelper.opened();
			boolean shouldShowGetInLineCTA = isStoreOpen && storeHelper.shouldShowGetInLineCTA();
			inStoreWaitView.setText(shouldShowGetInLineCTA ? storeHelper.inStoreWaitTimeCardString() : "");
			distanceView.setText(storeHelper.distanceToStoreCardString(false));
		}

		/**
		 * The adapter passes its nativeCard flag here, so only native-card layouts are searched
		 * for the closest-store indicator.
		 */
		public StoreViewHolder(View itemView, boolean isPrivateStore)
		{
			super(itemView);
			nameView = itemView.findViewById(R.id.name);
			addressView = itemView.findViewById(R.id.address);
			hoursView = itemView.findViewById(R.id.store_hours);
			inStoreWaitView = itemView.findViewById(R.id.in_store_wait);
			distanceView = itemView.findViewById(R.id.distance);
			if(isPrivateStore)
			{
				closesStoreIndicator = itemView.findViewById(R.id.closes_store_indicator);
			}
		}
	}

	public interface IOnStoreCardClickListener
	{
		void onItemClick(Store store);
	}
}
