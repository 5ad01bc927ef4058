/*
 * Declares no members; being abstract, it is usable only through subclasses.
 */
package com.valsaro.pr.mytmobile.extensions;

public abstract class ExtensionBase {
}
