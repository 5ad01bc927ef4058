/*
 * Subclasses the AndroidX FileProvider unchanged, so it inherits all of that provider's behaviour.
 */
package com.valsaro.diagnostics.playground.fileprovider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
