/*
 * Binds the fifteen child views of the SIM selection layout, which offers an eSIM card and a pSIM
 * card, each with its own header, description and icon, to typed final fields. Callers get an
 * instance from bind on an existing root or from the inflate methods, which inflate the layout and
 * then call bind. bind walks the ids in a fixed order, returns a binding only when all are
 * present, and otherwise throws naming the first missing id. getRoot exposes the root
 * ConstraintLayout for the host to display.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valsaro.pr.mytmobile.R;

@SuppressWarnings("all")
public final class FragmentInspectorOrangeSimSelectionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when built through bind it is bind's argument cast to
   * ConstraintLayout.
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

  /**
   * One of four fields that make up the eSIM card; the pSIM card below has the same four-part
   * shape, with a card, header, description and icon.
   */
  @NonNull
  public final MaterialCardView eSIMCard;

  @NonNull
  public final TextView eSIMCardDescription;

  @NonNull
  public final TextView eSIMCardHeader;

  @NonNull
  public final ImageView eSIMCardIcon;

  @NonNull
  public final TextView header;

  /**
   * Typed as MaterialButton rather than TextView, so the view under this id in the layout must be
   * a MaterialButton or one of its subclasses for the assignment from the lookup to succeed.
   */
  @NonNull
  public final MaterialButton helpText;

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
   * Stores the fifteen views and the root as passed, without null checks; only bind guarantees
   * they were all found.
   */
  public FragmentInspectorOrangeSimSelectionBinding(ConstraintLayout rootView,
      ImageView backIcon, NestedScrollView contentContainer,
      Button continueButton, TextView description,
      MaterialCardView eSIMCard, TextView eSIMCardDescription,
      TextView eSIMCardHeader, ImageView eSIMCardIcon, TextView header,
      MaterialButton helpText, MaterialCardView pSIMCard,
      TextView pSIMCardDescription, TextView pSIMCardHeader,
      ImageView pSIMCardIcon, ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.description = description;
    this.eSIMCard = eSIMCard;
    this.eSIMCardDescription = eSIMCardDescription;
    this.eSIMCardHeader = eSIMCardHeader;
    this.eSIMCardIcon = eSIMCardIcon;
    this.header = header;
    this.helpText = helpText;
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
  public static FragmentInspectorOrangeSimSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root tag's layout params are not applied until the
    // caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeSimSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here, since attaching is always false at this
    // point. The optional attach follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_sim_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeSimSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookups follow the order of the fields: back icon and content first, then the eSIM
    // views, header, helpText, and the pSIM views. For example, if every view up to helpText is
    // found but pSIMCard is missing, id equals R.id.pSIMCard when the block is left, and the four
    // ids after it are never searched.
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

      id = R.id.eSIMCard;
      MaterialCardView eSIMCard = ViewBindings.findChildViewById(rootView, id);
      if (eSIMCard == null) {
        break missingId;
      }

      id = R.id.eSIMCardDescription;
      TextView eSIMCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (eSIMCardDescription == null) {
        break missingId;
      }

      id = R.id.eSIMCardHeader;
      TextView eSIMCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (eSIMCardHeader == null) {
        break missingId;
      }

      id = R.id.eSIMCardIcon;
      ImageView eSIMCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (eSIMCardIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A view of another type under this id does not break the block here; the null check catches
      // only a missing id.
      id = R.id.helpText;
      MaterialButton helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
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

      // Reached only when all fifteen lookups return views; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentInspectorOrangeSimSelectionBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, continueButton, description, eSIMCard, eSIMCardDescription,
          eSIMCardHeader, eSIMCardIcon, header, helpText, pSIMCard, pSIMCardDescription,
          pSIMCardHeader, pSIMCardIcon, progressBar);
    }
    // Only the first missing id is named, since the block exits at the first failed lookup; the
    // message uses the id's resource name, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
