/*
 * A demo screen that runs device-help troubleshooting through the diagnostic SDK and shows the
 * outcome of each fix. Tapping either issue container calls fixIssue with a fixed issue. The
 * individual-fixes container opens a multi-choice dialog; the fixes checked there collect in
 * lstSelectedFixes and go to performIndividualFix when Ok is pressed. Both runners reset the
 * result views, show one shared progress dialog and subscribe to an SDK event stream that works on
 * a single background scheduler and is observed on the main thread. Each fix-completed event fills
 * its matching result view, any other event hides the progress dialog, and every subscription sits
 * in a CompositeDisposable that is cleared in onDestroy.
 */
package com.valsaro.diagnostics.playground.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpIssue;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpFixCompletedEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpIssueCompletedEvent;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.playground.utils.CommonUtils;
import com.valsaro.diagnosticsdk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DSDKDeviceHelpActivity extends DSDKBaseActivity {
    private TextView resultStatusTextView;
    private TextView noInternetWifiMessageView;
    private TextView noInternetAirplaneMessageView;
    private TextView noInternetApnMessageView;
    private TextView noInternetMobileDataView;
    private TextView noInternetRoamingMessageView;
    private TextView deviceTroubleclearCacheView;
    private LinearLayout resultView;
    // Created lazily on first use.
    @Nullable
    private ProgressDialog progressDialog;
    // Running fix subscriptions, disposed when the screen is destroyed.
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * All fix constants in declaration order. The dialog item index passed to the multi-choice
     * listener indexes this array, so the dialog labels must be built from it in the same order.
     */
    private DeviceHelpFix[] deviceFixes = DeviceHelpFix.values();
    /**
     * Fixes checked in the current dialog session, in the order they were checked. It is cleared
     * on Ok, on Cancel and on cancel, so every session starts empty.
     */
    public List<DeviceHelpFix> lstSelectedFixes = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dsdk_device_help);
        initActionBar(getResources().getString(R.string.device_help_label));
        // The three containers only need click listeners, so they are kept as locals rather than
        // fields.
        final LinearLayout deviceHelpNoInternet = findViewById(R.id.dsdk_no_internet_container);
        final LinearLayout deviceHelpDeviceTrouble = findViewById(R.id.dsdk_device_trouble);
        final LinearLayout deviceHelpIndividualFixes = findViewById(R.id.dsdk_individual_fixes);
        resultView = findViewById(R.id.result_view);
        resultStatusTextView = findViewById(R.id.result_status_label);
        noInternetWifiMessageView = findViewById(R.id.no_internet_wifi_success);
        noInternetAirplaneMessageView = findViewById(R.id.no_internet_airplane_success);
        noInternetApnMessageView = findViewById(R.id.no_internet_apn_success);
        noInternetMobileDataView = findViewById(R.id.no_internet_mobile_data_success);
        noInternetRoamingMessageView = findViewById(R.id.no_internet_roaming_success);
        deviceTroubleclearCacheView = findViewById(R.id.clear_cache_result);

        // Click Listener for "No Internet" troubleshooting
        deviceHelpNoInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixIssue(DeviceHelpIssue.NO_INTERNET);
            }
        });

        // Click Listener for "Device Trouble" troubleshooting
        deviceHelpDeviceTrouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixIssue(DeviceHelpIssue.DEVICE_ISSUES);
            }
        });

        // Click Listener for "Individual Fixes"
        deviceHelpIndividualFixes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap with no pre-checked items, so its checkboxes
                // always start unchecked, matching the empty selection list.
                showListOfDeviceHelpFixes().show();
            }
        });
    }

    private AlertDialog showListOfDeviceHelpFixes() {
        // Labels are the enum constant names, and label i corresponds to deviceFixes[i]; the
        // multi-choice listener relies on this.
        String[] deviceHelpFixesArray = new String[deviceFixes.length];
        for (int i = 0; i < deviceFixes.length; i++) {
            deviceHelpFixesArray[i] = deviceFixes[i].name();
        }
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(this);
        alBuilder.setCancelable(true);
        // Fires on back press or an outside tap, which setCancelable(true) allows. Button
        // dismissals do not reach onCancel, which is why each button handler also clears the list.
        alBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                lstSelectedFixes.clear();
            }
        });
        alBuilder.setTitle(R.string.device_help_dialog_title)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The selection is copied into an array before the list is cleared. If
                        // nothing was checked, an empty array goes to the SDK.
                        performIndividualFix(lstSelectedFixes.toArray(new DeviceHelpFix[lstSelectedFixes.size()]));
                        // Clearing has to come after the copy; clearing first would send no fixes.
                        lstSelectedFixes.clear();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        lstSelectedFixes.clear();
                    }
                })
                .setMultiChoiceItems(deviceHelpFixesArray, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Checking adds the fix and unchecking removes it. For example,
                            // checking items 0 and 2 and then unchecking 0 leaves only
                            // deviceFixes[2].
                            lstSelectedFixes.add(deviceFixes[which]);
                        } else {
                            lstSelectedFixes.remove(deviceFixes[which]);
                        }
                    }
                });

        return alBuilder.create();
    }

    /**
     * Runs an explicit list of fixes. Unlike fixIssue, it returns silently when the SDK is not
     * initialized, with no toast.
     */
    private void performIndividualFix( DeviceHelpFix... deviceHelpFixes) {
        if (!DiagnosticSdk.isInitialized()) {
            return;
        }
        resetResultViews();
        showProgressDialog();
        // The raw device_help_app resource is read again on each run and passed with the fixes.
        // Schedulers.single runs the work on one shared background thread, and observeOn delivers
        // every event and error on the main thread.
        disposables.add(new DiagnosticSdk(this)
                .setDiagnosticAllowedState(true)
                .getDeviceHelp()
                .performDeviceFixes(CommonUtils.readFileFromRaw(this,R.raw.device_help_app),deviceHelpFixes)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceHelpAbstractEvent>() {
                    @Override
                    public void accept(final DeviceHelpAbstractEvent diagnosticEvent) {
                        // Any event other than a single fix completion is treated as the
                        // completion of the whole issue
                        if (!(diagnosticEvent instanceof DeviceHelpFixCompletedEvent)) {
                            hideProgressDialog();
                            // Logs how many results the issue-completion event carries. By this
                            // point the progress dialog is already gone.
                            Timber.i("fixes size: %s", ((DeviceHelpIssueCompletedEvent) diagnosticEvent).getIssueResult().size());
                            return;
                        }


                        final DeviceHelpFixCompletedEvent completedEvent = (DeviceHelpFixCompletedEvent) diagnosticEvent;
                        final DeviceHelpFixResult deviceHelpFixResult = completedEvent.getDeviceHelpFixResult(); // contains success or error message
                        // Because observeOn already delivers on the main thread, runOnUiThread
                        // runs this immediately instead of posting it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateResultUI(deviceHelpFixResult);
                            }
                        });
                        Timber.i("DeviceHelpFixCompletedEvent received: %s with result: %s",
                                deviceHelpFixResult.getFixID(),
                                deviceHelpFixResult.getDeviceHelpStatus());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path shows the throwable's message in a toast, logs it and
                        // hides the progress dialog. After an error the stream sends no more
                        // events.
                        Toast.makeText(DSDKDeviceHelpActivity.this, "Error : " + throwable.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        Timber.e(throwable);
                        hideProgressDialog();
                    }
                }));
    }

    /**
     * Runs the SDK's whole-issue flow for one issue. Events are handled the same way as in
     * performIndividualFix, but an uninitialized SDK is reported with a toast.
     */
    private void fixIssue(DeviceHelpIssue deviceHelpIssue) {
        if (!DiagnosticSdk.isInitialized()) {
            Toast.makeText(this, "DSDK is not initialized", Toast.LENGTH_SHORT).show();
            return;
        }
        resetResultViews();
        showProgressDialog();
        disposables.add(new DiagnosticSdk(this)
                .setDiagnosticAllowedState(true)
                .getDeviceHelp()
                .fixDeviceIssue(deviceHelpIssue, CommonUtils.readFileFromRaw(this, R.raw.device_help_app))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceHelpAbstractEvent>() {
                    @Override
                    public void accept(final DeviceHelpAbstractEvent diagnosticEvent) {
                        // Any event other than a single fix completion is treated as the
                        // completion of the whole issue
                        if (!(diagnosticEvent instanceof DeviceHelpFixCompletedEvent)) {
                            hideProgressDialog();
                            Timber.i("fixes size: %s", ((DeviceHelpIssueCompletedEvent) diagnosticEvent).getIssueResult().size());
                            return;
                        }

                        final DeviceHelpFixCompletedEvent completedEvent = (DeviceHelpFixCompletedEvent) diagnosticEvent;
                        final DeviceHelpFixResult deviceHelpFixResult = completedEvent.getDeviceHelpFixResult(); // contains success or error message
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateResultUI(deviceHelpFixResult);
                            }
                        });
                        Timber.i("DeviceHelpFixCompletedEvent received: %s with result: %s",
                                deviceHelpFixResult.getFixID(),
                                deviceHelpFixResult.getDeviceHelpStatus());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(DSDKDeviceHelpActivity.this, "Error : " + throwable.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        Timber.e(throwable);
                        hideProgressDialog();
                    }
                }));

    }

    private void showProgressDialog() {
        // The dialog is created once and then reused. It cannot be cancelled, so the user cannot
        // dismiss it while fixes run; only completion, an error or onDestroy hide it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("We're sorry! Let's get that sorted");
            progressDialog.setCancelable(false);
        }
        // This guard keeps a second run, started while the dialog is still visible, from calling
        // show again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Nothing happens if the dialog was never created or is already dismissed, so the
        // completion, error and destroy paths can all call this.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Disposing the running subscriptions first stops later events from touching views of a
        // destroyed activity. The dialog is then dismissed so its window is not leaked.
        disposables.clear();
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * The status label shows only the most recent result. The message is the success text when the
     * status is SUCCESS and the error text otherwise, and it is routed by comparing the fix ID
     * with each enum's getId. For example, a result whose ID equals WIFI.getId() with status
     * SUCCESS makes the Wi-Fi view visible with its success message.
     */
    private void updateResultUI(DeviceHelpFixResult deviceHelpFixResult) {
        resultStatusTextView.setText(deviceHelpFixResult.getDeviceHelpStatus().toString());
        String szResult;
        if (deviceHelpFixResult.getDeviceHelpStatus() ==
                DeviceHelpStatus.SUCCESS) {
            szResult = deviceHelpFixResult.getSuccessMessage();
        } else {
            szResult = deviceHelpFixResult.getError();
        }
        if (deviceHelpFixResult.getFixID().equals(DeviceHelpFix.WIFI.getId())) {
            noInternetWifiMessageView.setVisibility(View.VISIBLE);
            // Html.fromHtml renders any markup in the message as styled text.
            noInternetWifiMessageView.setText(Html.fromHtml(szResult));
        } else if (deviceHelpFixResult.getFixID().equals(DeviceHelpFix.AIRPLANE_MODE.getId())) {
            noInternetAirplaneMessageView.setVisibility(View.VISIBLE);
            noInternetAirplaneMessageView.setText(Html.fromHtml(szResult));
        } else if (deviceHelpFixResult.getFixID().equals(DeviceHelpFix.APN_SETTINGS.getId())) {
            noInternetApnMessageView.setVisibility(View.VISIBLE);
            noInternetApnMessageView.setText(Html.fromHtml(szResult));
        } else if (deviceHelpFixResult.getFixID().equals(DeviceHelpFix.MOBILE_DATA.getId())) {
            noInternetMobileDataView.setVisibility(View.VISIBLE);
            noInternetMobileDataView.setText(Html.fromHtml(szResult));
        } else if (deviceHelpFixResult.getFixID().equals(DeviceHelpFix.CLEAR_CACHE.getId())) {
            deviceTroubleclearCacheView.setVisibility(View.VISIBLE);
            deviceTroubleclearCacheView.setText(Html.fromHtml(szResult));
        }else {
            // An ID that matches none of the five handled fixes changes no result view, but it
            // still produces the toast below.
            Timber.d("Unknown fix result %s", deviceHelpFixResult.getFixID());
        }
        // A toast appears for every result, in the form fixID: status.
        Toast.makeText(this, deviceHelpFixResult.getFixID() + ": " +
                deviceHelpFixResult.getDeviceHelpStatus(), Toast.LENGTH_SHORT).show();
    }

    private void resetResultViews() {
        // The result container is shown and every per-fix message is hidden, so only results from
        // the new run appear. The status label keeps its previous text until the first result
        // arrives.
        resultView.setVisibility(View.VISIBLE);
        noInternetWifiMessageView.setVisibility(View.GONE);
        noInternetAirplaneMessageView.setVisibility(View.GONE);
        noInternetApnMessageView.setVisibility(View.GONE);
        noInternetMobileDataView.setVisibility(View.GONE);
        noInternetRoamingMessageView.setVisibility(View.GONE);
        deviceTroubleclearCacheView.setVisibility(View.GONE);
    }
}
