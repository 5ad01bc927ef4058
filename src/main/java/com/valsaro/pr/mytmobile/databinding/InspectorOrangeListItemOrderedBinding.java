/*
 * View binding for an ordered-step list item with two TextViews, a step id and a step message,
 * inside a ConstraintLayout root. bind resolves them by id in that order and returns a holder, or
 * throws a NullPointerException that names the first missing id. inflate creates the item tree and
 * delegates to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class InspectorOrangeListItemOrderedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stepId;

  @NonNull
  public final TextView stepMessage;

  public InspectorOrangeListItemOrderedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepId, @NonNull TextView stepMessage) {
    this.rootView = rootView;
    this.stepId = stepId;
    this.stepMessage = stepMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorOrangeListItemOrderedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorOrangeListItemOrderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspector_orange_list_item_ordered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorOrangeListItemOrderedBinding bind(@NonNull View rootView) {
    int id;
    // stepId is checked first, so a layout missing both views reports stepId.
    missingId: {
      id = R.id.stepId;
      TextView stepId = ViewBindings.findChildViewById(rootView, id);
      if (stepId == null) {
        break missingId;
      }

      id = R.id.stepMessage;
      TextView stepMessage = ViewBindings.findChildViewById(rootView, id);
      if (stepMessage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-ConstraintLayout root fails here even when both
      // children exist.
      return new InspectorOrangeListItemOrderedBinding((ConstraintLayout) rootView, stepId,
          stepMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
