/*
 * Home screen of the diagnostics playground, which brings the SDK up only after permissions are
 * settled. onCreate collects every ungranted runtime permission and requests them together; the
 * system's answer arrives in onRequestPermissionsResult, which first asks for usage access, then
 * builds the SDK only if phone-state permission is held. The shared diagnosticSdk field is null
 * until setupDiagnosticSdk runs, so the menu actions and the report flow all check it or the SDK's
 * initialized state. Sending reports chains createData, a quick device-health run and a timed
 * background thread, all driving the one progressDialog that sendAllReports creates.
 */
package com.valsaro.diagnostics.playground.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsCompletedEvent;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.iqtoggle.IOptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.UsageAccessSettingManager;
import com.valsaro.diagnostics.playground.utils.CommonUtils;
import com.valsaro.diagnostics.playground.utils.DumpDataInDB;
import com.valsaro.diagnosticsdk.R;
import com.valsaro.pr.eventcollector.EventCollector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BasePlayGroundActivity extends DSDKBaseActivity {
    private static final String DSDK_FEATURE_CONFIG_FILE_NAME = "/feature_configuration_object.json";
    private static final String DSDK_FEATURE_CONFIG_FOLDER = "/DSDKConfig/";
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int REQUEST_CODE_FOR_APP_USAGE_PERMISSION_SETTINGS_CODE = 101;
    public DiagnosticSdk diagnosticSdk;
    private String inputText;
    /**
     * Group names exposed publicly to screens that extend or use this activity; nothing in this
     * class reads them.
     */
    public String[] groupsArray = new String[]{"Quick Battery", "Quick Performance", "Coverage", "Extended", "Performance", " Battery", "Quick Device Health"};
    public final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public final String[] SMS_PERMISSIONS = new String[]{Manifest.permission.READ_SMS};
    public final String[] CONTACTS_PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};
    public final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
    private final String[] CALL_LOG_PERMISSIONS = new String[]{Manifest.permission.READ_CALL_LOG};
    /**
     * Accumulates across calls to addPermissionsRequiredToTheList and is never cleared, so it
     * reflects a single pass made from onCreate.
     */
    public List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Created by sendAllReports; the health-test callbacks and sendReports assume it is already
     * set when they run.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Appends to listPermissionsNeeded only the entries of the group not yet granted, so a fully
     * granted group adds nothing.
     */
    private void addPermissionsRequiredToTheList(String[] permissionArray){
        @SuppressWarnings("SuspiciousToArrayCall") String[] unCheckedPermissionsArray = permissionArray;
        for (String unCheckedPermission : unCheckedPermissionsArray) {
            if (ContextCompat.checkSelfPermission(this, unCheckedPermission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(unCheckedPermission);
            }
        }
    }
    private  boolean checkForAppUsageAccessPermission(){
        // Usage access is a special app-op granted from system settings, not through the runtime
        // permission dialog, hence the separate check for this package.
        UsageAccessSettingManager usageAccessSettingManager = new UsageAccessSettingManager(this, getApplicationContext().getPackageName());
         return  usageAccessSettingManager.hasReadUsageStatsPermission();
    }
    private void checkPermissions(){
        addPermissionsRequiredToTheList(CONTACTS_PERMISSIONS);
        addPermissionsRequiredToTheList(LOCATION_PERMISSIONS);
        addPermissionsRequiredToTheList(PHONE_PERMISSIONS);
        addPermissionsRequiredToTheList(SMS_PERMISSIONS);
        addPermissionsRequiredToTheList(STORAGE_PERMISSIONS);
        addPermissionsRequiredToTheList(CALL_LOG_PERMISSIONS);
        // All six groups are requested in one system dialog; if every permission is already
        // granted the array is empty and requestAppPermissions builds the SDK directly instead.
        requestAppPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
    }


    private void createData() {
        // Flips the special-offers opt-in flag to its opposite and writes it back, so each report
        // run alternates the stored value before sending a plain app-wide broadcast.
        IOptInStatus optInStatus = diagnosticSdk.getOptInStatus();
        optInStatus = optInStatus.setSpecialOffersAllowed(!optInStatus.isSpecialOffersAllowed());
        diagnosticSdk.setIQToggleFlags(optInStatus);

        Intent i = new Intent("imitated.timeout.intent");
        getApplicationContext().sendBroadcast(i);
    }

    private void displayAlert() {

        // The dialog opens pre-filled with the current static row count, so pressing OK unchanged
        // refills with the previous amount.
        String value = String.valueOf(DumpDataInDB.lOOP_COUNT);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill Fake Data in DB");
        final EditText input = new EditText(this);
        input.setText(value);
        // Phone input type still lets characters such as '+' or '*' through, which is why the
        // parse below can fail even though the keyboard is numeric.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        builder.setView(input);


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                DumpDataInDB databaseDummyData = new DumpDataInDB();
                inputText = input.getText().toString();
                // Example: "250" sets the count to 250 and fills the database; "" or "12*" shows
                // the toast and leaves the count and database untouched.
                if (inputText.length() > 0) {

                    try {
                        DumpDataInDB.lOOP_COUNT = Integer.parseInt(inputText);
                    } catch (NumberFormatException e) {
                        Toast.makeText(BasePlayGroundActivity.this, "Enter number of rows to be filled in DB", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    databaseDummyData.fillDummyDatainDatabase(BasePlayGroundActivity.this);
                } else
                    Toast.makeText(BasePlayGroundActivity.this, "Enter number of rows to be filled in DB", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }
    /**
     * Shared end point of the permission flow: reached from the permission result, from the
     * usage-access dialog's Cancel, and on return from usage settings.
     */
    private  void initSDKunderPhonePermission(){
        //launch sdk only when phone permission is present

        if (ContextCompat.checkSelfPermission(this, PHONE_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            // Passing false builds the SDK without attaching an event collector.
            setupDiagnosticSdk(Boolean.valueOf(false));
        }
    }
    private void initView() {
        TextView tvAppVersion = findViewById(R.id.tv_version);
        // The version label is built from a hard-coded version string and build number, not read
        // from the package manager.
        tvAppVersion.setText(String.format(getString(R.string.dsdk_version_format), new Object[]{"6.0.7", Integer.valueOf(680)}));
    }




    private void launchSelectConfigFileScreen(){
        // Updating configuration needs a live SDK, so this bails out before touching storage.
        if (!DiagnosticSdk.isInitialized()) {
            Toast.makeText(this, "DiagnosticSdk is not initialized", Toast.LENGTH_SHORT).show();
            return;
        }
        String dbDir ;

        // On R devices the config folder lives under the app's external cache directory; older
        // devices use the shared external storage root.
        if (DeviceUtils.isRDevice()) {
            dbDir = getExternalCacheDir().toString()+ DSDK_FEATURE_CONFIG_FOLDER;
        } else {
            dbDir = Environment.getExternalStorageDirectory().toString() + DSDK_FEATURE_CONFIG_FOLDER;
        }

        File docsFolder = new File(dbDir);
        // Three conditions must all hold before the file is read: the folder exists, storage
        // permission is granted and the file exists; each failure only toasts or logs.
        if (docsFolder.exists() && docsFolder.isDirectory()) {
            PermissionUtil permissionUtil = new PermissionUtil();
            if (permissionUtil.hasStoragePermissions(this)) {

                String filePath ;
                if (DeviceUtils.isRDevice()) {
                    filePath = getExternalCacheDir().toString() + DSDK_FEATURE_CONFIG_FOLDER + DSDK_FEATURE_CONFIG_FILE_NAME;
                } else {
                    filePath = Environment.getExternalStorageDirectory().toString() + DSDK_FEATURE_CONFIG_FOLDER + DSDK_FEATURE_CONFIG_FILE_NAME;
                }
                Timber.d("file path --->" + filePath);
                File configFile = new File(filePath);
                String rawJsonConfig = "";

                if (!configFile.exists()) {
                    Toast.makeText(BasePlayGroundActivity.this, "Feature Config file doesn't exist", Toast.LENGTH_SHORT).show();
                } else {
                    // readFile returns null on an I/O error, and TextUtils.isEmpty treats null
                    // like an empty file, so both land in the log-only branch.
                    rawJsonConfig = readFile(configFile);
                    if (diagnosticSdk != null && DiagnosticSdk.isInitialized() && !TextUtils.isEmpty(rawJsonConfig)) {
                        try {
                            // The success toast is shown before updateConfiguration runs, so it
                            // appears even when that call throws.
                            Toast.makeText(BasePlayGroundActivity.this, "Configuration Updated ", Toast.LENGTH_SHORT).show();
                            Timber.i("Configuration updated");
                            diagnosticSdk.updateConfiguration(rawJsonConfig);
                        } catch (CombinedConfigurationException e) {
                            Timber.e( "Error while updating configuration: %s", e.getMessage());
                        }
                    } else
                    {
                        Timber.i( "Error Either DSDK is not initialised or empty raw config");
                    }
                }
            }else
            {

                Timber.i("hasStoragePermissions - false");
            }
        } else {
            Toast.makeText(BasePlayGroundActivity.this, "DSDKConfig folder  doesn't exists", Toast.LENGTH_SHORT).show();
        }

    }
    private void navigateToUsagePermissionScreen(){
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.setTitle("Usage Access")
                .setMessage("DiagnosticsSDK  need  usage access permissions to collect network traffic data")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        // The result code from settings is not trusted; onActivityResult re-enters
                        // the init path whenever this request code comes back.
                        startActivityForResult(intent, REQUEST_CODE_FOR_APP_USAGE_PERMISSION_SETTINGS_CODE);

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining usage access still continues to SDK setup, so the SDK can run
                        // without network-traffic usage data.
                        initSDKunderPhonePermission();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).create();
        alertDialog.show();

    }
    private String readFile(File file) {
        String json = null;
        try (FileInputStream stream = new FileInputStream(file)) {
            FileChannel fc = stream.getChannel();
            // Maps the whole file read-only and decodes it with the platform default charset; a
            // file that is not in that encoding will decode incorrectly.
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            json = Charset.defaultCharset().decode(bb).toString();
        } catch (IOException e) {
            Timber.e( "Error while reading the file: %s", e.getMessage());
        }
        return json;
    }
    private void requestAppPermissions(String[] permissionsArray) {
        // With nothing to request the system dialog is skipped, so onRequestPermissionsResult, and
        // with it the usage-access prompt, never runs on this path.
        if (permissionsArray == null || permissionsArray.length <= 0) {
            if (diagnosticSdk == null) {
                setupDiagnosticSdk(Boolean.valueOf(false));
            }
        } else {
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionsArray, PERMISSION_REQUEST_CODE);
        }
    }
    private void runQuickDeviceHealthTest() {
        // The test runs on RxJava's single background scheduler, and events are delivered on the
        // main thread so the progress dialog can be touched.
        diagnosticSdk.getDeviceHealth().runQuickDeviceHealthTest()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbstractEvent>() {
                    public void accept(AbstractEvent event) {

                        // Intermediate events are ignored; only the completion event moves the
                        // flow on to sending reports.
                        if (event instanceof DiagnosticsCompletedEvent) {
                            progressDialog.setMessage("Sending Reports to the server.");
                            sendReports();
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        // On failure the dialog is dismissed here and sendReports is never
                        // started.
                        progressDialog.dismiss();
                        Timber.e(throwable);
                    }
                });
    }

    private void sendReports() {
        new Thread() {
            public void run() {
                int i = 0;
                // Ten passes of 500 ms each, so the report step takes roughly five seconds before
                // the success message.
                while (i < 100) {
                    try {
                        Thread.sleep(500);
                        i += 10;
                        progressDialog.incrementProgressBy(i);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }
                }
                // Dismissal and the toast must run on the UI thread, since this loop runs on a
                // plain worker thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        showSuccessMessage();
                    }

                    public void showSuccessMessage() {
                        CommonUtils.showToast(BasePlayGroundActivity.this, "All reports are generated and sent to the server.");
                    }
                });
            }
        }.start();
    }
    public void gotoScreen(Class screenToGoTo, String[] list, int module) {
        Intent groupListIntent = new Intent(this, screenToGoTo);
        // Receiving screens read the extras under the keys "itemsList" and "ModuleIndex".
        groupListIntent.putExtra("itemsList", list);
        groupListIntent.putExtra("ModuleIndex", module);
        startActivity(groupListIntent);
    }
    public void launchDeviceHelpScreen(){
        Intent intent = new Intent(this, DSDKDeviceHelpActivity.class);
        startActivity(intent);
    }
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_APP_USAGE_PERMISSION_SETTINGS_CODE) {
            initSDKunderPhonePermission();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnostics_playground_home);

        // Permission checks start before the layout's views are bound in initView, so the SDK may
        // still be null while the screen first appears.
        checkPermissions();
        initView();

        // The title comes from resources; initActionBar in the base class decides between the
        // theme's action bar and the layout toolbar.
        initActionBar(getResources().getString(R.string.diagnostics_label));

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.playground_menu, menu);

        return true;
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.settings) {

            Intent settingActivity = new Intent(this, SettingsActivity.class);
            startActivity(settingActivity);

        } else if (itemId == R.id.update_config) {

            launchSelectConfigFileScreen();

        } else if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.fill_data) {
            displayAlert();

        }

        // Every item, handled or not, is passed on to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingSuperCall")
    @SuppressWarnings("all")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!checkForAppUsageAccessPermission()) {
            navigateToUsagePermissionScreen();
        } else {
            initSDKunderPhonePermission();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Sent through LocalBroadcastManager, so only receivers registered in this process hear
        // it; it fires on every resume, not only the first.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.valsaro.diagnosticsdk.APP_ENTERED"));

    }

    public void sendAllReports(View v) {
        // Reports need an event collector on the SDK; every call to setupDiagnosticSdk in this
        // class passes false, so none is attached by this class.
        if (diagnosticSdk == null || diagnosticSdk.getEventCollector() == null) {
            CommonUtils.showToast(this, "Please launch either Diag Playground Or T-Mobile app to get the required tokens to send the reports to the server.");
            return;
        }
        progressDialog = CommonUtils.showProgressDialog(this, "Generating Reports...");
        // Style 0 is the spinner style; combined with indeterminate, the dialog shows no numeric
        // progress.
        progressDialog.setProgressStyle(0);
        progressDialog.setIndeterminate(true);
        // Order matters: the opt-in toggle and broadcast happen before the health test whose
        // completion triggers sendReports.
        createData();
        runQuickDeviceHealthTest();
    }

    @SuppressWarnings("all")
    @SuppressLint("MissingPermission")
    public void setupDiagnosticSdk(Boolean withEventcollector) {
        // The SDK object is created once per activity; later calls skip straight to the
        // event-collector step.
        if (diagnosticSdk == null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            long startTime = System.currentTimeMillis();
            diagnosticSdk = new DiagnosticSdk(this);
            // The device identifier comes from the telephony manager, which is why setup is gated
            // on phone-state permission.
            diagnosticSdk.init()
                    .setDeviceIMEI(CommonUtils.getDeviceId(this, telephonyManager));

            Timber.d("Successfully initialized DSDK in %s ms", new Object[]{Long.valueOf(System.currentTimeMillis() - startTime)});
        }
        // The Boolean is unboxed here, so a null argument would throw; the collector block runs on
        // every true call, not only the first.
        if (withEventcollector) {
            EventCollector.setDebug(false);
            EventCollector eventCollector = EventCollector.getEventCollector(getApplicationContext());
            // The collector's configuration is loaded from the raw resource collector_config and
            // parsed into a JsonElement by Gson.
            eventCollector.setConfiguraion(new GsonUtils().fromJson(new GetConfigurationOperation().loadCombinedConfigurationFromResources(R.raw.collector_config), JsonElement.class));
            diagnosticSdk.setEventCollector(eventCollector);
        }
    }
}
