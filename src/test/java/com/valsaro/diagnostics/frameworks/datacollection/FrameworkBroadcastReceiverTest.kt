/*
 * Runs the diagnostics SDK's data collection under Robolectric and drives it with system
 * broadcasts. The first test swaps the listener of the receiver the SDK registered, to see the
 * events it passes on. The other two give the SDK a testable database, wait on the diagnostics bus
 * for one module to report STARTED, then send broadcasts and poll that module's stored rows. In
 * every test the phone permission is granted before init, and the main looper is idled after
 * sending so Robolectric delivers the broadcasts. dropSdk destroys the SDK and the injection graph
 * after each test, so the next init starts with none of the earlier receivers.
 */
package com.valsaro.diagnostics.frameworks.datacollection

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl.FrameworkDbHelper
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel
import com.valsaro.diagnostics.hourlysnapshot.autodatetime.AutoDateTimeData
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameworkBroadcastReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun dropSdk() {
        // The SDK is destroyed only if a test got as far as init; Injection is destroyed either
        // way.
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    @Test
    fun broadcastsTheFrameworkRegisteredForReachItsReceiverAsStampedEventsAndRebroadcastsAreUnwrapped() {
        // Granted before init, so anything the SDK checks while starting already sees the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).init()
        // Idling runs the start-up work posted to the main looper; the lookup below needs the
        // receiver it registers, and single() fails unless there is exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        // the receiver the SDK's Framework registered at start; its listener (the Framework) is
        // wrapped to see the events it is handed
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<FrameworkBroadcastReceiver>().distinct().single()
        val framework = receiver.listener
        val events = mutableListOf<Event>()
        // Delegation with `by` sends every other EventListener call straight to the Framework. The
        // override records the event and then forwards it, so the Framework still handles each
        // one.
        receiver.listener = object : EventListener by framework {
            override fun onEventWakeful(event: Event) { events += event; framework.onEventWakeful(event) }
        }
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // the OEM broadcast the manifest's FrameworkStaticBroadcastReceiver rebroadcasts locally
        app.sendBroadcast(Intent("diagandroid.phone.detailedCallState").putExtra("state", "ALERTING"))
        // Both broadcasts, and the local rebroadcast the second one causes, are delivered only
        // when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // the call state comes both straight (the Framework registers it too) and unwrapped from the
        // local rebroadcast: no event may keep the wrapper's action
        assertEquals(listOf(Intent.ACTION_TIMEZONE_CHANGED, "diagandroid.phone.detailedCallState"), events.map { it.action }.distinct())
        // Every delivered event, from either path, must carry both the wall-clock and the
        // time-since-boot extras.
        assertTrue(events.all { it.intent.hasExtra(Event.INTENT_TIMESTAMP) && it.intent.hasExtra(Event.INTENT_TIME_SINCE_BOOT) })
        // drop(1) skips the first event, the time zone change sent first, and requires every
        // call-state event to keep its "state" extra.
        assertTrue(events.drop(1).all { it.intent.getStringExtra("state") == "ALERTING" })
    }

    @Test
    fun theSystemsMidnightDateChangeIsNotStoredAsADateTheUserChanged() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // automatic date, time and time zone are off
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
        // this test's own data collection database, as the SDK opens it
        val dbControl = FrameworkDbHelper.getTestingUtil()
        // The SDK opens this instance instead of its own database. forgetTestableInstance in
        // finally releases it even when an assertion fails, so later tests don't write to it.
        val db = dbControl.createTestableInstance(app)
        try {
            val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
            // The observer subscribes before init, so it cannot miss a STARTED state emitted
            // during start. The filter keeps only the AUTO_DATE_TIME module's STARTED event.
            val started = sdk.diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent::class.java)
                .filter { it.moduleId == ModuleId.AUTO_DATE_TIME && it.dcfModuleState == Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STARTED }
                .test()
            sdk.init()
            // Broadcasts go out only after the module has started, so they reach it rather than
            // racing its start.
            waitFor { started.values().isNotEmpty() }
            started.dispose()
            val changes = db.getDao<AutoDateTimeData, Long>(DataType.of(AutoDateTimeData::class.java))

            // the clock passes midnight on its own, then the user sets a time zone
            app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
            app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            shadowOf(Looper.getMainLooper()).idle()
            waitFor { changes.queryForAll().isNotEmpty() }
            // Polling stops at the first stored row. The assertion then wants exactly one row,
            // marked "timezone", so DATE_CHANGED, though sent first, must have stored nothing.
            assertEquals(listOf("timezone"), changes.queryForAll().map { it.changedByUser })
        } finally {
            dbControl.forgetTestableInstance()
        }
    }

    @Test
    fun anAppRemovedAndInstalledAgainIsNoLongerMarkedUninstalled() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // an installed app, which the scan at start stores
        val notes = "com.example.notes"
        // The package is installed before init, so it is present when the module scans at start.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = notes
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = notes }
        })
        // this test's own data collection database, as the SDK opens it
        val dbControl = FrameworkDbHelper.getTestingUtil()
        val db = dbControl.createTestableInstance(app)
        try {
            val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
            // Subscribed before init and filtered to the APP_IDENTIFIER module's STARTED state, as
            // in the date test.
            val started = sdk.diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent::class.java)
                .filter { it.moduleId == ModuleId.APP_IDENTIFIER && it.dcfModuleState == Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STARTED }
                .test()
            sdk.init()
            waitFor { started.values().isNotEmpty() }
            started.dispose()
            val apps = db.getDao<AppIdentifierModel, Long>(DataType.of(AppIdentifierModel::class.java))
            // Each call queries again, so every waitFor check sees the current stored state for
            // this package only.
            fun rows() = apps.queryForEq(AppIdentifierModel.COLUMN_NAME_PACKAGE, notes)
            // Waits for the start scan's row, so the broadcasts below change an existing row
            // instead of creating one.
            waitFor { rows().isNotEmpty() }

            // the system's broadcasts for the app removed, then installed again
            fun broadcast(action: String) {
                // The package travels in the intent's data as a "package:" URI. EXTRA_REPLACING
                // false marks a removal or fresh install, not part of an update.
                app.sendBroadcast(Intent(action, Uri.parse("package:$notes")).putExtra(Intent.EXTRA_REPLACING, false))
                shadowOf(Looper.getMainLooper()).idle()
            }
            broadcast(Intent.ACTION_PACKAGE_REMOVED)
            // single() needs exactly one row for the package at each check, so the removal and the
            // reinstall must both update that one row.
            waitFor { rows().single().uninstalled }
            broadcast(Intent.ACTION_PACKAGE_ADDED)
            waitFor { !rows().single().uninstalled }
        } finally {
            dbControl.forgetTestableInstance()
        }
    }
}
