/*
 * Binds the pa_provide_payment_method layout, whose root is a RelativeLayout, to six typed fields
 * for callers. inflate builds the view tree and passes its root to bind. bind finds five children
 * by id in field order, uses the root itself for relativeLayout2, and constructs the binding only
 * when every lookup succeeds. The first missing id ends the search and is reported by resource
 * name in a NullPointerException.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class PaProvidePaymentMethodBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout addPaymentMessageContainer;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final RadioButton paymentMethodRadioButton;

    /**
     * Refers to the same view as rootView, not a separate child.
     */
    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView tvAddPaymentDesc;

    @NonNull
    public final TextView tvAddPaymentTitle;

    public PaProvidePaymentMethodBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout addPaymentMessageContainer, @NonNull ImageView ivWarning,
                                          @NonNull RadioButton paymentMethodRadioButton, @NonNull RelativeLayout relativeLayout2,
                                          @NonNull TextView tvAddPaymentDesc, @NonNull TextView tvAddPaymentTitle) {
        this.rootView = rootView;
        this.addPaymentMessageContainer = addPaymentMessageContainer;
        this.ivWarning = ivWarning;
        this.paymentMethodRadioButton = paymentMethodRadioButton;
        this.relativeLayout2 = relativeLayout2;
        this.tvAddPaymentDesc = tvAddPaymentDesc;
        this.tvAddPaymentTitle = tvAddPaymentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaProvidePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaProvidePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind receives the layout's own root; parent only
        // supplies layout parameters here and, when attachToParent is true, must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.pa_provide_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaProvidePaymentMethodBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming exactly the view
        // that was missing.
        missingId: {
            id = R.id.add_payment_message_container;
            LinearLayout addPaymentMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentMessageContainer == null) {
                break missingId;
            }

            id = R.id.iv_warning;
            ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
            if (ivWarning == null) {
                break missingId;
            }

            id = R.id.payment_method_radio_button;
            RadioButton paymentMethodRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodRadioButton == null) {
                break missingId;
            }

            // No null check is needed because the root is already in hand. The cast throws
            // ClassCastException for a root of another type, and since it runs mid-sequence, a bad
            // root is reported only after the first three children were found.
            RelativeLayout relativeLayout2 = (RelativeLayout) rootView;

            id = R.id.tv_add_payment_desc;
            TextView tvAddPaymentDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPaymentDesc == null) {
                break missingId;
            }

            id = R.id.tv_add_payment_title;
            TextView tvAddPaymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPaymentTitle == null) {
                break missingId;
            }

            return new PaProvidePaymentMethodBinding((RelativeLayout) rootView,
                    addPaymentMessageContainer, ivWarning, paymentMethodRadioButton, relativeLayout2,
                    tvAddPaymentDesc, tvAddPaymentTitle);
        }
        // Example: with iv_warning absent, the search stops there, payment_method_radio_button and
        // the two text views are never searched, and the message ends with the resource name of
        // iv_warning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
