/*
 * Binds the fragment_inspector_orange_already_in_use layout to nine typed child-view fields plus a
 * ConstraintLayout root. The inflate overloads produce the layout and call bind. bind finds every
 * child by ID in a fixed order and throws on the first that is absent, so a binding is never built
 * with a null field. Callers then work on the fields directly; the class adds no behavior of its
 * own.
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

public final class FragmentInspectorOrangeAlreadyInUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView chatLinkLabel;

  @NonNull
  public final TextView contactLabel;

  /**
   * A ConstraintLayout Group, which shows or hides as one unit the views it references in the XML
   * rather than containing them; code can set its visibility instead of each view's.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentInspectorOrangeAlreadyInUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView chatLinkLabel, @NonNull TextView contactLabel,
      @NonNull Group contentContainer, @NonNull TextView description, @NonNull TextView header,
      @NonNull TextView helpLabel, @NonNull Button primaryButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.chatLinkLabel = chatLinkLabel;
    this.contactLabel = contactLabel;
    this.contentContainer = contentContainer;
    this.description = description;
    this.header = header;
    this.helpLabel = helpLabel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeAlreadyInUseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeAlreadyInUseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater only derives layout params from parent; adding to
    // parent happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_already_in_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeAlreadyInUseBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id set to its resource ID; the check order decides which
    // ID is reported when several are absent.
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

      // The root is cast to ConstraintLayout; a layout whose root has another class throws
      // ClassCastException even if all nine children were found.
      return new FragmentInspectorOrangeAlreadyInUseBinding((ConstraintLayout) rootView, backIcon,
          chatLinkLabel, contactLabel, contentContainer, description, header, helpLabel,
          primaryButton, progressBar);
    }
    // The numeric ID is turned into its resource name so the exception text names the missing
    // view, for example an entry ending in /helpLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
