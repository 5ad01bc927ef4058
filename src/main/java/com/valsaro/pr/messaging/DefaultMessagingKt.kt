package com.valsaro.pr.messaging
