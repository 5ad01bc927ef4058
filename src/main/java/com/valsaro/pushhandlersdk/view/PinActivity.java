/*
 * Drives the PIN screen for a push challenge: onCreate inflates the data binding, then
 * initFromIntent reads the notification extras, applies the language, builds the BioPushViewModel
 * and starts an Rx chain that loads the push request, after which setupListeners wires the PIN
 * field and buttons and observeViewModel reacts to the view model's LiveData. The state field is
 * shared between the result handlers, which set it, and onPause/onResume, which read it to pick
 * the page id to report. Success and failure both swap the card content, hide the entry widgets
 * and schedule PinResetRunnable four seconds later, and the success and expiry observers also
 * report the outcome through submitBioPush. Margins shift between a compact and a full layout as
 * the PIN field is tapped, focused or left.
 */
package com.valsaro.pushhandlersdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;

import java.util.HashMap;

import push.ActivityPushPinBinding;
import push.BioPushErrorConsumer;
import push.BioPushViewModel;
import push.BioPushViewModelFactory;
import push.DatTokenExtractor;
import push.LoginTokenMapper;
import push.PinDialogClickListener;
import push.PinResetRunnable;
import push.PushHandlerImpl;
import push.RequestResponseConsumer;
import push.RequestSuccessConsumer;

/**
 * Activity that presents the UI and logic for Bio Push challenge notifications.
 */
public class PinActivity extends AppCompatActivity implements View.OnFocusChangeListener {
    /**
     * Generated binding for activity_push_pin; assigned in onCreate before initFromIntent, and
     * every other method reaches the views through it, so none of them may run before that
     * assignment.
     */
    public ActivityPushPinBinding binding;
    /**
     * Read from the notification_url extra and handed to LoginTokenMapper when the push request is
     * loaded.
     */
    public String notificationUrl;
    /**
     * Read from the PUSH_REQUESTER extra; initPageIds matches substrings in it to choose the
     * analytics page ids.
     */
    public String pushRequester;
    /**
     * Ordered auth options from the intent; only element 0 is read, as the notification
     * destination of the click event.
     */
    public String[] authOptions;
    /**
     * Raw map from the oauthParam extra; its language entry picks the app locale and the whole map
     * goes to the view model factory.
     */
    public HashMap oauthParams;
    /**
     * Message of the most recent error dialog, after invalid_request has been replaced by the
     * localized text.
     */
    public String errorMessage;
    public String pageId = "";   //The id for the current page, for tracking.
    public String successPageId = ""; //The success id for the current page, for tracking.
    public String failurePageId = ""; //The failure id for the current page, for tracking.
    public int state = 0; //The current state of the activity (user input, success, failure).

    //The view model backing this activity
    public BioPushViewModel viewModel;

    /**
     * Initializes page IDs for analytics tracking based on the 'push requester' value passed in.
     */
    public final void initPageIds() {
        // 2FA is tested before 1FA, so a requester containing both, such as "1FA-2FA", gets the
        // 2FA ids; a value matching neither falls to the Care ids. pushRequester must already be
        // set by initFromIntent, which is why onCreate calls this last.
        if (pushRequester.contains("2FA")) {
            pageId = "NativePin2FA";
            failurePageId = "NativePin2FAFailure";
            successPageId = "NativePin2FASuccess";
        } else if (pushRequester.contains("1FA")) {
            pageId = "NativePin1FA";
            failurePageId = "NativePin1FAFailure";
            successPageId = "NativePin1FASuccess";
        } else {
            pageId = "NativePinCare";
            failurePageId = "NativePinCareFailure";
            successPageId = "NativePinCareSuccess";
        }
    }

