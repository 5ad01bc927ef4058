package com.valsaro.feature.commerce.datamodule.repositoryimpl

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Holds checkout state for one instance in memory, plus a session id in local storage. In-memory
 * values last only as long as this object; only the session id is persisted.
 */
class CommerceGlobalRepositoryImpl(
    private val localStorage: LocalStorage,
) : CommerceGlobalRepository {

    // Variable to hold payment card info in memory;
    private var paymentCardInfo: AuthCardPayMetadata? = null

    // Variable to hold selected device SKU in memory;
    private var selectedDeviceSku: String? = null

    // Variable to hold selected product family name in memory;
    private var selectedProductFamilyName: String? = null

    // Variable to hold shipping address details in memory;
    private var editShippingAddress: UpdateShippingRequiredDetails? = null

    // Only reset by clearCommerceData;
    private var pendingAddressDetails: UpdateShippingRequiredDetails? = null

    /**
     * Like pendingAddressDetails, it is only reset by clearCommerceData.
     */
    private var storedAddressDetails: UpdateShippingRequiredDetails? = null

    // Variable to hold store address details in memory;
    private var selectedStore: Store? = null

    /**
     * Holds the subscriber from saveSubscriber until clearCommerceData sets it back to null.
     */
    private var subscriber: Subscriber? = null

    // Address details saved from the GeoCoder;
    private var selectedShippingAddress: UpdateShippingRequiredDetails? = null
    /**
     * Billing and E911 addresses are kept separately from the shipping address, so saving one
     * never overwrites the others.
     */
    private var selectedBillingAddress: UpdateShippingRequiredDetails? = null
    private var selectedE911Address: UpdateShippingRequiredDetails? = null

    /**
     * Tri-state: null means never set, which callers can tell apart from false. clearCommerceData
     * does not reset it.
     */
    private var isTradeInDeviceRemoved: Boolean? = null

    // Variable to hold line upgrade details
    private var lineUpgradeData: LineUpgradeList? = null

    /**
     * Null means never set; showPromotionDetails reads it as true. clearCommerceData does not
     * reset it, so a false value outlives a clear.
     */
    private var promotionDetailsFlag: Boolean? = null

    /**
     * A plain, non-suspending write. clearCommerceData does not touch this field.
     */
    override fun setIsTradeInDeviceRemoved(isTradeInRemoved: Boolean) {
        this@CommerceGlobalRepositoryImpl.isTradeInDeviceRemoved = isTradeInRemoved
    }

    override fun getIsTradeInDeviceRemoved(): Boolean? {
        return this@CommerceGlobalRepositoryImpl.isTradeInDeviceRemoved
    }


    /**
     * Saves the payment card information in memory.
     *
     * @param paymentCardInfo The payment card information to be stored.
     * @return [DataResult] Returns [DataResult.Success] if the information is saved successfully, otherwise [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun keepPaymentInformationInMemory(paymentCardInfo: AuthCardPayMetadata): DataResult<Unit, ApiError> {
        // Only a field is assigned here and nothing touches disk, so the IO dispatcher and the
        // catch only shape the result into a DataResult. In practice this returns Success.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.paymentCardInfo = paymentCardInfo
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves the stored payment card information from memory.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the payment card information, or null if no information is stored.
     * Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getPaymentInformationFromMemory(): DataResult<AuthCardPayMetadata?, ApiError> {
        // Success(null) means no card has been kept since creation or the last clearCommerceData.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(paymentCardInfo)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Sets the promotion details flag.
     *
     * @param promotionDetails The boolean value indicating promotion details.
     */
    override fun setPromotionDetails(promotionDetails: Boolean) {
        this@CommerceGlobalRepositoryImpl.promotionDetailsFlag = promotionDetails
    }

    /**
     * Gets the promotion details flag.
     *
     * @return [Boolean] The promotion details flag, defaulting to true if not explicitly set.
     */

    override fun showPromotionDetails(): Boolean {
        // An unset flag is written back as true on the first read, so later reads never see null.
        // setPromotionDetails(false) is the only way to get false.
        if (promotionDetailsFlag == null) {
            promotionDetailsFlag = true
        }
        return promotionDetailsFlag!!
    }

    /**
     * Stores the device SKU selected by the user.
     *
     * @param sku The SKU of the selected device.
     */
    override fun saveSelectedDeviceSku(sku: String) {
        // Each call overwrites the previous SKU. Both clearSelectedDeviceSku and clearCommerceData
        // reset it.
        this@CommerceGlobalRepositoryImpl.selectedDeviceSku = sku
    }

    /**
     * Retrieves the stored device SKU.
     *
     * @return [String] The SKU of the selected device, or null if not set.
     */
    override fun getSelectedDeviceSku(): String? {
        return selectedDeviceSku
    }

    /**
     * Stores the product family name selected by the user.
     *
     * @param familyName The name of the selected product family.
     */
    override fun saveSelectedProductFamilyName(familyName: String) {
        // Kept independently of the SKU, so clearSelectedDeviceSku does not reset it.
        this@CommerceGlobalRepositoryImpl.selectedProductFamilyName = familyName
    }

    /**
     * Retrieves the stored product family name.
     *
     * @return [String] The name of the selected product family, or null if not set.
     */
    override fun getSelectedProductFamilyName(): String? {
        return selectedProductFamilyName
    }

    /**
     * Stores shipping address information in memory.
     *
     * @param updateShippingRequiredDetails The shipping address information to be stored.
     * @return [DataResult] Returns [DataResult.Success] if the information is saved successfully, otherwise [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun saveEditShippingAddressInfo(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError> {
        // Replaces any earlier edit address. It is held apart from the GeoCoder shipping address
        // in selectedShippingAddress.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.editShippingAddress = updateShippingRequiredDetails
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves stored shipping address information from memory.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the shipping address information, or null if no information is stored.
     * Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getEditShippingAddressInfo(): DataResult<UpdateShippingRequiredDetails?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(editShippingAddress)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Saves the shipping address details from the GeoCoder in memory.
     *
     * @param updateShippingRequiredDetails The shipping address details to be saved.
     * @return [DataResult] Returns [DataResult.Success] if the information is saved successfully, otherwise [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun saveSelectedShippingAddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError> {
        // This is the GeoCoder shipping address, a different field from the one
        // saveEditShippingAddressInfo writes, so each must be read through its own getter.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.selectedShippingAddress =
                    updateShippingRequiredDetails
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves the shipping address details from the GeoCoder stored in memory.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the shipping address details, or null if no information is stored.
     * Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getSelectedShippingAddress(): DataResult<UpdateShippingRequiredDetails?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                // Returns null until saveSelectedShippingAddressFromGeoCoder has run, and again
                // after clearCommerceData.
                DataResult.Success(selectedShippingAddress)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Save selected billing address after geo coder.
     *
     * @param updateShippingRequiredDetails Selected billing address.
     * @return A [DataResult] containing either:
     *      - [Unit] if the operation is successful.
     *      - [ApiError] if an error occurs.
     */
    override suspend fun saveSelectedBillingAddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.selectedBillingAddress =
                    updateShippingRequiredDetails
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves selected billing address from in-memory storage.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the billing address, or null if not set.
     * Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getSelectedBillingAddress(): DataResult<UpdateShippingRequiredDetails?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(selectedBillingAddress)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Saves the store details selected by the user.
     *
     * @param store The store details to be stored.
     */
    override fun saveSelectedStore(store: Store?) {
        // Passing null has the same effect as clearSelectedStore.
        this@CommerceGlobalRepositoryImpl.selectedStore = store
    }

    /**
     * Clears the stored selected store information from memory.
     */
    override fun clearSelectedStore() {
        // This is the only reset for the store, because clearCommerceData leaves selectedStore in
        // place.
        this@CommerceGlobalRepositoryImpl.selectedStore = null
    }

    /**
     * Retrieves the stored store information from memory.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the store information, or null if no information is stored.
     * Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getSelectedStore(): DataResult<Store?, ApiError> {
        // Returns the last value given to saveSelectedStore, or null if none was saved or it was
        // cleared.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(selectedStore)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Stores the selected E911 address from the GeoCoder.
     *
     * @param updateShippingRequiredDetails The E911 address details to be saved.
     * @return [DataResult] Returns [DataResult.Success] if the operation is successful,
     * or [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun saveSelectedE911AddressFromGeoCoder(updateShippingRequiredDetails: UpdateShippingRequiredDetails): DataResult<Unit, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.selectedE911Address =
                    updateShippingRequiredDetails
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves the selected E911 address from in-memory storage.
     *
     * @return [DataResult] Returns [DataResult.Success] containing the E911 address if available,
     * or null if not set. Returns [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getSelectedE911Address(): DataResult<UpdateShippingRequiredDetails?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(selectedE911Address)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Saves the shopping session ID locally in [DataStoreEntity].
     * @param sessionId The shopping session ID to be saved.
     * @return [DataResult] Returns [DataResult.Success] if the operation is successful,
     * or [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun saveShoppingSessionId(sessionId: String): DataResult<Unit, ApiError> {
        // Unlike the other values, the session id is written to local storage, so it survives
        // process death until it expires or is cleared.
        return withContext(Dispatchers.IO) {
            try {
                // Every save computes a fresh expiry, so saving again also renews how long the
                // entry lasts.
                val expirationTime = LifeTime.default()
                val entity = DataStoreEntity(
                    entityName = "commerce_shopping_Session",
                    entityData = localStorage.json.encodeToString(sessionId),
                    entityTime = localStorage.calculateExpirationTime(expirationTime)
                )
                // Exceptions from storage are returned as GeneralError rather than thrown to the
                // caller.
                localStorage.dao.insertEntity(entity)
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieves the stored shopping session ID locally from [DataStoreEntity].
     * @return [DataResult] Returns [DataResult.Success] containing the shopping session ID if available,
     * or [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun getShoppingSessionId(): DataResult<String?, ApiError> {
        return withContext(Dispatchers.IO) {
            try {
                // This name must stay identical to the one used in saveShoppingSessionId, and it
                // must start with "commerce_" so clearCommerceData removes it.
                val entity = localStorage.dao.getEntityByName("commerce_shopping_Session")
                // A missing entity, a null entityData or a stored JSON null all give
                // Success(null), not an error.
                DataResult.Success(entity?.entityData?.let {
                    // A value that fails to decode is logged and treated as absent, so a corrupt
                    // entry reads as Success(null). Only a failure in the DAO lookup itself
                    // reaches the outer catch as GeneralError.
                    try {
                        val value = localStorage.json.decodeFromString<String?>(it)
                        value
                    } catch (e: Exception) {
                        TmoLog.e("Local Storage: GetEntityByName $e")
                        null
                    }
                })
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Save subscriber details.
     *
     * @param subscriber Selected subscriber details.
     * @return [DataResult] Returns [DataResult.Success] if the information is saved successfully, otherwise [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun saveSubscriber(subscriber: Subscriber): DataResult<Unit, ApiError> {
        // The subscriber is held in memory only and is lost with the instance.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.subscriber = subscriber
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Retrieve subscriber details.
     *
     * @return Stored subscriber details.
     */
    override suspend fun getSubscriber(): DataResult<Subscriber?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(subscriber)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Clears the stored commerce data in memory and the locally stored "commerce_" entities.
     *
     * @return [DataResult] Returns [DataResult.Success] if the data is cleared successfully, or [DataResult.Error.GeneralError] if an exception occurs.
     */
    override suspend fun clearCommerceData(): DataResult<Unit, ApiError> {
        // Resets every in-memory field except selectedStore, isTradeInDeviceRemoved and
        // promotionDetailsFlag, so those three keep their values across a clear and must be reset
        // through their own setters.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.paymentCardInfo = null
                this@CommerceGlobalRepositoryImpl.selectedDeviceSku = null
                this@CommerceGlobalRepositoryImpl.selectedProductFamilyName = null
                this@CommerceGlobalRepositoryImpl.editShippingAddress = null
                this@CommerceGlobalRepositoryImpl.pendingAddressDetails = null
                this@CommerceGlobalRepositoryImpl.storedAddressDetails = null
                this@CommerceGlobalRepositoryImpl.selectedShippingAddress = null
                this@CommerceGlobalRepositoryImpl.selectedBillingAddress = null
                this@CommerceGlobalRepositoryImpl.selectedE911Address = null
                this@CommerceGlobalRepositoryImpl.subscriber = null
                this@CommerceGlobalRepositoryImpl.lineUpgradeData = null

                // The prefix match also removes the "commerce_shopping_Session" entity, so after a
                // clear getShoppingSessionId returns Success(null). Any new persisted entity must
                // keep the "commerce_" prefix to be wiped here.
                localStorage.deleteEntitiesByNameStartsLike("commerce_")
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Function to save line upgrade data.
     */
    override suspend fun saveLineUpgradeData(lineUpgradeData: LineUpgradeList): DataResult<Unit, ApiError> {
        // Overwrites any earlier list. clearSelectedLineUpgrade and clearCommerceData both set it
        // back to null.
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                this@CommerceGlobalRepositoryImpl.lineUpgradeData = lineUpgradeData
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Function to retrieve line upgrade data.
     */
    override suspend fun getLineUpgradeData(): DataResult<LineUpgradeList?, ApiError> {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            try {
                DataResult.Success(lineUpgradeData)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Only the in-memory list is dropped. Nothing in local storage is touched.
     */
    override fun clearSelectedLineUpgrade() {
        this@CommerceGlobalRepositoryImpl.lineUpgradeData = null
    }

    /**
     * Clears only the SKU; selectedProductFamilyName keeps its value.
     */
    override fun clearSelectedDeviceSku() {
        this@CommerceGlobalRepositoryImpl.selectedDeviceSku = null
    }


}
