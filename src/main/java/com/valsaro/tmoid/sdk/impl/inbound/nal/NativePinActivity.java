/*
 * Shows a PIN screen opened from a push notification, takes a PIN of at least six characters and
 * hands it to NativePinPresenter, then shows a confirmation or failure page that reports approved
 * or denied for the notification's requestId and closes four seconds later. onCreate injects
 * fields, applies the configured language, creates the presenter and prefs, connects the agent if
 * none is live, reads the notification extras and only then binds the views. The presenter
 * receives this activity when it is built, and the INativePinView methods switch to a result page
 * and show alerts or the spinner. generateRemReport either reports through a live agent at once or
 * parks its listener and response in fields for the connect callback. isPinSuccess records which
 * page is showing, so onResume and onPause tag page-view analytics with the right page name.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the click listener for the verify button, cancel button, PIN field and root view, and as
 * the focus listener of the PIN field; onClick and onFocusChange tell these views apart by id.
 */
public class NativePinActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnFocusChangeListener, INativePinView {
    /**
     * Parsed from the requestId query value of notification_url and sent with each approved or
     * denied push update; stays null when the intent carries no extras.
     */
    public String requestId;
    public NativePinPresenter presenter;
    public Button btnVerify;
    public ImageView mUserImg, tmoIcon;
    public ImageView cancelIcon;
    public TextView pinInfoTxt, pinTitleTxt, pinDescriptionTxt;
    public String enteredPinTxt;
    /**
     * Which page is showing: 0 is the PIN entry page, 1 the confirmation page and 2 the failure
     * page; onResume and onPause pick the analytics page name from it.
     */
    public int isPinSuccess = 0;
    /**
     * Intent extra key for a parcelable APINalRequest; when the extras lack it,
     * getNotificationData builds a default request.
     */
    public static final String EXTRA_API_REQUEST = "apiRequest";
    public Button btnCancel;
    public TextInputLayout textInputLayoutPin;
    public PinEditText mPinEditText;
    public APINalRequest apiRequest;
    public ProgressSpinner progressDialog;
    public View pinLayoutView;
    /**
     * Delay in milliseconds before finishActivity closes either result page.
     */
    public static final long OOPS_PAGE_DISMISS_INTERVAL = 4000L;
    /**
     * Holds the last alert created by showBioPushStatus, showPinErrorStatus or
     * showPinValidationAlert; each call replaces it.
     */
    public AlertDialog alertDialog;
    public Prefs prefs;
    public AgentService agentService;
    public AgentImpl agent;
    /**
     * Set by generateRemReport; tells the connect callback whether a parked report must be sent
     * once an agent connects.
     */
    public boolean isNeedRemReport;
    /**
     * Listener and response parked by generateRemReport so the connect callback can send the
     * report when no agent was live.
     */
    public Agent.RemListener remListener;
    public RunnerResponse<String> response;
    /**
     * Filled by Dagger in onCreate, before the language setting is read from it.
     */
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    public Context context;
    /**
     * Dismisses and drops the progress spinner; because it nulls the field, running it again with
     * no spinner showing does nothing.
     */
    public Runnable dismissProgress = new Runnable() {
        public void run() {
            if (NativePinActivity.this.progressDialog != null) {
                Timber.d("dismissing progress");
                NativePinActivity.this.progressDialog.dismiss();
                NativePinActivity.this.progressDialog = null;
            }
        }
    };

