package com.valsaro.design_tokens_magenta;

public final class R {
}
