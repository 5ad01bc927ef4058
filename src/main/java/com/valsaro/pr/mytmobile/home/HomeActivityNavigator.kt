/*
 * Navigator contract for the Home activity, adding nothing to BaseNavigator.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.mytmobile.common.BaseNavigator

interface HomeActivityNavigator : BaseNavigator
