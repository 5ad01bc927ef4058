package com.valsaro.actions

import action.ActionsCallback

/**
 * The app's listener for the result of an actions page (success response, exception, or error
 * code with title and status); ActionsAgentImpl hands each result on to the listeners it holds.
 */
interface ResponseCallbackListener : ActionsCallback
