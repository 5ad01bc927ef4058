package com.valsaro.pr.androidcommon.obfuscation

/**
 * Marks a class whose field names must survive shrinking (they are read by name, e.g. by Gson).
 */
interface DontObfuscateFields
