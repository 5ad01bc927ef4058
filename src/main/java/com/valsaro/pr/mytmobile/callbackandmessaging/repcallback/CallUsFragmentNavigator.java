/*
 * Declares no members of its own and only extends the base navigator contract.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback;

import com.valsaro.pr.mytmobile.common.BaseNavigator;

public interface CallUsFragmentNavigator extends BaseNavigator {
}
