/*
 * Chooses and runs the decorator that matches a view's class. applyStyles tests the view against
 * widget types in order, maps the first match to a ViewTypes key, and asks getDecorator for the
 * instance. getDecorator creates that instance on first request, then reuses it from a cache keyed
 * by ViewTypes. The chosen decorator's decorateView then reads the element bound to the view.
 * Views of unlisted types are only logged and stay undecorated.
 */
package com.valsaro.cardengine.template.decorator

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
import com.valsaro.cardengine.template.customview.ExpandableImageButton
import com.valsaro.cardengine.template.customview.switchview.SwitchButton
import com.valsaro.cardengine.template.decorator.DecoratorFactoryWrapper.ViewTypes.*
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.EnumMap

object DecoratorFactoryWrapper {

    /**
     * Holds one decorator per key, and each instance is shared by every view of that kind. The
     * decorators shown keep no per-view state.
     */
    private val decoratorCache = EnumMap<ViewTypes, BaseDecorator?>(ViewTypes::class.java)

    enum class ViewTypes {
        VIEW_PAGER, TMO_VIEW, TEXT_VIEW, IMAGE_VIEW, CONSTRAINT_LAYOUT, BUTTON_VIEW, SWITCH_VIEW, CARD_VIEW, HORIZONTAL_VIEWPAGER, NATIVE_PLAYER_VIEW, PROGRESS_TAB_LAYOUT
    }

    fun applyStyles(view: View) {
        var baseDecorator: BaseDecorator? = null

        // Order matters because these are subclass tests. Switch and Button both extend TextView,
        // so they must match before the TextView branch. ExpandableImageButton is tested before
        // the ImageView branch.
        when {
            view is Switch || view is SwitchButton -> {
                baseDecorator = getDecorator(ViewTypes.SWITCH_VIEW)
            }
            view is Button || view is AppCompatButton -> baseDecorator =
                getDecorator(ViewTypes.BUTTON_VIEW)
            view is TextView || view is AppCompatTextView -> baseDecorator =
                getDecorator(ViewTypes.TEXT_VIEW)
            // expandable image buttons are left undecorated
            view is ExpandableImageButton -> baseDecorator = null
            view is ImageView || view is AppCompatImageView -> baseDecorator =
                getDecorator(ViewTypes.IMAGE_VIEW)
            // RelativeLayout and LinearLayout use the CONSTRAINT_LAYOUT decorator too, so they
            // also get visibility and background colour.
            view is ConstraintLayout || view is RelativeLayout || view is LinearLayout -> baseDecorator =
                getDecorator(ViewTypes.CONSTRAINT_LAYOUT)
            view is ViewPager -> baseDecorator = getDecorator(ViewTypes.VIEW_PAGER)
            view is ViewPager2 -> baseDecorator = getDecorator(ViewTypes.HORIZONTAL_VIEWPAGER)
            view is CardView -> baseDecorator = getDecorator(ViewTypes.CARD_VIEW)
            view is PlayerView -> baseDecorator = getDecorator(ViewTypes.NATIVE_PLAYER_VIEW)
            view is TabLayout -> baseDecorator = getDecorator(ViewTypes.PROGRESS_TAB_LAYOUT)
            else -> TmoLog.e("Unknown View Type : %s", view.javaClass.name)
        }
        // Unknown types and ExpandableImageButton leave this null, and then nothing is decorated.
        baseDecorator?.decorateView(view)
    }

    /**
     * applyStyles never picks TMO_VIEW, so TmoViewDecorator is reached only through a direct call
     * here.
     */
    fun getDecorator(decoratorView: ViewTypes): BaseDecorator? {
        var decorator = decoratorCache[decoratorView]

        if (decorator == null) {
            decorator = when (decoratorView) {
                VIEW_PAGER -> ViewPagerDecorator()
                HORIZONTAL_VIEWPAGER -> HorizontalViewPager2Decorator()
                TEXT_VIEW -> TextDecorator()
                IMAGE_VIEW -> ImageDecorator()
                SWITCH_VIEW -> SwitchDecorator()
                BUTTON_VIEW -> ButtonDecorator()
                CONSTRAINT_LAYOUT -> ConstraintLayoutDecorator()
                CARD_VIEW -> CardViewDecorator()
                NATIVE_PLAYER_VIEW -> NativeVideoDecorator()
                TMO_VIEW -> TmoViewDecorator()
                PROGRESS_TAB_LAYOUT -> ProgressTabLayoutDecorator()
                else -> {
                    TmoLog.d("Unknown decoratorView provided: %s", decoratorView)
                    null
                }
            }
            // If null is stored here, it counts as missing on the next call, so creation is tried
            // again.
            decoratorCache[decoratorView] = decorator
        }
        return decorator
    }
}
