/*
 * Gathers the seven required child views of the otp_method_item_disable_card layout, plus its
 * RelativeLayout root, into final fields so callers can use them without repeated lookups. The
 * inflate overloads build the view tree and pass its root to bind. bind searches the children by
 * id in field order and constructs the object only once every one is found. The first missing id
 * ends the search with a NullPointerException naming it, and a root that is not a RelativeLayout
 * fails the cast.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class OtpMethodItemDisableCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView deletePaymentMethod;

    @NonNull
    public final TextView lastFourDigits;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView paymentMethodErrorIcon;

    @NonNull
    public final TextView paymentMethodErrorText;

    @NonNull
    public final RadioButton paymentMethodRadioButton;

    public OtpMethodItemDisableCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
                                            @NonNull TextView deletePaymentMethod, @NonNull TextView lastFourDigits, @NonNull TextView name,
                                            @NonNull ImageView paymentMethodErrorIcon, @NonNull TextView paymentMethodErrorText,
                                            @NonNull RadioButton paymentMethodRadioButton) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.deletePaymentMethod = deletePaymentMethod;
        this.lastFourDigits = lastFourDigits;
        this.name = name;
        this.paymentMethodErrorIcon = paymentMethodErrorIcon;
        this.paymentMethodErrorText = paymentMethodErrorText;
        this.paymentMethodRadioButton = paymentMethodRadioButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against a container and
     * nothing is attached, so the caller places getRoot() in a hierarchy itself.
     */
    @NonNull
    public static OtpMethodItemDisableCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtpMethodItemDisableCardBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent, which is
        // what bind needs; attaching happens afterwards, so attachToParent true requires a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.otp_method_item_disable_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtpMethodItemDisableCardBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check breaks out of this labelled block, skipping the return and falling
        // through to the error path with id still set to the id that was not found.
        missingId: {
            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.delete_payment_method;
            TextView deletePaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (deletePaymentMethod == null) {
                break missingId;
            }

            id = R.id.last_four_digits;
            TextView lastFourDigits = ViewBindings.findChildViewById(rootView, id);
            if (lastFourDigits == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.payment_method_error_icon;
            ImageView paymentMethodErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodErrorIcon == null) {
                break missingId;
            }

            id = R.id.payment_method_error_text;
            TextView paymentMethodErrorText = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodErrorText == null) {
                break missingId;
            }

            id = R.id.payment_method_radio_button;
            RadioButton paymentMethodRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodRadioButton == null) {
                break missingId;
            }

            // The cast assumes the given root is a RelativeLayout; any other view type throws
            // ClassCastException here, even after all seven children were found.
            return new OtpMethodItemDisableCardBinding((RelativeLayout) rootView, cardIcon,
                    deletePaymentMethod, lastFourDigits, name, paymentMethodErrorIcon,
                    paymentMethodErrorText, paymentMethodRadioButton);
        }
        // Example: if card_icon and delete_payment_method are found but last_four_digits is not,
        // the block exits at that check, the later ids are never searched, and the message ends
        // with the resource name of last_four_digits.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
