/*
 * Binds the screen that asks which watch to activate by inflating its layout and resolving ten
 * required child views by id into public final fields. Both inflate overloads end in bind, the
 * only path that checks the views exist before the constructor stores them. bind reads ids in
 * declaration order and, at the first one that is absent, throws with that id's resource name.
 * After construction the object is a fixed set of references, with the ConstraintLayout root
 * returned by getRoot.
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
 * Every view field is final and non-null once bind succeeds, so callers need no null checks when
 * they fill in the watch name, image or IMEI text.
 */
public final class FragmentInspectorOrangeWhichWatchToActivateBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Group is a ConstraintLayout helper; setting its visibility applies to every view it
   * references, so the content can be hidden or shown together.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView watchImage;

  @NonNull
  public final TextView watchName;

  @NonNull
  public final TextView whichWatchImei;

  /**
   * Assigns the arguments without validation; only bind guarantees they are present, so direct
   * construction relies on the caller.
   */
  public FragmentInspectorOrangeWhichWatchToActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull TextView header, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull Button secondaryButton,
      @NonNull ImageView watchImage, @NonNull TextView watchName,
      @NonNull TextView whichWatchImei) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.watchImage = watchImage;
    this.watchName = watchName;
    this.whichWatchImei = whichWatchImei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, which leaves the returned root detached.
   */
  @NonNull
  public static FragmentInspectorOrangeWhichWatchToActivateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeWhichWatchToActivateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself; the parent is
    // passed only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_which_watch_to_activate, parent, false);
    // Manual attachment after inflation; requesting it while parent is null throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeWhichWatchToActivateBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so that the code after the block can report which
    // one failed.
    int id;
    // The first null lookup breaks straight to the error, skipping every later id; with watchImage
    // and watchName both absent, only watchImage is reported.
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

      id = R.id.watchImage;
      ImageView watchImage = ViewBindings.findChildViewById(rootView, id);
      if (watchImage == null) {
        break missingId;
      }

      id = R.id.watchName;
      TextView watchName = ViewBindings.findChildViewById(rootView, id);
      if (watchName == null) {
        break missingId;
      }

      id = R.id.whichWatchImei;
      TextView whichWatchImei = ViewBindings.findChildViewById(rootView, id);
      if (whichWatchImei == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentInspectorOrangeWhichWatchToActivateBinding((ConstraintLayout) rootView,
          backIcon, contentContainer, description, header, primaryButton, progressBar,
          secondaryButton, watchImage, watchName, whichWatchImei);
    }
    // Converts the failing id into its resource name so the exception text identifies the view
    // from the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
