/*
 * Signals a lack of network as an InternalResponse carrying null.
 */
package carrier.token

class NoNetworkEvent :
    InternalResponse(
        null
    )
