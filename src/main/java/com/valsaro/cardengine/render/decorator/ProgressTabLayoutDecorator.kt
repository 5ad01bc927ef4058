package com.valsaro.cardengine.render.decorator

/**
 * Decorates the TabLayout that shows the progress of a card's pages; it takes the common
 * decoration of [BaseDecorator] (visibility from the content element).
 */
internal class ProgressTabLayoutDecorator : BaseDecorator()
