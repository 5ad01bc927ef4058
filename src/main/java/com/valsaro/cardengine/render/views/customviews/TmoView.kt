/*
 * A plain View subclass with no behaviour of its own; each of its three constructors only forwards
 * its arguments to the matching View constructor.
 */
package com.valsaro.cardengine.render.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TmoView : View {

    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {

    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

    }
}
