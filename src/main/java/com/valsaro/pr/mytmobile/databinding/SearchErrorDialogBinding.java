/*
 * Holds the views of the search error dialog content: a header, a message and primary and
 * secondary MaterialButtons. Callers use the inflate overloads to build the content from its
 * layout, or call bind on a view that already exists. bind finds the four children in a fixed
 * order and constructs the object only if all of them are present.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.mytmobile.R;

public final class SearchErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton errorPrimaryButton;

  @NonNull
  public final MaterialButton errorSecondaryButton;

  public SearchErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorHeader, @NonNull TextView errorMessage,
      @NonNull MaterialButton errorPrimaryButton, @NonNull MaterialButton errorSecondaryButton) {
    this.rootView = rootView;
    this.errorHeader = errorHeader;
    this.errorMessage = errorMessage;
    this.errorPrimaryButton = errorPrimaryButton;
    this.errorSecondaryButton = errorSecondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that bind always gets the dialog root rather than
    // the parent. A true attachToParent with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.search_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a lookup returns null, the break leaves id holding
    // that view's id for the exception below.
    missingId: {
      id = R.id.errorHeader;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorPrimaryButton;
      MaterialButton errorPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorPrimaryButton == null) {
        break missingId;
      }

      id = R.id.errorSecondaryButton;
      MaterialButton errorSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorSecondaryButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchErrorDialogBinding((ConstraintLayout) rootView, errorHeader, errorMessage,
          errorPrimaryButton, errorSecondaryButton);
    }
    // getResourceName resolves the id of the first missing view, in lookup order, into the name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
