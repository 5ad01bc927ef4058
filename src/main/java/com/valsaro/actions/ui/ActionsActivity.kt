/*
 * Runs a navigation-graph flow that takes an ActionsInput and hands back an ActionsResult by one
 * of two routes. The activity-result contract packs the input under "ACTIONS_INPUT" and reads the
 * result from "ACTIONS_INTENT_RESULT". The other route stores a ProducerScope in the companion
 * object, and the result reaches it through emitResult. onCreate passes the intent extras to the
 * nav graph as start arguments, then setupToolbar styles the toolbar from RunTimeVariables and
 * wires the close button, the up button and the titles. Finishing the activity always emits an
 * unknown-error result, which the flow only sees if nothing was emitted earlier.
 */
package com.valsaro.actions.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.disableScreenShot
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.JvmStatic
import action.ActionsActivityBinding

@ExperimentalCoroutinesApi
internal class ActionsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setupToolbar reads it; any access before onCreate throws.
     */
    private lateinit var binding: ActionsActivityBinding
    /**
     * Read once when the activity object is built, so later changes in RunTimeVariables do not
     * reach a running screen.
     */
    private val customToolbar = RunTimeVariables.getInstance().customToolbar

    @Keep
    class ActionsActivityResultContract : ActivityResultContract<ActionsInput, ActionsResult>() {

        override fun createIntent(context: Context, input: ActionsInput): Intent {
            val bundle = Bundle()
            // onCreate hands these extras to the nav graph, so the start destination gets the
            // input under this same key.
            bundle.putParcelable("ACTIONS_INPUT", input)
            val intent = Intent(context, ActionsActivity::class.java).apply {
                putExtras(bundle)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActionsResult {
            // resultCode is ignored; a missing intent or extra, as after a system back with no
            // setResult, becomes TMO_UNKNOWN_ERROR instead of null.
            return intent?.getParcelableExtra<ActionsResult>("ACTIONS_INTENT_RESULT") ?: ActionsResult(exception = ASDKException(
                ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any content is set, so no frame of the flow is shown unprotected.
        disableScreenShot()
        binding = ActionsActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Passing intent.extras makes them the start destination's arguments.
        navController.setGraph(R.navigation.nav_actions, intent.extras)
        setupToolbar(navController = navController)
    }

    private fun setupToolbar(navController: NavController) {
        setSupportActionBar(binding.toolbar)
        // customToolbar.color is a color resource id, resolved here against this context.
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, customToolbar.color))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(customToolbar.backIconDrawable)
            // The title goes into the toolbarTitle TextView set by the destination listener below.
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.visibility =
            if (customToolbar.visibility) View.VISIBLE else View.GONE

        binding.toolbar.setOnMenuItemClickListener {
            if (R.id.closeActions == it.itemId) {
                // Closing ends the flow without an auth code
                val result = ActionsResult(exception = ASDKException(
                    ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                    ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
                )
                // The contract route reads this extra in parseResult; finish then also triggers
                // the emit in onDestroy.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("ACTIONS_INTENT_RESULT", result))
                finish()
            }
            // Returning true consumes every menu click, including ids other than closeActions.
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            // navigateUp returns false at the start destination, so pressing up there closes the
            // whole screen.
            if (navController.navigateUp().not()) {
                finish()
            }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.findViewById<TextView>(R.id.toolbarTitle).text =
                when(destination.id) {
                    R.id.auth_selection_fragment -> "Select"
                    R.id.security_question_fragment -> getString(R.string.asdk_security_question_header)
                    else -> "Confirm"
                }
        }
    }

    override fun onDestroy() {
        // A screen closed without a result, by back or by the close action, gives the flow the
        // same unknown-error result that parseResult gives.
        if (isFinishing) {
            // isFinishing is false when the activity is destroyed for a configuration change, so a
            // rotation does not end the flow.
            emitResult(ActionsResult(exception = ASDKException(
                ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
                ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
            ))
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actions_toolbar_menu_close_24, menu)
        // The close icon replaces whatever the item at index 0 of the inflated menu has.
        menu.getItem(0).setIcon(customToolbar.closeIconDrawable)
        return true
    }

    companion object {
        // The flow of the screen started through the emitter overload, until it gets its result.
        private var emitter: ProducerScope<ActionsResult>? = null

        /**
         * Sends the screen's result into the flow that started it and closes that flow; later
         * results are dropped.
         */
        fun emitResult(result: ActionsResult) {
            // trySend does not suspend, and close lets the collector of the flow complete.
            emitter?.trySend(result)
            emitter?.close()
            emitter = null
        }

        @JvmStatic
        @Keep
        fun launchActionsActivity(
            context: Context,
            actionsInput: ActionsInput,
            emitter: ProducerScope<ActionsResult>
        ) {
            // Starts the activity outside the result API; the result is sent into emitter instead.
            Companion.emitter = emitter
            val bundle = Bundle()
            bundle.putParcelable("ACTIONS_INPUT", actionsInput)
            val intent = Intent(context, ActionsActivity::class.java).apply {
                putExtras(bundle)
            }
            // The emitter is stored before the start, so a result emitted at any point in the
            // screen's life reaches it.
            context.startActivity(intent)
        }

        @JvmStatic
        @Keep
        fun launchActionsActivity(launcher: ActivityResultLauncher<ActionsInput>, input: ActionsInput) {
            // This overload leaves the companion emitter untouched; the result comes back only
            // through the contract's parseResult.
            launcher.launch(input)
        }
    }
}
