/*
 * Stands in for an ApigeeProvider with fixed results: it always reports a valid token and, on
 * update, hands a hard-coded JWT to the AccessTokenManager. Both methods return cold flows that
 * emit a single true and never fail. updateApigeeToken stores the token as soon as it is called,
 * and its returned flow only reports success, so no network request or verification takes place.
 */
package com.valsaro.core.connections.auth.apigee.mock

import android.util.Log
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.apigee.ApigeeProvider
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockApigeeProvider(private val accessTokenManager: AccessTokenManager): ApigeeProvider {

    /**
     * Fixed JWT set as the jwtToken of the ApigeeToken this provider builds; its token and
     * tmobileId are left null.
     */
    private val mockApigeeToken = "eyJraWQiOiI0Nzc1M2UzZi0zOGFjLTQ1ODQtZDcxYy0zZDgxYTE1Nzk5NWMiLCJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiJ9.eyJzdWIiOiJWM0NVc2dUcXFXaG5iclR3QjRqWm1VRmtMbmJjWlZYZCIsInJ0Ijoie1wic2VnbWVudGF0aW9uSWRcIjpcIlBPTEFSSVNcIn0iLCJ0bW9jbmYiOm51bGwsImRlYWxlckNvZGUiOiIiLCJpc3MiOiJodHRwczpcL1wvcWF0MDEuYXBpLnQtbW9iaWxlLmNvbVwvb2F1dGgyXC92NiIsIm1hc3RlckRlYWxlckNvZGUiOiIiLCJhdXRoVGltZSI6IjE2ODM3MjY3NDM1MTMiLCJzdG9yZUlkIjoiIiwidXNuIjoiOTI2ZTRlZGUtNmNkOS1lMDQ0LWNkMmQtNzk3ZjgwNWY5Yjk0IiwiYXVkIjoiVjNDVXNnVHFxV2huYnJUd0I0alptVUZrTG5iY1pWWGQiLCJzZW5kZXJJZCI6IiIsIm5iZiI6MTY4MzcyNjc0Mywic2NvcGUiOiIiLCJjbmYiOiItLS0tLUJFR0lOIFBVQkxJQyBLRVktLS0tLVxuTUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFtRmQwVEZ0bGN5T2tmMG5PWU1sU1xuMGJmRW52RHphZ3ZxdmgzTEY5eUZxKzkxb0ZCMmNwSUp4N21tVEsxWCs3QXIrN1puM1wvYXRLOWZEZEMyV1FMUDFcbnJLOWhpdkFvczlDc1lWK0hWSENIMk52d2ZBbUtVRXczV25XOUVFZzVOSFJcL3dMM1wvZ25tWG00ekFad3U4Z3VsclxucnE2WmVPNjFEXC8xcXZSV3pnV0p5UURoU1M1Z1RHdTU1KzBXMnQzcHhiakI0Vk90ZFp1Z0NmZHM1WDZOY3czb0FcblJ3d3U2TlVNSE95bEY3NU9WWDBqcUlzY25EUCtPM1dtK1Ftckl5MWQxN0lDVENjVFFsRGJMZ21JUXZDTmR3bENcbis0TzdBQlFJZTkzamYzU1RnMG1WaStaUk56TEc2YThrRGJMT2Z0QXNtVVk4K2ZRM3dnV0VGNTFcL2JCbGhFNjFKXG5Yd0lEQVFBQlxuLS0tLS1FTkQgUFVCTElDIEtFWS0tLS0tIiwiYXBwbGljYXRpb25JZCI6IiIsImV4cCI6MTY4NDMzMTU0MywiaWF0IjoxNjgzNzI2NzQzLCJjaGFubmVsSWQiOiIiLCJqdGkiOiI2MWNkNGQ5OC05MWFiLWJkMzUtZGEwMy0zZjI3M2U4YTE5YjIifQ.sxzYZYyiBooDksUM7NDtHFpE4Rwj6VncB5mNiwAoAHYg9KpUc8uC4iuo8PZPSaEcbxUAnxeGDa85ubCcV-AFgONYELFrdQDZ1rc38ZYRxrPFK6M9NsT5_IrUpG9kXhFPB71B5G2gQmTXDKdcrBlEAyzLZOnSP2F24-Q-BOIHlgbo1Jx0GePhUNeox23jmAzjhm6x-ogsYRFVyYt0y8WISewEn1hyO1D3yowMwDbPIXkDFD5HTjSd44m1zlUmFaTzrrgQi0i4U2kWHuc7ugW0WAKrEhBM821pg0QRofI6GmkveM-u_zUn4M2O9syvqppWci7OGOg_Is5aSsNy6s38cw"

    override fun hasValidApigeeToken(): Flow<Boolean> {
        // Cold flow: each collection emits true once and completes, without consulting the token
        // manager.
        return flow {
            // never fails, always returns true
            emit(true)
        }
    }

    override fun updateApigeeToken(): Flow<Boolean> {
        Log.d(TAG, "Using Mock Apigee Token: $mockApigeeToken" )
        // Runs when the method is called, before anyone collects the flow, so the token manager is
        // updated even if the returned flow is never collected.
        accessTokenManager.updateAuthorizationToken(ApigeeToken(jwtToken = mockApigeeToken))
        return flow {
            // never fails, always returns true
            emit(true)
        }
    }
}
