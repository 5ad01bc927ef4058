/*
 * Repository exception for a missing license, with a default message.
 */
package com.valsaro.pr.mytmobile.quarara.data

class QuararaRepositoryLicenseException(
    message: String = "QuararaIO license has not been defined"
) : QuararaRepositoryException(message)