    /**
     * Builds the service status from the stored user's client id and trans id and the stored push
     * type, then connects in the mode saved under connection_type, with LOCAL's value passed as
     * the default.
     */
    private void connectAgent() {
        AgentServiceStatus agentServiceStatus =
                AgentServiceStatus.getAgentServiceStatus(
                        AgentService.getAgentServiceStatus(this, Store.getInstance().getState().userInfo().
                                        clientId(), Store.getInstance().getState().userInfo().transId(),
                                Store.getInstance().getState().datInfo().pushType()));

        // Only a SUCCESS status assigns agentService. On any other status the toast is shown and
        // no connection is attempted.
        if (agentServiceStatus == AgentServiceStatus.SUCCESS) {
            agentService = AgentService.getInstance();
        } else {
            Toast.makeText(this, agentServiceStatus.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // valueOf needs the stored string to match an AgentServiceConnectionMode constant name
        // exactly; any other string throws IllegalArgumentException.
        agentService.connectAgent(
                AgentServiceConnectionMode.valueOf(prefs.fetch(
                        "connection_type", AgentServiceConnectionMode.LOCAL.getValue())),
                new AgentService.ConnectAgentCallback() {
                    @Override
                    public void onSuccess(com.valsaro.tmoid.sdk.Agent connectedAgent) {
                        // Only generateRemReport sets this flag, so when connectAgent runs from
                        // onCreate with no report waiting, the agent is just logged and the agent
                        // field is not assigned.
                        if (isNeedRemReport) {
                            agent = (AgentImpl) connectedAgent;
                            agent.reportRem(remListener, response);
                        }
                        Timber.d("agent connected");
                    }
                }, new ErrorListener() {
                    @Override
                    public void onError(AgentException e) {
                        Timber.e(e, "agent not connected", e.getMessage());
                    }
                });
    }

    /**
     * Hides the PIN input and both buttons and stops root taps, so a result page cannot start
     * another verify or cancel while it waits to close.
     */
    private void disablePinLayout() {
        pinDescriptionTxt.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnVerify.setVisibility(View.GONE);
        textInputLayoutPin.setVisibility(View.GONE);
        mPinEditText.setVisibility(View.GONE);
        pinLayoutView.setClickable(false);
        finishActivity();
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread, so this needs a thread
     * with a looper, such as the main thread view code runs on; after 4000 ms the result page is
     * blanked and the activity finishes.
     */
    private void finishActivity() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //Finish The Activity after the dismiss interval
                mUserImg.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.GONE);
                pinTitleTxt.setText("");
                pinInfoTxt.setText("");
                finish();
            }
        }, OOPS_PAGE_DISMISS_INTERVAL);
    }

    /**
     * Reads the notification extras and builds the default API request
     */
    private void getNotificationData() {
        Bundle extras = this.getIntent().getExtras();
        // With no extras nothing is read: apiRequest and requestId stay null and no presenter call
        // is made.
        if (extras != null) {
            this.apiRequest = (APINalRequest) extras.getParcelable(EXTRA_API_REQUEST);
            String url = extras.getString("notification_url");
            this.requestId = Util.getRequestIdValue(url, "requestId");
            // Only the first authentication method is used as the analytics destination; a null or
            // empty array gives an empty string.
            String[] authenticationOrder = extras.getStringArray("notification_authentication_order");
            String destination =
                    authenticationOrder != null && authenticationOrder.length > 0 ?
                            authenticationOrder[0] : "";
            // The click event is built from the notification title, body and that destination
            // before any request is sent.
            TmoAnalytics.notificationClickEvent(extras.getString("notification_title")).
                    notificationBody(extras.getString("notification_body")).
                    notificationDestination(destination).build();
            Timber.e("sending notification from native pin activity");
            // The presenter is called only when a notification URL is present; it must already
            // exist, which onCreate ensures by creating it before this method runs.
            if (url != null) {
                this.handleNotification(url, authenticationOrder);
            }

            // The fallback request is built after handleNotification has been called, from the
            // stored user's id, client id and trans id.
            if (this.apiRequest == null) {
                UserInfo userInfo = Store.getInstance().getState().userInfo();
                Map<String, String> map = new HashMap<>();
                // A client id equal to the fixed app id, ignoring case, gets the six-entry scope
                // plus re_auth, state and response_selection; any other client gets only the two
                // profile and lines scopes, and both then get access_type and approval_prompt.
                if (userInfo.clientId().equalsIgnoreCase("TMOApp")) {
                    map.put("scope", "TMO_ID_profile" + " " + "associated_lines" + " " + "extended_lines" + " " + "billing_information" + " " + "openid" + " " + "token");
                    map.put("re_auth", "auto");
                    map.put("state", "false");
                    map.put("response_selection", "id_token.direct");
                } else {
                    map.put("scope", "TMO_ID_profile" + " " + "associated_lines");
                }
                map.put("access_type", "online");
                map.put("approval_prompt", "auto");
                this.apiRequest = new APINalRequest(userInfo.userId(), userInfo.clientId(),
                        userInfo.transId(), map);
            }
        }
    }

    /**
     * Sends the request directly while the stored dat is still valid; once it has expired, a
     * GetDatCall of type Fdat is handed to the presenter together with the url and authentication
     * order instead.
     */
    private void handleNotification(String url, String[] authenticationOrder) {
        if (!Store.getInstance().getState().datInfo().isExpired()) {
            this.presenter.callRequestTask(url, authenticationOrder, true,
                    new Agent.RemListener() {
                        @Override
                        public void onReport(String s) {
                            Timber.d("REM Report Payload Json = " + s);
                        }
                    });
        } else {
            GetDatCall getDatCall = new GetDatCall(this, DatType.Fdat, true, false);
            this.presenter.doDatCall(getDatCall, url, authenticationOrder);
        }

    }

    /**
     * Must run after setContentView so findViewById finds the layout's views; the verify button
     * starts disabled and grey until the text watcher sees six characters.
     */
    private void initializeView() {
        textInputLayoutPin = findViewById(R.id.pin_layout);
        mPinEditText = findViewById(R.id.user_pin);
        btnVerify = findViewById(R.id.verifyPin_btn);
        btnCancel = findViewById(R.id.cancelBtn);
        mUserImg = findViewById(R.id.user_icon);
        tmoIcon = findViewById(R.id.tmo_image);
        pinInfoTxt = findViewById(R.id.text_pin_info);
        pinLayoutView = findViewById(R.id.rootView);
        mPinEditText.setOnClickListener(this);
        pinLayoutView.setOnClickListener(this);
        cancelIcon = findViewById(R.id.pin_cancel_icon);
        mPinEditText.setOnFocusChangeListener(this);
        pinTitleTxt = findViewById(R.id.text_pin_info_title);
        pinDescriptionTxt = findViewById(R.id.pin_description_text);
        btnVerify.setEnabled(false);
        btnVerify.setBackgroundResource(R.color.verify_pin_grey);
        btnVerify.setTextColor(getResources().getColor(R.color.pin_validation));
        btnVerify.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        //Back key while the keyboard is shown restores the layout
        mPinEditText.setKeyImeChangeListener(new PinEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                // clearFocus then fires onFocusChange(false) if the field held focus, and the
                // margins set there are applied last.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUserImg.setVisibility(View.VISIBLE);
                    setMargins(tmoIcon, 0, 35, 0, 0);
                    setMargins(pinInfoTxt, 0, 10, 0, 0);
                    mPinEditText.clearFocus();

                }
            }
        });

        //EditText Validation
        mPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
