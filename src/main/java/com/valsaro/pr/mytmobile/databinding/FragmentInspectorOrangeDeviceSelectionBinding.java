/*
 * Binds the children of one inflated layout (two MaterialCardView groups, each with a header,
 * description and icon, plus a back icon, scroll container, continue button, texts and a progress
 * bar) into typed final fields, so a fragment reaches each view without repeated lookups. Both
 * inflate methods inflate the layout and pass its root to bind, and a caller may also hand an
 * already inflated root straight to bind. bind looks up all fourteen children by id in a fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valsaro.pr.mytmobile.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class FragmentInspectorOrangeDeviceSelectionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type before storing it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  /**
   * Each of the two MaterialCardView fields has its own header, description and icon fields, which
   * bind finds separately by id beneath the root rather than through the card.
   */
  @NonNull
  public final MaterialCardView newDevice;

  @NonNull
  public final TextView newDeviceDescription;

  @NonNull
  public final TextView newDeviceHeader;

  @NonNull
  public final ImageView newDeviceIcon;

  @NonNull
  public final MaterialCardView oldDevice;

  @NonNull
  public final TextView oldDeviceDescription;

  @NonNull
  public final TextView oldDeviceHeader;

  @NonNull
  public final ImageView oldDeviceIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views exactly as given, with no checks; bind only reaches this constructor after
   * every lookup has returned a view.
   */
  public FragmentInspectorOrangeDeviceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull NestedScrollView contentContainer,
      @NonNull Button continueButton, @NonNull TextView description, @NonNull TextView header,
      @NonNull MaterialCardView newDevice, @NonNull TextView newDeviceDescription,
      @NonNull TextView newDeviceHeader, @NonNull ImageView newDeviceIcon,
      @NonNull MaterialCardView oldDevice, @NonNull TextView oldDeviceDescription,
      @NonNull TextView oldDeviceHeader, @NonNull ImageView oldDeviceIcon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.description = description;
    this.header = header;
    this.newDevice = newDevice;
    this.newDeviceDescription = newDeviceDescription;
    this.newDeviceHeader = newDeviceHeader;
    this.newDeviceIcon = newDeviceIcon;
    this.oldDevice = oldDevice;
    this.oldDeviceDescription = oldDeviceDescription;
    this.oldDeviceHeader = oldDeviceHeader;
    this.oldDeviceIcon = oldDeviceIcon;
    this.progressBar = progressBar;
  }

  /**
   * Returns the stored root, the same view that bind received or that inflate produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-supplied layout params
   * and the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentInspectorOrangeDeviceSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeDeviceSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the parent can supply layout params, then
    // attaches explicitly only when asked; passing true with a null parent reaches addView on null
    // and throws.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_device_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: every child is found by id beneath it, and
   * the final cast needs a ConstraintLayout, otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentInspectorOrangeDeviceSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup so that a break still holds the id that failed; for
    // example, if backIcon is found but contentContainer is not, the block exits with
    // contentContainer's id and none of the later twelve lookups run.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.newDevice;
      MaterialCardView newDevice = ViewBindings.findChildViewById(rootView, id);
      if (newDevice == null) {
        break missingId;
      }

      id = R.id.newDeviceDescription;
      TextView newDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceDescription == null) {
        break missingId;
      }

      id = R.id.newDeviceHeader;
      TextView newDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceHeader == null) {
        break missingId;
      }

      id = R.id.newDeviceIcon;
      ImageView newDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceIcon == null) {
        break missingId;
      }

      id = R.id.oldDevice;
      MaterialCardView oldDevice = ViewBindings.findChildViewById(rootView, id);
      if (oldDevice == null) {
        break missingId;
      }

      id = R.id.oldDeviceDescription;
      TextView oldDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (oldDeviceDescription == null) {
        break missingId;
      }

      id = R.id.oldDeviceHeader;
      TextView oldDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (oldDeviceHeader == null) {
        break missingId;
      }

      id = R.id.oldDeviceIcon;
      ImageView oldDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldDeviceIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, so no field of the new object is
      // null.
      return new FragmentInspectorOrangeDeviceSelectionBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, continueButton, description, header, newDevice, newDeviceDescription,
          newDeviceHeader, newDeviceIcon, oldDevice, oldDeviceDescription, oldDeviceHeader,
          oldDeviceIcon, progressBar);
    }
    // getResourceName turns the numeric id back into a readable name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
