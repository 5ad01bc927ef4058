/*
 * View binding for a list item layout holding an arrow image, a divider view, a section name text
 * and a nested RecyclerView of steps. bind finds each view by id in a fixed order and returns a
 * holder only when all four are present. Otherwise it throws a NullPointerException naming the
 * first id not found. inflate creates the item view tree and delegates to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class InspectorOrangeListItemDownloadOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView sectionName;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView steps;

  public InspectorOrangeListItemDownloadOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull View divider, @NonNull TextView sectionName,
      @NonNull RecyclerView steps) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.sectionName = sectionName;
    this.steps = steps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorOrangeListItemDownloadOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorOrangeListItemDownloadOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that, for example, a RecyclerView adapter can pass its parent
    // for layout params without attaching the row itself.
    View root = inflater.inflate(R.layout.inspector_orange_list_item_download_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorOrangeListItemDownloadOptionBinding bind(@NonNull View rootView) {
    int id;
    // The order is arrow, divider, sectionName, steps; the first null stops the search, and id
    // then holds that view's id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.steps;
      RecyclerView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new InspectorOrangeListItemDownloadOptionBinding((ConstraintLayout) rootView, arrow,
          divider, sectionName, steps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
