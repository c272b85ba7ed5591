package app.norsanor.storelabcore.checkout

/**
 * The cart shows [text] beside a checkbox and opens [link] when it is tapped.
 */
data class TermsCheckbox(
    val link: String,
    val text: String
) : CheckoutIntegration(CheckoutIntegrationType.TERMS_CONDITIONS)
