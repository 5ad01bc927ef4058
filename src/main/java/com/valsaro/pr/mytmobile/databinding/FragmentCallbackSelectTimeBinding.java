/*
 * Defines the base binding type for the fragment_callback_select_time layout. It holds final
 * references to its views and three bindable values: a date adapter, a time adapter and a
 * SelectTimeViewModel, each of which has a getter here and an abstract setter. The static inflate
 * and bind overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those call inflateInternal or bind with this layout, so every factory
 * returns a binding for the same layout.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel;

public abstract class FragmentCallbackSelectTimeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AnalyticsButton cancel;

    @NonNull
    public final AnalyticsButton confirm;

    @NonNull
    public final LinearLayout constraintLayout;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final AnalyticsButton findTime;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView selectionList;

    @NonNull
    public final AppCompatSpinner spinnerDate;

    @NonNull
    public final AppCompatSpinner spinnerTime;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TmoLoadingView tmoSpinner;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * The three protected values are written only by the subclass setters and read back by the
     * getters. Each is null until its setter is called.
     */
    @Bindable
    protected ArrayAdapter mDateAdapter;

    @Bindable
    protected ArrayAdapter mTimeAdapter;

    @Bindable
    protected SelectTimeViewModel mViewModel;

    /**
     * The first two arguments go to ViewDataBinding. _localFieldCount tells it how many observable
     * fields the subclass will register. The view references are then stored unchanged.
     */
    public FragmentCallbackSelectTimeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout bottomLayout, AnalyticsButton cancel,
        AnalyticsButton confirm, LinearLayout constraintLayout, EditText etMobile,
        AnalyticsButton findTime, ScrollView scrollView, RecyclerView selectionList,
        AppCompatSpinner spinnerDate, AppCompatSpinner spinnerTime, TextView textView2,
        TmoLoadingView tmoSpinner, View view2, View view3, View view4, View view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.confirm = confirm;
        this.constraintLayout = constraintLayout;
        this.etMobile = etMobile;
        this.findTime = findTime;
        this.scrollView = scrollView;
        this.selectionList = selectionList;
        this.spinnerDate = spinnerDate;
        this.spinnerTime = spinnerTime;
        this.textView2 = textView2;
        this.tmoSpinner = tmoSpinner;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Implementations decide how a new date adapter reaches the views. The same holds for the time
     * adapter and view model setters below.
     */
    public abstract void setDateAdapter(@Nullable ArrayAdapter dateAdapter);

    @Nullable
    public ArrayAdapter getDateAdapter() {
        return mDateAdapter;
    }

    public abstract void setTimeAdapter(@Nullable ArrayAdapter timeAdapter);

    @Nullable
    public ArrayAdapter getTimeAdapter() {
        return mTimeAdapter;
    }

    public abstract void setViewModel(@Nullable SelectTimeViewModel viewModel);

    @Nullable
    public SelectTimeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view.
     */
    @NonNull
    public static FragmentCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCallbackSelectTimeBinding>inflateInternal(inflater, R.layout.fragment_callback_select_time, null, false, component);
    }

    /**
     * When attachToRoot is false, root is used only for layout parameters.
     */
    @NonNull
    public static FragmentCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCallbackSelectTimeBinding>inflateInternal(inflater, R.layout.fragment_callback_select_time, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from fragment_callback_select_time, using the default
     * component.
     */
    public static FragmentCallbackSelectTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallbackSelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCallbackSelectTimeBinding)bind(component, view, R.layout.fragment_callback_select_time);
    }
}
