package com.valsaro.profilesdk.data

import com.google.gson.Gson
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.models.Status
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordResponse
import okhttp3.Response

/**
 * Posts the password update to the profile service, signed with PoP over the DAT-authorized
 * headers. The answer's status code is the HTTP code; its errors and data come from the body
 * when it parses.
 */
class ProfileDataSourceImpl : ProfileDataSource {

    override suspend fun updatePassword(
        updatePasswordRequest: UpdatePasswordRequest,
        datToken: String
    ): UpdatePasswordResponse {
        val runTimeVariables = RunTimeVariables.getInstance()
        val body = Gson().toJson(updatePasswordRequest)
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeVariables.language)
        headers["authorization"] = datToken
        // Signed last, so the signature covers every header above and the body that is sent.
        headers["x-authorization"] = PopSigningImpl().signPostWithPop(headers, body).orEmpty()
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeVariables.environment, "PROFILE_API")
        val response = NetworkCallable<Response>().apply {
            name = "Profile Update Password"
            applyUrl(url)
            applyHeaders(headers)
            applyRequestMethod("POST")
            payload = body
        }.call() as Response
        val answer = response.body?.string()
        val parsed = try {
            Gson().fromJson(answer, UpdatePasswordResponse::class.java)
        } catch (e: Exception) {
            null
        }
        return UpdatePasswordResponse(Status(response.code, parsed?.status?.error), parsed?.data)
    }

    companion object {
        val instance: ProfileDataSource by lazy { ProfileDataSourceImpl() }
    }
}
