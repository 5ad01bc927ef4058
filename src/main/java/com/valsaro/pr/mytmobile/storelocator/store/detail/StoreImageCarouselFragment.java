/*
 * Shows a store's photos full screen as a swipeable carousel that opens at the photo the user
 * tapped. newInstance stores the photo list and the start position in the arguments. When the view
 * exists, setupViewPager builds the pager, page indicator and adapter from them, and
 * setupCloseButton wires the close icon. Closing asks the host IMapViewActivity to handle back.
 */
package com.valsaro.pr.mytmobile.storelocator.store.detail;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valsaro.pr.androidcommon.system.TmoWindowManager;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.model.storelocator.Photo;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreImageCarouselFragment extends TMobileFragment implements View.OnClickListener {

    public TmoViewPagerWithIndicator viewPager;

    /**
     * Casts the list to ArrayList so it fits into the bundle, so callers must pass an ArrayList;
     * any other List type throws ClassCastException here.
     */
    public static StoreImageCarouselFragment newInstance(@NonNull List<Photo> photos, int selectedPosition) {
        StoreImageCarouselFragment fragment = new StoreImageCarouselFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("photos", (ArrayList<Photo>)photos);
        bundle.putInt("selected_image_position", selectedPosition);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_image_carousel, container, false);
    }

    /**
     * Both setups run once the view exists, since each looks up views through getView().
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setupCloseButton();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final void setupCloseButton() {
        ImageView close = getView().findViewById(R.id.icon_store_image_close);
        close.setOnClickListener(this);
    }

    /**
     * Returns without showing the pager when the photos or the activity are missing. The offscreen
     * limit is the photo count minus one, asking the pager to keep every page loaded: with 4
     * photos, 3 pages stay alive beside the current one.
     */
    public final void setupViewPager() {
        List<Photo> photos = getArguments().getParcelableArrayList("photos");
        FragmentActivity activity = getActivity();
        if (photos == null || activity == null) {
            return;
        }

        viewPager = getView().findViewById(R.id.store_image_view_pager);
        viewPager.setOffscreenPageLimit(photos.size() - 1);
        viewPager.setupPageIndicator(getView().findViewById(R.id.layout_indicator), photos.size(),
                24.0F);
        viewPager.setIndicatorColors(R.color.white, R.color.grey);

        DisplayMetrics outMetrics = TmoWindowManager.getMetrics(activity);
        StoreImageViewPagerAdapter adapter = new StoreImageViewPagerAdapter(activity, photos, outMetrics);
        // Unlike the small pager on the details page, this adapter shows each photo's description.
        adapter.setShowDescription(true);
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
        // Set after the adapter is attached, so the tapped position refers to an existing page.
        viewPager.setCurrentItem(getArguments().getInt("selected_image_position"));
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Only the close icon is handled. It goes back through the host activity when that host
     * implements IMapViewActivity and does nothing otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_store_image_close) {
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof IMapViewActivity) {
                    ((IMapViewActivity) activity).activityOnBackPressed();
                }
            }
        }
    }
}
