/*
 * Reads a font attribute from a TypedArray, keeping the call in its own static method.
 */
package font

import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.DoNotInline
import androidx.annotation.StyleableRes

object FontLoader {

    @JvmStatic
    @DoNotInline
    fun getFont(typedArray: TypedArray, @StyleableRes fontAttr: Int): Typeface {
        // TypedArray.getFont needs API level 26, and the !! throws when the attribute holds no
        // font.
        return typedArray.getFont(fontAttr)!!
    }

}
