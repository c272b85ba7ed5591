/*
 * Validates an email string in two ordered steps, returning the first failure's message or a
 * passing ValidationResult.
 */
package app.norsanor.headlockvintageclothingltd.domain

import androidx.core.util.PatternsCompat
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.util.ValidationResult
import app.norsanor.resources.R
import javax.inject.Inject

class ValidateEmail @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(email: String): ValidationResult {
        // Blank input is caught first so it gets its own message rather than the invalid-format
        // one.
        if (email.isBlank()) return ValidationResult(
            false, resourceProvider.getString(R.string.email_cannot_be_blank)
        )
        // matches() requires the whole string to fit the pattern, so any text around a valid
        // address fails.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) return ValidationResult(
            false, resourceProvider.getString(R.string.please_enter_a_valid_email_address)
        )
        return ValidationResult(true)
    }
}
