/*
 * Binds the pa_confirmation_detail_row layout: the inflate overloads create it, and bind collects
 * the key and value text views plus the root itself into one object of final fields. Lookups stop
 * at the first missing id, which is reported in a NullPointerException.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class PaConfirmationDetailRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView key;

    /**
     * Same object as rootView, because bind fills it with the cast root rather than a child
     * lookup.
     */
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView value;

    public PaConfirmationDetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView key,
                                           @NonNull LinearLayout row, @NonNull TextView value) {
        this.rootView = rootView;
        this.key = key;
        this.row = row;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaConfirmationDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaConfirmationDetailRowBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind; attaching happens
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pa_confirmation_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaConfirmationDetailRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.key;
            TextView key = ViewBindings.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            // The row is the root itself, so no lookup can fail for it; a root that is not a
            // LinearLayout throws ClassCastException here, before value is searched.
            LinearLayout row = (LinearLayout) rootView;

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new PaConfirmationDetailRowBinding((LinearLayout) rootView, key, row, value);
        }
        // Reached only by a break; id then holds key or value, whichever lookup returned null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
