package com.valsaro.giffen.data.util

import com.valsaro.giffen.R

/**
 * The bundled giffen config (res/raw) that ConfigRepositoryImpl and FusionRepositoryImpl decode
 * when the server config is missing or incomplete.
 */
val DEFAULT_APP_GIFFEN_CONFIG_RESOURCE_ID: Int = R.raw.giffen_local_default_config
