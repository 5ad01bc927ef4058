/*
 * Binds a load-more list row whose ConstraintLayout root is the only view the binding exposes,
 * since bind looks up no children. The inflate overloads inflate the layout and pass the root to
 * bind, which just wraps it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class SearchListItemLoadMoreBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public SearchListItemLoadMoreBinding(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; the root is attached below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.search_list_item_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemLoadMoreBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, a null root is the only case checked; it throws a
        // NullPointerException with the message rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SearchListItemLoadMoreBinding((ConstraintLayout) rootView);
    }
}
