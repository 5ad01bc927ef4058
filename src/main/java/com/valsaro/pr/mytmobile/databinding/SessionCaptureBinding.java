/*
 * Binds the session_capture screen: a ConstraintLayout root, several text views, a SwitchCompat, a
 * TmoLoadingView, a ConstraintLayout Group and a nested TmoToolbarBinding for the toolbar view.
 * inflate creates the layout and passes it to bind. bind resolves children in a fixed order and
 * stops at the first id it cannot find, reporting it by resource name in a NullPointerException.
 * Unlike the plain views, the toolbar is found as a View and then handed to
 * TmoToolbarBinding.bind, which performs its own binding on it before this holder is built.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public final class SessionCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView consentTitleText;

  /**
   * A ConstraintLayout Group draws nothing; it references other views by id so that their
   * visibility can be changed together. It still has to be present for bind to succeed.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView managePrefs;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  @NonNull
  public final TextView toggleDescription;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView toggleText;

  /**
   * Holds a nested binding object rather than a view, so the toolbar's parts are reached through
   * this field's own members.
   */
  @NonNull
  public final TmoToolbarBinding toolbar;

  public SessionCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consentTitleText, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull TextView managePrefs,
      @NonNull TmoLoadingView tmoSpinner, @NonNull TextView toggleDescription,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView toggleText,
      @NonNull TmoToolbarBinding toolbar) {
    this.rootView = rootView;
    this.consentTitleText = consentTitleText;
    this.contentContainer = contentContainer;
    this.description = description;
    this.managePrefs = managePrefs;
    this.tmoSpinner = tmoSpinner;
    this.toggleDescription = toggleDescription;
    this.toggleSwitch = toggleSwitch;
    this.toggleText = toggleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the method returns this layout's root. Adding to the parent is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.session_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consentTitleText;
      TextView consentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (consentTitleText == null) {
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

      id = R.id.managePrefs;
      TextView managePrefs = ViewBindings.findChildViewById(rootView, id);
      if (managePrefs == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      id = R.id.toggleDescription;
      TextView toggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (toggleDescription == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // Here the id is only checked to exist, and the view is kept as a plain View because it is
      // handed whole to the nested binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the toolbar id check and outside the missingId handling, so any exception from
      // TmoToolbarBinding.bind passes straight out of this method instead of becoming the message
      // built below.
      TmoToolbarBinding binding_toolbar = TmoToolbarBinding.bind(toolbar);

      return new SessionCaptureBinding((ConstraintLayout) rootView, consentTitleText,
          contentContainer, description, managePrefs, tmoSpinner, toggleDescription, toggleSwitch,
          toggleText, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
