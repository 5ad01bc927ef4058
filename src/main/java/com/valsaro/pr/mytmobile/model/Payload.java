/*
 * Holds a card payload's nested content elements and its volatile flag; ModelUtils descends
 * through the content elements to reach sub-cards.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload extends TmoModel {
    /**
     * May be null or empty, and ModelUtils treats both as having no sub-cards.
     */
    @Expose
    @SerializedName("content_elements")
    public List<ContentElement> contentElements = null;

    /**
     * A primitive boolean, so an absent "is_volatile" key reads as false.
     */
    @Expose
    @SerializedName("is_volatile")
    public boolean isVolatile;

    public List<ContentElement> getContentElements() {
        return contentElements;
    }

    public boolean getIsVolatile() {
        return isVolatile;
    }

    public void setContentElements(List<ContentElement> contentElements) {
        this.contentElements = contentElements;
    }

    public void setIsVolatile(boolean isVolatile) {
        this.isVolatile = isVolatile;
    }
}
