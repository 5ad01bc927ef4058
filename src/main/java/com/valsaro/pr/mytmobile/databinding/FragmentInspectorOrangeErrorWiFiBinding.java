/*
 * Provides six typed child views of the fragment_inspector_orange_error_wi_fi layout, plus its
 * ConstraintLayout root, through final fields. inflate builds the view tree, optionally adds it to
 * a parent, and hands the root to bind. bind resolves each id in a fixed order and either
 * constructs the binding or throws, naming the first missing view.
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

public final class FragmentInspectorOrangeErrorWiFiBinding implements ViewBinding {
  /**
   * Root view; bind casts the view it is given to ConstraintLayout, so the layout must use that
   * root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group, which controls visibility of its referenced views without holding
   * them as children.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView screenHeader;

  /**
   * Stores the views unchecked; bind is the only caller here that ensures each is non-null.
   */
  public FragmentInspectorOrangeErrorWiFiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView screenDescription, @NonNull TextView screenHeader) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.screenDescription = screenDescription;
    this.screenHeader = screenHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container-specific layout params.
   */
  @NonNull
  public static FragmentInspectorOrangeErrorWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeErrorWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; attaching happens in the check below.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_error_wi_fi, parent, false);
    // With attachToParent true, parent must be non-null, or this addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows attaching, a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeErrorWiFiBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById returns null when no descendant of the root has this id, which exits the
      // block with id set.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // Reached only when all six lookups succeed.
      return new FragmentInspectorOrangeErrorWiFiBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, primaryButton, progressBar, screenDescription, screenHeader);
    }
    // id names the lookup that failed; for example, if screenDescription is absent, the message
    // names it, and screenHeader is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
