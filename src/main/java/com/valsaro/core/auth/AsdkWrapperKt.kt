package com.valsaro.core.auth
