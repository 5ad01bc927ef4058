package com.evdedex.messaging.structuredcontent.visitor;

/**
 * A structured content element or action that hands itself to a visitor.
 */
public interface Visitable {

    void accept(ElementVisitor visitor);
}
