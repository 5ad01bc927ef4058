package com.valsaro.analytics.pririmex
