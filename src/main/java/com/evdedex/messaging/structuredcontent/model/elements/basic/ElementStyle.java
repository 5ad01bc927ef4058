/*
 * Turns an optional CSS-like JSON style object into nullable colors, a border radius, bold and
 * italic flags and a size for text and button elements. Defaults are set first and then
 * overwritten one key at a time. Each key sits in its own try block, so a missing key leaves only
 * that field at its default.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.evdedex.lp_structured_content.utils.LpColorParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementStyle {
    @ColorInt
    public Integer textColor = null;
    @ColorInt
    public Integer backgroundColor;
    public boolean bold = false;
    public boolean italic = false;
    @ColorInt
    public Integer borderColor;
    public Integer borderRadius;
    public ElementSize size;

    /**
     * A null styleJson leaves every field at its default: no colors, no radius, neither bold nor
     * italic, and size small.
     */
    public ElementStyle(JSONObject styleJson) {
        setDefaultValues();
        if (styleJson != null) {
            bold = styleJson.optBoolean("bold", false);
            italic = styleJson.optBoolean("italic", false);
            try {
                // getString throws when "color" is absent, so textColor stays null and the view
                // keeps its own color.
                textColor = LpColorParseUtils.parseColor(styleJson.getString("color"));
            } catch (JSONException ignored) {
            }

            try{
                backgroundColor = LpColorParseUtils.parseColor(styleJson.getString("background-color"));
            } catch (JSONException ignored) {
            }

            try{
                borderColor = LpColorParseUtils.parseColor(styleJson.getString("border-color"));
            } catch (JSONException ignored) {
            }

            try {
                // A missing border radius stays null rather than 0, so callers can tell "not set"
                // apart from a zero radius.
                borderRadius = styleJson.getInt("border-radius");
            } catch (JSONException ignored) {}

            try {
                // Names are lowercased before matching the enum, so "Large" becomes large. An
                // unknown name such as "huge", or a missing key, falls back to small.
                size = ElementSize.valueOf(styleJson.getString("size").toLowerCase());
            } catch (IllegalArgumentException | JSONException e) {
                size = ElementSize.small;
            }
        }
    }

    @Nullable
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    @Nullable
    public Integer getBorderColor() {
        return borderColor;
    }

    @Nullable
    public Integer getBorderRadius() {
        return borderRadius;
    }

    public ElementSize getSize() {
        return size;
    }

    @Nullable
    public Integer getTextColor() {
        return textColor;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * The constructor calls this first. It leaves textColor as its field initializer set it.
     */
    public void setDefaultValues() {
        this.bold = false;
        this.italic = false;
        this.backgroundColor = null;
        this.borderColor = null;
        this.size = ElementSize.small;
        this.borderRadius = null;
    }

    public enum ElementSize {
        small, medium, large
    }
}
