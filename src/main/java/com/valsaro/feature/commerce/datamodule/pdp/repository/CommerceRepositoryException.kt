package com.valsaro.feature.commerce.datamodule.pdp.repository

/**
 * Wrapper exception that carries an optional error response up through the repository layer.
 */
class CommerceRepositoryException(val errorResponse: String?) : RuntimeException()
