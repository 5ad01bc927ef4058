/*
 * Callback for PKCE parameter generation, receiving either the generated parameters or a
 * generation error.
 */
package com.evdedex.infra.callbacks

import com.evdedex.infra.model.PKCEParams
import com.evdedex.infra.model.errors.PkceGenerateError

interface PKCEParamsCallBack {

    fun onPKCEGenerateSuccess(pkceParams: PKCEParams)

    fun onPKCEGenerateFailed(error: PkceGenerateError)

}
