/*
 * Implements the IToolbar operations for CacheFragmentActivity subclasses by applying each one to
 * the binding that toolbar() returns. Title and subtitle share setToolbarText, so null or empty
 * text hides the view and any other text shows it. Showing and hiding the whole bar runs as a fade
 * animation on the root view.
 */
package com.valsaro.pr.mytmobile.utils.toolbar

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.CacheFragmentActivity
import com.valsaro.pr.mytmobile.utils.TmoAnimation

abstract class ToolbarCacheFragmentActivity : CacheFragmentActivity(), IToolbar {

    /**
     * Every toolbar method calls this, so the binding must already be available before any of them
     * runs.
     */
    abstract fun toolbar(): TmoToolbarBinding

    // Removes the title or subtitle view when there is no text to show.
    fun setToolbarText(isTitle: Boolean, text: String?) {
        val textView = if (isTitle) toolbar().title else toolbar().subTitle
        // Null and "" are treated the same, so setToolbarTitle("") hides the title just as null
        // does.
        if (text.isNullOrEmpty()) {
            textView.remove()
        } else {
            textView.text = text
            textView.show()
        }
    }

    override fun hideToolbar() = TmoAnimation.fade(toolbar().root, false)

    override fun setToolbarBackIcon(@DrawableRes iconId: Int) {
        toolbar().iconBack.setImageResource(iconId)
    }

    override fun setToolbarBackIconAnalyticsPageId(pageId: String?) {
        // If the back icon has no analytics attributes, the page id is dropped without notice.
        toolbar().iconBack.analyticAttrs?.pageId = pageId
    }

    override fun setToolbarBackIconListener(listener: View.OnClickListener) {
        toolbar().iconBack.setOnClickListener(listener)
    }

    override fun setToolbarBackground(@ColorRes colorId: Int) {
        toolbar().root.setBackgroundColor(ContextCompat.getColor(this, colorId))
    }

    override fun setToolbarSubTitle(subTitle: String?) {
        setToolbarText(false, subTitle)
    }

    override fun setToolbarTitle(title: String?) {
        setToolbarText(true, title)
    }

    override fun showToolbar() = TmoAnimation.fade(toolbar().root, true)

}
