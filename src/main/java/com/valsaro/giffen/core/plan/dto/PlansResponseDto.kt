package com.valsaro.giffen.core.plan.dto
