/*
 * Declares an empty open base class that UI state types can extend.
 */
package com.valsaro.datarepository.model.events

open class UIState
