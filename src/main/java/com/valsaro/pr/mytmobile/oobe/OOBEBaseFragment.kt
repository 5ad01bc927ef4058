package com.valsaro.pr.mytmobile.oobe

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.valsaro.pr.mytmobile.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class OOBEBaseFragment : Fragment() {
    /**
     * Shared with the host activity, so every OOBE fragment reads and writes the same view model
     * state.
     */
    val oobeViewModel: OOBEViewModel by sharedViewModel()
    var permissionsHandled = false

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which the Activity Result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionsResult
    )

    // Continues only once, whatever the permissions result was
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // The flag makes later results a no-op, so saveAndContinue runs at most once per fragment
        // instance even if permissions are requested again.
        if (!permissionsHandled) {
            permissionsHandled = true
            saveAndContinue()
        }
    }

    /*
    Every OOBEBaseFragment instance should define implementation of this in which the Fragment is saved
    and the flow continues.
    */
    abstract fun saveAndContinue()
    fun getInflaterWithContextualTheme(inflater: LayoutInflater): LayoutInflater =
        //this sets google theme for oobe, else magenta theme is set
        inflater.cloneInContext(
            ContextThemeWrapper(
                requireActivity(),
                if (oobeViewModel.isOobe()) {
                    R.style.GoogleTheme
                } else {
                    R.style.MagentaTheme
                }
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments the source is left unchanged in the shared view model.
            oobeViewModel.setSource(it)
        }
    }
}
