/*
 * Binds the template_label_image_with_accessory layout to typed fields: a LinearLayout holding two
 * images, a title, a divider and a RelativeLayout. inflate builds the tree and passes its root to
 * bind. bind looks up the five children by id, in the order the fields are declared, and builds
 * the holder only once every one is found. A missing child, or a root that is not a LinearLayout,
 * makes bind throw instead of returning a partly filled binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class TemplateLabelImageWithAccessoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accessoryImage;

  @NonNull
  public final RelativeLayout backgroundColor;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public TemplateLabelImageWithAccessoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessoryImage, @NonNull RelativeLayout backgroundColor,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.accessoryImage = accessoryImage;
    this.backgroundColor = backgroundColor;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLabelImageWithAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLabelImageWithAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.template_label_image_with_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLabelImageWithAccessoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    // For example, if accessory_image is found but background_color is absent, the break leaves id
    // at R.id.background_color. The message reports that name, and divider, icon and title are
    // never searched.
    missingId: {
      id = R.id.accessory_image;
      ImageView accessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (accessoryImage == null) {
        break missingId;
      }

      id = R.id.background_color;
      RelativeLayout backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is bound as a plain View, so a view of any type carrying this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TemplateLabelImageWithAccessoryBinding((LinearLayout) rootView, accessoryImage,
          backgroundColor, divider, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
