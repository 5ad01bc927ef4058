/*
 * Runs the camera to read a barcode of the type named in the navigation arguments. onViewCreated
 * reports the render and shows the help text for that type once content is ready. It also sends
 * error events to the base handler and starts the camera, asking for permission first if needed.
 * startCamera binds a preview and an image analysis stream to the view's lifecycle. The stream is
 * fed to a BarcodeImageAnalyzer on one background thread. The analyzer and binding are released
 * with the view, and the executor is shut down when the fragment is destroyed.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeBarcodeScannerBinding
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera screen that reads a SIM, EID or IMEI barcode (the type comes from the navigation
 * arguments). A value of the expected length is handed to the activity view model and the screen
 * is popped; see [BarcodeScannerFragmentStartCameraImageAnalysisClosure1x1x1].
 */
class BarcodeScannerFragment : InspectorOrangeBaseFragment() {

    // The scanner has no page id of its own; errors are reported under an empty page name.
    override val pageId: String get() = ""

    val navArgs: BarcodeScannerFragmentArgs by navArgs()
    val activityViewModel by activityViewModels<InspectorOrangeViewModel>()
    private val viewModel: BarcodeScannerViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Code that runs later, such as the
     * camera listener, reads it through null checks.
     */
    private var binding: FragmentInspectorOrangeBarcodeScannerBinding? = null
    private var analyzer: BarcodeImageAnalyzer? = null
    /**
     * Created on the first startCamera call and reused after that, so restarts share one analysis
     * thread.
     */
    private var cameraExecutor: ExecutorService? = null

    /**
     * Registered in a field initializer, because result launchers must be registered before the
     * fragment is started.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // Without the camera nothing can be scanned, so the user goes back to the entry screen.
        if (granted) startCamera() else findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInspectorOrangeBarcodeScannerBinding.inflate(inflater, container, false)
        return checkNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is BarcodeScannerViewModel.State.Ready) {
                // Any type other than SIM or EID, IMEI included, gets the IMEI label.
                binding?.helpMessage?.text = when (navArgs.barcodeType) {
                    BarcodeType.SIM -> state.content.scanSIMInfoLabel
                    BarcodeType.EID -> state.content.scanEIDInfoLabel
                    else -> state.content.scanIMEIInfoLabel
                }
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            handleErrorEvent(errorEvent.second, errorEvent.first)
        }
        // If the permission is already granted, the camera starts at once. Otherwise the
        // launcher's callback starts the camera or navigates up.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        val executor = cameraExecutor ?: Executors.newSingleThreadExecutor().also { cameraExecutor = it }
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider is ready. The view may be gone by
        // then, so a null binding ends it early.
        providerFuture.addListener({
            val viewFinder = binding?.viewFinder ?: return@addListener
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(viewFinder.surfaceProvider) }
            val imageAnalyzer = BarcodeImageAnalyzer(BarcodeScannerFragmentStartCameraImageAnalysisClosure1x1x1(this))
            analyzer = imageAnalyzer
            // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so each analysis gets the
            // newest frame.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(executor, imageAnalyzer) }
            try {
                val provider = providerFuture.get()
                // Unbinding first means a repeated startCamera call does not bind the use cases
                // twice.
                provider.unbindAll()
                // Bound to the view's lifecycle owner, so the camera stops when the view is
                // destroyed.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                TmoLog.e("<InspectorOrange> camera could not be started: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun retry() {
        viewModel.getContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The analyzer is closed with the view, since the frames it would handle go to a destroyed
        // screen.
        analyzer?.close()
        analyzer = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor is shut down only here, because the same thread is kept across view
        // recreations.
        cameraExecutor?.shutdown()
    }
}
