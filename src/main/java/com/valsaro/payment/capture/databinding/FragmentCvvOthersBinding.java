/*
 * View binding for fragment_cvv_others. bind finds the cancel button and five image views by id
 * under the given root, then wraps them, together with the root cast to LinearLayout, in a holder
 * with final fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent if asked, and then call bind, so every path checks the same six ids.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.payment.capture.R;

public final class FragmentCvvOthersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final ImageView imageCvv;

  @NonNull
  public final ImageView imageCvvDiscover;

  @NonNull
  public final ImageView imageCvvPlaceholder;

  @NonNull
  public final ImageView imageMasterCard;

  @NonNull
  public final ImageView imageVisa;

  public FragmentCvvOthersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull ImageView imageCvv,
      @NonNull ImageView imageCvvDiscover, @NonNull ImageView imageCvvPlaceholder,
      @NonNull ImageView imageMasterCard, @NonNull ImageView imageVisa) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imageCvv = imageCvv;
    this.imageCvvDiscover = imageCvvDiscover;
    this.imageCvvPlaceholder = imageCvvPlaceholder;
    this.imageMasterCard = imageMasterCard;
    this.imageVisa = imageVisa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCvvOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and is laid out with no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvvOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params and addView
    // below does the attaching. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cvv_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvvOthersBinding bind(@NonNull View rootView) {
    int id;
    // The six ids are tried in the order written, and the first view that is not found ends the
    // search. Only one missing id is reported even when several views are absent.
    missingId: {
      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.image_cvv;
      ImageView imageCvv = ViewBindings.findChildViewById(rootView, id);
      if (imageCvv == null) {
        break missingId;
      }

      id = R.id.image_cvv_discover;
      ImageView imageCvvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (imageCvvDiscover == null) {
        break missingId;
      }

      id = R.id.image_cvv_placeholder;
      ImageView imageCvvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageCvvPlaceholder == null) {
        break missingId;
      }

      id = R.id.image_master_card;
      ImageView imageMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (imageMasterCard == null) {
        break missingId;
      }

      id = R.id.image_visa;
      ImageView imageVisa = ViewBindings.findChildViewById(rootView, id);
      if (imageVisa == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here, after
      // all six lookups have succeeded.
      return new FragmentCvvOthersBinding((LinearLayout) rootView, buttonCancel, imageCvv,
          imageCvvDiscover, imageCvvPlaceholder, imageMasterCard, imageVisa);
    }
    // getResourceName turns the failed id into a package:type/entry string for the exception
    // message. It is reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
