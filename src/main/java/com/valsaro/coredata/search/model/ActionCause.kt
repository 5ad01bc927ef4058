/*
 * Defines exactly two action causes as enum constants.
 */
package com.valsaro.coredata.search.model

/**
 * Action Cause
 */
enum class ActionCause {
   /**
    * Constants are camel case, so name returns these exact spellings.
    */
   searchboxSubmit, documentOpen
}
