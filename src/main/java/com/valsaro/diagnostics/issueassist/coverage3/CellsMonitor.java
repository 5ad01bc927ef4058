/*
 * Collects the device's current cells from the telephony layer and sorts them into one registered
 * primary cell and a list of neighbor cells. refreshCellsMonitorData resets both results, returns
 * early without location permission, and parses the synchronous cell list. On Q devices it then
 * requests a fresh update and blocks until onCellInfoChanged releases the semaphore or the timeout
 * passes. initialize turns each platform CellInfo into the matching BaseCell model, and parseCell
 * files it as primary or neighbor. Callers read the results through the two getters after a
 * refresh returns.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.telephony.IUpdateCellInfo;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCell;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellCdma;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellGsm;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellLte;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellNr;
import com.valsaro.diagnostics.issueassist.base.telephony.model.CellWcdma;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CellsMonitor implements IUpdateCellInfo {

    @Inject public Context context;

    /**
     * Holds the last registered cell that parseCell saw, so if several entries are registered the
     * later one in the list wins; a refresh sets it to null first.
     */
    private BaseCell primaryCell;

    @Inject public SharedTelephonyManager sharedTelephonyManager;

    /**
     * Stays null until the first refresh; each refresh then assigns a new synchronized list.
     */
    private List<BaseCell> neighborCells;

    /**
     * Upper bound on how long a Q-device refresh blocks while it waits for the cell update
     * callback.
     */
    private static final int ACQUIRE_TIMEOUT_SECONDS = 5;

    /**
     * Created with zero permits for each Q-device refresh, so acquireResult blocks until
     * onCellInfoChanged releases one.
     */
    private Semaphore resultSemaphore;

    @Inject
    public CellsMonitor() {
        // Fills context and sharedTelephonyManager from the app component, so the instance is
        // usable without going through the factory.
        Injection.instance().getComponent().inject(this);
    }

    // CellInfo   [ registered=true timeStamp=258081076813202ns CellIdentityCdma:{ mNetworkId 65535 mSystemId 65535 mBasestationId 65535 mLongitude 2147483647 mLatitude 2147483647 mAlphaLong  mAlphaShort } CellSignalStrengthCdma: cdmaDbm=-83 cdmaEcio=-125 evdoDbm=-120 evdoEcio=-1 evdoSnr=7]
    private void initialize(List<CellInfo> cellInfoList) {
        // Each entry is matched on its runtime type and wrapped in the model of that technology;
        // an entry of any other type is skipped.
        for(CellInfo cell: cellInfoList) {
            if(cell instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) cell;
                CellGsm cellGsm = new CellGsm(gsm);
                parseCell(cell, cellGsm);
            } else if(cell instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) cell;
                CellLte cellLte = new CellLte(lte);
                parseCell(cell, cellLte);
            } else if(cell instanceof CellInfoCdma) {
                CellInfoCdma cdma = (CellInfoCdma) cell;
                CellCdma cellCdma = new CellCdma(cdma);
                parseCell(cell, cellCdma);
            } else if(cell instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) cell;
                CellWcdma cellWcdma = new CellWcdma(wcdma);
                parseCell(cell, cellWcdma);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && cell instanceof CellInfoNr) {
                CellInfoNr nr = (CellInfoNr) cell;
                CellNr cellNr = new CellNr(nr);
                parseCell(cell, cellNr);
            }
        }
    }

    private void parseCell(CellInfo cell, BaseCell baseCell) {
        // A registered cell becomes the primary; every other cell is appended as a neighbor, in
        // list order.
        if (cell.isRegistered()) {
            primaryCell = baseCell;
        } else {
            neighborCells.add(baseCell);
        }
    }

    public void acquireResult(){
        try {
            // The boolean result is not checked, so after 5 seconds without a callback the refresh
            // returns with the cells it has already parsed.
            resultSemaphore.tryAcquire(ACQUIRE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list the monitor keeps, so a late onCellInfoChanged can still change what a
     * caller holds.
     */
    public List<BaseCell> getNeighborCells() {
        return neighborCells;
    }

    public BaseCell getPrimaryCell() {
        return primaryCell;
    }

    @Override
    public void onCellInfoChanged(final List<CellInfo> cellInfo) {
        // A null list is ignored and no permit is released. The neighbor list the refresh filled
        // is cleared first, so the fresh cells replace it; an empty list, which is also what a
        // failed update reports, keeps it.
        if(cellInfo != null){
            if (!cellInfo.isEmpty()) {
                neighborCells.clear();
            }
            // primaryCell is not reset here, so it keeps its earlier value unless the new list
            // contains a registered cell.
            initialize(cellInfo);
            // The release is limited to Q devices, matching the one place that creates the
            // semaphore and waits on it.
            if (DeviceUtils.isQDevice()) {//for Q devices only
                resultSemaphore.release();
            }

        }
    }

    public synchronized void refreshCellsMonitorData() {
        // Replaced first, so a refresh without location permission leaves an empty neighbor list
        // and no primary cell.
        // It is synchronized because both this method and onCellInfoChanged add to it.
        neighborCells = Collections.synchronizedList(new ArrayList<BaseCell>());
        primaryCell = null;
        boolean hasLocPermission = new PermissionUtil().hasLocationPermissions(context);
        if(!hasLocPermission) {
            return;
        }

        // A synchronous snapshot; a null result is skipped and leaves both results empty.
        final List<CellInfo> cellInfoList = sharedTelephonyManager.getAllCellInfo();
        if(cellInfoList != null) {
            initialize(cellInfoList);
        }
        if (DeviceUtils.isQDevice()) { //Q device only
            // The semaphore is created before the update is requested, so a callback that arrives
            // quickly still has a semaphore to release before acquireResult waits.
            resultSemaphore = new Semaphore(0);
            sharedTelephonyManager.getRequestUpdateCellInfo(this);
            acquireResult();
        }
    }

}
