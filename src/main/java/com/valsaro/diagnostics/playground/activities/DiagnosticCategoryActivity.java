/*
 * Shows a grid of diagnostic groups with per-group tip counts, runs the SDK's overall device
 * health tests on demand, and opens detail screens. onCreate reads the group names from the
 * launching intent, then builds the grid and a spinner of every DiagnosticTest. When an earlier
 * run has been recorded in shared preferences, the saved summary and time are shown again. A run
 * streams events on a background thread and counts completed tests in count. The completion or
 * error callback then returns to the UI thread, where getTipsAlerts rebuilds the grid, saves the
 * summary and re-enables the run button.
 */
package com.valsaro.diagnostics.playground.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticHandle;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsCompletedEvent;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.model.AlertTipCategoryCounter;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.playground.adapters.AllTestsAdapter;
import com.valsaro.diagnostics.playground.adapters.CategoryListAdapter;
import com.valsaro.diagnostics.playground.listener.OnItemClickListener;
import com.valsaro.diagnostics.playground.models.CategoryModel;
import com.valsaro.diagnostics.playground.models.TestInformation;
import com.valsaro.diagnostics.playground.utils.CommonUtils;
import com.valsaro.diagnosticsdk.R;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class DiagnosticCategoryActivity extends DSDKBaseActivity implements AdapterView.OnItemSelectedListener, OnItemClickListener {

    /**
     * Created in initData and reached through init() for every tip query, test run and cancel.
     */
    private DiagnosticSdk mDiagnosticSdk;
    private CategoryListAdapter mCategoryListAdapter;
    /**
     * Shared-preference keys for the last summary text, the last run time and whether a run has
     * ever been started.
     */
    private static final String DEVICE_HEALTH_INFO = "device_health_info";
    private static final String RUN_TIME = "ran_time";
    private static final String IS_NEXT_TIME = "is_next_time";
    /**
     * Group names from the intent extra "itemsList"; a group's index also picks its image and, for
     * indexes 0 to 2, its tip count.
     */
    private String[] groupsArrayList;
    /**
     * Each group uses the icon at its own index in this array.
     */
    private int[] groupImageArray = {
            R.drawable.ic_battery_dev_health_card,
            R.drawable.ic_performance_dev_health_card,
            R.drawable.ic_coverage_dev_health_card,
            R.drawable.ic_coverage_dev_health_card,
            R.drawable.ic_performance_dev_health_card,
            R.drawable.ic_battery_dev_health_card,
            R.drawable.ic_battery_dev_health_card
    };
    /**
     * Backs mCategoryListAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<CategoryModel> categoryList;
    private Button runTestButton, cancelBtn;
    /**
     * Filled from DiagnosticTest.values(), the same array given to the spinner adapter, so a
     * spinner position maps straight to a test.
     */
    private DiagnosticTest[] diagnosticTests;
    /**
     * Number of TestCompletedEvents in the current run. It is reset on each run click and read
     * when the summary text is built.
     */
    private int count = 0;

    /**
     * Queries the SDK for all alert tips, rebuilds categoryList with per-category counts, writes
     * and persists the summary, then refreshes the grid. An empty info produces a generated
     * message. Otherwise the given text is shown and saved again unchanged.
     */
    private void getTipsAlerts(String ranTime, String info) {
        Collection<AlertTip> tipsAlerts = mDiagnosticSdk.init().getDeviceHealth().getAlertTips(
                new ApplicationCardsConfiguration().newInstance(), AlertTipCategoryCounter.ALL);
        // Tips in any category other than these three are not counted per group, but they are
        // still included in tipsAlerts.size() for the summary.
        int battery = 0, performance = 0, coverage = 0;
        for (AlertTip model : tipsAlerts) {
            switch (model.getAlertTipCategory()) {
                case BATTERY:
                    battery++;
                    break;
                case PERFORMANCE:
                    performance++;
                    break;
                case COVERAGE:
                    coverage++;
                    break;
            }
        }
        // Order matches groups 0 to 2: with 2 battery tips and 1 coverage tip over five groups,
        // the counts come out as 2, 0, 1, 0, 0.
        int arr[] = {battery, performance, coverage};
        categoryList.clear();
        // Only the first three groups (battery, performance, coverage) carry a tip count
        for (int i = 0; i < groupsArrayList.length; i++) {
            if (i <= 2) {
                categoryList.add(new CategoryModel(groupsArrayList[i], groupImageArray[i], arr[i]));
            } else {
                categoryList.add(new CategoryModel(groupsArrayList[i], groupImageArray[i], 0));
            }
        }
        TextView infoTextView = (TextView) findViewById(R.id.info_textview);
        TextView timeTextView = (TextView) findViewById(R.id.time_textview);
        // With count 12 and 3 tips this yields "We ran 12 tests in total and found 3 improvements
        // that could be better your experience."
        if (TextUtils.isEmpty(info))
            info = "We ran " + count + " tests in total and found " + tipsAlerts.size() + " improvements that could be better your experience.";
        // Saving here lets initViews restore the same summary and time on the next launch.
        CommonUtils.setStringSharedPref(this, DEVICE_HEALTH_INFO, info);
        CommonUtils.setStringSharedPref(this, RUN_TIME, ranTime);
        infoTextView.setText(info);
        timeTextView.setText("As of Today " + ranTime);
        // Needed because categoryList was modified in place.
        mCategoryListAdapter.notifyDataSetChanged();
    }

    private void initData(Bundle extras) {
        // initViews indexes this array directly.
        groupsArrayList = (String[]) extras.getSerializable("itemsList");

        mDiagnosticSdk = new DiagnosticSdk(getApplicationContext());

    }

    /**
     * Requires initData to have run, because groupsArrayList is read here.
     */
    private void initViews() {
        runTestButton = findViewById(R.id.runButton);
        cancelBtn = findViewById(R.id.cancelButton);
        cancelBtn.setVisibility(View.INVISIBLE);
        categoryList = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        Spinner spnrAllTest = (Spinner) findViewById(R.id.spnrAllTests);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        for (int i = 0; i < groupsArrayList.length; i++) {
            // Every group starts with a zero count until tips are loaded.
            categoryList.add(new CategoryModel(groupsArrayList[i], groupImageArray[i], 0));
        }
        // The adapter must exist before getTipsAlerts below, since that method calls
        // notifyDataSetChanged on it.
        mCategoryListAdapter = new CategoryListAdapter(this, categoryList);
        recyclerView.setAdapter(mCategoryListAdapter);
        recyclerView.setFocusable(false);
        // Only set after the first run click, so a fresh install shows zero counts and no summary.
        if (CommonUtils.getBooleanSharedPref(this, IS_NEXT_TIME)) {
            String tempTime = CommonUtils.getStringSharedPref(this, RUN_TIME);
            String info = CommonUtils.getStringSharedPref(this, DEVICE_HEALTH_INFO);
            getTipsAlerts(tempTime, info);
        }

        diagnosticTests = DiagnosticTest.values();

        AllTestsAdapter adapter = new AllTestsAdapter(diagnosticTests);

        spnrAllTest.setAdapter(adapter);
        // Selection is set before the listener is attached, so this call does not start
        // TestResultLogcatActivity.
        spnrAllTest.setSelection(0, false);
        spnrAllTest.setOnItemSelectedListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_category);
        Bundle extras = this.getIntent().getExtras();
        initActionBar(getResources().getString(R.string.device_health_label));
        // initData must come before initViews, and setContentView before both, because initViews
        // uses the loaded groups and looks up views from the layout.
        initData(extras);
        initViews();
    }

    /**
     * Subscribes on new threads, so accept runs off the UI thread and every view change is posted
     * through runOnUiThread.
     */
    private void runOverAllDeviceHealthTests() {
        mDiagnosticSdk.init().getDeviceHealth().runOverAllDeviceHealthTest().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Consumer<AbstractEvent>() {
            @Override
            public void accept(AbstractEvent abstractEvent) {
                if (abstractEvent instanceof TestCompletedEvent) {
                    // Incremented on the background thread; the UI-thread summary reads it once
                    // DiagnosticsCompletedEvent arrives.
                    count++;
                } else if (abstractEvent instanceof DiagnosticsCompletedEvent) {
                    // Other event types are ignored. Only completion refreshes the grid, using the
                    // current time and an empty info so the message is regenerated.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getTipsAlerts(CommonUtils.getCurrentLocaleTime(), "");
                            runTestButton.setEnabled(true);
                            cancelBtn.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed run still rebuilds the grid and summary from whatever tips the SDK now
                // reports, and restores the buttons the same way as completion.
                Timber.e(throwable, "Overall device health tests failed");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTipsAlerts(CommonUtils.getCurrentLocaleTime(), "");
                        runTestButton.setEnabled(true);
                        cancelBtn.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Marks that a run has happened so later launches restore the saved summary, then resets the
     * counter before starting the tests.
     */
    public void runOnClick(View view) {
        if (view.getId() == R.id.runButton) {
            if (!CommonUtils.getBooleanSharedPref(this, IS_NEXT_TIME)) {
                CommonUtils.setBooleanSharedPref(this, IS_NEXT_TIME, true);
            }
            count = 0;
            // The run button stays disabled until a DiagnosticsCompletedEvent arrives, the run fails
            // or the tests are cancelled, so a second run cannot start on top of the first.
            runTestButton.setEnabled(false);
            cancelBtn.setVisibility(View.VISIBLE);
            runOverAllDeviceHealthTests();
        }
    }

    /**
     * Asks the SDK to cancel and reacts to the state it returns.
     */
    public void cancelOnClick(View view) {
        if (view.getId() == R.id.cancelButton) {
            DiagnosticHandle.DiagnosticState state = mDiagnosticSdk.init().getDeviceHealth().cancelDeviceDiagnosticsTests();
            Timber.d("Result of diagnostics tests state on cancelTests %s", state);
            // Only a CANCELED result enables the run button again. In every other state it stays
            // disabled until the run completes or fails.
            if (state == DiagnosticHandle.DiagnosticState.CANCELED) {
                Toast.makeText(this, state + "-Running Tests got cancelled", Toast.LENGTH_SHORT).show();
                cancelBtn.setVisibility(View.INVISIBLE);
                runTestButton.setEnabled(true);
            } else {
                // The cancel button is hidden in both branches, so a second cancel cannot be
                // issued.
                cancelBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //respond to menu item selection
        if (id == android.R.id.home) {
            // After finishing, the item is still passed on to the superclass.
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(View view, int position) {
        // A group named "Battery" at position 0 gives the title "Battery Test", sent with the
        // position to the test list screen.
        final String title = groupsArrayList[position] + " Test";
        Intent intent = new Intent(DiagnosticCategoryActivity.this, DiagnosticTestListActivity.class);
        intent.putExtra("GroupItemPosition", position);
        intent.putExtra("Title", title);

        startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes diagnosticTests, the same array the spinner adapter was built from.
        DiagnosticTest diagnosticTest = diagnosticTests[position];
        TestInformation testInfo = new TestInformation(diagnosticTest, null);
        Intent intent = new Intent(DiagnosticCategoryActivity.this, TestResultLogcatActivity.class);
        intent.putExtra("TestResult", testInfo);
        intent.putExtra("TestName", diagnosticTest.name());
        intent.putExtra("CardSection", CardSectionNameEnum.DEVICE_HEALTH);

        startActivity(intent);
    }

    /**
     * No action is needed when the selection clears; a test screen only opens when an item is
     * chosen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
