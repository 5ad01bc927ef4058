/*
 * Builds a location-rules request from the stored coordinates and returns the repository's flow of
 * suppression-rule results for it. Each invoke builds a new request, so the preference values are
 * read at call time.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.LocationRulesRequest
import com.valsaro.coredata.cxsuppression.LocationType
import com.valsaro.coredata.cxsuppression.SuppressionRuleType
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.cxsuppression.LocationRulesRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetLocationRulesUseCase(
    private val locationRulesRepository: LocationRulesRepository,
    private val locationCoordinatesPreferences: LocationCoordinatesPreferences,
) {

    /**
     * The request is built before the repository call, so a change to the stored coordinates takes
     * effect on the next invoke.
     */
    suspend operator fun invoke(): Flow<RepositoryResult<SuppressionRules, CommonApiError>> {
        return locationRulesRepository.getLocationRules(locationRulesRequest())
    }

    @VisibleForTesting
    fun locationRulesRequest(): LocationRulesRequest {
        val coordinates = locationCoordinatesPreferences.getLatLong()
        // If no coordinate pair is stored, this stays NOT_AVAILABLE and locationData is null.
        var locationType = LocationType.NOT_AVAILABLE
        val locationCoordinates = coordinates?.let { (latitude, longitude) ->
            if (latitude.isEmpty()) {
                // Stored pair without a latitude: request rules by a fixed region code instead
                locationType = LocationType.REGION
                "XX"
            } else {
                // For example, "12.5" and "-3.1" give "12.5,-3.1". Only latitude is checked for
                // emptiness.
                locationType = LocationType.LATLON
                "$latitude,$longitude"
            }
        }
        return LocationRulesRequest().apply {
            this.locationType = locationType
            this.locationData = locationCoordinates
            // Both rule types are requested whatever the location type is.
            ruleTypes = listOf(
                SuppressionRuleType(SuppressionRuleTypes.STATE_SUPPRESSION),
                SuppressionRuleType(SuppressionRuleTypes.CXR_SUPPRESSION)
            )
        }
    }
}
