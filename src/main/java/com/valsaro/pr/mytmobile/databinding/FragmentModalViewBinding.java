/*
 * Declares the data-binding contract for the modal view layout: three child views, the drawer
 * icon, the fragment container and the spinner, plus one bindable view-model variable. The static
 * inflate and bind methods route through ViewDataBinding, which creates the concrete subclass for
 * R.layout.fragment_modal_view. setModalPageViewModel is abstract; the subclass stores the model
 * and schedules a rebind, and getModalPageViewModel reads the field the subclass sets. The
 * overloads without a component parameter pass DataBindingUtil's default component.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.modal.ModalPageViewModel;

/**
 * Abstract because each layout variant supplies its own implementation that writes the bound
 * values into the views.
 */
public abstract class FragmentModalViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icDrawer;

    @NonNull
    public final FrameLayout modalFragmentContainer;

    @Bindable
    protected ModalPageViewModel mModalPageViewModel;

    @NonNull
    public final TmoLoadingView tmoSpinner;

    /**
     * The root view and the local field count go to ViewDataBinding, which uses the count to size
     * its table of observed fields; the three views are stored as given.
     */
    public FragmentModalViewBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icDrawer, FrameLayout modalFragmentContainer, TmoLoadingView tmoSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icDrawer = icDrawer;
        this.modalFragmentContainer = modalFragmentContainer;
        this.tmoSpinner = tmoSpinner;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; passing null is
     * allowed.
     */
    public abstract void setModalPageViewModel(@Nullable ModalPageViewModel ModalPageViewModel);

    @Nullable
    public ModalPageViewModel getModalPageViewModel() {
        return mModalPageViewModel;
    }

    /**
     * Uses the default binding component, with no parent and no attachment.
     */
    @NonNull
    public static FragmentModalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit binding component, used by the non-deprecated
     * overload above.
     */
    @NonNull
    @Deprecated
    public static FragmentModalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding instance created for it,
        // cast here to FragmentModalViewBinding.
        return ViewDataBinding.<FragmentModalViewBinding>inflateInternal(inflater, R.layout.fragment_modal_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentModalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentModalViewBinding>inflateInternal(inflater, R.layout.fragment_modal_view, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentModalViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentModalViewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id is passed so that DataBindingUtil can select the binding class for this
        // layout; the cast fails if the view came from a different layout.
        return (FragmentModalViewBinding)bind(bindingComponent, view, R.layout.fragment_modal_view);
    }
}
