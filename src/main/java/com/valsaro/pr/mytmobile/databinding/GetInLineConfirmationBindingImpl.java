/*
 * Implements GetInLineConfirmationBinding by mapping the layout's twelve id'd views into a
 * thirteen-slot array and casting each slot into the parent's fields. Slot 0 holds the ScrollView
 * root. There is no layout variable, so mDirtyFlags uses only the 0x1 value, and onFieldChange
 * never reports a change. The constructor marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class GetInLineConfirmationBindingImpl extends GetInLineConfirmationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both guideline ids get slots here, so Guideline objects are exposed as fields even
        // though they are not drawn.
        sViewsWithIds.put(R.id.right_guideline, 1);
        sViewsWithIds.put(R.id.left_guideline, 2);
        sViewsWithIds.put(R.id.confirmation_title, 3);
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.reason_divider, 5);
        sViewsWithIds.put(R.id.store_details, 6);
        sViewsWithIds.put(R.id.store_name, 7);
        sViewsWithIds.put(R.id.directions, 8);
        sViewsWithIds.put(R.id.directions_icon, 9);
        sViewsWithIds.put(R.id.directions_divider, 10);
        sViewsWithIds.put(R.id.ok, 11);
        sViewsWithIds.put(R.id.get_directions_btn, 12);
    }
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public GetInLineConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 covers the root in slot 0 plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public GetInLineConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (com.valsaro.pr.mytmobile.analytics.AnalyticsIcon) bindings[9]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root here is a ScrollView, unlike the other layouts, so casting slot 0 to any other
        // type would fail.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag value this binding sets, because it has no variables to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment of construction until executeBindings has run once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the lock that invalidateAll also takes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
