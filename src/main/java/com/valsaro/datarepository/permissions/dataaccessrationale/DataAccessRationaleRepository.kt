/*
 * Declares one suspending call that yields a URL as a plain string.
 */
package com.valsaro.datarepository.permissions.dataaccessrationale

interface DataAccessRationaleRepository {
    suspend fun getUrl(): String
}
