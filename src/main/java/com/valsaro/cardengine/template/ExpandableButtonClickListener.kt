/*
 * Click listener that forwards a click on whatever view it is set on to the wrapped
 * ExpandableImageButton's own click handling.
 */
package com.valsaro.cardengine.template

import android.view.View
import com.valsaro.cardengine.template.customview.ExpandableImageButton

class ExpandableButtonClickListener(private val button: ExpandableImageButton ) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        button.performClick()
    }
}
