/*
 * Inflates the watch-review screen layout, or wraps a view that is already inflated, and resolves
 * each required child by id into a public final field so callers read the views without looking
 * them up again. inflate creates the root and hands it to bind. bind looks up the ids in a fixed
 * order and either builds the object through the constructor or throws, naming the first id it
 * could not find. An instance holds nothing but these view references, and getRoot returns the
 * ConstraintLayout that bind was given.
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

/**
 * Implements ViewBinding so that code accepting any binding can call getRoot; every field is set
 * once in the constructor and never reassigned.
 */
public final class FragmentInspectorOrangeWatchReviewBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind obtains it by casting the view it received, so a root that is
   * not a ConstraintLayout fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activationNumber;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility shows or hides all the
   * views it references at once.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView eyebrowHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewNumber;

  @NonNull
  public final TextView reviewPhoneNumber;

  @NonNull
  public final TextView screenNotice;

  /**
   * Stores the views exactly as given and checks nothing, so a caller constructing an instance
   * directly must pass the real children of rootView; only bind guarantees that each one was
   * found.
   */
  public FragmentInspectorOrangeWatchReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationNumber, @NonNull ImageView backIcon,
      @NonNull Group contentContainer, @NonNull TextView description, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView eyebrowHeader, @NonNull TextView header,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView reviewName, @NonNull TextView reviewNumber,
      @NonNull TextView reviewPhoneNumber, @NonNull TextView screenNotice) {
    this.rootView = rootView;
    this.activationNumber = activationNumber;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.divider = divider;
    this.divider2 = divider2;
    this.eyebrowHeader = eyebrowHeader;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.reviewName = reviewName;
    this.reviewNumber = reviewNumber;
    this.reviewPhoneNumber = reviewPhoneNumber;
    this.screenNotice = screenNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached to a container nor given layout
   * params from one.
   */
  @NonNull
  public static FragmentInspectorOrangeWatchReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeWatchReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false so that it returns the new layout root rather
    // than the parent; passing parent still lets it build layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_watch_review, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeWatchReviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a failed lookup breaks out, it still holds the
    // missing view's id, which the error message uses.
    int id;
    // The lookups run in order and break out at the first null, so only the first missing view is
    // reported: if description and header were both absent, the message would name description
    // only.
    missingId: {
      id = R.id.activationNumber;
      TextView activationNumber = ViewBindings.findChildViewById(rootView, id);
      if (activationNumber == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.reviewName;
      TextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.reviewNumber;
      TextView reviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumber == null) {
        break missingId;
      }

      id = R.id.reviewPhoneNumber;
      TextView reviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.screenNotice;
      TextView screenNotice = ViewBindings.findChildViewById(rootView, id);
      if (screenNotice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new FragmentInspectorOrangeWatchReviewBinding((ConstraintLayout) rootView,
          activationNumber, backIcon, contentContainer, description, divider, divider2,
          eyebrowHeader, header, primaryButton, progressBar, reviewName, reviewNumber,
          reviewPhoneNumber, screenNotice);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, at bind time, rather than later when a field
    // would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
