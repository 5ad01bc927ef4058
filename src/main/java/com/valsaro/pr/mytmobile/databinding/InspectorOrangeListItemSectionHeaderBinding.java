/*
 * Wraps the layout inspector_orange_list_item_section_header, whose top view is itself a TextView.
 * Callers either inflate the layout through inflate, which hands the new view to bind, or pass an
 * existing view straight to bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

/**
 * A ViewBinding for inspector_orange_list_item_section_header.xml
 */
public final class InspectorOrangeListItemSectionHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView header;

    public InspectorOrangeListItemSectionHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InspectorOrangeListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspectorOrangeListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own top view instead of parent. The
        // view is then added by hand, and only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.inspector_orange_list_item_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InspectorOrangeListItemSectionHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The header is the root itself, so header and rootView refer to the same TextView.
        TextView header = (TextView) rootView;

        return new InspectorOrangeListItemSectionHeaderBinding((TextView) rootView, header);
    }
}
