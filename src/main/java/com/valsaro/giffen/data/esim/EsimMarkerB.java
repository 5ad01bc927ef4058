/*
 * Declares an empty abstract type with no members, usable only through subclasses.
 */
package com.valsaro.giffen.data.esim;

public abstract class EsimMarkerB {
}
