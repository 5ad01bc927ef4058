package com.valsaro.datarepository.network
