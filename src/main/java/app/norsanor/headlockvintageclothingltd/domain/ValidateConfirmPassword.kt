/*
 * Checks that the confirmation equals the password exactly and case-sensitively, returning a
 * failed ValidationResult with a mismatch message otherwise; two empty strings count as matching
 * because strength is not checked here.
 */
package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.util.ValidationResult
import app.norsanor.resources.R
import javax.inject.Inject

class ValidateConfirmPassword @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(password: String, confirmPassword: String): ValidationResult {
        return if (password != confirmPassword) {
            ValidationResult(false, resourceProvider.getString(R.string.passwords_dont_match))
        } else {
            ValidationResult(true)
        }
    }
}
