package com.valsaro.giffen.data.prospectfact

/**
 * Standard JCA digest name, so MessageDigest.getInstance accepts it on every platform.
 */
const val HASH_ALGORITHM: String = "SHA-256"
