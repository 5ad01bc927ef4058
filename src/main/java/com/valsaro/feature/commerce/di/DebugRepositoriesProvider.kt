package com.valsaro.feature.commerce.di
