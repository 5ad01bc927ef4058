package com.valsaro.analytics
