/*
 * Validates a name by rejecting blank input and then anything shorter than three characters,
 * reporting the first rule that fails.
 */
package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.util.ValidationResult
import app.norsanor.resources.R
import javax.inject.Inject

class ValidateName @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(name: String): ValidationResult {
        if (name.isBlank()) return ValidationResult(
            false, resourceProvider.getString(R.string.name_cannot_be_blank)
        )
        // Length counts whitespace, so "Al" (2) fails while " Al" (3) passes.
        if (name.length < 3) return ValidationResult(
            false, resourceProvider.getString(R.string.name_is_too_short)
        )
        return ValidationResult(true)
    }
}
