package app.norsanor.domain.util

/**
 * The outcome of a form field check; errorMessage is empty unless it failed.
 */
data class ValidationResult(
    val successful: Boolean,
    val errorMessage: String = ""
)
