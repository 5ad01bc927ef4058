/*
 * Holds the views of a search header row: a label placed between start and end guidelines. The
 * inflate overloads build the row and pass its root to bind. bind looks up each of the three
 * children by id before constructing the object, and an absent child stops construction with an
 * exception naming that id.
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

public final class SearchHeaderListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline endEdge;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final Guideline startEdge;

  public SearchHeaderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endEdge, @NonNull TextView headerLabel, @NonNull Guideline startEdge) {
    this.rootView = rootView;
    this.endEdge = endEdge;
    this.headerLabel = headerLabel;
    this.startEdge = startEdge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the row itself reaches bind. A true attachToParent then
    // attaches it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.search_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run end guideline, label, start guideline. A break leaves id set to the first of
    // these that was not found.
    missingId: {
      id = R.id.endEdge;
      Guideline endEdge = ViewBindings.findChildViewById(rootView, id);
      if (endEdge == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.startEdge;
      Guideline startEdge = ViewBindings.findChildViewById(rootView, id);
      if (startEdge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child has already been found.
      return new SearchHeaderListItemBinding((ConstraintLayout) rootView, endEdge, headerLabel,
          startEdge);
    }
    // This is reached only through a break. The recorded id becomes a resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
