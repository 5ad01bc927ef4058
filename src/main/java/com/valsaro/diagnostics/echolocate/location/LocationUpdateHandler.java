/*
 * Writes a refreshed location into the stored record that requested it. execute picks a DAO from
 * the data type and looks up the record by the event's requesting id, then one of four
 * saveLocation overloads updates it. Voice records get the location fields of their
 * CommonVoiceData updated, and every cell-info row with the same measure date is updated. LTE and
 * 5G records instead get a separate location row created or replaced. A missing record or a
 * SQLException inside saveLocation is logged and the update is skipped.
 */
package com.valsaro.diagnostics.echolocate.location;

import android.location.Location;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.voice.data.BaseVoiceIntent;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.SneakyThrows;

import timber.log.Timber;

/**
 * One shared instance whose only field is the injected EchoLocateUtils, which the voice and cell
 * paths use to compute location delay.
 */
@Singleton
public class LocationUpdateHandler {

    @Inject
    public EchoLocateUtils echoLocateUtils;

    @Inject
    public LocationUpdateHandler() {
        // Self-injection sets echoLocateUtils even when the object is built with new; when it is
        // built through LocationUpdateHandler_Factory, the field is then assigned a second time.
        Injection.instance().getComponent().inject(LocationUpdateHandler.this);
    }

    @SneakyThrows
    public void execute(LocationUpdateEvent event, DataType dataType, IDaoContainer intentDaoContainer) {
        // Voice is matched with isAssignableFrom, so any BaseVoiceIntent subclass qualifies, while
        // the other three branches need the exact class.
        if (BaseVoiceIntent.class.isAssignableFrom(dataType.type)) {
            Dao<BaseVoiceIntent, Long> dao = intentDaoContainer.getDao(dataType);
            BaseVoiceIntent voiceIntent = dao.queryForId(event.getRequestingEventId());
            saveLocation(voiceIntent, event.getLocation(), dataType, intentDaoContainer);
        } else if (CellInfoData.class.equals(dataType.type)) {
            Dao<CellInfoData, Long> dao = intentDaoContainer.getDao(dataType);
            CellInfoData cellInfoData = dao.queryForId(event.getRequestingEventId());
            saveLocation(cellInfoData, event.getLocation(), dao);
        } else if (EchoLocateLteId.class.equals(dataType.type)) {
            Dao<EchoLocateLteId, Long> dao = intentDaoContainer.getDao(dataType);
            // LTE locations are stored in their own LocationData table, so a second DAO is fetched
            // to write that row.
            Dao<LocationData, Long> locationDataDao = intentDaoContainer.getDao(DataType.of(LocationData.class));
            EchoLocateLteId echoLocateLteId = dao.queryForId(event.getRequestingEventId());
            saveLocation(echoLocateLteId, event.getLocation(), locationDataDao);
        } else if (EchoLocateNr5gId.class.equals(dataType.type)) {
            Dao<EchoLocateNr5gId, Long> dao = intentDaoContainer.getDao(dataType);
            Dao<NrLocationData, Long> locationDataDao = intentDaoContainer.getDao(DataType.of(NrLocationData.class));
            EchoLocateNr5gId echoLocateNr5gId = dao.queryForId(event.getRequestingEventId());
            saveLocation(echoLocateNr5gId, event.getLocation(), locationDataDao);
        }
    }

    /**
     * Returns without writing when the id record is missing or the converter returns null.
     * Otherwise it reuses the id of any existing location row linked to the same record, so the
     * save replaces that row instead of adding another one.
     */
    private void saveLocation(EchoLocateLteId echoLocateId, Location location, Dao<LocationData, Long> locationDao) {
        if (echoLocateId == null) {
            Timber.d("Echo locate id is null");
            return;
        }

        try {
            Timber.d("Save intent with refreshed location for LTE data metrics");
            LocationData locationData = new LocationConverter().convert(location, echoLocateId.getTimestamp(), echoLocateId);
            if (locationData == null) {
                Timber.d("Converted data is null. Location is null.");
                return;
            }

            // echoLocateLteId in LocationData may be not available - we need to find it for update
            Where<LocationData, Long> locationDataWhere = locationDao.queryBuilder().where();
            // Only the first row matching this foreign column is used, so if several rows point at
            // the same record, only one of them is replaced.
            locationDataWhere.eq("echoLocateLteId", echoLocateId);
            LocationData origLocationData = locationDataWhere.queryForFirst();
            if (origLocationData != null) {
                // update id of locationData record found by previous record
                locationData.setId(origLocationData.getId());
            }
            // With a copied id this updates the existing row; without one it inserts a new row.
            locationDao.createOrUpdate(locationData);
        } catch (SQLException se) {
            Timber.e(se);
        }
    }

