/*
 * Wraps a single Boolean status, and because it is a plain class, equality is by identity, not
 * value.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

class IMEIValidationResult(val status: Boolean)
