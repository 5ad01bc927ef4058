/*
 * Adds nothing, so card views get only the base class's debug log.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

public class CardViewDecorator extends BaseDecorator {
}
