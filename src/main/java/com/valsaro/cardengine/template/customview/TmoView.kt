/*
 * Declares a plain View subclass with the three standard constructors and no behaviour of its own,
 * so layouts can inflate it.
 */
package com.valsaro.cardengine.template.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TmoView : View{
    constructor(context: Context?) : super(context)
    constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
