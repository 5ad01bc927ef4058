package com.valsaro.pr.network.interceptors

import okhttp3.Interceptor

/**
 * The Adobe campaign endpoint takes and answers JSON and no app headers: each request asks for
 * JSON as [ContentTypeInterceptor] does.
 */
class AdobeInterceptor : Interceptor by ContentTypeInterceptor()