    /**
     * Sets the margins of the view, given in dp.
     */
    public final void setMarginsDp(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left untouched.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Converts dp to pixels rounding half up: at density 1.5, 35 dp gives 35 * 1.5 + 0.5 =
            // 53, so 53 px; at density 2.0, 10 dp gives 20.5, truncated to 20 px.
            float scale = getResources().getDisplayMetrics().density;

            left = (int) (left * scale + 0.5f);
            top = (int) (top * scale + 0.5f);
            right = (int) (right * scale + 0.5f);
            bottom = (int) (bottom * scale + 0.5f);

            p.setMargins(left, top, right, bottom);
            // Setting the params back is what makes the view request a new layout with the changed
            // margins.
            view.setLayoutParams(p);
        }
    }

    /**
     * Hides the PIN entry widgets on this Activity and runs {@link PinResetRunnable} 4 seconds later.
     */
    public final void hideViewsDelayed() {
        this.binding.infoText.setVisibility(View.GONE);
        this.binding.cancelButton.setVisibility(View.GONE);
        this.binding.verifyButton.setVisibility(View.GONE);
        this.binding.pinLayout.setVisibility(View.GONE);
        this.binding.pinInput.setVisibility(View.GONE);
        // Stops taps on the background from reaching the root click handler, which would otherwise
        // restore the entry layout over the result card.
        this.binding.rootLayout.setClickable(false);

        // The Handler binds to the calling thread's looper; this method is reached from UI
        // callbacks, so the reset runs on the main thread 4000 ms later.
        Handler handler = new Handler();
        Runnable runnable = new PinResetRunnable(this);
        handler.postDelayed(runnable, 4000);
    }

    /**
     * Shows the 'oops' failure card and hides the UI behind it.
     */
    public final void showPinOops() {
        // Set before the analytics calls so that a later onPause or onResume reports failurePageId
        // instead of pageId.
        state = 2; //failure state
        this.binding.userIcon.setImageResource(R.drawable.ic_pin_oops);
        this.binding.cancelIcon.setVisibility(View.VISIBLE);
        this.binding.descriptionText.setText(R.string.pin_oops_error_text);
        this.binding.infoTitleText.setText(R.string.pin_oops_text);

        hideViewsDelayed();

        // Closes the view of the input page and opens the failure page, moving the analytics
        // timeline from pageId to failurePageId.
        TmoAnalytics.pageViewStop("True Native", pageId)
                .componentId(getClass().getName())
                .build();

        TmoAnalytics.pageViewStart("True Native", failurePageId)
                .componentId(getClass().getName())
                .build();

        TmoAnalytics.pageViewAdobe("True Native", failurePageId)
                .componentId(getClass().getName())
                .build();
    }

    /**
     * Must run after the binding exists and before setupListeners and observeViewModel, since it
     * creates the viewModel both of them use. Without an extras bundle every intent field stays
     * null.
     */
    public final void initFromIntent() throws ASDKException {
        TmoAnalytics.activityLaunch("PinActivity")
                .componentId(getClass().getName())
                .build();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notificationUrl = bundle.getString("notification_url");
            pushRequester = bundle.getString("PUSH_REQUESTER");
            authOptions = bundle.getStringArray("notification_authentication_order");
            oauthParams = (HashMap) bundle.getSerializable("oauthParam");
            // Any language value other than exactly "en" selects Spanish.
            if (oauthParams.containsKey("language")) {
                AppLocale appLocale = "en".equals(oauthParams.get("language"))
                        ? AppLocale.ENGLISH
                        : AppLocale.SPANISH;
                RunTimeVariables.getInstance().setLanguage(appLocale.getId());
            }

            // Runs whether or not a language was passed, applying whatever language
            // RunTimeVariables already holds.
            new AsdkLocale().updateAppResources(this, AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()));

            // The click event reports the notification title and body, with the first auth option
            // as its destination.
            TmoAnalytics.notificationClickEvent(bundle.getString("notification_title"))
                    .notificationBody(bundle.getString("notification_body"))
                    .notificationDestination(authOptions[0])
                    .build();
        }

        //initialize our viewModel with all the pieces it needs to operate correctly
        viewModel = ViewModelProviders.of(
                this,
                new BioPushViewModelFactory(
                        getApplicationContext(),
                        new PushHandlerImpl(this),
                        oauthParams)
        ).get(BioPushViewModel.class);
        // Binding the view model and lifecycle owner lets LiveData fields in the layout update the
        // views; executePendingBindings applies them now instead of on the next frame.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this); /*Get notified by the ViewModel of any update */
        binding.executePendingBindings();

        //Start the REM report for the bio push flow and load the push request
        BioPushViewModel model = viewModel;
        // The url is captured locally for LoginTokenMapper.
        String url = notificationUrl;
        model.loading.set(true);
        // Fills the view model's param builder with flow, component, auth params, remaining
        // session TTL and transaction id before startNewRemReportFlow builds from it. The cast
        // throws ClassCastException if pushService is not a PushHandlerImpl.
        model.paramBuilder.flow("bio_push")
                .flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushHandlerImpl) model.pushService).getSessionTtl())
                .transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.startNewRemReportFlow(model.appContext, "bio_push", model.paramBuilder.build());
        // take(1) keeps only the first token emitted, so the push request loads once; the token is
        // extracted, passed through LoginTokenMapper with the captured url, then moved to the main
        // thread before RequestResponseConsumer or BioPushErrorConsumer run. The subscription is
        // kept in the view model's disposables container.
        model.disposables.add(model.datAgent.getDatForASDK()
                .take(1L)
                .map(new DatTokenExtractor())
                .flatMap(new LoginTokenMapper(model, url))
                .doOnNext(new RequestSuccessConsumer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestResponseConsumer(model), new BioPushErrorConsumer(model)));
    }

    public final void setupListeners() {
        //Back key: restore the layout and drop the focus from the PIN field
        this.binding.pinInput.setKeyImeChangeListener(new PinEditText.KeyImeChangeListener() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                // onKeyPreIme delivers both the down and the up event of back, so this block runs
                // twice per press; each step sets the same values again, so the second run changes
                // nothing.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    PinActivity.this.binding.userIcon.setVisibility(View.VISIBLE);
                    PinActivity.this.setMarginsDp(PinActivity.this.binding.logoImage, 0, 35, 0, 0);
                    PinActivity.this.setMarginsDp(PinActivity.this.binding.descriptionText, 0, 10, 0, 0);
                    PinActivity.this.binding.pinInput.clearFocus();
                }
            }
        });

        this.binding.pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Verify only at six or more characters: "12345" leaves it grey and
                // disabled, "123456" enables it with white text on verify_pin.
                if (s.toString().length() > 5) {
                    PinActivity.this.binding.verifyButton.setEnabled(true);
                    PinActivity.this.binding.verifyButton.setBackgroundResource(R.color.verify_pin);
                    PinActivity.this.binding.verifyButton.setTextColor(PinActivity.this.getResources().getColor(R.color.white));
                } else {
                    PinActivity.this.binding.verifyButton.setEnabled(false);
                    PinActivity.this.binding.verifyButton.setBackgroundResource(R.color.verify_pin_grey);
                    PinActivity.this.binding.verifyButton.setTextColor(PinActivity.this.getResources().getColor(R.color.pin_validation));
                }
            }
        });

        this.binding.pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; returning false for any other action leaves
                // its default handling in place. An ASDKException from verifyPin is only printed,
                // and focus is cleared either way.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        viewModel.verifyPin(PinActivity.this.binding.pinInput.getText().toString());
                    } catch (ASDKException e) {
                        e.printStackTrace();
                    }
                    PinActivity.this.binding.pinInput.clearFocus();
                    handled = true;
                }
                return handled;
            }
        });

        this.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the typed PIN and moves to the failure card without calling
                // verifyPin.
                TmoAnalytics.buttonClickEvent("Cancel", "page", PinActivity.this.pageId).build();
                PinActivity.this.binding.pinInput.getText().clear();
                PinActivity.this.showPinOops();
            }
        });

        this.binding.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TmoAnalytics.buttonClickEvent("VerifyMyPin", "page", PinActivity.this.pageId)
                            .componentId(getClass().getName())
                            .build();
                    // Sends whatever the field holds; the text watcher above enables this button
                    // only once the text reaches six characters.
                    viewModel.verifyPin(PinActivity.this.binding.pinInput.getText().toString());
                } catch (ASDKException e) {
                    e.printStackTrace();
                }
            }
        });

        this.binding.pinInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field takes the compact layout: the user icon hides and the logo and
                // description get extra bottom margin.
                PinActivity.this.binding.pinInput.requestFocus();
                PinActivity.this.binding.userIcon.setVisibility(View.GONE);
                PinActivity.this.setMarginsDp(PinActivity.this.binding.logoImage, 0, 35, 0, 50);
                PinActivity.this.setMarginsDp(PinActivity.this.binding.descriptionText, 0, 10, 0, 20);
            }
        });

        this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background hides the keyboard and restores the full layout;
                // clearFocus ends editing in the PIN field.
                PinActivity.this.hideSoftKeyboard(v);
                PinActivity.this.binding.userIcon.setVisibility(View.VISIBLE);
                PinActivity.this.setMarginsDp(PinActivity.this.binding.logoImage, 0, 35, 0, 0);
                PinActivity.this.setMarginsDp(PinActivity.this.binding.descriptionText, 16, 10, 16, 0);
                PinActivity.this.binding.pinInput.clearFocus();
            }
        });
    }

    public final void observeViewModel() {
        // Each emitted message opens a new dialog; the code invalid_request is replaced by the
        // localized incorrect_pin_two_times text and any other message is shown as it came. A null
        // message would throw at equals.
        viewModel.errorMessage.observe(this, message -> {
            Log.i("dialogErrorMessage", message);
            if (message.equals("invalid_request")) {
                message = getString(R.string.incorrect_pin_two_times);
            }
            this.errorMessage = message;
            new AlertDialog.Builder(this)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.btn_ok, new PinDialogClickListener(PinActivity.this))
                    .create()
                    .show();

            TmoAnalytics.alertView("").alertMessage(getString(R.string.incorrect_pin_two_times)).setAlertTitle("").setPageId(pageId).build();
        });
        //On success: change the image/text to the success UI (set state=1)
        //- show the Bio Push success tick mark
        //- submit the bio push as approved
        viewModel.pinResult.observe(this, response -> {
            state = 1; //success state
            this.binding.userIcon.setImageResource(R.drawable.ic_user_smile);
            this.binding.cancelIcon.setImageResource(R.drawable.check);
            this.binding.cancelIcon.setVisibility(View.VISIBLE);
            this.binding.cancelIcon.setClickable(false);
            this.binding.descriptionText.setText(R.string.pin_confirmed_text_msg);
            this.binding.infoTitleText.setText(R.string.pin_confirmed_text);

            // Called after the success text is set, so the confirmation stays visible while the
            // entry widgets hide and the reset is scheduled.
            hideViewsDelayed();

            // Moves analytics from pageId to successPageId, with a fetch start and stop pair
            // carrying code 200 and "Success" sent before the success view starts.
            TmoAnalytics.pageViewStop("True Native", pageId).componentId(getClass().getName()).build();
            TmoAnalytics.pageFetchStart(successPageId, "True Native").componentId(getClass().getName()).build();
            TmoAnalytics.pageFetchStop(successPageId, 200, "Success").componentId(getClass().getName()).build();
            TmoAnalytics.pageViewStart("True Native", successPageId).componentId(getClass().getName()).build();
            TmoAnalytics.pageViewAdobe("True Native", successPageId).componentId(getClass().getName()).build();

            //Report the bio push as approved.
            viewModel.submitBioPush("approved");
        });

        //On failure state show the error state card.
        viewModel.expired.observe(this, isExpired -> {
            // Any emission, true or false, shows the failure card; the emitted value itself is not
            // checked.
            showPinOops();
            //Report the bio push as denied (cancelled).
            viewModel.submitBioPush("denied");
        });
    }

    public void hideSoftKeyboard(View view) {
        // Uses the tapped view's window token; flags 0 add no condition to the hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.disableScreenShot(this);
        // Inflates activity_push_pin and sets it as content; the binding must exist before
        // initFromIntent binds the view model to it.
        this.binding = (ActivityPushPinBinding) DataBindingUtil.setContentView(this, R.layout.activity_push_pin);
        // Order matters: viewModel is created in initFromIntent and used by the next two calls,
        // and initPageIds needs pushRequester. An ASDKException is only logged and the remaining
        // steps are skipped, leaving the page ids empty and no listeners set.
        try {
            initFromIntent();
            setupListeners();
            observeViewModel();
            initPageIds();
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TmoAnalytics.activityDestroy("PinActivity").componentId(getClass().getName()).build();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Same compact and full layouts as the field click and the back key, chosen by whether the
        // view gained or lost focus.
        if (hasFocus) {
            this.binding.userIcon.setVisibility(View.GONE);
            setMarginsDp(this.binding.logoImage, 0, 35, 0, 50);
            setMarginsDp(this.binding.descriptionText, 16, 10, 16, 20);
        } else {
            this.binding.userIcon.setVisibility(View.VISIBLE);
            setMarginsDp(this.binding.logoImage, 0, 35, 0, 0);
            setMarginsDp(this.binding.descriptionText, 16, 10, 16, 0);
        }
    }


    @Override
    public final void onPause() {
        // Reports the stop of whichever page the state shows; an unknown state reports nothing.
        super.onPause(); /*Report that the page is no longer shown*/
        String pageId;
        switch (state) {
            case 0:
                pageId = this.pageId;
                break;
            case 1:
                pageId = this.successPageId;
                break;
            case 2:
                pageId = this.failurePageId;
                break;
            default:
                return;
        }

        TmoAnalytics.pageViewStop("True Native", pageId).componentId(getClass().getName()).build();
    }

    @Override
    public final void onResume() {
        // Starts the page view for the current state and then sends pageViewAdobe for it; the
        // default branch returns before either call.
        super.onResume(); /*Report that user page is shown again*/
        String pageId;
        switch (state) {
            case 0:
                pageId = this.pageId;
                TmoAnalytics.pageViewStart("True Native", pageId).componentId(getClass().getName()).build();
                break;
            case 1:
                pageId = this.successPageId;
                TmoAnalytics.pageViewStart("True Native", pageId).componentId(getClass().getName()).build();
                break;
            case 2:
                pageId = this.failurePageId;
                TmoAnalytics.pageViewStart("True Native", pageId).componentId(getClass().getName()).build();
                break;
            default:
                return;
        }
        TmoAnalytics.pageViewAdobe("True Native", pageId).componentId(getClass().getName()).build();
    }
}
