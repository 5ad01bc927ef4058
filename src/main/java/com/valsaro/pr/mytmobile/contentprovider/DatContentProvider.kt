package com.valsaro.pr.mytmobile.contentprovider

import android.database.Cursor
import android.database.MatrixCursor
import android.provider.BaseColumns
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal object DatContentProvider : KoinComponent {

    const val TABLE = "dat"
    const val COLUMN_DAT_TOKEN = "dat_token"
    const val COLUMN_DAT_EXPIRY = "dat_expiry"

    private val columns = arrayOf(BaseColumns._ID, COLUMN_DAT_TOKEN, COLUMN_DAT_EXPIRY)

    private fun buildCursor(datJwt: String, datExpiry: Long): MatrixCursor = MatrixCursor(columns).apply {
        newRow().add(0).add(datJwt).add(datExpiry)
    }

    // Try to retrieve current valid DAT token and its expiration time in millis. Then return cursor object to the client.
    fun getDatCursor(): Cursor {
        val scopeValue = if (this is KoinScopeComponent) {
            scope
        } else {
            getKoin().scopeRegistry.rootScope
        }

        scopeValue.let { scope ->
            // If there is a valid dat loaded, expiration time will be returned or 0 if otherwise.
            val datRepository = scope.get<DatRepository>()
            val currDat = datRepository.getCurrentDat()
            val expiryDate =
                if (currDat.isNotEmpty()) {
                    DatUtils.getDatExpirationDate(currDat).time
                } else {
                    TmoLog.e("<ContentProvider>  unable to obtain the valid dat value")
                    0L
                }

            return buildCursor(currDat, expiryDate)
        }
    }
}
