/*
 * Lists the kinds of checkout integration; only terms and conditions exists.
 */
package app.norsanor.storelabcore.checkout

enum class CheckoutIntegrationType {
    TERMS_CONDITIONS
}