    /**
     * Works the same way as the LTE overload, but on NrLocationData rows through the Nr5g
     * converter.
     */
    private void saveLocation(EchoLocateNr5gId echoLocateId, Location location, Dao<NrLocationData, Long> locationDao) {
        if (echoLocateId == null) {
            Timber.d("Echo locate Nr5g id is null");
            return;
        }

        try {
            Timber.d("Save intent with refreshed location for Nr5g data metrics");
            NrLocationData locationData = new Nr5gLocationConverter().convert(location, echoLocateId.getTimestamp(), echoLocateId);
            if (locationData == null) {
                Timber.d("Converted data is null. Location is null.");
                return;
            }

            // EchoLocateNr5gId in LocationData may be not available - we need to find it for update
            Where<NrLocationData, Long> locationDataWhere = locationDao.queryBuilder().where();
            // Looks up the column by the exact name EchoLocateNr5gId and, as in the LTE path,
            // reuses only the first match's id.
            locationDataWhere.eq("EchoLocateNr5gId", echoLocateId);
            NrLocationData origLocationData = locationDataWhere.queryForFirst();
            if (origLocationData != null) {
                // update id of locationData record found by previous record
                locationData.setId(origLocationData.getId());
            }
            locationDao.createOrUpdate(locationData);
        } catch (SQLException se) {
            Timber.e(se);
        }
    }

    /**
     * Copies latitude, longitude, accuracy and delay into the record's CommonVoiceData, then saves
     * that child and the voice record through their own DAOs. It expects a non-null location and a
     * non-null CommonVoiceData, because a null in either throws NullPointerException, which the
     * SQLException catch does not handle.
     */
    private void saveLocation(BaseVoiceIntent voiceIntent, Location location, DataType intentDataType, IDaoContainer intentDaoContainer) {
        if (voiceIntent == null) {
            Timber.d("Voice intent is null");
            return;
        }
        try {
            Timber.d("Save intent with refreshed location for voice intent");
            CommonVoiceData voiceData = voiceIntent.getCommonVoiceData();
            voiceData.setLocationLat(location.getLatitude());
            voiceData.setLocationLong(location.getLongitude());
            voiceData.setLocationAccuracy((double) location.getAccuracy());
            // The delay is computed by EchoLocateUtils from the voice record's own timestamp and
            // the new location.
            voiceData.setLocationDelay(echoLocateUtils.getLocationDelay(voiceIntent.getTimestamp(), location));
            // The CommonVoiceData is saved through its own DAO because updating the voice record
            // alone would not store the changed child fields.
            Dao<CommonVoiceData, Long> commonVoiceDataDao = intentDaoContainer.getDao(DataType.of(CommonVoiceData.class));
            commonVoiceDataDao.update(voiceData);
            Dao<BaseVoiceIntent, Long> voiceIntentDao = intentDaoContainer.getDao(intentDataType);
            voiceIntentDao.update(voiceIntent);
        } catch (SQLException se) {
            Timber.e(se);
        }
    }

    /**
     * Applies the location to all rows that share the requested row's measure date, not only to
     * the requested row.
     */
    private void saveLocation(CellInfoData cellInfoData, Location location, Dao<CellInfoData, Long> cellInfoDataDao) {
        if (cellInfoData == null) {
            Timber.d("Cell info is null");
            return;
        }
        try {
            Timber.d("Save intent with refreshed location for band condition");
            // The query matches on measureDate, so the requested row is itself one of the rows
            // updated.
            List<CellInfoData> cellInfoDataList = cellInfoDataDao.queryBuilder().where().eq("measureDate", cellInfoData.getMeasureDate()).query();
            for (CellInfoData data : cellInfoDataList) {
                // Coordinates are narrowed from double to float for these setters, which keeps
                // only about seven significant digits, roughly five decimal places for a latitude
                // such as 47.123456.
                data.setLocationLon((float) location.getLongitude());
                data.setLocationLat((float) location.getLatitude());
                data.setLocationPrecision(location.getAccuracy());
                // The delay always uses the requested row's timestamp, so every updated row gets
                // the same delay.
                data.setLocationDelay(echoLocateUtils.getLocationDelay(cellInfoData.getTimestamp(), location));
                cellInfoDataDao.update(data);
            }
        } catch (SQLException se) {
            Timber.e(se);
        }
    }
}
