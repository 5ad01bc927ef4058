/*
 * Gives typed access to the search entry screen: the app bar, toolbar, search view, suggestion
 * list and an error area. inflate builds the tree from R.layout.fragment_search_entry and passes
 * it to bind, which looks up each child in a fixed order and throws on the first one that is
 * absent. The error area is not stored as a plain view but wrapped in its own
 * FragmentSearchErrorLayoutBinding, so callers reach its header, icon and button through
 * errorContainer.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valsaro.pr.mytmobile.R;

public final class FragmentSearchEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view. Its getRoot is the container view that bind found under
   * this layout's root.
   */
  @NonNull
  public final FragmentSearchErrorLayoutBinding errorContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSearchEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FragmentSearchErrorLayoutBinding errorContainer,
      @NonNull SearchView searchView, @NonNull RecyclerView suggestionsRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorContainer = errorContainer;
    this.searchView = searchView;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so bind gets this layout's own root. Attaching
    // happens next only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Uses the same search-then-check pattern as the other bindings. id is updated before each
    // lookup so the failure message can name the view that was absent.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Binding the nested layout here means a container that lacks any of its own children fails
      // inside that bind, with its own message, before searchView and the rest are checked. It
      // also requires the container to be a ConstraintLayout.
      FragmentSearchErrorLayoutBinding binding_errorContainer = FragmentSearchErrorLayoutBinding.bind(errorContainer);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.suggestionsRecyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearchEntryBinding((ConstraintLayout) rootView, appBar,
          binding_errorContainer, searchView, suggestionsRecyclerView, toolbar);
    }
    // id names the lookup that failed. For example, with appBar present but errorContainer absent,
    // the message names errorContainer and the remaining three views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
