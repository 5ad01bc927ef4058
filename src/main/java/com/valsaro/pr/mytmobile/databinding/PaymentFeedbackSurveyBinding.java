/*
 * Wraps the payment_feedback_survey layout, a LinearLayout root holding one required
 * TmoTidbitView, so callers get both through final fields. inflate creates the tree and bind
 * checks for the one child; without it, bind throws a NullPointerException naming the missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;

public final class PaymentFeedbackSurveyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TmoTidbitView paymentFeedbackSurvey;

    public PaymentFeedbackSurveyBinding(@NonNull LinearLayout rootView,
                                         @NonNull TmoTidbitView paymentFeedbackSurvey) {
        this.rootView = rootView;
        this.paymentFeedbackSurvey = paymentFeedbackSurvey;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's root for bind; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.payment_feedback_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentFeedbackSurveyBinding bind(@NonNull View rootView) {
        // With a single required child no labelled block is needed, so the check and the throw sit
        // inline.
        int id = R.id.payment_feedback_survey;
        TmoTidbitView paymentFeedbackSurvey = ViewBindings.findChildViewById(rootView, id);
        if (paymentFeedbackSurvey == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found, so a root that is not a LinearLayout but
        // does hold the child fails with ClassCastException instead.
        return new PaymentFeedbackSurveyBinding((LinearLayout) rootView, paymentFeedbackSurvey);
    }
}
