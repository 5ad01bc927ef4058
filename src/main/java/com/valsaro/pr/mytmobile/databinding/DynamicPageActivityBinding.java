/*
 * Binds the dynamic_page_activity layout: a CoordinatorLayout root holding a modal sheet
 * container, a loading spinner and a ViewPager2. bind resolves each child in order, stops at the
 * first one it cannot find and reports that id in a NullPointerException. The inflate overloads
 * only create the tree and delegate to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public final class DynamicPageActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetContainerBinding modalSheetContainer;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout page;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  @NonNull
  public final ViewPager2 viewpagerOnboardingPages;

  public DynamicPageActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetContainerBinding modalSheetContainer, @NonNull CoordinatorLayout page,
      @NonNull TmoLoadingView tmoSpinner, @NonNull ViewPager2 viewpagerOnboardingPages) {
    this.rootView = rootView;
    this.modalSheetContainer = modalSheetContainer;
    this.page = page;
    this.tmoSpinner = tmoSpinner;
    this.viewpagerOnboardingPages = viewpagerOnboardingPages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null whenever it is
    // true.
    View root = inflater.inflate(R.layout.dynamic_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modal_sheet_container;
      View modalSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalSheetContainer == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding, so callers reach the sheet's inner views
      // through this field.
      BottomSheetContainerBinding binding_modalSheetContainer = BottomSheetContainerBinding.bind(modalSheetContainer);

      // No lookup here, so the root itself must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      CoordinatorLayout page = (CoordinatorLayout) rootView;

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      id = R.id.viewpager_onboarding_pages;
      ViewPager2 viewpagerOnboardingPages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOnboardingPages == null) {
        break missingId;
      }

      return new DynamicPageActivityBinding((CoordinatorLayout) rootView,
          binding_modalSheetContainer, page, tmoSpinner, viewpagerOnboardingPages);
    }
    // Reached only through break, so id is the last one assigned, which is the first view found
    // missing; for example, a missing spinner reports tmo_spinner's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
