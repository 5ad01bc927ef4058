package com.evdedex.messaging.structuredcontent.visitor;

import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.LinkElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.WebViewElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.CarouselElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.QuickRepliesElement;

/**
 * Walks a structured content element tree: each element's accept() calls the visit() of its type.
 */
public interface ElementVisitor {

    void visit(TextElement element);

    void visit(ButtonElement element);

    void visit(ImageElement element);

    void visit(LinkElement element);

    void visit(MapElement element);

    void visit(WebViewElement element);

    void visit(CarouselElement element);

    void visit(LayoutElement element);

    void visit(QuickRepliesElement element);
}
