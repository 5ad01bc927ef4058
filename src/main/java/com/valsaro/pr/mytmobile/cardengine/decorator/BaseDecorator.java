/*
 * Shared styling logic for card-engine views. Subclasses override decorateView, call super for the
 * debug log, and then use these helpers to read the ContentElement stored in the view's tag and
 * apply its hint, visibility, background and styled text. Text styling pairs each value string
 * with the style at the same index and joins them into one SpannableStringBuilder. It adds spans
 * for weight, color, vertical shift, size in sp and a named typeface. Backgrounds are either a
 * plain color or, when the element has stroke or corner settings, a rectangular GradientDrawable.
 * Colors go through Color.parseColor, which throws on malformed strings, so a bad color stops
 * decoration of that view.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.cardengine.CardEngineResources;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Style;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDecorator {

    public BaseDecorator() {
    }

    /**
     * Decorate View based on its type
     *
     * @param view view to be decorated
     * @throws Exception : Abstract method that handles Custom View
     */
    @CallSuper
    public void decorateView(View view) throws Exception {
        TmoLog.d("Decorating View : %s", view.getClass().getName());
    }

    public void setContentDescription(View view, String contentDesc) {
        if (view != null && !TextUtils.isEmpty(contentDesc)) {
            view.setContentDescription(contentDesc);
        }
    }

    /**
     * Expects the view to carry a ContentElement tag and to be a TextView whenever it has text.
     * The element's hint becomes the content description.
     */
    public void styleText(View textView) {
        final ContentElement contentElement = CardEngineHelper.getContentElementFromTag(textView);
        final List<String> strings = contentElement.getValue();
        setContentDescription(textView, contentElement.getHint());
        /**
         * Value is null if no values were parsed for the content element.
         */
        if (contentElement.getValue() == null || Lists.isNullOrEmpty(strings)) {
            textView.setVisibility(View.GONE);
        } else {
            final List<Style> styles = contentElement.getStyle();
            final List<TextWithStyle> textWithStyleList = new LinkedList<>();

            // Values and styles are matched by index: extra values get no style, and extra styles
            // are ignored. For example, values ["$", "10"] with one style give a styled "$"
            // followed by a plain "10".
            for (int i = 0; i < strings.size(); i++) {
                if (Lists.inRange(i, styles)) {
                    textWithStyleList.add(new TextWithStyle(strings.get(i), styles.get(i)));
                } else {
                    textWithStyleList.add(new TextWithStyle(strings.get(i), null));
                }
            }

            final SpannableStringBuilder text = buildSpannableString(textWithStyleList);
            // Every value may be an empty string, so the result can still be empty. In that case
            // the view is hidden rather than shown blank.
            if (text.length() > 0) {
                textView.setVisibility(View.VISIBLE);
                ((TextView) textView).setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null visibility leaves the view's current visibility untouched.
     */
    public final void applyVisibility(@NonNull final View textView, @NonNull final ContentElement contentElement) {
        if (contentElement.getVisibility() != null) {
            textView.setVisibility((contentElement.getVisibility() ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * Hint and visibility are applied even when no background color is given; the early return
     * only skips the background.
     */
    public void applyContentBackground(View textView) {
        final ContentElement contentElement = CardEngineHelper.getContentElementFromTag(textView);
        textView.setContentDescription(contentElement.getHint());
        applyVisibility(textView, contentElement);
        final String bgColor = contentElement.getBackgroundColor();

        if (Strings.isNullOrEmpty(bgColor)) {
            return;
        }

        TmoLog.d("View background to set: %s", bgColor);
        // Any one of stroke color, stroke width or corner radius switches to a drawable background
        // so that the border can be drawn around the color.
        if (hasCustomBorder(contentElement)) {
            applyGradientBackground(contentElement, textView, bgColor);
        } else {
            TmoLog.d("Setting View background: %s", bgColor);
            textView.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    public void applyBackgroundFromValue(View view) {
        final ContentElement contentElement = CardEngineHelper.getContentElementFromTag(view);
        view.setContentDescription(contentElement.getHint());
        final List<String> values = contentElement.getValue();
        // Only the first value is read, and it is used as the background color.
        if (values != null && values.size() > 0) {
            String bgColor = values.get(0);
            TmoLog.d("View background to set: %s", bgColor);
            if (!TextUtils.isEmpty(bgColor)) {
                final int colorLength = bgColor.length();
                // Lengths 7 and 9 match the #RRGGBB and #AARRGGBB forms. Other lengths are logged
                // and skipped instead of being parsed.
                if (colorLength == 7 || colorLength == 9) {
                    view.setBackgroundColor(Color.parseColor(bgColor));
                } else {
                    TmoLog.e("Invalid length for color: %s", bgColor);
                }
            }
        }
    }

    public final boolean hasCustomBorder(ContentElement contentElement) {
        return !Strings.isNullOrEmpty(contentElement.getStrokeColor()) || contentElement.getStrokeWidth() != null || contentElement.getCornerRadius() != null;
    }

    /**
     * Requires a TextView, because the view is cast before the background is set. The stroke is
     * black when no stroke color is given.
     */
    public void applyGradientBackground(ContentElement contentElement, View view, String bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int strokeColor = Color.BLACK;

        if (!Strings.isNullOrEmpty(contentElement.getStrokeColor())) {
            strokeColor = Color.parseColor(contentElement.getStrokeColor());
        }

        TextView styledView = (TextView) view;

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(bgColor));

        if (contentElement.getStrokeWidth() != null) {
            gradientDrawable.setStroke(contentElement.getStrokeWidth(), strokeColor);
        } else {
            // The fallback width divides the pixel dimension by the system density and uses the
            // quotient as pixels. For example, a 6px dimension at density 3 gives a 2px stroke.
            final float defaultWidth = view.getResources().getDimension(R.dimen.default_stroke_width);
            float scaledWidth = defaultWidth / Resources.getSystem().getDisplayMetrics().density;
            gradientDrawable.setStroke((int) scaledWidth, strokeColor);
        }

        if (contentElement.getCornerRadius() != null) {
            gradientDrawable.setCornerRadius(contentElement.getCornerRadius());
        }

        styledView.setBackground(gradientDrawable);
    }

    public SpannableStringBuilder buildSpannableString(final List<TextWithStyle> input) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (final TextWithStyle textWithStyle : input) {
            TmoLog.d("Map text : %s", textWithStyle.getText());
            final Style style = textWithStyle.getStyle();
            // start and end bracket the text just appended, so each span covers only its own
            // piece.
            final int start = ssb.length();
            ssb.append(textWithStyle.getText());
            final int end = ssb.length();
            // Empty pieces get no styling, since a span over a zero-length range would style
            // nothing.
            if (style != null && end > start) {
                if (!TextUtils.isEmpty(style.getFontWeight())) {
                    ssb.setSpan(new StyleSpan(getFontStyleIndex(style.getFontWeight())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(style.getColor())) {
                    final int color = Color.parseColor(style.getColor());
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(style.getGravity())) {
                    // Gravity values other than these two add no span.
                    switch (style.getGravity()) {
                        case "bottom":
                            // With a shift of 1, ScriptSpan only shrinks the text and keeps it on
                            // the baseline. A shift of 0.25 also raises it, as traced in
                            // ScriptSpan.
                            ssb.setSpan(new ScriptSpan(1f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case "super":
                            ssb.setSpan(new ScriptSpan(0.25f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                    }
                }
                if (style.getSize() > 0) {
                    // The size is treated as sp and converted with the system display metrics, so
                    // the user's font scale applies. AbsoluteSizeSpan is told the result is
                    // already in pixels.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.getSize(), Resources.getSystem().getDisplayMetrics());
                    ssb.setSpan(new AbsoluteSizeSpan(size, false), start, end, 0);
                }

                if (!TextUtils.isEmpty(style.getFont())) {
                    final Typeface typeface = CardEngineResources.getTypefaceForName(style.getFont());

                    // An unknown font name gives no typeface, and that piece keeps the view's own
                    // font.
                    if (typeface != null) {
                        ssb.setSpan(new CustomTypefaceSpan(typeface, style.getFont()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ssb;
    }

    /**
     * helper for {@link #buildSpannableString(List)}
     *
     * @param fontWeight font weight name, compared case-insensitively
     * @return The TypeFace Constant
     */
    public final int getFontStyleIndex(@NonNull final String fontWeight) {
        // Unknown weights fall back to NORMAL. "BoldItalic" still matches, because the name is
        // lower-cased first.
        switch (fontWeight.toLowerCase()) {
            case "bold":
                return Typeface.BOLD;
            case "italic":
                return Typeface.ITALIC;
            case "bolditalic":
                return Typeface.BOLD_ITALIC;
            default:
                return Typeface.NORMAL;
        }
    }


    /**
     * A representation of a string with an associated style.
     */
    public static class TextWithStyle implements DontObfuscateFields {
        public String text;
        public Style style;

        public TextWithStyle(String text, Style style) {
            this.text = text;
            this.style = style;
        }

        public Style getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

    }

    /**
     * Applies an already loaded Typeface object instead of looking up a family by name; the family
     * string is only passed to the parent.
     */
    public static class CustomTypefaceSpan extends TypefaceSpan implements DontObfuscateFields {
        @NonNull
        public final Typeface typeface;

        public CustomTypefaceSpan(final Typeface typeface, @Nullable final String family) {
            super(family);
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        /**
         * Applying the typeface on measure as well keeps line width and wrapping consistent with
         * the drawn text.
         */
        @Override
        public void updateMeasureState(@NonNull final TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        public final void applyTypeface(final Paint paint, final Typeface newType) {
            paint.setTypeface(newType);
        }

    }

    /**
     * Draws text at one third of the surrounding size and moves the baseline by a share of the
     * ascent difference, with textShift setting that share.
     */
    public static class ScriptSpan extends SuperscriptSpan implements DontObfuscateFields {

        public final float textShift;

        public ScriptSpan(final float textShift) {
            this.textShift = textShift;
        }

        @Override
        public void updateDrawState(@NonNull final TextPaint tp) {
            final float ascent = tp.ascent();
            tp.setTextSize(tp.getTextSize() / 3);
            float fontAscent = tp.getFontMetrics().ascent;
            // The shift added is (1 - textShift) * (ascent - fontAscent), where ascent is taken
            // before shrinking. With an ascent of -30 at full size and about -10 after, a
            // textShift of 0.25 adds 0.75 * -20 = -15, raising the text 15px. A textShift of 1
            // adds nothing.
            tp.baselineShift = (int) (tp.baselineShift + (ascent - ascent * textShift - (fontAscent - textShift * fontAscent)));
        }

        @Override
        public void updateMeasureState(@NonNull final TextPaint tp) {
            // Measuring with the same shrunk paint makes line height and width match the drawn
            // text.
            updateDrawState(tp);
        }

    }
}
