/*
 * Binds the layout inspector_orange_list_item_unordered, a ConstraintLayout with an ImageView and
 * a message TextView. Both inflate overloads end in bind. bind resolves the two children in order
 * and either builds the binding or throws an exception naming the first one not found.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * A ViewBinding for inspector_orange_list_item_unordered.xml
 */
public final class InspectorOrangeListItemUnorderedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the ImageView found under R.id.id; the field name matches that ID.
     */
    @NonNull
    public final ImageView id;

    @NonNull
    public final TextView message;

    public InspectorOrangeListItemUnorderedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView id, @NonNull TextView message) {
        this.rootView = rootView;
        this.id = id;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InspectorOrangeListItemUnorderedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspectorOrangeListItemUnorderedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout's own root rather than parent, and bind needs
        // that root. Attaching is done afterwards by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.inspector_orange_list_item_unordered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InspectorOrangeListItemUnorderedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.id;
            // The local is named idView because id already holds the integer being searched for; a
            // second local named id would not compile.
            ImageView idView = ViewBindings.findChildViewById(rootView, id);
            if (idView == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new InspectorOrangeListItemUnorderedBinding((ConstraintLayout) rootView, idView,
                    message);
        }
        // id still holds the ID whose lookup returned null. Example: it is R.id.message when the
        // ImageView was found but the TextView was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
