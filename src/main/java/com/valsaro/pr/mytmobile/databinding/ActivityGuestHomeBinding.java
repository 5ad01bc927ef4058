/*
 * View-binding holder for activity_guest_home: a ConstraintLayout root with a text output and two
 * buttons. inflate creates the layout unattached, adds it to the parent only when asked, and
 * passes it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * missing. A missing view raises NullPointerException naming its resource, so a layout that drops
 * or renames one of these ids fails at bind time.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class ActivityGuestHomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardEngineOutput;

  @NonNull
  public final Button getHomeCardsButton;

  @NonNull
  public final Button getMoreCardsButton;

  public ActivityGuestHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardEngineOutput, @NonNull Button getHomeCardsButton,
      @NonNull Button getMoreCardsButton) {
    this.rootView = rootView;
    this.cardEngineOutput = cardEngineOutput;
    this.getHomeCardsButton = getHomeCardsButton;
    this.getMoreCardsButton = getMoreCardsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.activity_guest_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup that returns null breaks out with id still naming that view; reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.cardEngineOutput;
      // findChildViewById searches beneath rootView, not rootView itself.
      TextView cardEngineOutput = ViewBindings.findChildViewById(rootView, id);
      if (cardEngineOutput == null) {
        break missingId;
      }

      id = R.id.getHomeCardsButton;
      Button getHomeCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (getHomeCardsButton == null) {
        break missingId;
      }

      id = R.id.getMoreCardsButton;
      Button getMoreCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (getMoreCardsButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityGuestHomeBinding((ConstraintLayout) rootView, cardEngineOutput,
          getHomeCardsButton, getMoreCardsButton);
    }
    // Example: if getMoreCardsButton is absent, id still holds R.id.getMoreCardsButton and the
    // message ends with its resource name in the form package:id/getMoreCardsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
