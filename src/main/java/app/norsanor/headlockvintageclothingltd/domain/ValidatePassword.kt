/*
 * Validates a password by length first and then by character mix, returning the message for the
 * first rule broken or a pass.
 */
package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.util.ValidationResult
import app.norsanor.resources.R
import javax.inject.Inject

class ValidatePassword @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(password: String): ValidationResult {
        if (password.length < 8) {
            return ValidationResult(
                false, resourceProvider.getString(R.string.passwords_need_to_be_atleast_8_characters_long)
            )
        }
        // Needs at least one digit and one letter anywhere: "abcdefgh" fails here while "abc12345"
        // passes; isDigit and isLetter also accept non-ASCII Unicode characters.
        if (password.any { it.isDigit() } && password.any { it.isLetter() }) return ValidationResult(true)
        return ValidationResult(
            false, resourceProvider.getString(R.string.passwords_need_to_contain_atleast_one_letter_and_digit)
        )
    }
}
