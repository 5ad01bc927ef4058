package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.sql.SQLException;

import timber.log.Timber;

/**
 *
 * Provides skeleton base class for echolocate extractors.
 * Extracts data from the base echolocate data access objects and returns it as entry data.
 *
 * @param <T> base echolocate data type.
 * @param <S> entry Data
 */
public abstract class BaseEchoLocateNr5gExtractor<T extends EchoLocateNr5gBaseData, S extends BaseEventData> {

  /**
   * Implements get data from continua database.
   *
   * @param diagnosisID diagnosisID
   * @return entrydata data
   */
  @Nullable
  public S extract(IDaoContainer daoContainer, EchoLocateNr5gId diagnosisID) {
    try {
      // getDataType() must name the same class as T, because the DAO is looked up by it.
      Dao<T, Integer> extractedDao = daoContainer.getDao(getDataType());
      // Only the first row matching the ID is returned. No ordering is applied, so with several
      // matches the database decides which comes back. The column name must match the stored
      // table.
      T response = extractedDao.queryBuilder().where().eq("EchoLocateNr5gId", diagnosisID).queryForFirst();
      return response == null ? null : translateDataToEntryData(response);
    } catch (SQLException e) {
      // A query failure is logged and turned into null, the same result as no matching row, so
      // callers cannot tell the two apart.
      Timber.e(e);
      return null;
    }
  }

  /**
   * Implements abstract method for DataType.
   *
   * @return Dataype
   */
  @NonNull
  abstract public DataType<T> getDataType();

  /**
   * Translate data to data type.
   *
   * @param data data from continua
   * @return the s
   */
  @NonNull
  abstract public S translateDataToEntryData(@NonNull T data);

}
