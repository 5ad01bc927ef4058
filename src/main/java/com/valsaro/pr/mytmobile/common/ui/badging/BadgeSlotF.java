/*
 * Empty abstract class with no members for subclasses to inherit.
 */
package com.valsaro.pr.mytmobile.common.ui.badging;

public abstract class BadgeSlotF {
}
