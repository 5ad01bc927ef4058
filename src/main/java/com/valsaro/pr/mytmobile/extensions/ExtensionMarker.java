/*
 * Abstract with no members; it cannot be instantiated directly.
 */
package com.valsaro.pr.mytmobile.extensions;

public abstract class ExtensionMarker {
}
