/*
 * Binds the children of one inflated layout (a check box, two buttons, a scroll container, a
 * RecyclerView, a progress bar and four text views) into typed final fields for the fragment that
 * shows it. Both inflate methods inflate the layout and pass its root to bind, and a root inflated
 * elsewhere can go to bind directly. bind finds all ten children by id in a fixed order and builds
 * the object only if every lookup succeeds; otherwise it throws with the name of the first missing
 * id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeDownloadProfileOtherWaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button contactUsButton;

  /**
   * Here the container is a NestedScrollView, a real parent view, unlike the Group bound under the
   * same name in the other-device and EID bindings.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final TextView description;

  /**
   * Only the RecyclerView itself is bound; its adapter and rows are not part of this object and
   * cannot be reached through these fields.
   */
  @NonNull
  public final RecyclerView downloadOptions;

  @NonNull
  public final TextView eyebrowHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView supportPageLabel;

  /**
   * Stores the views as given, without checks; bind only calls this once each lookup has returned
   * a view.
   */
  public FragmentInspectorOrangeDownloadProfileOtherWaysBinding(
      @NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Button contactUsButton, @NonNull NestedScrollView contentContainer,
      @NonNull TextView description, @NonNull RecyclerView downloadOptions,
      @NonNull TextView eyebrowHeader, @NonNull TextView header, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull TextView supportPageLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contactUsButton = contactUsButton;
    this.contentContainer = contentContainer;
    this.description = description;
    this.downloadOptions = downloadOptions;
    this.eyebrowHeader = eyebrowHeader;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.supportPageLabel = supportPageLabel;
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
   * Inflates with no parent, so nothing is attached and the caller must place getRoot into a view
   * tree.
   */
  @NonNull
  public static FragmentInspectorOrangeDownloadProfileOtherWaysBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeDownloadProfileOtherWaysBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params, then attaches explicitly when asked;
    // passing true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_download_profile_other_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: each child is searched for beneath it, and the final cast
   * throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentInspectorOrangeDownloadProfileOtherWaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id of the lookup in progress, so a break carries the failed id out of the
    // block; if checkBox is found but contactUsButton is not, the message names contactUsButton
    // and the other eight lookups never run.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contactUsButton;
      Button contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadOptions;
      RecyclerView downloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptions == null) {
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

      id = R.id.supportPageLabel;
      TextView supportPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportPageLabel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so every field of the new object holds a
      // view.
      return new FragmentInspectorOrangeDownloadProfileOtherWaysBinding((ConstraintLayout) rootView,
          checkBox, contactUsButton, contentContainer, description, downloadOptions, eyebrowHeader,
          header, primaryButton, progressBar, supportPageLabel);
    }
    // getResourceName maps the numeric id back to a name of the form package:type/entry for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from receiving a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
