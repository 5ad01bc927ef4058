/*
 * Concrete binding for activity_mapview. mapBindings sorts the inflated view tree into four slots:
 * slots 1 to 3 go to the superclass fields and slot 0 is kept as the root RelativeLayout. One
 * long, mDirtyFlags, guarded by synchronized(this), records pending work. invalidateAll, the
 * field-change callbacks and executeBindings set or clear its bits. Each of these also reaches the
 * included toolbar binding, so the two are invalidated, queried, given a lifecycle owner and
 * executed together.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class ActivityMapviewBindingImpl extends ActivityMapviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots. setIncludes(0, ...) says the view in slot 0 holds the
        // "toolbar" include, whose binding is placed in slot 1 and built from R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // These views are matched by id: store_locator_container fills slot 2 and tmo_spinner
        // fills slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_locator_container, 2);
        sViewsWithIds.put(R.id.tmo_spinner, 3);
    }
    /**
     * Starts at -1L with every bit set, so the binding reports pending work until the first
     * executeBindings. Bit 0x1 marks a toolbar change and 0x4 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityMapviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must match the highest index plus one that the next constructor reads
        // from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityMapviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed field, the toolbar binding at local id
        // 0, which onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (com.valsaro.pr.mytmobile.databinding.ToolbarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.valsaro.pr.mytmobile.utils.TmoSpinner) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the mapping step read from the root layout; setRootTag then ties
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well; otherwise its own bindings would stay stale after a
        // full refresh.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so callers need not ask the toolbar
        // separately.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false and changes nothing.
        if (8 == variableId) {
            setMapViewModel((com.valsaro.pr.mytmobile.storelocator.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapViewModel(@Nullable com.valsaro.pr.mytmobile.storelocator.MapViewModel MapViewModel) {
        this.mMapViewModel = MapViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Handing the owner down lets the toolbar's observers follow the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.valsaro.pr.mytmobile.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are reset inside the lock before any work runs, so an invalidation that
            // arrives during execution sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
}
