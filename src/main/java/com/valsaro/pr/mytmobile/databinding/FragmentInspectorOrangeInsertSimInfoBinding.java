/*
 * Holds typed, non-null references to the root and eleven child views of the
 * fragment_inspector_orange_insert_sim_info layout. These are header and description texts, a help
 * section with a header, an image and two link views, notes, a primary button, a progress bar, a
 * back icon and a Group. The inflate overloads inflate that layout and pass the result to bind.
 * bind resolves the ids in declaration order and either returns a fully populated instance or
 * throws, naming the first id it could not find.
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

public final class FragmentInspectorOrangeInsertSimInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * As a ConstraintLayout Group this is a visibility handle: changing its visibility changes every
   * view it references at once.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpHeader;

  @NonNull
  public final ImageView helpImage;

  /**
   * Typed as TextView despite the name, so any TextView subclass in the layout binds here, a
   * Button included.
   */
  @NonNull
  public final TextView helpLink1Button;

  @NonNull
  public final TextView helpLink2Button;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView simCardNotes;

  public FragmentInspectorOrangeInsertSimInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer, @NonNull TextView description,
      @NonNull TextView header, @NonNull TextView helpHeader, @NonNull ImageView helpImage,
      @NonNull TextView helpLink1Button, @NonNull TextView helpLink2Button,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView simCardNotes) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.header = header;
    this.helpHeader = helpHeader;
    this.helpImage = helpImage;
    this.helpLink1Button = helpLink1Button;
    this.helpLink2Button = helpLink2Button;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.simCardNotes = simCardNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeInsertSimInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeInsertSimInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the view is attached only once, by the addView
    // below; a true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_insert_sim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeInsertSimInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is assigned before each one, so at a break it still
    // holds the failing id. If helpImage is missing, the first five lookups succeed and the
    // exception names helpImage, even if later views are missing too.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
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

      id = R.id.helpHeader;
      TextView helpHeader = ViewBindings.findChildViewById(rootView, id);
      if (helpHeader == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.helpLink1Button;
      TextView helpLink1Button = ViewBindings.findChildViewById(rootView, id);
      if (helpLink1Button == null) {
        break missingId;
      }

      id = R.id.helpLink2Button;
      TextView helpLink2Button = ViewBindings.findChildViewById(rootView, id);
      if (helpLink2Button == null) {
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

      id = R.id.simCardNotes;
      TextView simCardNotes = ViewBindings.findChildViewById(rootView, id);
      if (simCardNotes == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentInspectorOrangeInsertSimInfoBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, description, header, helpHeader, helpImage, helpLink1Button,
          helpLink2Button, primaryButton, progressBar, simCardNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
