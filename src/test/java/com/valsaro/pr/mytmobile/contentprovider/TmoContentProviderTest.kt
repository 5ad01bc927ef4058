/*
 * Tests TmoContentProvider registered under its contract authority, with Firebase initialized and
 * the data repository Koin module loaded first. Queries go through the application's content
 * resolver. The diagnostic-consent table reports the saved flags as string columns, and a query on
 * an unknown path is refused with IllegalArgumentException. tearDown undoes the process-wide state
 * that setUp creates.
 */
package com.valsaro.pr.mytmobile.contentprovider

import android.app.Application
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The provider as the manifest declares it, with the data module that the app's Koin loads.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoContentProviderTest {
    /**
     * A getter, so it reads the application Robolectric has set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before setUp initializes Firebase, so tearDown can
     * put it back.
     */
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        // what FirebaseInitProvider does when the app starts
        FirebaseApp.initializeApp(app)
        startKoin { androidContext(app); modules(dataRepositoryModule) }
        // Comes after Koin starts, because setupContentProvider creates the provider under the
        // contract authority straight away.
        Robolectric.setupContentProvider(TmoContentProvider::class.java, TmoContentProviderContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        stopKoin()
        // Firebase lives for the process: the next test class starts without it and without
        // Crashlytics' crash handler.
        FirebaseApp.getInstance().delete()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    @Test
    fun otherAppsReadTheConsentFlagsThatTheOnboardingSaved() {
        // Only issue assist is saved as true. Device data collection is left at its default, which
        // reads back as "false".
        OOBEPreferences().saveIssueAssistState(true)
        app.contentResolver.query(TmoContentProviderContract.DiagnosticConsent.CONTENT_URI, null, null, null, null)!!.use {
            it.moveToFirst()
            // The provider returns the flags as the strings "true" and "false", not as integers.
            assertEquals("false", it.getString(it.getColumnIndexOrThrow(TmoContentProviderContract.DiagnosticConsent.COLUMN_IS_ALLOWED_DEVICE_DATA_COLLECTION)))
            assertEquals("true", it.getString(it.getColumnIndexOrThrow(TmoContentProviderContract.DiagnosticConsent.COLUMN_IS_ALLOWED_ISSUE_ASSIST)))
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownTableIsRefused() {
        app.contentResolver.query(Uri.parse("content://${TmoContentProviderContract.AUTHORITY}/other"), null, null, null, null)
    }
}
