package com.valsaro.pr.mytmobile.storelocator;

import androidx.fragment.app.Fragment;

/**
 * The store locator's host as its fragments call it. No activity in the sources implements it yet.
 */
public interface IMapViewActivity {

    void activityOnBackPressed();

    void clearBackStackToIndex(int index);

    void enableSearchIcon(boolean enable);

    void showProgressAnimation();

    void hideProgressAnimation();

    void hideToolbar();

    void showToolbarAndSetTitle(int titleResId);

    boolean isMapView();

    void setMapView(boolean mapView);

    void loadFragmentBasedOnAccessibility(Fragment fragment, String tag, boolean fromMapView, boolean addToBackStack);

    void onGetInLineEngaged();

    void popBackStack();
}
