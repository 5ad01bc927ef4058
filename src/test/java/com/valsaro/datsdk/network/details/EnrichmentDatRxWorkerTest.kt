package com.valsaro.datsdk.network.details

import android.app.Application
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

// The enrichment job an app queues on WifiWorker (its RAN job, run on mobile data). Its success
// path asks the DAT agent, which calls the product's DAT hosts: only the path where the agent
// cannot be built runs here.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnrichmentDatRxWorkerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aDatAgentThatCannotBeBuiltEndsTheJobInFailureWithoutAToken() {
        // no agent left from an earlier test: getInstance builds one here
        ReflectionHelpers.setStaticField(DatSdkAgentImpl::class.java, "datSdkAgentImpl", null)
        startWorkManager(app)
        val input = workDataOf(
            "RAN_CLASS_WORKER_KEY_NAME" to EnrichmentDatRxWorker::class.java.name,
            "RAN_WORKER_KEY_NAME" to "enrichmentJob",
            EnrichmentDatRxWorker.ENVIRONMENT_INPUT to "NO_SUCH_ENVIRONMENT",
            EnrichmentDatRxWorker.CLIENT_ID_INPUT to "client-1",
            EnrichmentDatRxWorker.TRANS_ID_INPUT to "trans-1",
        )

        val result = EnrichmentDatRxWorker(app, workerParams(app, input)).startWork().get(10, TimeUnit.SECONDS)

        assertEquals(Result.failure(), result)
    }
}
