/*
 * Declares an empty abstract class that has no fields, methods or behavior of its own.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui;

public abstract class CardPageBase {
}
