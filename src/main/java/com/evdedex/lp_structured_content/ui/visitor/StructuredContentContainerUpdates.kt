package com.evdedex.lp_structured_content.ui.visitor

/**
 * Updates on StructuredContent container
 */
interface StructuredContentContainerUpdates {

    /**
     * on change container size
     *
     * @param percent change percent
     */
    fun onChangeContainerSize(percent: Float)
}
