package com.valsaro.core.common

/**
 * Base "Mapper" interface
 * Mappers are responsible for mapping source data to new domain models
 *
 */
interface Mapper<NetworkDto, T> {
    /**
     * Must convert one input to exactly one result.
     */
    fun map(input: NetworkDto): T
}
