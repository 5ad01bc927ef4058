/*
 * Stores, deletes and reads a single flattened remote configuration record in the RemoteConfig
 * table, with each operation taking a Kotlin Continuation. On insert, the adapter walks the nested
 * RemoteConfig object graph and binds its leaf values to eleven flat columns. It writes NULL for
 * any value whose parent object is null. The lookup does the reverse and rebuilds the whole object
 * tree from one row. Writes run inside an explicit transaction through CoroutinesRoom.execute, and
 * all three operations share the one RoomDatabase passed to the constructor.
 */
package com.valsaro.database.remoteConfig;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RemoteConfigDao_Impl implements RemoteConfigDao {

    /**
     * Every query and transaction in this class runs against this database, and the insertion
     * adapter and shared delete statement are bound to it as well.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert. Its SQL uses INSERT OR REPLACE,
     * so an insert that hits a uniqueness constraint replaces the existing row instead of failing.
     */
    public final EntityInsertionAdapter<RemoteConfig> __insertionAdapterOfRemoteConfig;

    /**
     * Holds a single compiled DELETE that is borrowed with acquire and must be handed back with
     * release after each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteRemoteConfig;

    public RemoteConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRemoteConfig = new EntityInsertionAdapter<RemoteConfig>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes in bind: version is 1, expiryTime
                // is 2, and so on through es at 11.
                return "INSERT OR REPLACE INTO `RemoteConfig` (`version`,`expiryTime`,`apigee`,`isEnabled`,`brandId`,`projectId`,`customer`,`prospect`,`alwaysOnSurveyUrl`,`en`,`es`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteConfig value) {
                // Bind indexes are 1-based and must match the column list in createQuery.
                // Reordering one side without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getVersion());
                stmt.bindLong(2, value.getExpiryTime());
                // The unauth value sits two levels down, so either a null services object or a
                // null unauth object ends in a NULL column 3.
                final ServicesConfig _tmpServices = value.getServices();
                final ApiUrls _tmpUnauth;
                if (_tmpServices != null) {
                    _tmpUnauth = _tmpServices.getUnauth();
                } else {
                    _tmpUnauth = null;
                }
                if (_tmpUnauth != null) {
                    if (_tmpUnauth.getApigee() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpUnauth.getApigee());
                    }
                } else {
                    stmt.bindNull(3);
                }
                final PririmexConfig _tmpPririmex = value.getPririmex();
                if (_tmpPririmex != null) {
                    final int _tmp;
                    // The flag is stored as an integer, 1 for true and 0 for false. The read path
                    // maps any non-zero value back to true.
                    _tmp = _tmpPririmex.isEnabled() ? 1 : 0;
                    stmt.bindLong(4, _tmp);
                    if (_tmpPririmex.getBrandId() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpPririmex.getBrandId());
                    }
                    if (_tmpPririmex.getProjectId() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpPririmex.getProjectId());
                    }
                    // Columns 7 and 8 come from interceptIds.performanceSurvey. If either of those
                    // levels is null, both columns are bound NULL.
                    final InterceptIds _tmpInterceptIds = _tmpPririmex.getInterceptIds();
                    if (_tmpInterceptIds != null) {
                        final AuthInterceptIds _tmpPerformanceSurvey = _tmpInterceptIds.getPerformanceSurvey();
                        if (_tmpPerformanceSurvey != null) {
                            if (_tmpPerformanceSurvey.getCustomer() == null) {
                                stmt.bindNull(7);
                            } else {
                                stmt.bindString(7, _tmpPerformanceSurvey.getCustomer());
                            }
                            if (_tmpPerformanceSurvey.getProspect() == null) {
                                stmt.bindNull(8);
                            } else {
                                stmt.bindString(8, _tmpPerformanceSurvey.getProspect());
                            }
                        } else {
                            stmt.bindNull(7);
                            stmt.bindNull(8);
                        }
                    } else {
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                    }
                    // Columns 9 to 11 come from the Pririmex services object, and 10 and 11 go one
                    // level deeper into paymentSurveyUrl. A null services object binds all three
                    // to NULL, while a null paymentSurveyUrl binds only 10 and 11.
                    final PririmexService _tmpServices1 = _tmpPririmex.getServices();
                    if (_tmpServices1 != null) {
                        if (_tmpServices1.getAlwaysOnSurveyUrl() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpServices1.getAlwaysOnSurveyUrl());
                        }
                        final PaymentsSurveyUrl _tmpPaymentSurveyUrl = _tmpServices1.getPaymentSurveyUrl();
                        if (_tmpPaymentSurveyUrl != null) {
                            if (_tmpPaymentSurveyUrl.getEn() == null) {
                                stmt.bindNull(10);
                            } else {
                                stmt.bindString(10, _tmpPaymentSurveyUrl.getEn());
                            }
                            if (_tmpPaymentSurveyUrl.getEs() == null) {
                                stmt.bindNull(11);
                            } else {
                                stmt.bindString(11, _tmpPaymentSurveyUrl.getEs());
                            }
                        } else {
                            stmt.bindNull(10);
                            stmt.bindNull(11);
                        }
                    } else {
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                } else {
                    // With no Pririmex config, columns 4 through 11 are all NULL, including
                    // isEnabled. On read that NULL comes back from getInt as 0, so it becomes
                    // false.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
            }
        };
        // Clears the whole table, so after deleteRemoteConfig the lookup returns null for any time
        // until a new insert is made.
        this.__preparedStmtOfDeleteRemoteConfig = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM RemoteConfig";
                return _query;
            }
        };
    }

    @Override
    public Object insertRemoteConfig(final RemoteConfig remoteConfig,
            Continuation<? super Unit> continuation) {
        // The true flag runs the callable in a transaction context. The explicit begin and end
        // below wrap the insert so that it either commits fully or is rolled back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRemoteConfig.insert(remoteConfig);
                    // Marking success before endTransaction is what commits the insert. If insert
                    // throws, this line is skipped and endTransaction in the finally block rolls
                    // the work back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteRemoteConfig(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in finally
                // after endTransaction, so it is returned for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteConfig.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteRemoteConfig.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getValidRemoteConfig(final long time,
            Continuation<? super RemoteConfig> continuation) {
        // The comparison is strict. With time 1000, a row whose expiryTime is 1000 is treated as
        // expired and skipped, while a row with 1001 is returned.
        final String _sql = "SELECT * FROM RemoteConfig WHERE expiryTime > ?";
        // The query object comes from a pool and is released in the finally block once the cursor
        // has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means this read does not run inside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteConfig>() {
            @Override
            public RemoteConfig call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than position, and a missing column
                    // throws instead of letting the wrong data be read.
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
                    final int _cursorIndexOfApigee = CursorUtil.getColumnIndexOrThrow(_cursor, "apigee");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                    final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
                    final int _cursorIndexOfProspect = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect");
                    final int _cursorIndexOfAlwaysOnSurveyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysOnSurveyUrl");
                    final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
                    final int _cursorIndexOfEs = CursorUtil.getColumnIndexOrThrow(_cursor, "es");
                    final RemoteConfig _result;
                    // Only the first row is read. When no row passes the expiry filter, the result
                    // is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final long _tmpExpiryTime;
                        _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                        final ApiUrls _tmpUnauth;
                        final String _tmpApigee;
                        if (_cursor.isNull(_cursorIndexOfApigee)) {
                            _tmpApigee = null;
                        } else {
                            _tmpApigee = _cursor.getString(_cursorIndexOfApigee);
                        }
                        _tmpUnauth = new ApiUrls(_tmpApigee);
                        final ServicesConfig _tmpServices;
                        _tmpServices = new ServicesConfig(_tmpUnauth);
                        // Every nested object is built unconditionally, even when all its columns
                        // are NULL. A config inserted with a null Pririmex part therefore comes
                        // back with a non-null PririmexConfig whose strings are null.
                        final PririmexConfig _tmpPririmex;
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp != 0;
                        final String _tmpBrandId;
                        if (_cursor.isNull(_cursorIndexOfBrandId)) {
                            _tmpBrandId = null;
                        } else {
                            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
                        }
                        final String _tmpProjectId;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmpProjectId = null;
                        } else {
                            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                        }
                        final AuthInterceptIds _tmpPerformanceSurvey;
                        final String _tmpCustomer;
                        if (_cursor.isNull(_cursorIndexOfCustomer)) {
                            _tmpCustomer = null;
                        } else {
                            _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
                        }
                        final String _tmpProspect;
                        if (_cursor.isNull(_cursorIndexOfProspect)) {
                            _tmpProspect = null;
                        } else {
                            _tmpProspect = _cursor.getString(_cursorIndexOfProspect);
                        }
                        _tmpPerformanceSurvey = new AuthInterceptIds(_tmpCustomer,_tmpProspect);
                        final InterceptIds _tmpInterceptIds;
                        _tmpInterceptIds = new InterceptIds(_tmpPerformanceSurvey);
                        final PririmexService _tmpServices1;
                        final String _tmpAlwaysOnSurveyUrl;
                        if (_cursor.isNull(_cursorIndexOfAlwaysOnSurveyUrl)) {
                            _tmpAlwaysOnSurveyUrl = null;
                        } else {
                            _tmpAlwaysOnSurveyUrl = _cursor.getString(_cursorIndexOfAlwaysOnSurveyUrl);
                        }
                        final PaymentsSurveyUrl _tmpPaymentSurveyUrl;
                        final String _tmpEn;
                        if (_cursor.isNull(_cursorIndexOfEn)) {
                            _tmpEn = null;
                        } else {
                            _tmpEn = _cursor.getString(_cursorIndexOfEn);
                        }
                        final String _tmpEs;
                        if (_cursor.isNull(_cursorIndexOfEs)) {
                            _tmpEs = null;
                        } else {
                            _tmpEs = _cursor.getString(_cursorIndexOfEs);
                        }
                        _tmpPaymentSurveyUrl = new PaymentsSurveyUrl(_tmpEn,_tmpEs);
                        _tmpServices1 = new PririmexService(_tmpAlwaysOnSurveyUrl,_tmpPaymentSurveyUrl);
                        _tmpPririmex = new PririmexConfig(_tmpIsEnabled,_tmpBrandId,_tmpInterceptIds,_tmpProjectId,_tmpServices1);
                        // The constructor's argument order differs from the column order: services
                        // comes before pririmex, and expiryTime comes last.
                        _result = new RemoteConfig(_tmpVersion,_tmpServices,_tmpPririmex,_tmpExpiryTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query is released even if reading a
                    // column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * An empty list means no type converters are needed, because every column is read as a plain
     * integer, long or string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
