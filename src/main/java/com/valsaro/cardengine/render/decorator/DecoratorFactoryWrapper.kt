/*
 * Picks and applies a decorator for a view. applyStyles matches the view's class to a ViewTypes
 * entry, and getDecorator returns the cached decorator for that entry, creating it on first use.
 * The decorator's decorateView then styles the view. One decorator instance is shared by every
 * view of its type, so decorators must keep no per-view state.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.render.views.customviews.ExpandableImageButton
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import java.util.EnumMap
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal object DecoratorFactoryWrapper {
    /**
     * Holds at most one decorator per ViewTypes entry for as long as this object lives.
     */
    private val decoratorCache = EnumMap<ViewTypes, BaseDecorator>(ViewTypes::class.java)

    /**
     * TMO_VIEW has no branch in applyStyles and is reached only through getDecorator.
     */
    enum class ViewTypes {
        VIEW_PAGER,
        TMO_VIEW,
        TEXT_VIEW,
        IMAGE_VIEW,
        CONSTRAINT_LAYOUT,
        BUTTON_VIEW,
        SWITCH_VIEW,
        CARD_VIEW,
        HORIZONTAL_VIEWPAGER,
        NATIVE_PLAYER_VIEW,
        PROGRESS_TAB_LAYOUT,
    }

    internal fun getDecorator(viewType: ViewTypes): BaseDecorator {
        // On a cache miss, the when builds the decorator and stores it, so later calls for that
        // type return the same instance.
        return decoratorCache.getOrElse(viewType) {
            val decorator = when (viewType) {
                ViewTypes.VIEW_PAGER -> ViewPagerDecorator()
                ViewTypes.HORIZONTAL_VIEWPAGER -> HorizontalViewPager2Decorator()
                ViewTypes.TEXT_VIEW -> TextDecorator()
                ViewTypes.IMAGE_VIEW -> ImageDecorator()
                ViewTypes.SWITCH_VIEW -> SwitchDecorator()
                ViewTypes.BUTTON_VIEW -> ButtonDecorator()
                ViewTypes.CONSTRAINT_LAYOUT -> ConstraintLayoutDecorator()
                ViewTypes.CARD_VIEW -> CardViewDecorator()
                ViewTypes.TMO_VIEW -> TmoViewDecorator()
                ViewTypes.PROGRESS_TAB_LAYOUT -> ProgressTabLayoutDecorator()
                ViewTypes.NATIVE_PLAYER_VIEW -> NativeVideoDecorator()
            }
            decoratorCache[viewType] = decorator
            decorator
        }
    }

    @Throws(Exception::class)
    fun applyStyles(view: View) {
        // Branch order matters here. Switch extends Button, which extends TextView, so the more
        // specific checks must come first or switches would get the button or text decorator.
        val decorator = when (view) {
            is Switch, is SwitchButton -> getDecorator(ViewTypes.SWITCH_VIEW)
            is Button, is AppCompatButton -> getDecorator(ViewTypes.BUTTON_VIEW)
            is TextView, is AppCompatTextView -> getDecorator(ViewTypes.TEXT_VIEW)
            is ExpandableImageButton->null
            is ImageView, is AppCompatImageView -> getDecorator(ViewTypes.IMAGE_VIEW)
            is ConstraintLayout , is RelativeLayout, is LinearLayout -> getDecorator(ViewTypes.CONSTRAINT_LAYOUT)
            is ViewPager -> getDecorator(ViewTypes.VIEW_PAGER)
            is ViewPager2 -> getDecorator(ViewTypes.HORIZONTAL_VIEWPAGER)
            is CardView -> getDecorator(ViewTypes.CARD_VIEW)
            is PlayerView -> getDecorator(ViewTypes.NATIVE_PLAYER_VIEW)
            is TabLayout -> getDecorator(ViewTypes.PROGRESS_TAB_LAYOUT)
            else -> {
                // Views that match no branch are logged and left undecorated rather than failing.
                CeSdkLog.e("Unknown View Type : ${view.javaClass.name}")
                null
            }
        }
        decorator?.decorateView(view)
    }
}
