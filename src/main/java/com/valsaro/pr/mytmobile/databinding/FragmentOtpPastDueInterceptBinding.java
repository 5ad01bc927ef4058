/*
 * Holds typed references to the views of the fragment_otp_past_due_intercept layout. inflate
 * builds the layout and hands its root to bind, which looks up each of twelve required children by
 * id and passes them all to the constructor. Unlike the landing binding, there are no nested
 * bindings here, so every field is a plain view. The instance is fixed once built: all fields are
 * final and set only in the constructor.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentOtpPastDueInterceptBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatButton buttonGoBack;

  /**
   * Typed only as View, so the lookup for it accepts any view class found under that id.
   */
  @NonNull
  public final View contentDivider;

  /**
   * Also plain View, kept separate from contentDivider because the two have different ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton okButtonContinue;

  @NonNull
  public final TextView pastDueAmount;

  @NonNull
  public final RelativeLayout pastDueAmountContainer;

  @NonNull
  public final TextView pastDueAmountText;

  @NonNull
  public final TextView pastDueSelectContinueMessage;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the looked-up views as given; bind is what ensures none of them is null.
   */
  public FragmentOtpPastDueInterceptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatButton buttonGoBack,
      @NonNull View contentDivider, @NonNull View divider,
      @NonNull AppCompatButton okButtonContinue, @NonNull TextView pastDueAmount,
      @NonNull RelativeLayout pastDueAmountContainer, @NonNull TextView pastDueAmountText,
      @NonNull TextView pastDueSelectContinueMessage, @NonNull ScrollView scrollContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonGoBack = buttonGoBack;
    this.contentDivider = contentDivider;
    this.divider = divider;
    this.okButtonContinue = okButtonContinue;
    this.pastDueAmount = pastDueAmount;
    this.pastDueAmountContainer = pastDueAmountContainer;
    this.pastDueAmountText = pastDueAmountText;
    this.pastDueSelectContinueMessage = pastDueSelectContinueMessage;
    this.scrollContainer = scrollContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach; the root is left unattached for the caller to
   * place.
   */
  @NonNull
  public static FragmentOtpPastDueInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and null, parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentOtpPastDueInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view, while parent, when
    // given, supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_otp_past_due_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in field order; the first absent one ends the block and is reported by
   * name.
   */
  @NonNull
  public static FragmentOtpPastDueInterceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names the failing view; a layout
      // missing only subtitle exits here with id equal to R.id.subtitle.
      id = R.id.bottom_layout;
      // The search covers the children of rootView, and the assignment casts to LinearLayout, so a
      // view of another type under this id fails with ClassCastException.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_go_back;
      AppCompatButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ok_button_continue;
      AppCompatButton okButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (okButtonContinue == null) {
        break missingId;
      }

      id = R.id.past_due_amount;
      TextView pastDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (pastDueAmount == null) {
        break missingId;
      }

      id = R.id.past_due_amount_container;
      RelativeLayout pastDueAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (pastDueAmountContainer == null) {
        break missingId;
      }

      id = R.id.past_due_amount_text;
      TextView pastDueAmountText = ViewBindings.findChildViewById(rootView, id);
      if (pastDueAmountText == null) {
        break missingId;
      }

      id = R.id.past_due_select_continue_message;
      TextView pastDueSelectContinueMessage = ViewBindings.findChildViewById(rootView, id);
      if (pastDueSelectContinueMessage == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentOtpPastDueInterceptBinding((RelativeLayout) rootView, bottomLayout,
          buttonGoBack, contentDivider, divider, okButtonContinue, pastDueAmount,
          pastDueAmountContainer, pastDueAmountText, pastDueSelectContinueMessage, scrollContainer,
          subtitle, title);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
