/*
 * Empty abstract class with no members; it can only be extended.
 */
package com.valsaro.pr.mytmobile.extensions;

public abstract class ExtensionHelper {
}
