/*
 * Tests the shared instance of NetworkUtils from getInstance(app). It covers registering its
 * connectivity receiver, delivering CONNECTIVITY_ACTION broadcasts to it through the main looper,
 * and its isNetworkAvailable check against the active network's transport types. The @After method
 * calls onDestroy on that instance after each test.
 */
package com.valsaro.commonssdk.network

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// A plain Application hosts the receiver.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternetConnectionStatusListenerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The system service whose shadow the tests use to set the active network and its
     * capabilities.
     */
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @After
    fun clearSingleton() {
        NetworkUtils.getInstance(app).onDestroy()
    }

    /**
     * With no active network info, the device looks offline to the code under test.
     */
    private fun offline() = shadowOf(cm).setActiveNetworkInfo(null)

    private fun sendConnectivityChange() {
        // sendBroadcast only queues the delivery. Idling the main looper then runs the receiver
        // before any assertion reads its state.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConnectivityBroadcastReachesTheRegisteredListener() {
        // Offline, so the receiver records the broadcast without starting a time capture.
        offline()
        val utils = NetworkUtils.getInstance(app)
        // connectionListener is read only after registering, because registering is what sets it.
        utils.registerInternetChangeListener()
        val listener = utils.connectionListener

        sendConnectivityChange()

        assertTrue(listener.isBroadCasted)
    }

    @Test
    fun theListenerIsRegisteredOnceAndStopsHearingOnceUnregistered() {
        offline()
        val utils = NetworkUtils.getInstance(app)
        utils.registerInternetChangeListener()
        val listener = utils.connectionListener
        // A second register call must keep the same listener object rather than replace it.
        utils.registerInternetChangeListener()
        assertSame(listener, utils.connectionListener)

        utils.unRegisterIntenetChangeListener()
        sendConnectivityChange()

        // Unregistering clears the field as well as the registration.
        assertNull(utils.connectionListener)
        // The listener kept from before unregistering must not have heard the broadcast.
        assertFalse(listener.isBroadCasted)
    }

    @Test
    fun onlyWifiCellularVpnOrEthernetCountAsInternet() {
        val utils = NetworkUtils.getInstance(app)
        val network = cm.activeNetwork
        val caps = ShadowNetworkCapabilities.newInstance()
        // A network whose only transport is Bluetooth is not counted as internet.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        assertFalse(utils.isNetworkAvailable)

        // The capabilities now hold both Bluetooth and VPN, and adding VPN is enough to make the
        // check true.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        assertTrue(utils.isNetworkAvailable)

        // Once the active network info is cleared, the check reports false again.
        offline()
        assertFalse(utils.isNetworkAvailable)
    }
}
