/*
 * A container whose children come from the "elements" array, parsed by ComplexElement. It also
 * holds a padding value that defaults to 0 when absent.
 */
package com.evdedex.messaging.structuredcontent.model.elements.complex;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarouselElement extends ComplexElement {
    public int padding;

    public CarouselElement(JSONObject json) throws JSONException {
        super(json);
        padding = json.optInt("padding", 0);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public String toString() {
        // Prints the class name and then each child's own toString inside Elements[ ]. Nested
        // containers therefore appear as nested blocks in the output.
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
}
