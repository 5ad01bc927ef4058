/*
 * Binds the layout R.layout.fragment_idp_more_passes, whose root is a ScrollView, to six typed
 * child references. Both inflate overloads create the view tree and delegate to bind. bind finds
 * each child by id in a fixed order and throws on the first one missing, so a returned binding
 * never has an unset field. The instance cannot change once it is built.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentIdpMorePassesBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView advancePurchase;

  /**
   * Declared as a plain View, so any widget carrying the divider id is accepted with no narrower
   * type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView futureTravelText;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  /**
   * Bound as a bare RecyclerView; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerDataPasses;

  public FragmentIdpMorePassesBinding(@NonNull ScrollView rootView,
      @NonNull TextView advancePurchase, @NonNull View divider,
      @NonNull TextView futureTravelText, @NonNull TextView headerSubtitle,
      @NonNull TextView headerTitle, @NonNull RecyclerView recyclerDataPasses) {
    this.rootView = rootView;
    this.advancePurchase = advancePurchase;
    this.divider = divider;
    this.futureTravelText = futureTravelText;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.recyclerDataPasses = recyclerDataPasses;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdpMorePassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdpMorePassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the ScrollView root, and not parent, comes back for bind;
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_idp_more_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdpMorePassesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id; for
    // example, if only header_title is absent, the four earlier lookups succeed and the message
    // names header_title.
    missingId: {
      id = R.id.advance_purchase;
      TextView advancePurchase = ViewBindings.findChildViewById(rootView, id);
      if (advancePurchase == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.future_travel_text;
      TextView futureTravelText = ViewBindings.findChildViewById(rootView, id);
      if (futureTravelText == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recycler_data_passes;
      RecyclerView recyclerDataPasses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDataPasses == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ScrollView.
      return new FragmentIdpMorePassesBinding((ScrollView) rootView, advancePurchase, divider,
          futureTravelText, headerSubtitle, headerTitle, recyclerDataPasses);
    }
    // Runs only after a break, and the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
