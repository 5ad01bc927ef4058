package com.valsaro.cardengine.datarepository.config.domain

/** Server environment the card engine talks to; its name is handed to the DAT agent. */
enum class CeEnvironment {
    PROD
}
