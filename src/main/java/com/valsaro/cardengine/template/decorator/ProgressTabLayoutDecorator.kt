package com.valsaro.cardengine.template.decorator

/**
 * Decorates the TabLayout that shows the progress of a card's pages; it takes the common
 * decoration of [BaseDecorator].
 */
internal class ProgressTabLayoutDecorator : BaseDecorator()
