/*
 * Binds the payment_method_container layout, a RelativeLayout root with ten required views, into
 * one object of final fields. Callers either inflate the layout, which passes the new root to
 * bind, or call bind on an existing tree. bind searches the children in field order and returns
 * the binding only when all are found. The first id that cannot be found is reported by resource
 * name in a NullPointerException, and later ids are not searched. Nothing is looked up again after
 * construction, so the fields stay tied to the tree bind was given.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class PaymentMethodContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout addPaymentMessageContainer;

    @NonNull
    public final TextView editText;

    /**
     * Not a separate child: bind assigns the root itself, so methodContainer and rootView are the
     * same object.
     */
    @NonNull
    public final RelativeLayout methodContainer;

    @NonNull
    public final TextView methodTitle;

    @NonNull
    public final TextView noPaymentMethodProvided;

    @NonNull
    public final TextView noPaymentProvidedMessage;

    @NonNull
    public final LinearLayout paymentMethod;

    @NonNull
    public final ImageView paymentMethodImage;

    @NonNull
    public final TextView paymentMethodLastFour;

    @NonNull
    public final TextView paymentMethodNickname;

    /**
     * Assigns the fields without validation; only bind checks that every view exists.
     */
    public PaymentMethodContainerBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout addPaymentMessageContainer, @NonNull TextView editText,
                                          @NonNull RelativeLayout methodContainer, @NonNull TextView methodTitle,
                                          @NonNull TextView noPaymentMethodProvided,
                                          @NonNull TextView noPaymentProvidedMessage, @NonNull LinearLayout paymentMethod,
                                          @NonNull ImageView paymentMethodImage, @NonNull TextView paymentMethodLastFour,
                                          @NonNull TextView paymentMethodNickname) {
        this.rootView = rootView;
        this.addPaymentMessageContainer = addPaymentMessageContainer;
        this.editText = editText;
        this.methodContainer = methodContainer;
        this.methodTitle = methodTitle;
        this.noPaymentMethodProvided = noPaymentMethodProvided;
        this.noPaymentProvidedMessage = noPaymentProvidedMessage;
        this.paymentMethod = paymentMethod;
        this.paymentMethodImage = paymentMethodImage;
        this.paymentMethodLastFour = paymentMethodLastFour;
        this.paymentMethodNickname = paymentMethodNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root's layout attributes are not resolved against a
     * container and the view is not attached, so the caller places getRoot() itself.
     */
    @NonNull
    public static PaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent; the
        // explicit addView then attaches it, which throws if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.payment_method_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodContainerBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks out of this block, skipping the return and falling through to
        // the error path with id still set to the id that failed.
        missingId: {
            id = R.id.add_payment_message_container;
            LinearLayout addPaymentMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentMessageContainer == null) {
                break missingId;
            }

            id = R.id.edit_text;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Taken from the root with a cast instead of a child lookup, so it has no null check;
            // a root that is not a RelativeLayout throws ClassCastException here, after the first
            // two lookups succeeded.
            RelativeLayout methodContainer = (RelativeLayout) rootView;

            id = R.id.method_title;
            TextView methodTitle = ViewBindings.findChildViewById(rootView, id);
            if (methodTitle == null) {
                break missingId;
            }

            id = R.id.no_payment_method_provided;
            TextView noPaymentMethodProvided = ViewBindings.findChildViewById(rootView, id);
            if (noPaymentMethodProvided == null) {
                break missingId;
            }

            id = R.id.no_payment_provided_message;
            TextView noPaymentProvidedMessage = ViewBindings.findChildViewById(rootView, id);
            if (noPaymentProvidedMessage == null) {
                break missingId;
            }

            id = R.id.payment_method;
            LinearLayout paymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethod == null) {
                break missingId;
            }

            id = R.id.payment_method_image;
            ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodImage == null) {
                break missingId;
            }

            id = R.id.payment_method_last_four;
            TextView paymentMethodLastFour = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLastFour == null) {
                break missingId;
            }

            id = R.id.payment_method_nickname;
            TextView paymentMethodNickname = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodNickname == null) {
                break missingId;
            }

            return new PaymentMethodContainerBinding((RelativeLayout) rootView,
                    addPaymentMessageContainer, editText, methodContainer, methodTitle,
                    noPaymentMethodProvided, noPaymentProvidedMessage, paymentMethod,
                    paymentMethodImage, paymentMethodLastFour, paymentMethodNickname);
        }
        // Example: if edit_text is missing, id stays R.id.edit_text, the seven later lookups never
        // run, and the message is the prefix followed by the resource name for edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
