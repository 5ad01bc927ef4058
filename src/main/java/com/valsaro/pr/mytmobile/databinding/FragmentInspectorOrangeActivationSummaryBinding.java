/*
 * Binds the views of the fragment_inspector_orange_activation_summary layout to typed final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up 23 required child views by ID and builds the
 * binding only when every one is found; otherwise it throws, naming the first ID it could not
 * find. The root must be a ScrollView, because bind casts it to one. The class only holds
 * references: it sets no text, adapters or listeners.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeActivationSummaryBinding implements ViewBinding {
  /**
   * The outermost view of the layout, handed back by getRoot; bind accepts only a root whose class
   * is ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout contentContainerWhole;

  @NonNull
  public final LinearLayout currentDeviceDetails;

  @NonNull
  public final TextView currentDeviceHeader;

  @NonNull
  public final ImageView currentDeviceImage;

  @NonNull
  public final TextView currentDeviceImei;

  @NonNull
  public final RelativeLayout currentDeviceLayout;

  @NonNull
  public final TextView currentDeviceModel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout newDeviceDetails;

  @NonNull
  public final TextView newDeviceHeader;

  @NonNull
  public final ImageView newDeviceImage;

  @NonNull
  public final TextView newDeviceImei;

  @NonNull
  public final RelativeLayout newDeviceLayout;

  @NonNull
  public final TextView newDeviceModel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewPhoneNumber;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerView whatsNextPointsList;

  /**
   * Stores views that were already found and checks none of them; bind is the path that ensures
   * each argument is non-null and was found under the same root.
   */
  public FragmentInspectorOrangeActivationSummaryBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout contentContainerWhole,
      @NonNull LinearLayout currentDeviceDetails, @NonNull TextView currentDeviceHeader,
      @NonNull ImageView currentDeviceImage, @NonNull TextView currentDeviceImei,
      @NonNull RelativeLayout currentDeviceLayout, @NonNull TextView currentDeviceModel,
      @NonNull TextView description, @NonNull TextView deviceLabel, @NonNull TextView header,
      @NonNull LinearLayout newDeviceDetails, @NonNull TextView newDeviceHeader,
      @NonNull ImageView newDeviceImage, @NonNull TextView newDeviceImei,
      @NonNull RelativeLayout newDeviceLayout, @NonNull TextView newDeviceModel,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView reviewName, @NonNull TextView reviewPhoneNumber,
      @NonNull Button secondaryButton, @NonNull RecyclerView whatsNextPointsList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainerWhole = contentContainerWhole;
    this.currentDeviceDetails = currentDeviceDetails;
    this.currentDeviceHeader = currentDeviceHeader;
    this.currentDeviceImage = currentDeviceImage;
    this.currentDeviceImei = currentDeviceImei;
    this.currentDeviceLayout = currentDeviceLayout;
    this.currentDeviceModel = currentDeviceModel;
    this.description = description;
    this.deviceLabel = deviceLabel;
    this.header = header;
    this.newDeviceDetails = newDeviceDetails;
    this.newDeviceHeader = newDeviceHeader;
    this.newDeviceImage = newDeviceImage;
    this.newDeviceImei = newDeviceImei;
    this.newDeviceLayout = newDeviceLayout;
    this.newDeviceModel = newDeviceModel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.reviewName = reviewName;
    this.reviewPhoneNumber = reviewPhoneNumber;
    this.secondaryButton = secondaryButton;
    this.whatsNextPointsList = whatsNextPointsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeActivationSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater builds no parent layout params for the root, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeActivationSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout params from the XML; attachToRoot is always
    // false here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_activation_summary, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout goes through the same missing-view check
    // as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeActivationSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message.
    int id;
    // Each break jumps past the constructor call to the throw after the block; the only normal
    // exit is the return inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both backIcon and header
      // are absent, the error names only backIcon.
      id = R.id.backIcon;
      // Returns null rather than throwing when no view under rootView has this ID; because the
      // method is generic, a view with this ID but of another class fails with ClassCastException
      // at this assignment.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainerWhole;
      ConstraintLayout contentContainerWhole = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerWhole == null) {
        break missingId;
      }

      id = R.id.currentDeviceDetails;
      LinearLayout currentDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceDetails == null) {
        break missingId;
      }

      id = R.id.currentDeviceHeader;
      TextView currentDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceHeader == null) {
        break missingId;
      }

      id = R.id.currentDeviceImage;
      ImageView currentDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceImage == null) {
        break missingId;
      }

      id = R.id.currentDeviceImei;
      TextView currentDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceImei == null) {
        break missingId;
      }

      id = R.id.currentDeviceLayout;
      RelativeLayout currentDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceLayout == null) {
        break missingId;
      }

      id = R.id.currentDeviceModel;
      TextView currentDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceModel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The new-device views are looked up in the same order as the current-device group: details,
      // header, image, IMEI text, layout, model.
      id = R.id.newDeviceDetails;
      LinearLayout newDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceDetails == null) {
        break missingId;
      }

      id = R.id.newDeviceHeader;
      TextView newDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceHeader == null) {
        break missingId;
      }

      id = R.id.newDeviceImage;
      ImageView newDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceImage == null) {
        break missingId;
      }

      id = R.id.newDeviceImei;
      TextView newDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceImei == null) {
        break missingId;
      }

      id = R.id.newDeviceLayout;
      RelativeLayout newDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceLayout == null) {
        break missingId;
      }

      id = R.id.newDeviceModel;
      TextView newDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceModel == null) {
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

      id = R.id.reviewPhoneNumber;
      TextView reviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 23 views were found.
      id = R.id.whatsNextPointsList;
      RecyclerView whatsNextPointsList = ViewBindings.findChildViewById(rootView, id);
      if (whatsNextPointsList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a ScrollView, even when
      // every child view was found.
      return new FragmentInspectorOrangeActivationSummaryBinding((ScrollView) rootView, backIcon,
          contentContainerWhole, currentDeviceDetails, currentDeviceHeader, currentDeviceImage,
          currentDeviceImei, currentDeviceLayout, currentDeviceModel, description, deviceLabel,
          header, newDeviceDetails, newDeviceHeader, newDeviceImage, newDeviceImei, newDeviceLayout,
          newDeviceModel, primaryButton, progressBar, reviewName, reviewPhoneNumber,
          secondaryButton, whatsNextPointsList);
    }
    // Turns the integer ID into its full resource name, in package:type/entry form, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch this binding failure must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
