/*
 * Holds typed references to the ScrollView root of R.layout.fragment_idp_not_available and its
 * four required children. inflate builds the tree and calls bind. bind checks each child in turn
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.mytmobile.R;

public final class FragmentIdpNotAvailableBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton home;

  @NonNull
  public final ImageView suitcase;

  /**
   * text and text1 are two separate TextViews, which bind resolves from the ids text and text1.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  public FragmentIdpNotAvailableBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton home, @NonNull ImageView suitcase, @NonNull TextView text,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.home = home;
    this.suitcase = suitcase;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdpNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdpNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the layout root;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_idp_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdpNotAvailableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Checks run in the order home, suitcase, text, text1, so when both suitcase and text1 are
    // absent the exception names only suitcase.
    missingId: {
      id = R.id.home;
      MaterialButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.suitcase;
      ImageView suitcase = ViewBindings.findChildViewById(rootView, id);
      if (suitcase == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new FragmentIdpNotAvailableBinding((ScrollView) rootView, home, suitcase, text, text1);
    }
    // Only reached through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
