/*
 * Loads a blog or a single article by id, each wrapped in a Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog

interface BlogsRepository {
    suspend fun getBlog(id: String): Resource<Blog>

    suspend fun getArticle(id: String): Resource<Article>
}
