/*
 * Empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.valsaro.pr.mytmobile.commerce;

public abstract class CommerceBase {

}
