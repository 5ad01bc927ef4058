package com.evdedex.messaging.structuredcontent.model.actions;

/**
 * What a structured content action does when the element that carries it is clicked.
 */
public interface OnActionClickListener {

    void onClick();
}
