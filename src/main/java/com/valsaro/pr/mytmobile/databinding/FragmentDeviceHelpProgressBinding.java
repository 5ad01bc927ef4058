/*
 * Binds the device-help progress layout: two AnalyticsButton views (contact us and go back), a
 * message TextView and a ProgressBar, under a ConstraintLayout root. inflate builds the view tree
 * and passes it to bind. bind checks all four children in order and stops at the first one
 * missing, throwing an exception with its resource name. Otherwise it returns one binding whose
 * final fields hold every view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnalyticsButton buttonContactUs;

  @NonNull
  public final AnalyticsButton buttonGoBack;

  @NonNull
  public final TextView deviceHelpProgressMessage;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentDeviceHelpProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalyticsButton buttonContactUs, @NonNull AnalyticsButton buttonGoBack,
      @NonNull TextView deviceHelpProgressMessage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonContactUs = buttonContactUs;
    this.buttonGoBack = buttonGoBack;
    this.deviceHelpProgressMessage = deviceHelpProgressMessage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, so the returned view stays the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_device_help_progress, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Four lookups run in this order: button_contact_us, button_go_back,
    // device_help_progress_message, progress_bar. If the two buttons are found but the message is
    // not, the break leaves id at device_help_progress_message and the progress bar is never
    // searched.
    missingId: {
      id = R.id.button_contact_us;
      AnalyticsButton buttonContactUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactUs == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      AnalyticsButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.device_help_progress_message;
      TextView deviceHelpProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (deviceHelpProgressMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is assigned as a ProgressBar, so a view of another type under this id fails the
      // cast.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All four children were found at this point. Casting a non-ConstraintLayout root throws
      // ClassCastException.
      return new FragmentDeviceHelpProgressBinding((ConstraintLayout) rootView, buttonContactUs,
          buttonGoBack, deviceHelpProgressMessage, progressBar);
    }
    // Converts the failed lookup's id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
