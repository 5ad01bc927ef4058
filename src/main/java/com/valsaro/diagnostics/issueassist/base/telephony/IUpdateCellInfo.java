/*
 * Receives refreshed cell info; CellsMonitor implements it to rebuild its cells.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.telephony.CellInfo;

import java.util.List;

public interface IUpdateCellInfo {
    void onCellInfoChanged(List<CellInfo> cellInfos);
}
