/*
 * Binds a filter option row: a ConstraintLayout root holding an arrow ImageView, a divider View, a
 * section TextView, the RelativeLayout around that section, and a RecyclerView named steps. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each child in a
 * fixed order and returns a binding holding all of them. If any child cannot be found, binding
 * stops with a NullPointerException naming that child's resource ID, so a partly filled binding is
 * never built.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchListItemFilterOptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView filterSection;

    @NonNull
    public final RelativeLayout filterSectionLayout;

    /**
     * No adapter or layout manager is set on this RecyclerView here, so code using the binding has
     * to supply them.
     */
    @NonNull
    public final RecyclerView steps;

    public SearchListItemFilterOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull View divider, @NonNull TextView filterSection,
            @NonNull RelativeLayout filterSectionLayout, @NonNull RecyclerView steps) {
        this.root = rootView;
        this.arrow = arrow;
        this.divider = divider;
        this.filterSection = filterSection;
        this.filterSectionLayout = filterSectionLayout;
        this.steps = steps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; the root is attached in the next
        // step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.search_list_item_filter_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemFilterOptionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, so when a search returns null, id
        // names exactly that view; for example, if arrow and divider are found but filterSection
        // is not, the message names filterSection.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.filterSection;
            TextView filterSection = ViewBindings.findChildViewById(rootView, id);
            if (filterSection == null) {
                break missingId;
            }

            id = R.id.filterSectionLayout;
            RelativeLayout filterSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterSectionLayout == null) {
                break missingId;
            }

            id = R.id.steps;
            RecyclerView steps = ViewBindings.findChildViewById(rootView, id);
            if (steps == null) {
                break missingId;
            }

            // The cast runs only after all five children are found; if the root is not a
            // ConstraintLayout, it fails with ClassCastException rather than the missing-ID error.
            return new SearchListItemFilterOptionBinding((ConstraintLayout) rootView, arrow, divider,
                    filterSection, filterSectionLayout, steps);
        }
        // getResourceName turns the numeric ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
