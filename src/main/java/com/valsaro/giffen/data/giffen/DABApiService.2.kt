package com.valsaro.giffen.data.giffen

const val WORKFLOW_HEADER = "workflow-id:Sales"
const val CONTENT_HEADER = "Content-Type:application/json"
const val APPLICATIONID_HEADER = "APPLICATIONID: TMO"
const val CHANNELID_HEADER = "CHANNELID: APP"
/**
 * This is the same header name that WORKFLOW_HEADER sets statically, so it is kept separate for
 * dynamic use.
 */
const val WORKFLOW_ID_HEADER = "workflow-id"
const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
const val WORKFLOW_ID_VALUE = "Sales"
const val SUB_WORKFLOW_ID_TRIAL_VALUE = "NETWORK_TRIAL"
const val SUB_WORKFLOW_ID_SWITCH_VALUE = "BYOD"
