package com.valsaro.pr.mytmobile.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.cardengine.coredata.cta.CeCta;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.cardengine.util.CardEngineUtil;
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.login.LoginManager;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/*
 * TmoViewModelFragment can be used with BaseViewModel instance.
 * This is basically creating fragment and initializing view model instance before creating view
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "WeakerAccess", "unused"})
public abstract class TmoViewModelFragment extends TMobileFragment {
	// Shared by every instance, and resolved only on first use of the lazy value.
	protected static final Lazy<LoginManager> loginManager = KoinJavaComponent.inject(LoginManager.class);
	protected View view;
	protected ViewDataBinding viewDataBinding;
	public CeCta cta;

	@SuppressWarnings("NullableProblems")
	@NonNull
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The view is inflated once and reused when the fragment recreates its view. Because of
		// this, binding and back-key registration also happen only on the first call.
		if (view == null) {
			viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
			view = viewDataBinding.getRoot();
			// Mark the root view as important for accessibility
			view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			// Must run after the view is assigned, since registration skips a null view.
			registerBackPressed();
		}
		return view;
	}

	// Requires viewDataBinding to be set, so it is valid only after onCreateView.
	private void bindViewModel() {
		viewDataBinding.setVariable(getBindingVariable(), obtainViewModel());
		viewDataBinding.executePendingBindings();
	}

	@SuppressWarnings("ClassLevelAnnotation")
	@CallSuper
	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding runs after super so that the view model is attached to a view that has already
		// been created.
		bindViewModel();
	}

	// Focus must be in touch mode and held by the root view, or the key listener would not receive
	// the back key.
	public void registerBackPressed() {
		if (isBackPressedRegistered() && view != null) {
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			//This is the filter
			view.setOnKeyListener(this::handleKeyEvent);
		}
	}

	// Acts only on the key-up of back, so the key-down and the repeats pass through unconsumed.
	private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {       //This is the filter
		boolean consumed = false;
		if (event.getAction() == KeyEvent.ACTION_UP) {        //Only act on key-up
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				//Back key was pressed
				consumed = onBackPressed();
			}
		}
		return consumed;
	}

	/**
	 * This function will be used to bind special ViewModel with current fragment
	 */
	public abstract BaseViewModel obtainViewModel();

	/**
	 * This function will be used to get the binding variable
	 */
	public abstract int getBindingVariable();

	/**
	 * This function will be used to get the layout
	 */
	@LayoutRes
	public abstract int getLayoutId();

	/**
	 * This function will be used to initialize ViewModel
	 */
	public abstract void initViewModel();

	@CallSuper
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is initialised before any view exists, so it is ready when onViewCreated
		// binds it.
		initViewModel();
	}

	/**
	 * Function used to check if the back pressed is to be registered.
	 * Override this function in fragment the backpress we are expecting to process
	 * and not let it pass trough.
	 *
	 * @return true if we like to process the back button, false if we let it pass trough,
	 * which is the default state.
	 */
	public boolean isBackPressedRegistered() {
		return false;
	}

	/**
	 * Override this function in the fragment to process the back presses
	 *
	 * @return true if we wish to consume this event; false if
	 * the default fragment behavior behavior is to be executed.
	 */


	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Used to cast viewDataBinding to proper data binding class out of T
	 *
	 * @param clazz instance of viewDataBinding data binding class
	 * @param <T>   implementation of ViewDataBinding class
	 * @return casted object of viewDataBinding; throws ClassCastException if inappropriate parameter is passed
	 */
	public <T extends ViewDataBinding> T getViewDataBinding(Class<T> clazz) {
		// Throws ClassCastException when the binding is not of the requested type, and returns
		// null before the first inflate.
		return clazz.cast(viewDataBinding);
	}

	/**
	 * Display or hide spinner view
	 */
	public void showTmoSpinner(View rocketLoaderLayoutId, boolean show) {
		// A null view is ignored. Hiding uses GONE, so the view frees its layout space.
		if (rocketLoaderLayoutId != null) {
			rocketLoaderLayoutId.setVisibility((show) ? View.VISIBLE : View.GONE);
		}
	}

	public CeCta getCta() {
		return cta;
	}

	/**
	 * update ce cta
	 */
	public void updateCta(@NonNull CeCta cta) {
		_setCtaImpl(cta);
	}

	/**
	 * set ce cta
	 */
	public void setCta(@NonNull CeCta cta) {
		_setCtaImpl(cta);
	}

	/**
	 * okay to override in subclass
	 */
	public boolean shouldTriggerLifeCycleEvents() {
		return true;
	}

	public void sendFragmentLifecycleEventForAnalytics(@NonNull String eventString) {
		// Broadcasts only when lifecycle events are enabled and the cta has a template id. The cta
		// payload is dereferenced right after this check.
		if (shouldTriggerLifeCycleEvents() && CardEngineUtil.isCtaTemplateIdExist(cta)) {
			BusEventsFragment.Data data = new BusEventsFragment.Data();
			data.className = this.getClass().getSimpleName();
			data.cta = cta;
			data.fragment = TmoViewModelFragment.this;
			// Records the identity string of the fragment, so listeners can match events from the
			// same instance.
			data.fragmentReference = TmoViewModelFragment.this.toString();
			data.pageType = cta.getCtaPayload().getTemplateId();
			getEventBus().broadcastDefaultScope(new BusEvent(eventString, data));
		}
	}

	// Redaction is turned off for the old cta and back on for the new one. Setting the same
	// instance again skips both steps.
	public final void _setCtaImpl(CeCta cta) {
		if (cta != this.cta) {
			configureRedaction(false);
			this.cta = cta;
			configureRedaction(true);
		}
	}
}
