/*
 * Text styling read from JSON: a color, a size, a font, a font weight and a gravity value.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Style extends TmoModel {
    @Expose
    @SerializedName("color")
    public String color;
    /**
     * A primitive int, so a missing "size" key leaves 0.
     */
    @Expose
    @SerializedName("size")
    public int size;
    @Expose
    @SerializedName("font")
    public String font;
    /**
     * Unlike the other keys this one is camelCase, so the JSON must spell it exactly "fontWeight".
     */
    @Expose
    @SerializedName("fontWeight")
    public String fontWeight;
    /**
     * The JSON key "script_type" fills the field named gravity, which getGravity and setGravity
     * then use.
     */
    @Expose
    @SerializedName("script_type")
    public String gravity;

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public String getGravity() {
        return gravity;
    }

    public int getSize() {
        return size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    /**
     * Takes an Integer but stores it in an int, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setSize(Integer size) {
        this.size = size;
    }


}
