package app.norsanor.storelabcore.util

/**
 * Which NorsaNor backend the API clients and analytics writers talk to.
 */
enum class ApiEnvironment {
    LOCAL,
    STAGING,
    PRODUCTION
}
