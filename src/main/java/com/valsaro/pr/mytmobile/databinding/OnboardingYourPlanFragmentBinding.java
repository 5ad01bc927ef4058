/*
 * Binds the onboarding plan page layout, whose FrameLayout root holds top and bottom layers, a
 * scrolling conversation area, several text views, an image and a next-page view. bind finds every
 * required child by ID before constructing the binding, so every view field of an instance is set;
 * the inflate overloads only create the root and route it through bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class OnboardingYourPlanFragmentBinding implements ViewBinding {
  /**
   * rootView and pageContainer refer to the same FrameLayout, because bind passes the root for
   * both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountDetailWrapper;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ConstraintLayout bottomLayer;

  @NonNull
  public final LinearLayout conversationContainer;

  @NonNull
  public final ScrollView conversationScrollview;

  @NonNull
  public final TextView headLine;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView lowerText;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleLine;

  @NonNull
  public final ConstraintLayout topLayer;

  @NonNull
  public final ConstraintLayout yourPlanPage;

  /**
   * Parameters follow field order, and several neighbours share a type (lowerText and nextPage,
   * subText and titleLine are all TextViews), so swapped arguments still compile but fill the
   * wrong fields.
   */
  public OnboardingYourPlanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accountDetailWrapper, @NonNull FrameLayout bottomBar,
      @NonNull ConstraintLayout bottomLayer, @NonNull LinearLayout conversationContainer,
      @NonNull ScrollView conversationScrollview, @NonNull TextView headLine,
      @NonNull ImageView image1, @NonNull TextView lowerText, @NonNull TextView nextPage,
      @NonNull FrameLayout pageContainer, @NonNull TextView subText, @NonNull TextView titleLine,
      @NonNull ConstraintLayout topLayer, @NonNull ConstraintLayout yourPlanPage) {
    this.rootView = rootView;
    this.accountDetailWrapper = accountDetailWrapper;
    this.bottomBar = bottomBar;
    this.bottomLayer = bottomLayer;
    this.conversationContainer = conversationContainer;
    this.conversationScrollview = conversationScrollview;
    this.headLine = headLine;
    this.image1 = image1;
    this.lowerText = lowerText;
    this.nextPage = nextPage;
    this.pageContainer = pageContainer;
    this.subText = subText;
    this.titleLine = titleLine;
    this.topLayer = topLayer;
    this.yourPlanPage = yourPlanPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingYourPlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attaching so the parent only supplies layout parameters; addView
   * attaches the view afterwards when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static OnboardingYourPlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_your_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen ID-bound children one by one; for example, if everything up to head_line
   * resolves but image1 is absent, id is R.id.image1 at the break and the exception names that
   * view, leaving later lookups unrun.
   */
  @NonNull
  public static OnboardingYourPlanFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.account_detail_wrapper;
      LinearLayout accountDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailWrapper == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_layer;
      ConstraintLayout bottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayer == null) {
        break missingId;
      }

      id = R.id.conversation_container;
      LinearLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainer == null) {
        break missingId;
      }

      id = R.id.conversation_scrollview;
      ScrollView conversationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (conversationScrollview == null) {
        break missingId;
      }

      id = R.id.head_line;
      TextView headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.lower_text;
      TextView lowerText = ViewBindings.findChildViewById(rootView, id);
      if (lowerText == null) {
        break missingId;
      }

      id = R.id.next_page;
      TextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      // page_container gets no lookup: the root itself fills this field, so id is not updated here
      // and a later failure still reports the child that is absent.
      FrameLayout pageContainer = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException at the cast above, before any
      // of the remaining lookups run.
      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.title_line;
      TextView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.top_layer;
      ConstraintLayout topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      // your_plan_page is the last required child; reaching the return means every lookup above
      // succeeded.
      id = R.id.your_plan_page;
      ConstraintLayout yourPlanPage = ViewBindings.findChildViewById(rootView, id);
      if (yourPlanPage == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields hold the same object.
      return new OnboardingYourPlanFragmentBinding((FrameLayout) rootView, accountDetailWrapper,
          bottomBar, bottomLayer, conversationContainer, conversationScrollview, headLine, image1,
          lowerText, nextPage, pageContainer, subText, titleLine, topLayer, yourPlanPage);
    }
    // Converts the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
