/*
 * Serial dispatch bound to the looper of the Handler that ThreadUtils returns for the name
 * handler_dispatch_core.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;

public class HandlerThreadDispatchingStrategy<MessageType> extends LooperBasedDispatchingStrategy<MessageType> {
    public HandlerThreadDispatchingStrategy() {
        super(ThreadUtils.getHandlerWithHandlerThreadLooper("handler_dispatch_core").getLooper());
    }
}
