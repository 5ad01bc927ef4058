/*
 * Gathers eleven child views of the fragment_inspector_orange_error layout, plus its
 * ConstraintLayout root, into final fields of one binding object. inflate creates the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each id in
 * declaration order and returns a binding only when every view exists. The first missing id aborts
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeErrorBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout content;

  /**
   * A Group that toggles visibility of the views it references, whereas helpGroup below is a
   * nested layout that actually contains its children.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  /**
   * A nested ConstraintLayout inside the root, holding its own child views, unlike the
   * contentContainer Group.
   */
  @NonNull
  public final ConstraintLayout helpGroup;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView supportText;

  /**
   * Assigns the views as given; only bind checks that each is non-null, so any other caller must
   * guarantee that itself.
   */
  public FragmentInspectorOrangeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView contactUs, @NonNull LinearLayout content,
      @NonNull Group contentContainer, @NonNull TextView description, @NonNull TextView header,
      @NonNull ConstraintLayout helpGroup, @NonNull TextView helpText,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView supportText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contactUs = contactUs;
    this.content = content;
    this.contentContainer = contentContainer;
    this.description = description;
    this.header = header;
    this.helpGroup = helpGroup;
    this.helpText = helpText;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.supportText = supportText;
  }

  /**
   * Overrides the View return type of ViewBinding with ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with no parent and without attaching.
   */
  @NonNull
  public static FragmentInspectorOrangeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout params from
    // parent, but leaves the view unattached until the check below.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_error, parent, false);
    // attachToParent may only be true with a non-null parent, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so on a missing view the exception is raised with the root
    // already in parent.
    return bind(root);
  }

  /**
   * Serves both inflate paths and direct callers that already hold an inflated root.
   */
  @NonNull
  public static FragmentInspectorOrangeErrorBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById searches the root's children and their subtrees and yields null for an
      // absent id, which breaks out of the block.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpGroup;
      ConstraintLayout helpGroup = ViewBindings.findChildViewById(rootView, id);
      if (helpGroup == null) {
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

      id = R.id.supportText;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return views.
      return new FragmentInspectorOrangeErrorBinding((ConstraintLayout) rootView, backIcon,
          contactUs, content, contentContainer, description, header, helpGroup, helpText,
          primaryButton, progressBar, supportText);
    }
    // id holds the value assigned just before the failed lookup; for example, if content is
    // missing, contactUs and backIcon were found and the message names content.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these views fails here, at bind time, instead of when a field is
    // later read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
