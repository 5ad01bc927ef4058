/*
 * Binds the children of one inflated layout (a check box, a QR code image, a primary button, a
 * progress bar, a visibility group and five text views) into typed final fields. Both inflate
 * methods inflate the layout and hand its root to bind, which looks up all ten children by id in a
 * fixed order. The object is built only when every lookup succeeds; otherwise bind throws, naming
 * the first id that was not found.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A ConstraintLayout Group, not a view that holds children: setting its visibility changes the
   * visibility of the views it references, unlike the scroll view bound under this name in the
   * device selection binding.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView eyebrowHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView scanInstruction;

  /**
   * Stores the views as given with no checks; bind calls this only after all ten lookups
   * succeeded.
   */
  public FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding(
      @NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Group contentContainer, @NonNull TextView description,
      @NonNull TextView eyebrowHeader, @NonNull TextView header, @NonNull TextView helpText,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar, @NonNull ImageView qrCode,
      @NonNull TextView scanInstruction) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentContainer = contentContainer;
    this.description = description;
    this.eyebrowHeader = eyebrowHeader;
    this.header = header;
    this.helpText = helpText;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.qrCode = qrCode;
    this.scanInstruction = scanInstruction;
  }

  /**
   * Returns the stored root, the same view passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no parent-supplied layout
   * params.
   */
  @NonNull
  public static FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done explicitly
    // afterwards; attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_download_profile_for_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: lookups search beneath it, and the final cast throws
   * ClassCastException if it is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the failed id;
    // if checkBox and contentContainer are found but description is not, the message names
    // description and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.eyebrowHeader;
      TextView eyebrowHeader = ViewBindings.findChildViewById(rootView, id);
      if (eyebrowHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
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

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scanInstruction;
      TextView scanInstruction = ViewBindings.findChildViewById(rootView, id);
      if (scanInstruction == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups returned a view.
      return new FragmentInspectorOrangeDownloadProfileForOtherDeviceBinding((ConstraintLayout) rootView,
          checkBox, contentContainer, description, eyebrowHeader, header, helpText, primaryButton,
          progressBar, qrCode, scanInstruction);
    }
    // The numeric id is turned back into a name of the form package:type/entry so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps callers from holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
