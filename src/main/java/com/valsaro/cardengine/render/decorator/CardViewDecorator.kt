/*
 * Adds nothing to the base decorator, so card views only get visibility applied.
 */
package com.valsaro.cardengine.render.decorator

internal class CardViewDecorator : BaseDecorator() {
}
