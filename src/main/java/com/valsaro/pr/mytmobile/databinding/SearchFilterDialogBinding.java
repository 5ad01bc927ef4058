/*
 * Holds the views of the search filter dialog: a title, a divider, a RecyclerView of filter
 * options and a button row with apply, reset and close buttons. The inflate overloads build the
 * dialog from its layout and delegate to bind. bind resolves each child by id, reuses the root for
 * filterLayout and constructs the object only when every lookup succeeds. Every field is final and
 * set once in the constructor, and getRoot returns the CoordinatorLayout passed to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchFilterDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  /**
   * filterLayout is not a separate child, because bind passes the root CoordinatorLayout for this
   * field as well.
   */
  @NonNull
  public final CoordinatorLayout filterLayout;

  @NonNull
  public final RecyclerView filterOptions;

  @NonNull
  public final Button resetButton;

  public SearchFilterDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button applyFilterButton, @NonNull ConstraintLayout buttonsLayout,
      @NonNull Button closeButton, @NonNull TextView dialogTitle, @NonNull View divider,
      @NonNull CoordinatorLayout filterLayout, @NonNull RecyclerView filterOptions,
      @NonNull Button resetButton) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.filterLayout = filterLayout;
    this.filterOptions = filterOptions;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind gets the dialog root. With attachToParent
    // true, addView attaches it afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.search_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each one stores its id first. A break therefore leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.applyFilterButton;
      Button applyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      // This resource id is spelled with an underscore while the field is camelCase, so renaming
      // either side does not rename the other.
      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a CoordinatorLayout. The
      // same object is later cast again and passed as rootView.
      CoordinatorLayout filterLayout = (CoordinatorLayout) rootView;

      id = R.id.filterOptions;
      RecyclerView filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      return new SearchFilterDialogBinding((CoordinatorLayout) rootView, applyFilterButton,
          buttonsLayout, closeButton, dialogTitle, divider, filterLayout, filterOptions,
          resetButton);
    }
    // This is reached only after a break. The id of the failed lookup becomes a readable resource
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
