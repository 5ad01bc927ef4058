package com.evdedex.api.request;

import com.evdedex.infra.network.socket.BaseSocketRequest;

/**
 * A request to the messaging service (AMS) over the brand's messaging socket.
 */
public abstract class BaseAMSSocketRequest<RESPONSE, REQUEST> extends BaseSocketRequest<RESPONSE, REQUEST> {

    protected BaseAMSSocketRequest(String socketUrl) {
        super(socketUrl);
    }
}
