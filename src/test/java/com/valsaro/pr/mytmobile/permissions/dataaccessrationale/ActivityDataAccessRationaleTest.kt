/*
 * Checks the states of ViewModelDataAccessRationale with Koin started on a plain Application and
 * the screen's module loaded. One test runs with no network and one runs online. In each test the
 * view model is taken from Koin only after loadKoinModules. The online test calls
 * checkNetworkConnectivity, then fetchUrlDataAccessRationale, and checks the state after each.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valsaro.datarepository.permissions.dataaccessrationale.DataAccessRationaleRepository
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.di.dataAccessRationaleModule
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ActivityDataAccessRationale
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ViewModelDataAccessRationale
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ViewModelDataAccessRationale.State
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// A plain Application, with Koin started on it as
// TMobileApplication starts it (androidContext); the screen loads its own module (the view model's
// tests load that module as the screen's onCreate does).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityDataAccessRationaleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun startKoinAsTheApplicationDoes() {
        // Only androidContext is registered at start. Each test then adds the screen's module
        // itself.
        startKoin { androidContext(app) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun offlineTheScreenReportsUnavailable() {
        // Nothing on the shadow ConnectivityManager is set up here, so the device counts as
        // offline.
        loadKoinModules(dataAccessRationaleModule)
        val viewModel = koin.get<ViewModelDataAccessRationale>()
        // The state is read straight after the call, so the check must have set it by the time it
        // returns.
        viewModel.checkNetworkConnectivity()
        assertEquals(State.Unavailable, viewModel.state.value)
    }

    @Test
    fun onlineTheScreenFetchesThePrivacyLink() {
        // Granting the permission and adding the INTERNET capability make the shadow
        // ConnectivityManager report the device as online.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        loadKoinModules(dataAccessRationaleModule)
        val viewModel = koin.get<ViewModelDataAccessRationale>()
        viewModel.checkNetworkConnectivity()
        // Online, the state is Available before any fetch.
        assertEquals(State.Available, viewModel.state.value)
        viewModel.fetchUrlDataAccessRationale()
        // The expected UrlReady holds the privacy link string resource and is compared with
        // equals.
        assertEquals(State.UrlReady(app.getString(R.string.data_access_rationale_privacy_link)), viewModel.state.value)
    }
}