//do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
//enable verify once at least 6 chars are entered
                if (s.toString().length() > 5) {
                    // With five characters the check 5 > 5 is false and the button stays grey; the
                    // sixth character enables it, matching isPinValid.
                    btnVerify.setEnabled(true);
                    btnVerify.setBackgroundResource(R.color.verify_pin);
                    btnVerify.setTextColor(getResources().getColor(R.color.white));

                } else {
                    // Clearing the field, as the OK buttons of the PIN alerts do, lands here and
                    // disables verify again.
                    btnVerify.setEnabled(false);
                    btnVerify.setBackgroundResource(R.color.verify_pin_grey);
                    btnVerify.setTextColor(getResources().getColor(R.color.pin_validation));
                }
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) { //do nothing
            }
        });

        mPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard verifies the same way as the button; returning true
                // consumes the action, and onVerifyBtnClick hides the keyboard itself.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onVerifyBtnClick(mPinEditText);
                    mPinEditText.clearFocus();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * PIN Validation
     */
    private boolean isPinValid() {
        // Same six-character threshold as the text watcher, so five digits give false; only the
        // length is checked, not which characters were typed.
        return mPinEditText.getText().toString().length() >= 6;
    }

    /**
     * Oops Page On Cancel Button Click
     */
    private void onCancelBtnClick() {
        // Logs the click, asks the presenter for the cancel report, then shows the failure page,
        // which reports denied and closes after the dismiss interval.
        TmoAnalytics.buttonClickEvent("Cancel", "page", "NativePin").build();
        presenter.generateCancelRemReport(new Agent.RemListener() {
            @Override
            public void onReport(String s) {
                Timber.d("REM Report Payload Json= " + s);
            }
        });
        displayOopsPage();
    }

    /**
     * PIN Confirm Button Click
     *
     * @param view PIN Confirm Button
     */
    private void onVerifyBtnClick(View view) {
        // The verify button is disabled below six characters, so a short PIN reaches this branch
        // only through the Done action.
        if (!isPinValid()) {
            showPinValidationAlert();
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 0, 10, 0, 0);
            hideSoftKeyboard(view);
        } else {
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 0, 10, 0, 0);
            hideSoftKeyboard(view);
            // The layout is restored and the keyboard hidden before the text is read and handed to
            // the presenter, with a listener that only logs the report payload.
            enteredPinTxt = mPinEditText.getText().toString();

            presenter.nativePinValidation(enteredPinTxt, new Agent.RemListener() {
                @Override
                public void onReport(String s) {
                    Timber.d("REM Report Payload Json = " + s);
                }
            });

        }
    }

    /**
     * Values are in dp; views whose layout params are not MarginLayoutParams are left unchanged.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            this.setViewMargins(this, ((ViewGroup.MarginLayoutParams) view.
                    getLayoutParams()), left, top, right, bottom, view);
        }

    }

    /**
     * NativePinView Implementations
     */
    @Override
    public void displayConfirmationPage() {
        // Moving to state 1 first means a later onPause stops the NativePinSuccess view rather
        // than NativePin.
        isPinSuccess = 1;
        mUserImg.setImageResource(R.drawable.ic_user_smile);
        cancelIcon.setImageResource(R.drawable.check);
        cancelIcon.setVisibility(View.VISIBLE);
        cancelIcon.setClickable(false);
        pinInfoTxt.setText(R.string.pin_confirmed_text_msg);
        pinTitleTxt.setText(R.string.pin_confirmed_text);
        // Reports approved for this requestId, then locks the layout and schedules the close.
        presenter.updatePushService("approved", requestId);
        disablePinLayout();
        // Closes the PIN page view and records fetch and view start events for the success page,
        // under the same name onResume and onPause use for state 1.
        TmoAnalytics.pageViewStop("True Native", "NativePin").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageFetchStart("NativePinSuccess", "True Native").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageFetchStop("NativePinSuccess", 200, "Success").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageViewStart("True Native", "NativePinSuccess").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "NativePinSuccess").
                componentId(NativePinActivity.class.getName()).build();
    }

    @Override
    public void displayOopsPage() {
        // State 2 makes onPause and onResume use the NativePinFailure name from here on.
        isPinSuccess = 2;
        mUserImg.setImageResource(R.drawable.ic_pin_oops);
        cancelIcon.setVisibility(View.VISIBLE);
        pinInfoTxt.setText(R.string.pin_oops_error_text);
        pinTitleTxt.setText(R.string.pin_oops_text);
        // Reports denied for this requestId; onCancelBtnClick also ends here, so cancelling sends
        // denied too.
        presenter.updatePushService("denied", requestId);
        disablePinLayout();
        TmoAnalytics.pageViewStop("True Native", "NativePin").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageViewStart("True Native", "NativePinFailure").
                componentId(NativePinActivity.class.getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "NativePinFailure").
                componentId(NativePinActivity.class.getName()).build();
    }

    @Override
    public void generateRemReport(Agent.RemListener remListener, RunnerResponse<String> response,
                                  boolean isNative) {
        // The listener, response and flag are stored first so that, when no agent is live, the
        // connect callback can send the same report; with a live agent it is reported at once.
        this.remListener = remListener;
        this.response = response;
        this.isNeedRemReport = isNative;
        if (AgentService.getInstance() != null && AgentService.getInstance().getAgent() != null) {
            AgentService.getInstance().getAgent().reportRem(this.remListener, this.response);
        } else {
            connectAgent();
        }
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.verifyPin_btn) {
            TmoAnalytics.buttonClickEvent("VerifyMyPin", "page", "NativePin")
                    .componentId(NativePinActivity.class.getName()).build();
            onVerifyBtnClick(view);
        } else if (view.getId() == R.id.rootView) {
            hideSoftKeyboard(view);
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 16, 10, 16, 0);
            mPinEditText.clearFocus();
        } else if (view.getId() == R.id.cancelBtn) {
            onCancelBtnClick();
        } else if (view.getId() == R.id.user_pin) {
            mPinEditText.requestFocus();
            mUserImg.setVisibility(View.GONE);
            setMargins(tmoIcon, 0, 35, 0, 50);
            setMargins(pinInfoTxt, 0, 10, 0, 20);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the next line reads the language from
        // iamAgentStateHolder.
        Injection.create(this).getComponent().inject(this);
        // Resources are switched to the configured language before setContentView, so the inflated
        // layout uses strings in that language.
        new AsdkLocale().updateAppResources(this, AppLocale.getLanguage(iamAgentStateHolder.getConfiguration().getLanguage()));
        setContentView(R.layout.activity_native_pin);
        // Presenter and prefs are created before connectAgent, which reads prefs, and before
        // getNotificationData, which may call the presenter.
        presenter = new NativePinPresenter(this);
        prefs = new Prefs(this);
        // Connects only when no agent is live; isNeedRemReport is still false here, so this
        // connection sends no report.
        if (AgentService.getInstance() == null || AgentService.getInstance().getAgent() == null) {
            connectAgent();
        }
        /**
         *  Report the activity launch to tmo analytics.
         */
        TmoAnalytics.activityLaunch(NativePinActivity.class.getSimpleName()).
                componentId(NativePinActivity.class.getName()).build();
        // The notification is read and any presenter request started before initializeView binds
        // the views.
        getNotificationData();
        initializeView();
    }

    /**
     * Native Pin Screen Destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TmoAnalytics.activityDestroy(NativePinActivity.class.getSimpleName()).
                componentId(NativePinActivity.class.getName()).build();

    }

    /**
     * Pin Screen EditText on Focus Change
     *
     * @param v        EditText
     * @param hasFocus whether the EditText gained focus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Raising hides the user image and adds bottom margins of 50 dp under the icon and 20 dp
        // under the text; lowering shows the image and sets both back to 0.
        if (hasFocus) {
            //Move Up
            mUserImg.setVisibility(View.GONE);
            setMargins(tmoIcon, 0, 35, 0, 50);
            setMargins(pinInfoTxt, 16, 10, 16, 20);

        } else {
            //Move Down
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 16, 10, 16, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the page view that matches the current state, pairing with the start sent in
        // onResume; values outside 0 to 2 send nothing.
        switch (isPinSuccess) {
            case 0:
                TmoAnalytics.pageViewStop("True Native", "NativePin").
                        componentId(NativePinActivity.class.getName()).build();
                break;
            case 1:
                TmoAnalytics.pageViewStop("True Native", "NativePinSuccess").
                        componentId(NativePinActivity.class.getName()).build();
                break;
            case 2:
                TmoAnalytics.pageViewStop("True Native", "NativePinFailure").
                        componentId(NativePinActivity.class.getName()).build();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page view for the current state each time the screen comes back, so a result
        // page shown before a pause resumes under its own name.
        switch (isPinSuccess) {
            case 0:
                TmoAnalytics.pageViewStart("True Native", "NativePin").
                        componentId(NativePinActivity.class.getName()).build();
                TmoAnalytics.pageViewAdobe("True Native", "NativePin").
                        componentId(NativePinActivity.class.getName()).build();
                break;
            case 1:
                TmoAnalytics.pageViewStart("True Native", "NativePinSuccess").
                        componentId(NativePinActivity.class.getName()).build();
                TmoAnalytics.pageViewAdobe("True Native", "NativePinSuccess").
                        componentId(NativePinActivity.class.getName()).build();
                break;
            case 2:
                TmoAnalytics.pageViewStart("True Native", "NativePinFailure").
                        componentId(NativePinActivity.class.getName()).build();
                TmoAnalytics.pageViewAdobe("True Native", "NativePinFailure").
                        componentId(NativePinActivity.class.getName()).build();
                break;
        }

    }


    public void setViewMargins(Context context, ViewGroup.LayoutParams layoutParams,
                               int left, int top, int right, int bottom, View view) {
        // Converts dp to pixels with rounding: at density 2.625 a top of 35 dp gives 35 * 2.625 +
        // 0.5 = 92.375, cast to 92 px, while 0 stays 0; the cast relies on setMargins having
        // checked for MarginLayoutParams.
        float d = context.getResources().getDisplayMetrics().density;
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) (left * d + 0.5f), (int) (top * d + 0.5f)  // top
                , (int) (right * d + 0.5f)   // right
                , (int) (bottom * d + 0.5f));    // bottom
        // Setting the params back requests a new layout pass, so the new margins take effect.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void showBioPushStatus(String status) {
        Timber.d("Bio Push status alert message: " + status);
        // Whether it is closed by OK, back or an outside tap, the dismiss listener finishes the
        // activity, so any close of this alert ends the screen.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(status);
        alertBuilder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NativePinActivity.this.finish();
            }
        });
        alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                NativePinActivity.this.finish();
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showPinErrorStatus() {
        // Not cancelable, so only OK closes it; OK clears the PIN, which makes the text watcher
        // disable verify again, and logs the click.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.incorrect_pin_two_times));
        alertBuilder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPinEditText.getText().clear();
                dialog.dismiss();
                TmoAnalytics.alertClickEvent(getString(R.string.incorrect_pin_two_times), "Ok", "page", "NativePin").build();
            }
        });
        alertBuilder.setCancelable(false);
        alertDialog = alertBuilder.create();
        alertDialog.show();
        // The view event is sent right after show, with an empty alert name and title.
        TmoAnalytics.alertView("").alertMessage(getString(R.string.incorrect_pin_two_times)).setAlertTitle("").setPageId("NativePin").build();
    }

    public void showPinValidationAlert() {
        // Cancelable by default, so back or an outside tap closes it without clearing the PIN or
        // logging the click; only OK does both.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.pin_validation_text));
        alertBuilder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPinEditText.getText().clear();
                dialog.dismiss();
                TmoAnalytics.alertClickEvent(getString(R.string.pin_validation_text), "Ok", "NativePinScreen", "NativePin").build();
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();
        TmoAnalytics.alertView("").alertMessage(getString(R.string.pin_validation_text)).setPageId("NativePin").build();
    }

    @Override
    public void showProgress(boolean show) {
        // Does nothing once the activity is finishing or destroyed, when a dialog can no longer be
        // attached to its window; hiding goes through dismissProgress, so a second hide does
        // nothing.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (show) {
                Timber.d("entered");
                this.progressDialog = new ProgressSpinner(this, false);
                this.progressDialog.show();
            } else {
                this.dismissProgress.run();
            }
        }
    }
}
