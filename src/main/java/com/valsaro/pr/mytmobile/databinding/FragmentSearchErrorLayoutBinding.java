/*
 * Gives typed access to the search error panel. The panel can be inflated on its own, or bound
 * through bind to a container that the search entry and search result bindings find in their
 * layouts. Its top view is a ConstraintLayout that serves as both rootView and errorContainer.
 * bind requires four children beneath it: description, header, icon and primary button.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentSearchErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, because child lookup
   * never examines the root itself.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Button errorPrimaryButton;

  public FragmentSearchErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull TextView errorDescription,
      @NonNull TextView errorHeader, @NonNull ImageView errorIcon,
      @NonNull Button errorPrimaryButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.errorHeader = errorHeader;
    this.errorIcon = errorIcon;
    this.errorPrimaryButton = errorPrimaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the panel's own root. The layout params
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_search_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Both casts run before any lookup, so a view that is not a ConstraintLayout throws
      // ClassCastException at once. When the call comes from an enclosing binding, that view is
      // the container found there.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.errorDescription;
      // The search covers only the container's descendants, so these ids must lie inside it.
      // Sibling views elsewhere in an enclosing screen are not found.
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorHeader;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorPrimaryButton;
      Button errorPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorPrimaryButton == null) {
        break missingId;
      }

      return new FragmentSearchErrorLayoutBinding(rootView_, errorContainer, errorDescription,
          errorHeader, errorIcon, errorPrimaryButton);
    }
    // The reported id is the first of the four, in the order above, that was not found. For
    // example, if description and header exist but the icon does not, the message names errorIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
