/*
 * Binds a device search result card: a CardView root holding an action Button, brand, model and
 * price TextViews, an item ImageView, and a Guideline. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the six children in a fixed order and builds the
 * binding only when all are found. The first child missing stops binding with a
 * NullPointerException naming that child's resource ID.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchResultDeviceListItemBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView modelName;

    @NonNull
    public final TextView price;

    /**
     * A Guideline draws nothing, but bind still requires it, so removing it from the layout or
     * renaming its ID makes every bind call throw.
     */
    @NonNull
    public final Guideline verticalGuide;

    public SearchResultDeviceListItemBinding(@NonNull CardView rootView,
            @NonNull Button actionButton, @NonNull TextView brandName,
            @NonNull ImageView itemImage, @NonNull TextView modelName, @NonNull TextView price,
            @NonNull Guideline verticalGuide) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.brandName = brandName;
        this.itemImage = itemImage;
        this.modelName = modelName;
        this.price = price;
        this.verticalGuide = verticalGuide;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the card is attached in the next step, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_result_device_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultDeviceListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order actionButton, brandName, itemImage, modelName, price,
        // verticalGuide, and each writes its ID into id first; if, say, the first three are found
        // but modelName is not, the break leaves id as modelName's ID, and later views are never
        // searched.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.brandName;
            TextView brandName = ViewBindings.findChildViewById(rootView, id);
            if (brandName == null) {
                break missingId;
            }

            id = R.id.itemImage;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.modelName;
            TextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.verticalGuide;
            // Guideline is a View subclass, so the same child search finds it like any other view.
            Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuide == null) {
                break missingId;
            }

            // Unlike the other rows, this layout's root is a CardView; a root of another type
            // throws ClassCastException here, after all six lookups have succeeded.
            return new SearchResultDeviceListItemBinding((CardView) rootView, actionButton,
                    brandName, itemImage, modelName, price, verticalGuide);
        }
        // Reached only through a break; getResourceName turns the failing ID into package:id/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
