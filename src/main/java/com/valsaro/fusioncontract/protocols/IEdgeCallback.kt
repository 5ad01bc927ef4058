/*
 * Lets callers pass an Adobe Edge callback under this package's own protocol type.
 */
package com.valsaro.fusioncontract.protocols

import com.adobe.marketing.mobile.EdgeCallback

public interface IEdgeCallback: EdgeCallback
