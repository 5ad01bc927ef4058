/*
 * Runs MockApigeeProvider against a fresh AccessTokenManagerImpl under Robolectric. It checks that
 * the first updateApigeeToken emission reports success and leaves the manager holding an
 * Authorization header with a bearer value at the APIGEE level.
 */
package com.valsaro.core.connections.auth.apigee.mock

import android.app.Application
import com.valsaro.core.connections.auth.AccessTokenManagerImpl
import com.valsaro.core.connections.auth.AuthLevel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockApigeeProviderTest {

    @Test
    fun theMockTokenAuthorizesRequests() {
        val tokens = AccessTokenManagerImpl()
        assertTrue(runBlocking { MockApigeeProvider(tokens).updateApigeeToken().first() })
        // authorizationTokenStateFlow holds a header name and value pair, and the !! fails the
        // test if no token was stored.
        val (header, value) = tokens.authorizationTokenStateFlow.value!!
        assertEquals("Authorization", header)
        assertTrue(value.startsWith("Bearer eyJ"))
        assertEquals(AuthLevel.APIGEE, tokens.currentAuthLevel)
    }
}
