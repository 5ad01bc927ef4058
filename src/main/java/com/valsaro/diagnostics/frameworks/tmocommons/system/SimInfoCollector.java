/*
 * Declares per-slot SIM queries: each takes a SIM slot index and returns that slot's state,
 * operator data, an identifier or its icon.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.graphics.Bitmap;

public interface SimInfoCollector {

    int getState(int simSlotIndex);
    String getOperatorName(int simSlotIndex);
    String getOperatorCode(int simSlotIndex);
    String getCountryIso(int simSlotIndex);
    String getSerialNumber(int simSlotIndex);
    String getImsi(int simSlotIndex);
    String getImei(int simSlotIndex);
    Bitmap getIcon(int simSlotIndex);

}
