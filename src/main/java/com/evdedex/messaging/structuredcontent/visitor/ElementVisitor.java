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
 * Visits each kind of structured content element (see Visitable.accept). Links and web views have
 * no view of their own in the visitors that build views, so by default they are skipped.
 */
public interface ElementVisitor {

    void visit(CarouselElement element);

    void visit(LayoutElement element);

    void visit(ButtonElement element);

    void visit(TextElement element);

    void visit(MapElement element);

    void visit(ImageElement element);

    void visit(QuickRepliesElement element);

    default void visit(LinkElement element) {
    }

    default void visit(WebViewElement element) {
    }
}
