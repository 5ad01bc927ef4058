/*
 * Holds the views of one autocomplete suggestion row: two labels and the two guidelines that bound
 * them horizontally. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by id and then builds the object, or throws if a child is absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchAutocompleteListIemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView autocompleteLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final Guideline endEdge;

  @NonNull
  public final Guideline startEdge;

  public SearchAutocompleteListIemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autocompleteLabel, @NonNull TextView categoryLabel,
      @NonNull Guideline endEdge, @NonNull Guideline startEdge) {
    this.rootView = rootView;
    this.autocompleteLabel = autocompleteLabel;
    this.categoryLabel = categoryLabel;
    this.endEdge = endEdge;
    this.startEdge = startEdge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAutocompleteListIemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAutocompleteListIemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row itself. When attachToParent is
    // true, addView attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_autocomplete_list_iem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAutocompleteListIemBinding bind(@NonNull View rootView) {
    int id;
    // The start and end guidelines are looked up like ordinary children, so removing either one
    // from the layout makes bind fail. After a break, id names the first missing view in this
    // order.
    missingId: {
      id = R.id.autocompleteLabel;
      TextView autocompleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteLabel == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.endEdge;
      Guideline endEdge = ViewBindings.findChildViewById(rootView, id);
      if (endEdge == null) {
        break missingId;
      }

      id = R.id.startEdge;
      Guideline startEdge = ViewBindings.findChildViewById(rootView, id);
      if (startEdge == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new SearchAutocompleteListIemBinding((ConstraintLayout) rootView, autocompleteLabel,
          categoryLabel, endEdge, startEdge);
    }
    // This is reached only when a lookup returned null. The id is turned into its resource name so
    // the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
