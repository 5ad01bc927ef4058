/*
 * Supplies the data access rationale link by reading a string resource through the given Context.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale

import android.content.Context
import com.valsaro.datarepository.permissions.dataaccessrationale.DataAccessRationaleRepository
import com.valsaro.pr.mytmobile.R

class DataAccessRationaleRepositoryImpl(private val context: Context) : DataAccessRationaleRepository {

    override suspend fun getUrl(): String = context.getString(R.string.data_access_rationale_privacy_link)
}
