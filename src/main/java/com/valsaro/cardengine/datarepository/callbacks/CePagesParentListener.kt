/*
 * Declares a listener interface that has no methods to implement.
 */
package com.valsaro.cardengine.datarepository.callbacks

interface CePagesParentListener
