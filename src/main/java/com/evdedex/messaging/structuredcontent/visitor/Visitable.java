package com.evdedex.messaging.structuredcontent.visitor;

/**
 * A structured content element that an {@link ElementVisitor} can walk.
 */
public interface Visitable {

    void accept(ElementVisitor visitor);
}
