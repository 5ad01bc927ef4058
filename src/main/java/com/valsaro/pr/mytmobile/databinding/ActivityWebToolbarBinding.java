/*
 * Wraps the activity_web_toolbar layout, whose root is itself a Toolbar, and exposes that toolbar
 * plus its title TextView. Inflation goes through bind, which ActivityWebBinding also calls on its
 * included toolbar view. The same checks therefore apply whether the layout is inflated alone or
 * reached through an include.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class ActivityWebToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  /**
   * This is the same object as rootView, because the layout's root view is the toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityWebToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebToolbarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a Toolbar fails with
    // ClassCastException instead of the missing-view error.
    Toolbar toolBar = (Toolbar) rootView;

    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Only toolbar_title is required; if it is absent, id still holds its resource id for the
    // message below.
    missingId: {
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityWebToolbarBinding((Toolbar) rootView, toolBar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
