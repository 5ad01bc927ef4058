/*
 * Holds typed, non-null references to the root and eight child views of the
 * fragment_inspector_orange_have_physical_sim layout, including two buttons, a Group and the
 * AnalyticsHTMLTextView helpLabel. Views come from bind, either called directly on an existing
 * view or through the inflate overloads, which inflate the layout and then delegate to it. bind
 * checks the ids in a fixed order and throws on the first absent one, so instances it returns have
 * every field filled.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public final class FragmentInspectorOrangeHavePhysicalSimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group contentContainer;

  /**
   * Bound by id like the others, but the layout view with this id must be an AnalyticsHTMLTextView
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnalyticsHTMLTextView helpLabel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView screenHeader;

  @NonNull
  public final Button secondaryButton;

  public FragmentInspectorOrangeHavePhysicalSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull AnalyticsHTMLTextView helpLabel, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull TextView screenDescription,
      @NonNull TextView screenHeader, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.helpLabel = helpLabel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.screenDescription = screenDescription;
    this.screenHeader = screenHeader;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeHavePhysicalSimBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root detached; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeHavePhysicalSimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here; the actual attach
    // happens through addView, which is why attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_have_physical_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeHavePhysicalSimBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the value it holds at a break identifies the first
    // view not found. With contentContainer absent, the block stops right after backIcon and
    // reports contentContainer.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.helpLabel;
      AnalyticsHTMLTextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenDescription;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = R.id.screenHeader;
      TextView screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new FragmentInspectorOrangeHavePhysicalSimBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, helpLabel, primaryButton, progressBar, screenDescription, screenHeader,
          secondaryButton);
    }
    // Only reached through break; getResourceName expands the int id to its package:type/name
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
