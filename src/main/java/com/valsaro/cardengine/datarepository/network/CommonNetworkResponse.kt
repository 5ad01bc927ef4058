package com.valsaro.cardengine.datarepository.network
