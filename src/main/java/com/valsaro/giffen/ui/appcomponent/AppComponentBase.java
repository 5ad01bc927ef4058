/*
 * Empty abstract base type; it declares no members for subclasses to inherit.
 */
package com.valsaro.giffen.ui.appcomponent;

public abstract class AppComponentBase {
}
