package com.valsaro.feature.commerce.presentationmodule.aal.rpc
