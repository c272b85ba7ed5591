/*
 * Holds a client's settings and credentials as mapped from ClientDto; logo, customerEmail and
 * customerAccountVersion are the only optional fields, each defaulting to null.
 */
package app.norsanor.storelabcore.norsanor.model

data class Client(
    val logo: String? = null,
    val name: String,
    val clientId: String,
    val accessToken: String,
    val currency: String,
    val customerEmail: String? = null,
    val locale: String,
    val owner: String,
    val shopifyDomain: String,
    val shopifyId: Long,
    val storefrontAccessToken: String,
    val customerAccountVersion: CustomerAccountVersion? = null
)  {
    enum class CustomerAccountVersion {
        NEW, CLASSIC
    }
}
