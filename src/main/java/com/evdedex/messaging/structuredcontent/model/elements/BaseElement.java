package com.evdedex.messaging.structuredcontent.model.elements;

import com.evdedex.messaging.structuredcontent.visitor.Visitable;

import org.json.JSONObject;

/**
 * Base class for all element types (like text, media, action container)
 */
public abstract class BaseElement implements Visitable {
    public boolean mAllowBorderBottom = true;
    public boolean mAllowBorderLeft = true;
    public boolean mAllowBorderTop = true;
    public boolean mAllowBorderRight = true;

    public BaseElement(JSONObject jsonModel) {
        try { mType = jsonModel.getString("type"); } catch (Throwable t1) { throw sneakyThrow(t1); }
    }

    public String mType;

    /**
     * Constructor
     * @param eType type as described in the json model
     */
    public BaseElement(String eType) {
        mType = eType;
    }

    /**
     * Get the type as found in the json
     * @return the type the json model
     */
    public String getType() {
        return mType;
    }

    public void setAllowedBorders(boolean bottom, boolean allowBorderLeft, boolean allowBorderTop, boolean allowBorderRight) {
        this.mAllowBorderBottom = bottom;
        this.mAllowBorderLeft = allowBorderLeft;
        this.mAllowBorderTop = allowBorderTop;
        this.mAllowBorderRight = allowBorderRight;
    }

    @Override
    abstract public String toString();

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
