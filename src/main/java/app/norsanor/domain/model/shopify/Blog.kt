/*
 * A blog with its title and articles; articles may be null.
 */
package app.norsanor.domain.model.shopify

data class Blog(
    val id: String,
    val title: String,
    val articles: List<Article>?
)
