/*
 * Binds a recent-query row: a ConstraintLayout root with one TextView, exposed as recentLabel. The
 * inflate overloads inflate the layout and hand its root to bind. bind resolves the label, or
 * throws a NullPointerException that names its ID when the label is absent.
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

public final class SearchRecentQueryListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView recentLabel;

    public SearchRecentQueryListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView recentLabel) {
        this.root = rootView;
        this.recentLabel = recentLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchRecentQueryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecentQueryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root matching layout params without
        // attaching it; attaching is left to the next step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_recent_query_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRecentQueryListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so the error path after the block can name the view
            // that was not found.
            id = R.id.recentLabel;
            TextView recentLabel = ViewBindings.findChildViewById(rootView, id);
            if (recentLabel == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a ConstraintLayout; anything
            // else throws ClassCastException.
            return new SearchRecentQueryListItemBinding((ConstraintLayout) rootView, recentLabel);
        }
        // The resource name, in package:id/recentLabel form, makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
