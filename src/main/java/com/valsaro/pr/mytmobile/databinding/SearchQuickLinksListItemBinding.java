/*
 * Binds a quick-links row: a ConstraintLayout root holding one TextView, exposed as
 * quickLinksLabel. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * the label and throws a NullPointerException naming its ID if the layout lacks it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchQuickLinksListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView quickLinksLabel;

    public SearchQuickLinksListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView quickLinksLabel) {
        this.root = rootView;
        this.quickLinksLabel = quickLinksLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchQuickLinksListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchQuickLinksListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here; attachment happens separately below, and
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.search_quick_links_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchQuickLinksListItemBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before the search keeps the failing ID available to the error path after
        // break leaves the block.
        missingId: {
            id = R.id.quickLinksLabel;
            // The search covers the views below rootView, not rootView itself.
            TextView quickLinksLabel = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksLabel == null) {
                break missingId;
            }

            // Reached only once the label is found; the root must be a ConstraintLayout, or the
            // cast throws ClassCastException.
            return new SearchQuickLinksListItemBinding((ConstraintLayout) rootView,
                    quickLinksLabel);
        }
        // getResourceName yields a name such as package:id/quickLinksLabel for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
