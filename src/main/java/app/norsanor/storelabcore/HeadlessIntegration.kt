/*
 * Holds the client id for a headless integration.
 */
package app.norsanor.storelabcore

data class HeadlessIntegration(val clientId: String)
