/*
 * Defines the contract for the commerce session state that checkout screens share: trade-in,
 * session id, store, addresses, line upgrade, subscriber, device SKU, promotions, payment card and
 * product family name. Most values are stored and read back as save/get pairs. Suspend members
 * wrap results in DataResult with ApiError, and their getters return nullable values. Plain
 * members return raw values.
 */
package com.valsaro.feature.commerce.domainmodule.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata

interface CommerceGlobalRepository {
    fun setIsTradeInDeviceRemoved(isTradeInRemoved: Boolean)
    /**
     * Nullable, so an unset flag can be told apart from false.
     */
    fun getIsTradeInDeviceRemoved(): Boolean?
    suspend fun saveShoppingSessionId(sessionId: String): DataResult<Unit, ApiError>
    suspend fun getShoppingSessionId(): DataResult<String?, ApiError>
    /**
     * Accepts null, so passing null stores an empty selection without calling clearSelectedStore.
     */
    fun saveSelectedStore(store: Store?)
    suspend fun getSelectedStore(): DataResult<Store?, ApiError>
    fun clearSelectedStore()
    /**
     * Shipping, billing, edit and E911 addresses all use the same UpdateShippingRequiredDetails
     * type, so callers must pick the matching save/get pair.
     */
    suspend fun saveSelectedShippingAddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError>
    suspend fun saveSelectedBillingAddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError>
    suspend fun getSelectedShippingAddress(): DataResult<UpdateShippingRequiredDetails?, ApiError>
    suspend fun getSelectedBillingAddress(): DataResult<UpdateShippingRequiredDetails?, ApiError>
    suspend fun getEditShippingAddressInfo(): DataResult<UpdateShippingRequiredDetails?, ApiError>
    suspend fun saveEditShippingAddressInfo(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError>
    suspend fun saveSelectedE911AddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError>
    suspend fun getSelectedE911Address(): DataResult<UpdateShippingRequiredDetails?, ApiError>
    suspend fun saveLineUpgradeData(lineUpgradeData: LineUpgradeList): DataResult<Unit, ApiError>
    suspend fun getLineUpgradeData(): DataResult<LineUpgradeList?, ApiError>
    suspend fun saveSubscriber(subscriber: Subscriber): DataResult<Unit, ApiError>
    suspend fun getSubscriber(): DataResult<Subscriber?, ApiError>
    fun saveSelectedDeviceSku(sku: String)
    /**
     * Returns null when no SKU is held; not wrapped in DataResult.
     */
    fun getSelectedDeviceSku(): String?
    fun clearSelectedDeviceSku()
    fun clearSelectedLineUpgrade()
    fun setPromotionDetails(promotionDetails: Boolean)

    /**
     * Non-null Boolean, unlike getIsTradeInDeviceRemoved, so the caller gets a value even before
     * setPromotionDetails is called.
     */
    fun showPromotionDetails(): Boolean
    suspend fun keepPaymentInformationInMemory(paymentCardInfo: AuthCardPayMetadata): DataResult<Unit, ApiError>
    /**
     * The value is null when no card has been kept.
     */
    suspend fun getPaymentInformationFromMemory(): DataResult<AuthCardPayMetadata?, ApiError>
    /**
     * Only this one call is both suspending and returning DataResult<Unit, ApiError> for clearing.
     * The other clear calls return nothing.
     */
    suspend fun clearCommerceData(): DataResult<Unit,ApiError>

    fun saveSelectedProductFamilyName(familyName: String)
    fun getSelectedProductFamilyName(): String?
}
