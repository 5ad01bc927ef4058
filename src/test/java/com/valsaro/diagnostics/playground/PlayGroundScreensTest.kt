/*
 * Walks through the playground's screens under Robolectric: the home grid and the intents its tabs
 * build, device health categories and test lists, device help fixes, hourly snapshot logs with
 * viewing and sharing, settings, issue assist reports and the test result screen. Screens are
 * built with setup(), so each has run through onResume before it is checked. Started activities
 * are only recorded by the shadow, so each next screen is launched from the captured intent. Tests
 * that need the SDK either answer the home's permission request or grant the phone permission and
 * set a service state. dropSdkGraph clears the SDK and graph after each test.
 */
package com.valsaro.diagnostics.playground

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.CheckedTextView
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest
import com.valsaro.diagnostics.playground.activities.DiagnosticTestListActivity
import com.valsaro.diagnostics.playground.activities.SettingsActivity
import com.valsaro.diagnostics.playground.activities.TestResultLogcatActivity
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix
import com.valsaro.diagnostics.playground.activities.DSDKDeviceHelpActivity
import com.valsaro.diagnostics.playground.activities.DiagnosticCategoryActivity
import com.valsaro.diagnostics.playground.activities.HourlySnapshotActivity
import com.valsaro.diagnostics.playground.activities.HourlySnapshotSettings
import com.valsaro.diagnostics.playground.activities.IssueAssistActivity
import com.valsaro.diagnostics.playground.activities.LogViewer
import com.valsaro.diagnostics.playground.activities.EcholocateSettingsActivity
import com.valsaro.diagnostics.playground.activities.PlayGroundActivity
import com.valsaro.diagnostics.playground.fileprovider.GenericFileProvider
import com.valsaro.diagnosticsdk.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

