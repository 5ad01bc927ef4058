package com.valsaro.pr.mytmobile.appindex

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.net.Uri
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the provider, and Koin holds the one AppIndexManager the app module
// declares (a single), with the index AppIndexingUpdateService leaves in it: the app's bundled
// links (res/raw/app_links).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoSliceProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = AppIndexManager()

    @Before
    fun setUp() {
        startKoin { androidContext(app); modules(module { single { manager } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSliceBoundByTheAppsAuthorityShowsItsEntryAndOpensItsDeeplink() {
        manager.setupIndexes()
        // the system finds the provider by its authority in the manifest, creates it and binds the slice uri
        val info = app.packageManager.resolveContentProvider("com.valsaro.pr.mytmobile", 0)!!
        @Suppress("UNCHECKED_CAST")
        val provider = Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info).get() as TmoSliceProvider
        val uri = Uri.parse("content://com.valsaro.pr.mytmobile/chrome_bill?ref=googandslc")
        assertEquals("vnd.android.slice", app.contentResolver.getType(uri))

        val slice = provider.onBindSlice(uri)
        assertEquals(uri, slice.uri)
        assertEquals("Bill", slice.header!!.title.toString())
        assertEquals("Bill See and pay your bill", slice.header!!.contentDescription)
        assertEquals(listOf("Pay bill", "Bill details"), slice.rows.map { it.title.toString() })
        val row = slice.rows.first()
        assertEquals("Pay bill Make a payment", row.contentDescription)
        assertEquals(R.drawable.ic_money, row.endItems.single().first.resId)
        // a tap on any row, the first too, opens the slice's uri through the deeplink screen
        row.primaryAction!!.action.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(DeeplinkActivity::class.java.name, tap.component!!.className)
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(uri, tap.data)

        // another bundled link has a slice of its own
        assertEquals("Account", provider.onBindSlice(Uri.parse("content://com.valsaro.pr.mytmobile/chrome_account")).header!!.title.toString())
        // an uri the index does not hold is answered with the bill slice
        assertEquals(Uri.parse("content://com.valsaro.pr.mytmobile/chrome_bill"), provider.onBindSlice(Uri.parse("content://com.valsaro.pr.mytmobile/other")).uri)
    }
}
