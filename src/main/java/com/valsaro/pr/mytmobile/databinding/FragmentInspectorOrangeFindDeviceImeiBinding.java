/*
 * Gives typed access to the six required views of
 * R.layout.fragment_inspector_orange_find_device_imei through final fields. inflate builds the
 * tree and passes its root to bind, which finds each child id in a fixed order. bind then either
 * returns a filled binding or throws NullPointerException naming the first id it did not find.
 * getRoot returns the root that bind cast to ConstraintLayout.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeFindDeviceImeiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeFragment;

  /**
   * In this layout contentContainer is a ConstraintLayout Group, not a parent view, so changing
   * its visibility affects every view it references.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  /**
   * Only the list view is bound here; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView findIMEINumberOptions;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentInspectorOrangeFindDeviceImeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeFragment, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull RecyclerView findIMEINumberOptions,
      @NonNull TextView header, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeFragment = closeFragment;
    this.contentContainer = contentContainer;
    this.description = description;
    this.findIMEINumberOptions = findIMEINumberOptions;
    this.header = header;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeFindDeviceImeiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeFindDeviceImeiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching happens only through the addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_find_device_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeFindDeviceImeiBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // On a miss, break skips the return and leaves id set to the failed id. For example, with
    // closeFragment present but contentContainer absent, the throw names contentContainer and the
    // four later ids are never looked up.
    missingId: {
      id = R.id.closeFragment;
      TextView closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.findIMEINumberOptions;
      RecyclerView findIMEINumberOptions = ViewBindings.findChildViewById(rootView, id);
      if (findIMEINumberOptions == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than the missing-view error.
      return new FragmentInspectorOrangeFindDeviceImeiBinding((ConstraintLayout) rootView,
          closeFragment, contentContainer, description, findIMEINumberOptions, header, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
