/*
 * Binds the layout item_idp, a LinearLayout whose expiration, name and price TextViews are looked
 * up by bind and kept as final fields. inflate builds the tree from the layout and passes its root
 * to bind, so every binding made through inflate has passed the same three checks.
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

/**
 * A ViewBinding for item_idp.xml
 */
public final class ItemIdpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView expiration;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    public ItemIdpBinding(@NonNull LinearLayout rootView, @NonNull TextView expiration,
            @NonNull TextView name, @NonNull TextView price) {
        this.rootView = rootView;
        this.expiration = expiration;
        this.name = name;
        this.price = price;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a parent and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_idp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdpBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: expiration, name, price. The first null result leaves its ID
        // in id and jumps past the return to the throw, and the later views are not searched.
        missingId: {
            id = R.id.expiration;
            TextView expiration = ViewBindings.findChildViewById(rootView, id);
            if (expiration == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; any other type throws
            // ClassCastException here.
            return new ItemIdpBinding((LinearLayout) rootView, expiration, name, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
