package com.valsaro.tmoid.sdk.impl.inbound.dat

import android.app.Application
import com.valsaro.tmoid.sdk.AsdkContextProvider
import com.valsaro.tmoid.sdk.impl.dagger.Injection
import com.valsaro.tmoid.sdk.impl.store.State
import com.valsaro.tmoid.sdk.impl.store.jedux.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmIdServiceTest {
    private val state get() = Store.getInstance().state as State

    /** Process start: the SDK's statics begin empty and the manifest's provider builds the graph. */
    @Before
    fun processStart() {
        Injection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Store::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
        Robolectric.setupContentProvider(AsdkContextProvider::class.java)
    }

    /**
     * No FirebaseApp is set up under Robolectric (and the token itself needs Play services), so the
     * started service stops itself and records no id; the token it would get is then stored by
     * onTokenRefresh, its success listener, together with an FCM_ID_Refresh REM action.
     */
    @Test
    fun theServiceStopsWithoutFirebaseAndStoresARefreshedToken() {
        val before = state.datInfo().fcmId()
        val controller = Robolectric.buildService(FcmIdService::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertEquals(before, state.datInfo().fcmId())

        controller.get().onTokenRefresh("fcm-token-1")
        assertEquals("fcm-token-1", state.datInfo().fcmId())
        assertEquals("FCM_ID_Refresh", state.remTransaction().actions().last().name())
    }
}
