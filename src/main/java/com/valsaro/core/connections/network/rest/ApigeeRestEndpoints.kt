/*
 * Maps each environment name to lambdas yielding a base URL and client key, and looks an entry up
 * by name. The lambdas run on each call, so REMOTE_CONFIG reflects whatever getRestNetworkConfig()
 * returns at that moment.
 */
package com.valsaro.core.connections.network.rest

enum class ApigeeRestEndpoints(val getUrl:()->String, val getClientKey:()->String) {

    MOCK({"http://10.0.2.2:8089"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"}),
    UITEST({"http://localhost:8089"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"}),
    PROD({"https://prod.api.vendor.example/"},{"c1UxJnRhJ0RGF0RBB3cHNzSJRkaHVzYJh2NDZEdwgzS"}),

    STAGING({"https://stg01.api.vendor.example/"},{"c1UxJnRhJ0RGF0RBB3cHNzSJRkaHVzYJh2NDZEdwgzS"}),
    QLAB01({"https://qat01.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    QLAB02({"https://qat02.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    QLAB03({"https://qat03.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    QLAB06({"https://qat06.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    QLAB07({"https://qat07.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    PERFORMANCE({"https://pel01.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    DEVELOPMENT({"https://dev01.api.vendor.example/"}, {"Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"} ),
    /**
     * Wrapping the values in lambdas keeps getRestNetworkConfig() from being called while the enum
     * initializes.
     */
    REMOTE_CONFIG({getRestNetworkConfig().restNetworkEndpoint.url},{getRestNetworkConfig().restNetworkEndpoint.clientKey});

    companion object{

        /**
         * Case-sensitive exact name match: "PROD" gives PROD, "prod" gives null. Unlike valueOf(),
         * it never throws.
         */
        fun valueOfOrNull(environment:String):ApigeeRestEndpoints?{
            for(item in values()){
                if(item.name == environment){
                    return item
                }
            }
            // Reached for unknown or empty names.
            return null
        }

    }


}
