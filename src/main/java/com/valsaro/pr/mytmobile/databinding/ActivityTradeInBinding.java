/*
 * Binds the activity_trade_in layout to a close icon and a nav host, failing fast if either is
 * absent. inflate builds the view tree and hands the root to bind. bind checks both views in order
 * and returns an object holding final references to them and to the root.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valsaro.pr.mytmobile.R;

/**
 * View binding for activity_trade_in, the layout of TradeInActivity: the close icon and the nav
 * host of the trade-in screens.
 */
public final class ActivityTradeInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FragmentContainerView navHostFragmentTradeIn;

  /**
   * Private, so the only way in is bind, which has checked both views.
   */
  private ActivityTradeInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon, @NonNull FragmentContainerView navHostFragmentTradeIn) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.navHostFragmentTradeIn = navHostFragmentTradeIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_trade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names close_icon.
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_trade_in;
      FragmentContainerView navHostFragmentTradeIn = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentTradeIn == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root. Any other root throws ClassCastException.
      return new ActivityTradeInBinding((RelativeLayout) rootView, closeIcon, navHostFragmentTradeIn);
    }
    // Runs only after a failed lookup. id still holds that view's id, which becomes its resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
