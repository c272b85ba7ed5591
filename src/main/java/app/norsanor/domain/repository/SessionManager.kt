package app.norsanor.domain.repository

/**
 * Tracks the analytics session: a new session starts when the app opens after a long break.
 */
interface SessionManager {
    suspend fun appOpen()

    suspend fun appBackground()

    suspend fun setCorrelationId(correlationId: String)

    suspend fun getCorrelationId(): String

    suspend fun getSessionId(): String
}
