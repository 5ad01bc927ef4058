package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock
