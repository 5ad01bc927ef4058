package com.dorrotro.android.client.asm.api.uaf;

import android.app.Activity;

/**
 * An ASM reached in process: takes a JSON ASM request and returns the JSON response.
 */
public interface IUafAsmApi {
    String process(String message, Activity activity, String callerId);
}
