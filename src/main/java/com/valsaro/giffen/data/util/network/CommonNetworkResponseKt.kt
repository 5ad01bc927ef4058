package com.valsaro.giffen.data.util.network
