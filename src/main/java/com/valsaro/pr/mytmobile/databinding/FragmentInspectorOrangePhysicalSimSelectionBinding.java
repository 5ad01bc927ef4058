/*
 * Binds the views of the physical SIM selection layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an existing root view straight to bind. bind
 * looks up ten child ids in a fixed order. It builds the instance only when every one is found,
 * and otherwise throws naming the first missing id. The fields are set once in the constructor,
 * and getRoot hands back the root for the host to display.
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

@SuppressWarnings("all")
public final class FragmentInspectorOrangePhysicalSimSelectionBinding implements ViewBinding {
  /**
   * Root layout returned by getRoot; bind fills it by casting the view it was given, so the
   * layout's root must be a ConstraintLayout.
   */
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

  @NonNull
  public final MaterialCardView pSIMCard;

  @NonNull
  public final TextView pSIMCardDescription;

  @NonNull
  public final TextView pSIMCardHeader;

  @NonNull
  public final ImageView pSIMCardIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views as given, with no null checks; bind is the path that ensures each argument
   * was actually found.
   */
  public FragmentInspectorOrangePhysicalSimSelectionBinding(ConstraintLayout rootView,
      ImageView backIcon, NestedScrollView contentContainer,
      Button continueButton, TextView description, TextView header,
      MaterialCardView pSIMCard, TextView pSIMCardDescription,
      TextView pSIMCardHeader, ImageView pSIMCardIcon,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.description = description;
    this.header = header;
    this.pSIMCard = pSIMCard;
    this.pSIMCardDescription = pSIMCardDescription;
    this.pSIMCardHeader = pSIMCardHeader;
    this.pSIMCardIcon = pSIMCardIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangePhysicalSimSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the params on the
    // layout's root tag are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangePhysicalSimSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when parent is given, so here parent only
    // supplies layout params; attaching happens in the next step. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_physical_sim_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangePhysicalSimSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup that returns null leaves this block at once, skipping the return and reaching
    // the throw, so only the first missing view is reported. For example, if backIcon,
    // contentContainer, continueButton and description are found but header is not, id still
    // equals R.id.header and the message names it; the five later ids are never searched.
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

      id = R.id.pSIMCard;
      MaterialCardView pSIMCard = ViewBindings.findChildViewById(rootView, id);
      if (pSIMCard == null) {
        break missingId;
      }

      id = R.id.pSIMCardDescription;
      TextView pSIMCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (pSIMCardDescription == null) {
        break missingId;
      }

      id = R.id.pSIMCardHeader;
      TextView pSIMCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (pSIMCardHeader == null) {
        break missingId;
      }

      id = R.id.pSIMCardIcon;
      ImageView pSIMCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (pSIMCardIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentInspectorOrangePhysicalSimSelectionBinding((ConstraintLayout) rootView,
          backIcon, contentContainer, continueButton, description, header, pSIMCard,
          pSIMCardDescription, pSIMCardHeader, pSIMCardIcon, progressBar);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // id's name rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
