/*
 * Gives typed access to the search result screen: an app bar with toolbar and tabs, a ViewPager2,
 * a progress bar, corrected-query text, no-results and tips text, a popular-items list and an
 * error area. inflate builds the tree from R.layout.fragment_search_result and passes it to bind,
 * which checks each child in a fixed order and throws on the first one that is absent. Two fields
 * are not separate lookups: mainContent is the root itself, and errorContainer is a nested
 * FragmentSearchErrorLayoutBinding built over the container view found by id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valsaro.pr.mytmobile.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * The bound tree's top view. mainContent refers to this same object, so either field can be used
   * for the root.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView correctedText;

  /**
   * A nested binding whose root is the container view found under this layout's root, giving
   * access to the error header, description, icon and primary button.
   */
  @NonNull
  public final FragmentSearchErrorLayoutBinding errorContainer;

  /**
   * Not looked up by id. bind assigns the root view here, so it is identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout noResultsFound;

  @NonNull
  public final TextView noResultsHeader;

  @NonNull
  public final RecyclerView popularItemsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentSearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView correctedText,
      @NonNull FragmentSearchErrorLayoutBinding errorContainer,
      @NonNull CoordinatorLayout mainContent, @NonNull LinearLayout noResultsFound,
      @NonNull TextView noResultsHeader, @NonNull RecyclerView popularItemsList,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull TextView tips,
      @NonNull TextView tipsHeader, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.correctedText = correctedText;
    this.errorContainer = errorContainer;
    this.mainContent = mainContent;
    this.noResultsFound = noResultsFound;
    this.noResultsHeader = noResultsHeader;
    this.popularItemsList = popularItemsList;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tips = tips;
    this.tipsHeader = tipsHeader;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that suit parent while keeping
    // the returned view the layout's own root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id first, then searches, so on any miss the code after the block can
    // name exactly which view was absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.correctedText;
      TextView correctedText = ViewBindings.findChildViewById(rootView, id);
      if (correctedText == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs before the later checks. A container missing its own children throws
      // from inside that bind, with a message naming that child, and views such as noResultsFound
      // are never checked.
      FragmentSearchErrorLayoutBinding binding_errorContainer = FragmentSearchErrorLayoutBinding.bind(errorContainer);

      // Taken from the root rather than searched for, because findChildViewById never matches the
      // root itself. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.noResultsFound;
      LinearLayout noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      id = R.id.noResultsHeader;
      TextView noResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (noResultsHeader == null) {
        break missingId;
      }

      id = R.id.popularItemsList;
      RecyclerView popularItemsList = ViewBindings.findChildViewById(rootView, id);
      if (popularItemsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tipsHeader;
      TextView tipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tipsHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Declared as ViewPager2, so a view with this id of another type fails the assignment cast
      // instead of returning null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return views. rootView is cast again here, so
      // rootView and mainContent end up as the same object.
      return new FragmentSearchResultBinding((CoordinatorLayout) rootView, appbar, correctedText,
          binding_errorContainer, mainContent, noResultsFound, noResultsHeader, popularItemsList,
          progressBar, tabLayout, tips, tipsHeader, toolbar, viewPager);
    }
    // For example, if appbar and correctedText are found but errorContainer is not, the block is
    // left with id equal to R.id.errorContainer. The message then names that id, and mainContent
    // and every later view are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
