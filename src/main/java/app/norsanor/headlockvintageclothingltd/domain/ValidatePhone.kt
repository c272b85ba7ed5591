/*
 * Validates a phone string by rejecting blank input first and then anything the platform phone
 * pattern does not match, returning the first failure's message or a pass.
 */
package app.norsanor.headlockvintageclothingltd.domain

import android.util.Patterns
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.util.ValidationResult
import app.norsanor.resources.R
import javax.inject.Inject

class ValidatePhone @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(phone: String): ValidationResult {
        if (phone.isBlank()) return ValidationResult(
            false, resourceProvider.getString(R.string.phone_number_cannot_be_blank)
        )
        // matches() needs the entire string to fit Patterns.PHONE, so extra text around a number
        // makes it fail.
        if (!Patterns.PHONE.matcher(phone).matches()) return ValidationResult(
            false, resourceProvider.getString(R.string.enter_a_valid_phone_number)
        )
        return ValidationResult(true)
    }
}
