/*
 * Binds the need-Wi-Fi layout: a LinearLayout of action buttons plus two AnalyticsButton views for
 * contacting and for continuing without Wi-Fi, under a ConstraintLayout root. inflate creates the
 * tree and calls bind. bind resolves the three children in a fixed order and either returns the
 * binding or throws naming the first absent id. Callers read the final fields to reach the
 * buttons.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpNeedWifiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final AnalyticsButton buttonContactUs;

  @NonNull
  public final AnalyticsButton buttonContinueWithoutWifi;

  public FragmentDeviceHelpNeedWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull AnalyticsButton buttonContactUs,
      @NonNull AnalyticsButton buttonContinueWithoutWifi) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.buttonContactUs = buttonContactUs;
    this.buttonContinueWithoutWifi = buttonContinueWithoutWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpNeedWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpNeedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes only the root's layout params. Attachment is handled below so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_device_help_need_wifi, parent, false);
    // Setting attachToParent to true assumes parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpNeedWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run action_buttons, then button_contact_us, then button_continue_without_wifi. If
    // the container and the contact button exist but the third is missing, id is left as
    // button_continue_without_wifi and that name is thrown.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.button_contact_us;
      // The found view must be an AnalyticsButton; the assignment casts the result of
      // findChildViewById to that type.
      AnalyticsButton buttonContactUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactUs == null) {
        break missingId;
      }

      id = R.id.button_continue_without_wifi;
      AnalyticsButton buttonContinueWithoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWithoutWifi == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentDeviceHelpNeedWifiBinding((ConstraintLayout) rootView, actionButtons,
          buttonContactUs, buttonContinueWithoutWifi);
    }
    // The id of the failed lookup is turned into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
