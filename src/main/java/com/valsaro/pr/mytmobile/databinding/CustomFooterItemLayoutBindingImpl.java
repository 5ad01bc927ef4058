/*
 * Concrete binding for custom_footer_item_layout with two mapped slots: slot 0 is the root
 * RelativeLayout and slot 1 is the text view matched by id. No layout is included and no field is
 * observed. As a result the local field count is 0 and onFieldChange always returns false. The
 * only state is mDirtyFlags, which invalidateAll sets and executeBindings clears, both under
 * synchronized(this).
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class CustomFooterItemLayoutBindingImpl extends CustomFooterItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtCustomFooterText, 1);
    }
    /**
     * -1L sets every bit, so work is pending from the start; invalidateAll then replaces the value
     * with 0x2.
     */
    public long mDirtyFlags = -1L;

    public CustomFooterItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the footer text at index 1, matching what the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CustomFooterItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root is also customFooterLayout, so its mapping tag is cleared through that field
        // before setRootTag ties this binding to the root view.
        this.customFooterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Other ids return false with no change.
        if (10 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.home.HomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsaro.pr.mytmobile.home.HomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock so hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
}
