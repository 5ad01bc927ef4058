/*
 * Holds an OAuth key and JWT type pair; toString prints both values quoted, with a null shown as
 * the text null.
 */
package com.valsaro.pr.mytmobile.login.config

import com.valsaro.pr.mytmobile.model.TmoModel

class UserJwt : TmoModel() {
    var oauth_key: String? = null
    var jwt_type: String? = null

    override fun toString(): String {
        return "UserJwt{" +
                "oauth_key='" + oauth_key + '\'' +
                ", jwt_type='" + jwt_type + '\'' +
                '}'
    }
}
