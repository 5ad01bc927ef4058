/*
 * Picks a set of DiagnosticTest values from the GroupItemPosition extra, runs them through the
 * SDK's device health stream and appends one list row per TestCompletedEvent. onCreate builds the
 * RecyclerView around the items list before runTests subscribes. Events are observed on the main
 * thread, so items and the adapter change only there. A tapped row passes its TestInformation to
 * TestResultLogcatActivity, and onDestroy disposes the subscription.
 */
package com.valsaro.diagnostics.playground.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.playground.adapters.TestAdapter;
import com.valsaro.diagnostics.playground.listener.OnAlertTipClickListener;
import com.valsaro.diagnostics.playground.listener.OnItemClickListener;
import com.valsaro.diagnostics.playground.models.CategoryDetailModel;
import com.valsaro.diagnostics.playground.models.TestInformation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the tests of one category card (battery, performance, coverage; any other card runs all
 * device health tests) and lists each result as it completes. A row opens the test's result.
 */
public class DiagnosticTestListActivity extends DSDKBaseActivity implements OnItemClickListener, OnAlertTipClickListener {

    /**
     * Row kind given to every result row built in runTests.
     */
    private static final int TYPE_CATEGORY = 2;

    /**
     * Handed to the adapter in onCreate and appended to from the event callback; each append is
     * followed by notifyItemInserted.
     */
    private final List<CategoryDetailModel> items = new ArrayList<>();
    private TestAdapter adapter;
    /**
     * Stays null when runTests returns early on an empty set.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TestAdapter(this, items, null, this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        String title = getIntent().getStringExtra("Title");
        initActionBar(title == null ? "" : title);
        // A missing extra gives -1, which getTests maps to all device health tests.
        runTests(getTests(getIntent().getIntExtra("GroupItemPosition", -1)));
    }

    /**
     * Maps the card position to its test set: for example, 1 gives the quick performance tests,
     * and -1 or 3 falls to the default.
     */
    private static Set<DiagnosticTest> getTests(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return TestGroups.getQuickBatteryTests();
            case 1:
                return TestGroups.getQuickPerformanceTests();
            case 2:
                return TestGroups.getQuickCoverageTests();
            default:
                return TestGroups.getAllDeviceHealthTests();
        }
    }

    private void runTests(Set<DiagnosticTest> tests) {
        // EnumSet.copyOf throws on an empty collection that is not itself an EnumSet, so an empty
        // set returns before reaching it.
        if (tests.isEmpty()) {
            return;
        }
        // Work starts on a new thread, while events arrive on the main thread, where the
        // RecyclerView may be touched.
        disposable = new DiagnosticSdk(getApplicationContext()).init().getDeviceHealth()
                .runDependentDeviceHealthTest(EnumSet.copyOf(tests), CardSectionNameEnum.DEVICE_HEALTH)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbstractEvent>() {
                    @Override
                    public void accept(AbstractEvent event) {
                        // Other event kinds are ignored; rows appear in completion order.
                        if (event instanceof TestCompletedEvent) {
                            TestCompletedEvent completedEvent = (TestCompletedEvent) event;
                            items.add(new CategoryDetailModel(null, null, null, null,
                                    new TestInformation(completedEvent.getDiagnosticTest(), completedEvent.getResult()),
                                    TYPE_CATEGORY));
                            // The new row is always the last one; for example, the third result
                            // inserts at position 2.
                            adapter.notifyItemInserted(items.size() - 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged; rows already added stay.
                        Timber.e(throwable);
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position) {
        TestInformation testInformation = items.get(position).getTestInformation();
        // Rows without TestInformation open nothing.
        if (testInformation == null) {
            return;
        }
        Intent intent = new Intent(this, TestResultLogcatActivity.class);
        // These keys must match those read in TestResultLogcatActivity, which casts TestResult
        // back from getSerializableExtra.
        intent.putExtra("TestResult", testInformation);
        intent.putExtra("TestName", testInformation.diagnosticTest.name());
        // The receiver uses this only when the TestInformation has no result and the test must be
        // run.
        intent.putExtra("CardSection", CardSectionNameEnum.DEVICE_HEALTH);
        startActivity(intent);
    }

    @Override
    public void onAlertTipClicked(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            // Stops event delivery, so the callback no longer touches this activity's list after
            // destruction.
            disposable.dispose();
        }
        super.onDestroy();
    }
}
