/*
 * Makes messaging activity navigation a BaseNavigator without adding any members.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.mytmobile.common.BaseNavigator

interface MessagingActivityNavigator : BaseNavigator
