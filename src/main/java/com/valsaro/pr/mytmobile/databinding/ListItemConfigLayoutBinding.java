/*
 * Binds the layout list_item_config_layout, whose whole content is one TextView, so the binding
 * keeps only its root and bind needs no child lookups.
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
 * A ViewBinding for list_item_config_layout.xml
 */
public final class ListItemConfigLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ListItemConfigLayoutBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemConfigLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request, so the returned
        // view is the TextView itself. If attachToParent is true and parent is null, the call
        // fails at addView.
        View root = inflater.inflate(R.layout.list_item_config_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemConfigLayoutBinding bind(@NonNull View rootView) {
        // This is the only check bind makes: a null view fails at once with a NullPointerException
        // naming rootView, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemConfigLayoutBinding((TextView) rootView);
    }
}
