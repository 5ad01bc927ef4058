/*
 * Drives MockAsdkWrapper through a sign-in, a logout and direct token updates, all sharing one
 * AccessTokenManagerImpl, then checks the resulting auth level, Authorization header and username
 * and 2FA flags. The sign-in goes from the wrapper's login intent to MockAuthActivity and back as
 * an ActivityResult, which parseLoginActivityResult turns into stored credentials. The last two
 * tests call updateAuthorizationToken directly to pin down how a blank JWT and an explicit level
 * are handled.
 */
package com.valsaro.core.connections.auth.credentials.mock

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import com.valsaro.core.connections.auth.AccessTokenManagerImpl
import com.valsaro.core.connections.auth.AuthLevel
import com.valsaro.core.connections.auth.credentials.CredentialsAuthToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the sign-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockAsdkWrapperTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own token manager
     * and a wrapper wired to it.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val tokens = AccessTokenManagerImpl()
    private val wrapper = MockAsdkWrapper(app, tokens)

    @Test
    fun mockSignInLaunchesMockAuthActivityAndStoresUsernameCredentials() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric records this launch instead of starting anything, so the wrapper's intent
        // can be read back on the next line.
        caller.startActivityForResult(wrapper.authLoginIntent, 1)
        val launched = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(MockAuthActivity::class.java.name, launched.component!!.className)

        // Building MockAuthActivity with that intent runs its lifecycle, and the result it set is
        // wrapped the way the activity result API would deliver it.
        val login = Robolectric.buildActivity(MockAuthActivity::class.java, launched).setup().get()
        val result = ActivityResult(shadowOf(login).resultCode, shadowOf(login).resultIntent)

        assertTrue(wrapper.parseLoginActivityResult(result))
        assertEquals(AuthLevel.USERNAME, tokens.currentAuthLevel)
        assertEquals("Authorization" to "Bearer jwtToken", tokens.authorizationTokenStateFlow.value)
        assertEquals("pop token", wrapper.getPopToken("GET", null, emptyMap(), null, true))
        assertTrue(wrapper.isUsernameAuthed())
        assertFalse(wrapper.is2FAAuthed())
    }

    @Test
    fun logoutClearsTheAuthorizationAndUsernameState() = runBlocking {
        // A cancelled result is parsed first, and the assertions below check only the state left
        // after logoutFlow emits.
        wrapper.parseLoginActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))

        assertTrue(wrapper.logoutFlow.first())

        assertEquals(AuthLevel.NONE, tokens.currentAuthLevel)
        assertNull(tokens.authorizationTokenStateFlow.value)
        assertFalse(wrapper.isUsernameAuthed())
    }

    @Test
    fun aTokenWithoutJwtLeavesTheSignedInStateAlone() {
        tokens.updateAuthorizationToken(CredentialsAuthToken("t", "id", "jwt1"), AuthLevel.USERNAME)

        // This update carries a blank JWT, and the test expects the level, the header and the
        // current token to stay as the first update set them.
        tokens.updateAuthorizationToken(CredentialsAuthToken("t2", "id", " "), AuthLevel.TWO_FACTOR_AUTH)

        assertEquals(AuthLevel.USERNAME, tokens.currentAuthLevel)
        assertEquals("Authorization" to "Bearer jwt1", tokens.authorizationTokenStateFlow.value)
        assertEquals("t", tokens.currentAuthToken!!.token)
    }

    @Test
    fun anExplicitLevelWinsOverTheTokenType() {
        tokens.updateAuthorizationToken(CredentialsAuthToken("t", "id", "jwt1"), AuthLevel.TWO_FACTOR_AUTH)
        assertTrue(wrapper.is2FAAuthed())
    }
}
