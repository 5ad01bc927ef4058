package com.valsaro.analytics;

public final class R {}
