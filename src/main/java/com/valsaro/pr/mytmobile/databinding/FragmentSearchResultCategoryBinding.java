/*
 * Gives typed access to the views of the search-result category layout, so callers never look them
 * up by ID. The inflate overloads build the view tree from
 * R.layout.fragment_search_result_category and pass its root to bind. bind finds each required
 * child, wraps the included error layout in its own binding, and then builds the instance. The
 * first child it cannot find stops the process with a NullPointerException that names the missing
 * ID. As a result, a binding object is only ever created with every field filled.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valsaro.pr.mytmobile.R;

// @formatter:off
public final class FragmentSearchResultCategoryBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout. A root of any other type fails with
   * ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding built over the included error layout, not a plain view, so its own children
   * are reached through it.
   */
  @NonNull
  public final FragmentSearchErrorLayoutBinding errorContainer;

  @NonNull
  public final ConstraintLayout filterBar;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ConstraintLayout noResultsFound;

  @NonNull
  public final TextView noResultsHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultsCountLabel;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsHeader;

  public FragmentSearchResultCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipsGroup, @NonNull ConstraintLayout contentContainer,
      @NonNull FragmentSearchErrorLayoutBinding errorContainer, @NonNull ConstraintLayout filterBar,
      @NonNull Button filterButton, @NonNull View horizontalDivider, @NonNull RecyclerView itemsList,
      @NonNull ConstraintLayout noResultsFound, @NonNull TextView noResultsHeader,
      @NonNull ProgressBar progressBar, @NonNull TextView resultsCountLabel, @NonNull TextView tips,
      @NonNull TextView tipsHeader) {
    this.rootView = rootView;
    this.chipsGroup = chipsGroup;
    this.contentContainer = contentContainer;
    this.errorContainer = errorContainer;
    this.filterBar = filterBar;
    this.filterButton = filterButton;
    this.horizontalDivider = horizontalDivider;
    this.itemsList = itemsList;
    this.noResultsFound = noResultsFound;
    this.noResultsHeader = noResultsHeader;
    this.progressBar = progressBar;
    this.resultsCountLabel = resultsCountLabel;
    this.tips = tips;
    this.tipsHeader = tipsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds the returned root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params and the
    // root is attached once, by addView. If attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search_result_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultCategoryBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup being tried, so after a break it names the view that was
    // missing.
    int id;
    // The labeled block lets every failed lookup jump straight to the throw below. Only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.chipsGroup;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind checks its own required children and can throw its own missing-ID error
      // before the remaining lookups here run.
      FragmentSearchErrorLayoutBinding binding_errorContainer = FragmentSearchErrorLayoutBinding.bind(errorContainer);

      id = R.id.filterBar;
      ConstraintLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.noResultsFound;
      ConstraintLayout noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      id = R.id.noResultsHeader;
      TextView noResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (noResultsHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultsCountLabel;
      TextView resultsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsCountLabel == null) {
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

      // Runs only after all thirteen lookups succeed. rootView is cast here, not checked like the
      // children.
      return new FragmentSearchResultCategoryBinding((ConstraintLayout) rootView, chipsGroup,
          contentContainer, binding_errorContainer, filterBar, filterButton, horizontalDivider,
          itemsList, noResultsFound, noResultsHeader, progressBar, resultsCountLabel, tips,
          tipsHeader);
    }
    // getResourceName gives the "package:type/name" form. For example, a missing tipsHeader
    // produces a message ending in ":id/tipsHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
