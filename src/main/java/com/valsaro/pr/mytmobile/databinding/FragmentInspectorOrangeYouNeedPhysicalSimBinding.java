/*
 * Binds the screen shown when a physical SIM is needed, resolving its eight required child views,
 * two buttons, four labels, a back icon and a progress bar, into public final fields. inflate
 * builds the layout and passes the root to bind; bind also accepts a view inflated elsewhere. bind
 * checks each id in turn and throws at the first missing one, so an object exists only when every
 * field refers to a real view. The ConstraintLayout root is exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * Unlike the other inspector screens, this layout has no Group, so there is no single view that
 * shows or hides the content together.
 */
public final class FragmentInspectorOrangeYouNeedPhysicalSimBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns; bind casts the incoming view to ConstraintLayout to obtain
   * it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView chatLinkLabel;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  /**
   * Performs plain field assignment with no checks; bind is the path that ensures every argument
   * exists.
   */
  public FragmentInspectorOrangeYouNeedPhysicalSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView chatLinkLabel,
      @NonNull TextView contactLabel, @NonNull TextView header, @NonNull TextView helpLabel,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.chatLinkLabel = chatLinkLabel;
    this.contactLabel = contactLabel;
    this.header = header;
    this.helpLabel = helpLabel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static FragmentInspectorOrangeYouNeedPhysicalSimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeYouNeedPhysicalSimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the call returns this layout's root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_you_need_physical_sim, parent, false);
    // When attachment is requested, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeYouNeedPhysicalSimBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which becomes the reported id when a lookup fails.
    int id;
    // Each lookup breaks out on null, so the first absent id in this order (back icon through
    // secondary button) is the only one named.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.chatLinkLabel;
      TextView chatLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLinkLabel == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpLabel;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentInspectorOrangeYouNeedPhysicalSimBinding((ConstraintLayout) rootView,
          backIcon, chatLinkLabel, contactLabel, header, helpLabel, primaryButton, progressBar,
          secondaryButton);
    }
    // The resource name, not the integer id, goes into the message, followed by the
    // NullPointerException that stops binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
