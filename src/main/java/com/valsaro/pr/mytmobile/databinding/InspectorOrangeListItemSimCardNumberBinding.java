/*
 * Binds the layout inspector_orange_list_item_sim_card_number, a ConstraintLayout holding a
 * message TextView and a steps RecyclerView. Both inflate overloads end in bind. bind looks up
 * both children by ID and either returns a binding holding all three views or throws an exception
 * naming the first child it could not find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * A ViewBinding for inspector_orange_list_item_sim_card_number.xml
 */
public final class InspectorOrangeListItemSimCardNumberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final RecyclerView steps;

    public InspectorOrangeListItemSimCardNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView message, @NonNull RecyclerView steps) {
        this.rootView = rootView;
        this.message = message;
        this.steps = steps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InspectorOrangeListItemSimCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspectorOrangeListItemSimCardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inspector_orange_list_item_sim_card_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InspectorOrangeListItemSimCardNumberBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, and a null result breaks out of the
        // labelled block, so on failure id holds the first missing ID. Example: if message is
        // found but steps is not, id equals R.id.steps when the throw runs.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.steps;
            RecyclerView steps = ViewBindings.findChildViewById(rootView, id);
            if (steps == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new InspectorOrangeListItemSimCardNumberBinding((ConstraintLayout) rootView, message,
                    steps);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
