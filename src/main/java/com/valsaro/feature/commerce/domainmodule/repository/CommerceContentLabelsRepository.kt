/*
 * Declares one suspending call that loads content labels and returns nothing.
 */
package com.valsaro.feature.commerce.domainmodule.repository

interface CommerceContentLabelsRepository {
    suspend fun getContentLabels()
}
