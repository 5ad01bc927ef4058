/*
 * A container whose children are laid out one after another in a single direction, vertical or
 * horizontal, chosen from the element type.
 */
package com.evdedex.messaging.structuredcontent.model.elements.complex;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutElement extends ComplexElement {
    public boolean vertical; // We currently support only vertical or horizontal

    /**
     * Builds an empty layout for code that adds children with addElement. The type string and the
     * flag are set independently here.
     */
    public LayoutElement(String type, boolean vertical) {
        super(type);
        this.vertical = vertical;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public boolean isVerticalOrientation() {
        return vertical;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(this.getClass().getSimpleName() + "{\n");

        stringBuilder.append("Elements[\n");

        List<BaseElement> mElementList = this.mElementList;
        if (mElementList != null) {
            for (BaseElement element : mElementList) {
                stringBuilder.append(element.toString());
            }
        }

        stringBuilder.append("]\n")
                .append("}\n");

        return stringBuilder.toString();
    }

    /**
     * ElementParser sends both "vertical" and "horizontal" chunks here. ComplexElement has already
     * parsed the children from "elements" by this point.
     */
    public LayoutElement(JSONObject chunkJson) throws JSONException {
        super(chunkJson);

        /*
        {
          "type": "vertical",
          "elements": [...]
        }
        */

        // Can be "vertical" or "horizontal" only
        vertical = mType.equals("vertical");
    }
}