// A plain Application hosts the playground screens.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayGroundScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun dropSdkGraph() {
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /** The intent the home grid's tab [tab] starts (BasePlayGroundActivity.gotoScreen / launchDeviceHelpScreen). */
    private fun tabIntent(tab: PlayGroundActivity.HomeTabs): Intent {
        val home = Robolectric.buildActivity(PlayGroundActivity::class.java).setup().get()
        val grid = home.requireViewById<GridView>(R.id.home_grid)
        // Clicking at the tab's ordinal relies on the grid listing HomeTabs in order.
        grid.performItemClick(null, tab.ordinal, tab.ordinal.toLong())
        return shadowOf(home).nextStartedActivity
    }

    /** What gotoScreen builds; used while the home layout lacks its grid (see the ignored test). */
    private fun screenIntent(screen: Class<*>, list: Array<String>?, module: Int) =
        Intent(app, screen).putExtra("itemsList", list).putExtra("ModuleIndex", module)

    private fun <T : android.app.Activity> launch(intent: Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The home screen after the user grants what it asks for; that answer sets up the SDK. */
    private fun grantedHome(): PlayGroundActivity {
        val home = Robolectric.buildActivity(PlayGroundActivity::class.java).setup().get()
        val asked = shadowOf(home).lastRequestedPermission
        // Grants exactly the permissions the home asked for, then reports all of them as granted:
        // PERMISSION_GRANTED is 0, so a zero-filled array is all grants.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Idling runs the work the answer posted, including the SDK set-up that later tests read
        // from.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** A phone with its permission granted and a service state, which the SDK's test runs read. */
    private fun phone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setServiceState(ServiceState())
    }

    /** The single view these screens build in code and set as their content. */
    private fun content(screen: android.app.Activity) =
        screen.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

    private fun idleUntil(condition: () -> Boolean) {
        // The wait lasts at most 30 seconds. When time runs out it returns quietly and leaves the
        // verdict to the caller's assertion.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each round runs pending main-looper work and then sleeps briefly, giving background
            // threads time to post their results.
            Thread.sleep(20)
        }
    }

    @Test
    fun homeAsksForThePermissionsAndItsDeviceHealthTabHandsTheGroupsToTheCategories() {
        val home = Robolectric.buildActivity(PlayGroundActivity::class.java).setup().get()
        val asked = shadowOf(home).lastRequestedPermission.requestedPermissions
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE))
        // The grid shows one cell per HomeTabs value.
        assertEquals(PlayGroundActivity.HomeTabs.values().size, home.requireViewById<GridView>(R.id.home_grid).adapter.count)

        val intent = tabIntent(PlayGroundActivity.HomeTabs.DEVICE_HEALTH)
        assertEquals(DiagnosticCategoryActivity::class.java.name, intent.component!!.className)
        // The device health tab hands over seven group names.
        assertEquals(7, (intent.getSerializableExtra("itemsList") as Array<*>).size)
    }

    @Test
    fun deviceHealthCategoriesListTheGroupsTheHomeHandsOver() {
        val groups = arrayOf("Quick Battery", "Quick Performance", "Coverage", "Extended", "Performance", " Battery", "Quick Device Health")
        val categories = launch(screenIntent(DiagnosticCategoryActivity::class.java, groups, 0), DiagnosticCategoryActivity::class.java)
        // The category list shows one card per group handed over.
        assertEquals(groups.size, categories.requireViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    @Test
    fun deviceHelpTabOpensTheHelpScreenWhoseIndividualFixesListsEveryFix() {
        val intent = Intent(app, DSDKDeviceHelpActivity::class.java)
        val help = launch(intent, DSDKDeviceHelpActivity::class.java)
        // Tapping the individual fixes button opens an AlertDialog whose list is checked below.
        help.requireViewById<android.view.View>(R.id.dsdk_individual_fixes).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView.adapter
        // The dialog must list every DeviceHelpFix name, in declaration order and with nothing
        // added.
        assertArrayEquals(DeviceHelpFix.values().map { it.name }.toTypedArray(),
            Array(items.count) { items.getItem(it).toString() })
    }

    @Test
    fun hourlySnapshotListsTheLogsAndLogViewerShowsOneAndSharesItThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val dir = File(app.externalCacheDir, "debug_logs").apply { mkdirs() }
        // One log file in the debug_logs folder of the external cache, so the list below should
        // hold one row.
        val log = File(dir, "hs_report.txt").apply { writeText("first line\nsecond line\n") }

        val snapshot = launch(screenIntent(HourlySnapshotActivity::class.java, null, 0), HourlySnapshotActivity::class.java)
        val list = snapshot.requireViewById<ListView>(R.id.lstReports)
        assertEquals(1, list.adapter.count)
        list.performItemClick(null, 0, 0)
        val open = shadowOf(snapshot).nextStartedActivity
        // Choosing the row starts the viewer with the file's absolute path as an extra.
        assertEquals(log.absolutePath, open.getStringExtra(HourlySnapshotActivity.LOG_FILE_PATH))

        val viewer = launch(open, LogViewer::class.java)
        val text = viewer.requireViewById<TextView>(R.id.txtLog)
        // The viewer fills its text some time after launch, so the test pumps the looper until it
        // does.
        idleUntil { text.text.isNotEmpty() }
        assertEquals("first line\nsecond line\n", text.text.toString())

        shadowOf(viewer).clickMenuItem(R.id.share_log)
        // Share starts a chooser; the send intent it wraps is read from EXTRA_INTENT.
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.valsaro.pr.mytmobile.my.package.name.provider", uri.authority)
        // The URI's authority must resolve to the provider the manifest declares, and that
        // provider must be GenericFileProvider.
        val declared = app.packageManager.resolveContentProvider(uri.authority!!, PackageManager.GET_META_DATA)!!
        assertEquals(GenericFileProvider::class.java.name, declared.name)
        // The provider is created from the resolved info, so the query below reaches it.
        Robolectric.buildContentProvider(GenericFileProvider::class.java).create(declared)
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("hs_report.txt", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            // The name and size columns must describe the shared log file itself.
            assertEquals(log.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun hourlySnapshotWithoutLogsOnlySaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val snapshot = launch(screenIntent(HourlySnapshotActivity::class.java, null, 0), HourlySnapshotActivity::class.java)
        // With no files there is no adapter at all, only the toast.
        assertEquals(null, snapshot.requireViewById<ListView>(R.id.lstReports).adapter)
        assertEquals("Reports not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logViewerWithoutAPathReadsNothing() {
        launch(Intent(app, LogViewer::class.java), LogViewer::class.java)
        // Launched with no path extra, the viewer reads nothing and only shows this toast.
        assertEquals("Invalid file name is passed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hourlySnapshotSettingsKeepsTheOutOfMemoryFlag() {
        val settings = launch(Intent(app, HourlySnapshotSettings::class.java), HourlySnapshotSettings::class.java)
        val box = settings.requireViewById<CheckedTextView>(R.id.oom_check)
        // One click checks the box and stores the flag; a second instance reads it back as
        // checked.
        box.performClick()
        assertTrue(box.isChecked)
        assertTrue(HourlySnapshotSettings.isOutofMemory(app))
        val again = launch(Intent(app, HourlySnapshotSettings::class.java), HourlySnapshotSettings::class.java)
        assertTrue(again.requireViewById<CheckedTextView>(R.id.oom_check).isChecked)
    }

    @Test
    fun issueAssistTabShowsTheStoredReportsUnderTheirHeadings() {
        // Module index 1 opens the issue assist screen; the result button fills the report text.
        val screen = launch(screenIntent(IssueAssistActivity::class.java, null, 1), IssueAssistActivity::class.java)
        screen.requireViewById<android.view.View>(R.id.btnIAGetResultBtn).performClick()
        val text = screen.requireViewById<TextView>(R.id.txtIAReport).text.toString()
        for (heading in listOf("IssueReport : ", "CoverageReport3 : ", "MediaSessionReport : ", "LocationFreshnessReport : ")) {
            // Each of the four headings must appear, with the full text as the failure message.
            assertTrue(text, text.contains(heading))
        }
    }

    @Test
    fun echoLocateTabListsEachCollectorOfTheBuiltInConfiguration() {
        // the answer to the home's permission request sets up the SDK that the tab reads its configuration from
        val home = grantedHome()
        val tab = PlayGroundActivity.HomeTabs.ECHO_LOCATE
        home.requireViewById<GridView>(R.id.home_grid).performItemClick(null, tab.ordinal, tab.ordinal.toLong())
        val screen = launch(shadowOf(home).nextStartedActivity, EcholocateSettingsActivity::class.java)
        val list = content(screen) as ListView
        // Rows are built through the adapter's getView, not taken from the list's children, so
        // they exist whether or not the list has laid them out.
        val rows = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<CheckedTextView>(R.id.simpleCheckedTextView)
        }
        assertEquals(listOf("Echo Locate", "Voice", "LTE", "Scan", "5G"), rows.map { it.text.toString() })
        // the built-in configuration turns every collector off
        assertTrue(rows.none { it.isChecked })
    }

    @Test
    fun settingsMenuShowsTheStoredIssueAssistStateAndLastSync() {
        val home = grantedHome()
        // Saved after the SDK is set up and before the settings screen opens, so the screen reads
        // this value.
        DiagnosticPreferences().saveLastDataSyncTimestamp(1_000L)
        shadowOf(home).clickMenuItem(R.id.settings)
        val list = content(launch(shadowOf(home).nextStartedActivity, SettingsActivity::class.java)) as ListView
        // Row 2 is the issue assist switch; its check must match the stored preference.
        val issueAssist = list.adapter.getView(2, null, list).findViewById<CheckedTextView>(R.id.simpleCheckedTextView)
        assertEquals("Issue assist enabled", issueAssist.text.toString())
        assertEquals(DiagnosticPreferences().isIssueAssistEnabled, issueAssist.isChecked)
        val sync = list.adapter.getView(3, null, list).findViewById<TextView>(R.id.simpleTextView)
        // Row 3 shows the last sync as Date.toString(), in the default time zone, so the expected
        // text is built the same way.
        assertEquals(java.util.Date(1_000L).toString(), sync.text.toString())
    }

    @Test
    fun cancellingBeforeAnyRunHidesTheCancelButton() {
        val categories = launch(screenIntent(DiagnosticCategoryActivity::class.java, arrayOf("a"), 0), DiagnosticCategoryActivity::class.java)
        val cancel = categories.requireViewById<android.view.View>(R.id.cancelButton)
        // The handler is called directly with the button, before any test has run.
        categories.cancelOnClick(cancel)
        assertEquals(android.view.View.INVISIBLE, cancel.visibility)
    }

    @Test
    fun aCategoryCardOpensItsTestListWhichStartsTheRun() {
        phone()
        val groups = arrayOf("Quick Battery", "Quick Performance", "Coverage", "Extended", "Performance", " Battery", "Quick Device Health")
        val categories = launch(screenIntent(DiagnosticCategoryActivity::class.java, groups, 0), DiagnosticCategoryActivity::class.java)
        // Position 1 is "Quick Performance"; the started list's title adds " Test" to the group
        // name.
        categories.onItemClick(null, 1)
        val intent = shadowOf(categories).nextStartedActivity
        assertEquals(DiagnosticTestListActivity::class.java.name, intent.component!!.className)
        assertEquals("Quick Performance Test", intent.getStringExtra("Title"))
        assertTrue(content(launch(intent, DiagnosticTestListActivity::class.java)) is RecyclerView)
        // Launching the test list leaves the SDK initialised.
        assertTrue(DiagnosticSdk.isInitialized())
    }

    @Test
    fun theCategoriesScreenOpensNoTestResultUntilATestIsPicked() {
        val categories = launch(screenIntent(DiagnosticCategoryActivity::class.java, arrayOf("a"), 0), DiagnosticCategoryActivity::class.java)
        // Idling runs any posted work, and still no screen has been started.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(categories).nextStartedActivity)
    }

    @Test
    fun aTestPickedFromTheListOpensItsResultScreenWhichStartsTheRun() {
        phone()
        val categories = launch(screenIntent(DiagnosticCategoryActivity::class.java, arrayOf("a"), 0), DiagnosticCategoryActivity::class.java)
        val pos = DiagnosticTest.UPTIME.ordinal
        // The selected position is UPTIME's ordinal, so picking it chooses that test.
        categories.onItemSelected(null, null, pos, pos.toLong())
        val result = launch(shadowOf(categories).nextStartedActivity, TestResultLogcatActivity::class.java)
        // the screen shows the run's result once the test that the bundled configuration enables ends
        val text = (content(result) as android.widget.ScrollView).getChildAt(0) as TextView
        // The result text starts with the test name on one line and then its status.
        idleUntil { text.text.startsWith("UPTIME\nSUCCESS") }
        assertTrue(text.text.toString(), text.text.startsWith("UPTIME\nSUCCESS"))
        assertTrue(DiagnosticSdk.isInitialized())
    }

    @Test
    fun theResultScreenWithoutATestSaysSo() {
        val result = launch(Intent(app, TestResultLogcatActivity::class.java), TestResultLogcatActivity::class.java)
        // With no test extra, the screen shows only "No test".
        assertEquals("No test", ((content(result) as android.widget.ScrollView).getChildAt(0) as TextView).text.toString())
    }
}
