/*
 * Uses every default dispatcher from DispatcherProvider and overrides none of them.
 */
package com.valsaro.core.common

class DefaultDispatcherProvider : DispatcherProvider
