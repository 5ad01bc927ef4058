/*
 * Native sign-in screen whose views are built in code and whose login decisions are left to
 * NalPresenter through the INalView callbacks. onCreate injects fields, builds the views, creates
 * the presenter and reads the APIRequest from the intent, finishing at once if it is missing. The
 * presenter then updates the view, the render is reported, and the intent action may open
 * biometric sign-in or a server action. Every move to the web view goes through startWebFlow. That
 * method stamps an action number on the shared apiRequest and passes it to IAMWebViewActivity,
 * with optional extras from startServerAction and startBioPushWeb.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The native sign-in screen (NAL): user id, password and "keep me logged in", with sign up, not
 * me and biometric sign-in. NalPresenter runs the login and decides what the screen shows; server
 * actions and pushed requests continue in the IAM web view.
 */
public class NalActivity extends Activity implements INalView {
    /**
     * Holds the same string as IAMWebViewActivity.KEY_API_REQUEST, so both screens read the
     * request under one key.
     */
    public static final String EXTRA_API_REQUEST = "apiRequest";
    /**
     * Names the extra that carries the server action string when the intent action is
     * ACTION_BIO_SERVER_ACTION.
     */
    public static final String EXTRA_ACTION = "action_extra";
    public static final String ACTION_BIO_AUTH_SCAN = "ACTION_BIO_AUTH_SCAN";
    public static final String ACTION_BIO_SERVER_ACTION = "ACTION_200_BIO_SERVER_ACTION";
    /**
     * Passed as the first argument to both biometric dialogs.
     */
    public static final int SOURCE_NAL = 1;

    @Inject public NetworkUtils networkUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public AndroidUtils androidUtils;
    @Inject public RxUtils rxUtils;
    @Inject public AuthCodeSerializer authCodeSerializer;
    @Inject public AsyncCallRunner asyncCallRunner;
    @Inject public RemActionFactory remActionFactory;
    @Inject public AccessTokenSerializer accessTokenSerializer;
    @Inject public IAMHttpUtils iamHttpUtils;

