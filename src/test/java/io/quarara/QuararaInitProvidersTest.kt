/*
 * Robolectric checks of the SDK's init content providers under a plain Application.
 * QuararaInitProvider must expose that Application as its context, and SdkCompat must report the
 * app's targetSdkVersion from it. Under the authority io.quarara.quararainitprovider, the same
 * provider must throw IllegalStateException. The last test reads RedactionRegistry's private
 * providers list by reflection to see what QuararaComposeInitProvider added.
 */
package io.quarara

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application hosts the manifest's providers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaInitProvidersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theInitProviderHandsTheSdkTheAppContextItReadsTheTargetSdkFrom() {
        Robolectric.setupContentProvider(QuararaInitProvider::class.java)
        // cachedTargetSdk is cleared after setup so the check below cannot pass on a value stored
        // before this test.
        SdkCompat.cachedTargetSdk = null
        assertSame(app, QuararaInitProvider.appContext())
        assertEquals(app.applicationInfo.targetSdkVersion, SdkCompat.getTargetSdkVersion())
    }

    @Test
    fun theInitProviderRefusesTheBareDefaultAuthority() {
        assertThrows(IllegalStateException::class.java) {
            Robolectric.setupContentProvider(QuararaInitProvider::class.java, "io.quarara.quararainitprovider")
        }
    }

    @Test
    fun theComposeProviderRegistersTheComposeRedactionOverlay() {
        Robolectric.setupContentProvider(QuararaComposeInitProvider::class.java)
        // The registry has no reader in the tree yet: look at what the provider put in it.
        val providers = RedactionRegistry::class.java.getDeclaredField("providers")
            .apply { isAccessible = true }.get(RedactionRegistry) as List<*>
        // The last factory in the list is taken as the one this provider added, and calling it
        // must return the RedactionComposeImpl object itself.
        @Suppress("UNCHECKED_CAST")
        assertSame(RedactionComposeImpl, (providers.last() as () -> RedactionOverlay)())
    }
}
