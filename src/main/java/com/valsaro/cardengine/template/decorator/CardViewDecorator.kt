/*
 * Decorates card views with only the inherited visibility step.
 */
package com.valsaro.cardengine.template.decorator

class CardViewDecorator : BaseDecorator() {

}
