package auth

/**
 * The configuration service's answer as ApiConfigTask parses it; ApiConfigTask reads no field of it.
 */
class PaymentCaptureApiServiceCreator