    public NalPresenter presenter;
    public APIRequest apiRequest;
    public ImageView headerImage;
    public TextView headerText;
    public EditText userIdField;
    public EditText passwordField;
    public CheckBox klmiCheck;
    public Button signInButton;
    public Button signUpButton;
    public Button notMeButton;
    public Button backButton;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected fields must be set before the presenter or any click listener can read them.
        Injection.create(getApplicationContext()).getComponent().inject(this);
        buildViews();
        // The presenter is created before the request check, so onDestroy still reaches it when
        // the screen finishes early.
        presenter = new NalPresenter(this);
        apiRequest = getIntent().getParcelableExtra(EXTRA_API_REQUEST);
        // With no request, the screen finishes and returns, so updateView, remNalRendered and
        // handleAction never receive null.
        if (apiRequest == null) {
            Timber.e("NAL started without an API request");
            finish();
            return;
        }
        // The view is filled and the render reported before handleAction, which may open a dialog
        // or leave for the web view.
        presenter.updateView(apiRequest);
        presenter.remNalRendered();
        handleAction(getIntent());
    }

    /**
     * The order of the views array is their top-to-bottom order on screen.
     */
    public void buildViews() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        headerImage = new ImageView(this);
        headerText = new TextView(this);
        userIdField = new EditText(this);
        userIdField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordField = new EditText(this);
        // The password variation masks the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        klmiCheck = new CheckBox(this);
        signInButton = new Button(this);
        signUpButton = new Button(this);
        notMeButton = new Button(this);
        backButton = new Button(this);
        progressBar = new ProgressBar(this);
        // The progress bar stays hidden until showProgress(true) is called.
        progressBar.setVisibility(View.GONE);
        View[] views = {backButton, headerImage, headerText, userIdField, passwordField, klmiCheck,
                signInButton, signUpButton, notMeButton, progressBar};
        for (View view : views) {
            layout.addView(view);
        }
        setContentView(layout);
        // Each lambda reads apiRequest and the field text at click time, so apiRequest set after
        // buildViews is still seen.
        signInButton.setOnClickListener(v ->
                presenter.callLogin(apiRequest, userIdField.getText().toString(), getPassword()));
        // Sign up goes to the web flow with action 3 and no extras.
        signUpButton.setOnClickListener(v -> startWebFlow(3, null));
        notMeButton.setOnClickListener(v -> presenter.attemptNotmeLogin());
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /** The intent's action: biometric sign-in straight away, or a server action after it. */
    public void handleAction(Intent intent) {
        // A null or unknown action matches neither constant, so nothing happens.
        String action = intent.getAction();
        if (ACTION_BIO_AUTH_SCAN.equals(action)) {
            validateBioAuthentication();
        } else if (ACTION_BIO_SERVER_ACTION.equals(action)) {
            // Here the server action flow uses pin action 7, while serverActionType uses 4.
            startServerAction(intent.getStringExtra(EXTRA_ACTION), 7);
        }
    }

    /** Continues in the IAM web view with this request under the given action. */
    public void startWebFlow(int action, Bundle extras) {
        // This changes the shared request, so each call overwrites the action set by the one
        // before. It assumes apiRequest is non-null, which onCreate guarantees before any caller
        // can run.
        apiRequest.action = action;
        Intent intent = new Intent(this, IAMWebViewActivity.class);
        // Extras are added before the request, so an extra named "apiRequest" is replaced by the
        // request put below.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(IAMWebViewActivity.KEY_API_REQUEST, apiRequest);
        startActivity(intent);
    }

    public IAMUser currentUser() {
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        // Only the checkbox state comes from this screen; the other values come from the store's
        // user info, plus an empty string and an empty map.
        return new IAMUser(userInfo.transId(), userInfo.userId(), "", isKlmiChecked(), userInfo.clientId(),
                new HashMap<String, String>());
    }

    @Override
    public void popAlertDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void popActionTypeAlert(String title, String message, final String actionType) {
        // OK passes this dialog's message on as the server action; cancel only dismisses.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> serverActionType(actionType, message))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void enableUserid(boolean flag) {
        userIdField.setEnabled(flag);
    }

    @Override
    public void enableSignIn(boolean value) {
        signInButton.setEnabled(value);
    }

    @Override
    public void showUserid(boolean showuserid) {
        userIdField.setVisibility(showuserid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean action) {
        progressBar.setVisibility(action ? View.VISIBLE : View.GONE);
        // Sign in is disabled while progress shows, so a second tap cannot start another login.
        signInButton.setEnabled(!action);
    }

    @Override
    public void showPassword(boolean showpassword) {
        passwordField.setVisibility(showpassword ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showKlmi(boolean showklmi) {
        klmiCheck.setVisibility(showklmi ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignup(boolean showsignup) {
        signUpButton.setVisibility(showsignup ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotme(boolean shownotme, String notme) {
        notMeButton.setVisibility(shownotme ? View.VISIBLE : View.GONE);
        // The text is set even when the button is hidden.
        notMeButton.setText(notme);
    }

    @Override
    public void showBioRegisterAlertDialog() {
        new RegisterBioDialog(SOURCE_NAL, this, currentUser(), true);
    }

    @Override
    public void validateBioAuthentication() {
        new AuthenticateBioDialog(SOURCE_NAL, this, currentUser(), true, false);
    }

    @Override
    public void setUserID(String userid) {
        userIdField.setText(userid);
    }

    @Override
    public void serverActionType(String actionType, String serverAction) {
        Timber.d("server action %s", actionType);
        // The actionType is only logged; the serverAction string is what reaches the web flow,
        // with pin action 4.
        startServerAction(serverAction, 4);
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        passwordField.setText(password);
    }

    @Override
    public boolean isKlmiChecked() {
        return klmiCheck.isChecked();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showBioPushStatus(String status) {
        // Progress is hidden first, then the status is shown in a dialog with no title.
        showProgress(false);
        popAlertDialog(null, status);
    }

    @Override
    public void startBioDeRegister() {
        presenter.deregisterBioWithMail(this, true);
    }

    @Override
    public void startBioPushWeb(String url) {
        Bundle extras = new Bundle();
        extras.putString(IAMWebPresenter.KEY_NOTIFICATION_URL, url);
        // A pushed request opens the web flow with action 8 and the URL under the presenter's
        // notification key.
        startWebFlow(8, extras);
    }

    @Override
    public void startServerAction(String server_action, int pin_action) {
        Bundle extras = new Bundle();
        extras.putString("server_action", server_action);
        startWebFlow(pin_action, extras);
    }

    @Override
    public void setDefaultReturnHeaderImage(String returnImageSrc) {
        headerImage.setVisibility(View.VISIBLE);
        // The image source is only set as the content description; no image is loaded from it.
        headerImage.setContentDescription(returnImageSrc);
    }

    @Override
    public void setHeaderImage() {
        headerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDefaultReturnHeaderText(String returnTextSrc, SpannableStringBuilder sbForReturnText) {
        // A non-empty spannable wins; a null or zero-length one falls back to the plain text.
        headerText.setText(sbForReturnText != null && sbForReturnText.length() > 0 ? sbForReturnText : returnTextSrc);
    }

    @Override
    public void setReturnHeaderText(SpannableStringBuilder sbForReturnText) {
        headerText.setText(sbForReturnText);
    }

    @Override
    public void setHeaderText(SpannableStringBuilder sb) {
        headerText.setText(sb);
    }

    @Override
    public void showBackButton(boolean showbackButton) {
        backButton.setVisibility(showbackButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSignInReturnText() {
        signInButton.setText(android.R.string.ok);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super.onBackPressed, which by default finishes the
        // activity.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check guards the case where onCreate stopped before the presenter was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
