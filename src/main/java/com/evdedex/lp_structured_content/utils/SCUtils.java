/*
 * Static helpers for the structured content views: building an accessibility description for a
 * quick replies element, applying a font named in XML attributes to a TextView, converting dp to
 * pixels, and parsing loosely typed numbers. The two composeQrContentDescription overloads work as
 * a pair. The element version picks the first button's label and the list size, then passes them
 * to the string-level version, which builds the sentence from resources.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;

public class SCUtils {

    /**
     * Log tag used by tryParse when a value cannot be parsed.
     */
    public final static String TAG = "UIUtils";
    public final static String SPACE = " ";

    /**
     * Joins three resource strings with single spaces in a fixed order: the intro message, the
     * plural count, then the first-element text. getQuantityString uses listSize twice, once to
     * choose the plural form and once as the format argument, so a list of 3 gets the "other" form
     * with 3 filled in.
     */
    public static String composeQrContentDescription(Context context, int listSize, String firstElementName) {
        String lpAccessibilityQuickReplyContentMessage = context.getResources().getString(R.string.lp_accessibility_quick_reply_content_message);
        String lpAccessibilityQuickReplyFirstElement = context.getResources().getString(R.string.lp_accessibility_quick_reply_first_element, firstElementName);
        String lpAccessibilityQuickRepliesCount = context.getResources().getQuantityString(R.plurals.lpmessaging_ui_quick_replies_count, listSize, listSize);
        return lpAccessibilityQuickReplyContentMessage + SPACE + lpAccessibilityQuickRepliesCount + SPACE + lpAccessibilityQuickReplyFirstElement;
    }

    /**
     * Reads index 0 of the element list, so the list needs at least one element. The first
     * element's tooltip is used unless it is empty, in which case its title is used. If the first
     * element is not a ButtonElement, the name stays null and goes into the format string as is.
     */
    public static String composeQrContentDescription(Context context, QuickRepliesElement element) {
        BaseElement firstElement = element.getElementList().get(0);
        String firstElementName = null;
        if (firstElement instanceof ButtonElement) {
            ButtonElement firstButtonElement = (ButtonElement) firstElement;
            firstElementName = firstButtonElement.getTooltip().isEmpty() ? firstButtonElement.getTitle() : firstButtonElement.getTooltip();
        }
        return composeQrContentDescription(context, element.getElementList().size(), firstElementName);
    }

    /**
     * Passes 0 for both the default style attribute and the default style resource, so values come
     * only from attrs and the current theme.
     */
    public static TypedArray obtainStyledAttributes2(Context context, AttributeSet attrs, int[] styleable) {
        return context.getTheme().obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    /**
     * Reads the font name at index attr of the styled attributes. The TypedArray is recycled in
     * finally, so it is released even if getString throws. Nothing changes when the view is in
     * edit mode, as in layout tools, or when no font name is set.
     */
    public static void changeCustomTextViewFont(TextView view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        String fontName = null;
        TypedArray typedArray = obtainStyledAttributes2(context, attrs, styleable);
        try {
            fontName = typedArray.getString(attr);
        } finally {
            typedArray.recycle();
        }

        if (!view.isInEditMode() && !TextUtils.isEmpty(fontName)) {
            try {
                Typeface typeface;
                // A name containing a dot, such as "fonts/Custom.ttf", is treated as an asset file
                // path. Any other name is a font family created with the view's current style.
                if (fontName.toLowerCase().contains(".")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                } else {
                    typeface = Typeface.create(fontName, view.getTypeface().getStyle());
                }
                // Keeps the view's current style, such as bold, when the new typeface is applied.
                // Any exception while loading leaves the old typeface in place.
                view.setTypeface(typeface, view.getTypeface().getStyle());
            } catch (Exception e) {
                // keep the current typeface if the font can't be loaded
            }
        }
    }

    /**
     * Uses the system display metrics rather than a Context's, then rounds to the nearest pixel;
     * at density 2.0, 10.3dp becomes 20.6 and rounds to 21.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Parses the object's toString, so an Integer 3 or the string "3" both give 3.0f. Null returns
     * defaultValue, and text that is not a number logs and also returns defaultValue.
     */
    public static float tryParse(Object numberAsObject, float defaultValue) {

        if (numberAsObject == null) {
            return defaultValue;
        }
        float numberAsFloat = defaultValue;
        try {
            numberAsFloat = Float.valueOf(numberAsObject.toString());
        } catch (NumberFormatException e) {
            SCLogHandler.INSTANCE.e(TAG, "Exception parsing + numberAsObject: " + e);
        }

        return numberAsFloat;
    }
}
