package app.norsanor.storelabcore.checkout

/**
 * A store setting shown around checkout; [type] tells which kind it is.
 */
abstract class CheckoutIntegration(val type: CheckoutIntegrationType)
