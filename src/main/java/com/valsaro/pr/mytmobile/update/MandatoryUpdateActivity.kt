/*
 * Shows a full-screen warning built from a MandatoryUpdate passed as the "mandatory" intent extra.
 * The companion launcher puts that extra and finishes the calling activity, so this screen
 * replaces it. onCreate then inflates the layout and fills its image, title, body and primary
 * button from the update, handing button clicks to UpdateClickListener.
 */
package com.valsaro.pr.mytmobile.update

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.model.MandatoryUpdate
import unnamed.UpdateClickListener

class MandatoryUpdateActivity : TMobileAppCompatActivity() {

    fun showMandatoryUpdate() {
        val mandatoryUpdate: MandatoryUpdate? = this.intent.extras?.getParcelable("mandatory")
        // A missing extra, or one under another key, leaves this null, and the screen closes
        // without showing anything.
        if (mandatoryUpdate == null) {
            finish()
            return
        }
        val ivError: ImageView = findViewById(R.id.image_view_error)
        ivError.setImageResource(R.drawable.ic_mandatory_update)
        val tvErrorTitle: TextView = findViewById(R.id.text_view_error_title)
        tvErrorTitle.text = mandatoryUpdate.title
        val tvErrorBody: TextView = findViewById(R.id.text_view_error_body)
        tvErrorBody.text = mandatoryUpdate.description
        val btnSecondary: View = findViewById(R.id.button_error_cta_secondary)
        // With the secondary button hidden, the primary call to action is the only button.
        btnSecondary.visibility = View.GONE
        val btnPrimary: Button = findViewById(R.id.button_error_cta_primary)
        btnPrimary.text = mandatoryUpdate.ctaTitle
        btnPrimary.setOnClickListener(UpdateClickListener(mandatoryUpdate, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, since showMandatoryUpdate looks up its views by id.
        setContentView(R.layout.full_screen_warning)
        showMandatoryUpdate()
    }

    companion object {

        @JvmStatic
        fun startSelfAndCloseParentActivity(parentActivity: Activity, mandatoryUpdate: MandatoryUpdate?) {
            val intent = Intent(parentActivity, MandatoryUpdateActivity::class.java)
            // A null update is still put, and the new activity then finishes at once.
            intent.putExtra("mandatory", mandatoryUpdate)
            parentActivity.startActivity(intent)
            // Close parent activity.
            parentActivity.finish()
        }

    }
}
