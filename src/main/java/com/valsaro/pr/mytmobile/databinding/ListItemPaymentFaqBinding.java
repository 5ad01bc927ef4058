/*
 * Wraps one inflated payment FAQ row in an object holding direct references to its root
 * ConstraintLayout, the question container and text, the answer view and the collapsed and
 * expanded arrow images. Both inflate overloads end in bind, which finds each child by ID and
 * builds the binding only when all five are present, so no instance is ever partly filled.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public final class ListItemPaymentFaqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowCollapsed;

  @NonNull
  public final ImageView ivArrowExpanded;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final AnalyticsHTMLTextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Does no checking of its own; bind is the path that verifies each view exists before calling
   * this constructor.
   */
  public ListItemPaymentFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowCollapsed, @NonNull ImageView ivArrowExpanded,
      @NonNull LinearLayout questionContainer, @NonNull AnalyticsHTMLTextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivArrowCollapsed = ivArrowCollapsed;
    this.ivArrowExpanded = ivArrowExpanded;
    this.questionContainer = questionContainer;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so a given parent only supplies layout
   * parameters; the view is attached afterwards by addView when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static ListItemPaymentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_payment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first one absent; for example, if both
   * arrows exist but question_container does not, id still holds R.id.question_container when the
   * block is left, and that view is the one reported.
   */
  @NonNull
  public static ListItemPaymentFaqBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_arrow_collapsed;
      ImageView ivArrowCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_arrow_expanded;
      ImageView ivArrowExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowExpanded == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      AnalyticsHTMLTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ListItemPaymentFaqBinding((ConstraintLayout) rootView, ivArrowCollapsed,
          ivArrowExpanded, questionContainer, tvAnswer, tvQuestion);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
