package com.valsaro.pr.messaging.internal
