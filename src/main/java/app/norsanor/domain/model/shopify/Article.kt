/*
 * Immutable blog article record carrying both plain and HTML content; image, author and url may be
 * null.
 */
package app.norsanor.domain.model.shopify

data class Article(
    val id: String,
    val content: String,
    val contentHtml: String,
    val blogTitle: String,
    val excerpt: String,
    val image: String?,
    val publishedAt: String,
    val title: String,
    val author: String?,
    val url: String?,
)
