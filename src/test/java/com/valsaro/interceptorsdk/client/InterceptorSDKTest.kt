/*
 * Checks that reports sent through Utils.broadcastReportToISDK reach the interceptor's report
 * service when the interceptor package is signed like this app, and that none reach one signed by
 * another key. Before each test, the SDK singleton is cleared and the app's own package is signed
 * with appSignature. installInterceptor then installs the interceptor package with a chosen
 * signing certificate and binds a stub IReport service for it. That stub records each payload in
 * sent and answers getIdentifiers with the app's signature bytes. report broadcasts one payload
 * and idles the main looper, so binding and delivery finish before a test asserts.
 */
package com.valsaro.interceptorsdk.client

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils
import com.valsaro.interceptorsdk.client.service.IReport
import com.valsaro.interceptorsdk.client.utils.IsdkConstants
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

// Diagnostics reports go to the interceptor app's report service, bound by InterceptorSDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorSDKTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val appSignature = Signature("0a0b0c")
    /**
     * Payloads the stub service received, in arrival order. JUnit builds a new test instance per
     * test, so the list starts empty each time.
     */
    private val sent = mutableListOf<String?>()

    @Before
    fun signTheAppAndStartWithNoBinding() {
        // The SDK is a process-wide singleton: each test starts it again on its own application.
        InterceptorSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            signedBy(appSignature)
    }

    private fun signedBy(signature: Signature) =
        SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(signature)) }

    /** Installs an interceptor signed with [signature] whose service claims this app's signature. */
    private fun installInterceptor(signature: Signature) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = IsdkConstants.INTERCEPTOR_PACKAGE
            signingInfo = signedBy(signature)
        })
        val service = object : IReport.Stub() {
            override fun sendReport(eventFile: EventFile) { sent += eventFile.payload }
            // The service claims the app's signature in both tests, so the two tests differ only
            // in the interceptor package's signing key.
            override fun getIdentifiers(): ByteArray = appSignature.toByteArray()
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(IsdkConstants.INTERCEPTOR_PACKAGE, IsdkConstants.INTERCEPTOR_SERVICE_CLASS), service)
    }

    private fun report(payload: String) {
        Utils.broadcastReportToISDK(payload, app, "report.json")
        // Runs the main-looper work the broadcast queued; without it the bind and delivery
        // callbacks would not have run and sent would still be empty.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportsReachAnInterceptorSignedLikeTheApp() {
        installInterceptor(appSignature)
        report("first")
        report("second")
        assertEquals(listOf("first", "second"), sent)
    }

    @Test
    fun anInterceptorSignedByAnotherKeyGetsNoReports() {
        installInterceptor(Signature("0d0e0f"))
        report("first")
        report("second")
        assertEquals(emptyList<String?>(), sent)
    }
}
