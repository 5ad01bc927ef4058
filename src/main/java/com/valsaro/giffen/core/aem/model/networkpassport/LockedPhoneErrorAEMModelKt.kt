package com.valsaro.giffen.core.aem.model.networkpassport
