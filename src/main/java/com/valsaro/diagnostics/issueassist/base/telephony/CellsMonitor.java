/*
 * Keeps a snapshot of the serving cell and its neighbours, built from the platform's cell info.
 * When location permission is held, refreshCellsMonitorData reads all cell info from the shared
 * telephony manager and converts each GSM, LTE, CDMA or WCDMA entry into a model cell. The
 * registered entry becomes primaryCell and the rest go to neighborCells. On Q devices it also asks
 * for an update, which comes back through onCellInfoChanged and is parsed the same way. Both entry
 * points are synchronized on the monitor; the two getters are not.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellCdma;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellGsm;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellLte;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellWcdma;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CellsMonitor implements IUpdateCellInfo {

    @Inject
    public Context context;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    /**
     * Null until the first refresh or the first non-empty update, so getNeighborCells returns null
     * before then.
     */
    private List<BaseCell> neighborCells;
    /**
     * If several entries report as registered, the last one in the list wins.
     */
    private BaseCell primaryCell;

    @Inject
    public CellsMonitor() {
        // Fields are filled here through the app-wide component, so a plain new CellsMonitor() is
        // already usable.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Appends to neighborCells without clearing it, so each caller makes a fresh list first.
     * CellInfo subclasses other than the four handled here are skipped.
     */
    private void initialize(List<CellInfo> cellInfos) {
        for (CellInfo cellInfo : cellInfos) {
            Timber.i("Cellinfo timestamp " + cellInfo.getTimeStamp());
            if (cellInfo instanceof CellInfoGsm) {
                parseCell(cellInfo, new CellGsm((CellInfoGsm) cellInfo));
            } else if (cellInfo instanceof CellInfoLte) {
                parseCell(cellInfo, new CellLte((CellInfoLte) cellInfo));
            } else if (cellInfo instanceof CellInfoCdma) {
                parseCell(cellInfo, new CellCdma((CellInfoCdma) cellInfo));
            } else if (cellInfo instanceof CellInfoWcdma) {
                parseCell(cellInfo, new CellWcdma((CellInfoWcdma) cellInfo));
            }
        }
    }

    private void parseCell(CellInfo cellInfo, BaseCell cell) {
        if (cellInfo.isRegistered()) {
            primaryCell = cell;
        } else {
            neighborCells.add(cell);
        }
    }

    public List<BaseCell> getNeighborCells() {
        return neighborCells;
    }

    public BaseCell getPrimaryCell() {
        return primaryCell;
    }

    @Override
    public synchronized void onCellInfoChanged(List<CellInfo> cellInfos) {
        // An empty list, which is also what a failed update reports, keeps the cells the refresh
        // parsed; a fresh list replaces them.
        if (cellInfos != null && !cellInfos.isEmpty()) {
            neighborCells = Collections.synchronizedList(new ArrayList<BaseCell>());
            initialize(cellInfos);
        }
    }

    public synchronized void refreshCellsMonitorData() {
        // A fresh list is made on each refresh. primaryCell is not reset, so it keeps its previous
        // value when no registered cell is found. The list is synchronized so that its filling and
        // reads through getNeighborCells share one lock; onCellInfoChanged replaces it.
        neighborCells = Collections.synchronizedList(new ArrayList<BaseCell>());
        PermissionUtil permissionUtil = new PermissionUtil();
        // Without location permission the list stays empty and primaryCell keeps its earlier
        // value.
        if (permissionUtil.hasLocationPermissions(context)) {
            List<CellInfo> cells = sharedTelephonyManager.getAllCellInfo();
            if (cells != null) {
                initialize(cells);
            }
            if (DeviceUtils.isQDevice()) {
                // This monitor passes itself as the callback, so the requested result reaches
                // onCellInfoChanged.
                sharedTelephonyManager.getRequestUpdateCellInfo(this);
            }
        }
    }
}
