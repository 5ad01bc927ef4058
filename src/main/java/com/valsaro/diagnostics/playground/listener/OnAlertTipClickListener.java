/*
 * Callback that receives the list position of a clicked alert tip.
 */
package com.valsaro.diagnostics.playground.listener;

public interface OnAlertTipClickListener {
    void onAlertTipClicked(int position);
}
