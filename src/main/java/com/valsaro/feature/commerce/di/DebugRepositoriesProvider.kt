/*
 * Chooses, for each repository, between real, stubbed, fake or local-mock-server implementations
 * according to options saved in the commerce debug menu data store. Each getter looks up its
 * option by a fixed header string through getRepositoryOptionType, blocks the calling thread with
 * runBlocking until that suspend read completes, and then builds a fresh object. Some dependencies
 * come from the constructor, while others are pulled lazily from the global Koin container on
 * first use, so a missing definition only surfaces when the getter that needs it runs. An unset
 * option falls to a default that differs from getter to getter.
 */
package com.valsaro.feature.commerce.di

import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ShippingAddressRepositoryImpl
import com.valsaro.feature.commerce.datamodule.cart.repository.CartRepositoryImpl
import com.valsaro.feature.commerce.datamodule.cart.repository.CustomerAccountRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ConsentRepositoryImpl
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.DeviceConditionDetailsRepositoryImpl
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.datamodule.pdp.repository.ProductOptionsRepositoryImpl
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.ConsentRepositoryStub
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.DeviceConditionDetailsRepositoryStub
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.FakeCustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.FakeReviewsRepository
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.ProductOptionsRepositoryStub
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.ShippingAddressRepositoryStub
import com.valsaro.feature.commerce.datamodule.reviews.remote.rest.ValdeLioReviewsRepository
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.runBlocking
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class DebugRepositoriesProvider(
    private val commerceDebugMenuDataStore: CommerceDebugMenuDataStore,
    private val productFamilyApi: ProductFamilyApi,
    private val cartApiService: CartApiService,
    private val localStorage: LocalStorage,
) {
    /* injecting within property creation scope is Lazy and won't initialize until property is read */
    private val bvConversationsClient: Lazy<BVConversationsClient> = KoinJavaComponent.inject(BVConversationsClient::class.java)
    /**
     * The first call resolves the client from the global Koin container, and later calls return
     * the same cached value.
     */
    fun getBvConversationsClient(): BVConversationsClient {
        return bvConversationsClient.value
    }
    /* injecting within property creation scope is Lazy and won't initialize until property is read */
    private val customerAccountApiService: Lazy<CustomerAccountApiService> = KoinJavaComponent.inject(CustomerAccountApiService::class.java)
    fun getCustomerAccountApiService(): CustomerAccountApiService {
        return customerAccountApiService.value
    }

    /**
     * Returns the option of the first saved entry whose header equals the given text exactly. It
     * returns null when no entry matches or when that entry has no option, so "Cart - Restart
     * Required" must match character for character.
     */
    suspend fun getRepositoryOptionType(header: String) = commerceDebugMenuDataStore.getRepositoryVersions()
        .find { it.header == header }?.selectedRepositoryOption

    /**
     * Only the Real option uses the injected cartApiService. Every other result, null included,
     * builds a service that points at the mock server.
     */
    fun getCartRepository(): CartRepository {
        return runBlocking {
            // This local value shadows the constructor's localStorage, so both branches below use
            // the instance fetched from the global Koin container.
            val localStorage: LocalStorage = KoinJavaComponent.get(LocalStorage::class.java)

            when (getRepositoryOptionType("Cart - Restart Required")) {
                RepositoryOptionType.Real -> {
                    CartRepositoryImpl(cartApiService, localStorage)
                }
                /* Fake, Wiremock and unset all go to the local mock server */
                else -> {
                    val apiService: CartApiService = KoinJavaComponent.inject<APIServiceFactory>(APIServiceFactory::class.java).value.create(
                        "http://10.0.2.2:8089/dab/",
                        CartApiService::class.java,
                        true,
                        false
                    )
                    CartRepositoryImpl(apiService, localStorage)
                }
            }
        }
    }

    /**
     * Resolved from the global Koin container only when getTradeInApiService first reads it,
     * including through the non-Wiremock trade-in path.
     */
    private val tradeInApiService: Lazy<CommerceTradeInApiService> = KoinJavaComponent.inject(CommerceTradeInApiService::class.java)
    fun getTradeInApiService(): CommerceTradeInApiService {
        return tradeInApiService.value
    }

    fun getConsentRepository(): ConsentRepository {
        return runBlocking {
            // Only Wiremock selects ConsentRepositoryImpl. Real, Fake and an unset option all
            // return the stub.
            when (getRepositoryOptionType("Consent - Restart Required")) {
                RepositoryOptionType.Wiremock -> ConsentRepositoryImpl()
                else -> ConsentRepositoryStub()
            }
        }
    }

    fun getCustomerAccountRepository(): CustomerAccountRepository {
        return runBlocking {
            // Wiremock and Real build the same repository on the lazily injected account service.
            // Any other value, null included, keeps CustomerAccountRepositoryImpl but gives it
            // FakeCustomerAccountApiService.
            when (getRepositoryOptionType("Account - Restart Required")) {
                RepositoryOptionType.Wiremock -> CustomerAccountRepositoryImpl(getCustomerAccountApiService(), localStorage)
                RepositoryOptionType.Real -> CustomerAccountRepositoryImpl(getCustomerAccountApiService(), localStorage)
                else -> CustomerAccountRepositoryImpl(FakeCustomerAccountApiService(), localStorage)
            }
        }
    }

    fun getDeviceConditionDetailsRepository(): DeviceConditionDetailsRepository {
        return runBlocking {
            // Follows the same split as consent: Wiremock gives the implementation, and everything
            // else gives the stub.
            when (getRepositoryOptionType("Device Condition - Restart Required")) {
                RepositoryOptionType.Wiremock -> DeviceConditionDetailsRepositoryImpl()
                else -> DeviceConditionDetailsRepositoryStub()
            }
        }
    }

    fun getProductOptions(): ProductOptionsRepository {
        return runBlocking {
            when (getRepositoryOptionType("Product Options - Restart Required")) {
                // Unlike the cart path, this uses the constructor's localStorage rather than one
                // fetched from Koin.
                RepositoryOptionType.Wiremock -> ProductOptionsRepositoryImpl(productFamilyApi, localStorage)
                else -> ProductOptionsRepositoryStub()
            }
        }
    }

    fun getReviewsRepository(): ReviewsRepository {
        return runBlocking {
            // With no option chosen this returns the real ValdeLio repository, unlike most
            // getters here where unset falls to a stub.
            when (getRepositoryOptionType("Review - Restart Required")) {
                RepositoryOptionType.Fake -> FakeReviewsRepository()
                RepositoryOptionType.Wiremock -> {
                    // The exception is thrown inside runBlocking and propagates to whatever called
                    // this getter.
                    throw UnsupportedOperationException("Wiremock/Hybrid not supported for ReviewsRepository")
                }

                else -> ValdeLioReviewsRepository(getBvConversationsClient())
            }
        }
    }

    fun getShippingAddressRepository(): ShippingAddressRepository {
        return runBlocking {
            when (getRepositoryOptionType("Shipping Address - Restart Required")) {
                RepositoryOptionType.Wiremock -> ShippingAddressRepositoryImpl()
                else -> ShippingAddressRepositoryStub()
            }
        }
    }

    /**
     * Resolves the service factory from the given scope instead of the global container. The split
     * is the reverse of the cart path: here only Wiremock targets the mock server, while Real,
     * Fake and unset all return the lazily injected service.
     */
    fun getTradeInDevicesApi(koinScope: Scope): CommerceTradeInApiService {
        return runBlocking {
            when (getRepositoryOptionType("Trade in Devices - Restart Required")) {
                RepositoryOptionType.Wiremock -> {
                    val api = koinScope.get<APIServiceFactory>()
                    api.create(
                        "http://10.0.2.2:8089/dab/",
                        CommerceTradeInApiService::class.java,
                        true,
                        false,
                    )
                }

                else -> {
                    /* anything but Wiremock uses the injected service */
                    getTradeInApiService()
                }
            }
        }
    }
}
