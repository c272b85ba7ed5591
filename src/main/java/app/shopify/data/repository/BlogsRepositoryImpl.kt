/*
 * Fetches blogs and articles by handing queryResource the graph client manager, the data store
 * manager, a query builder and a mapping lambda. Both methods share articleFragment, so articles
 * read through a blog and a single article carry the same fields. The mapping lambda returns null
 * when the response holds no blog or article.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.MAX_PAGE_SIZE
import app.shopify.data.mapper.toArticle
import app.shopify.data.mapper.toBlog
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog
import app.norsanor.domain.repository.BlogsRepository
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import javax.inject.Inject

/**
 * Blogs and their articles from the Storefront API.
 */
class BlogsRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
) : BlogsRepository {

    /**
     * The blog with its first MAX_PAGE_SIZE articles.
     */
    override suspend fun getBlog(id: String): Resource<Blog> =
        queryResource(graphClientManager, dataStoreManager, { root ->
            root.blog({ it.id(ID(id)) }) { blog ->
                blog.title().articles({ it.first(MAX_PAGE_SIZE) }) { it.nodes(articleFragment) }
            }
        }) { it.blog?.toBlog() }

    /**
     * The article is looked up by its id straight from the query root, not through its blog.
     */
    override suspend fun getArticle(id: String): Resource<Article> =
        queryResource(graphClientManager, dataStoreManager, { root ->
            root.article(ID(id), articleFragment)
        }) { it.article?.toArticle() }

    /**
     * blog { title } is selected because toArticle reads blog.title for blogTitle.
     */
    private val articleFragment = Storefront.ArticleQueryDefinition { article ->
        article.title()
            .content()
            .contentHtml()
            .excerpt()
            .image { it.url() }
            .publishedAt()
            .authorV2 { it.name() }
            .onlineStoreUrl()
            .blog { it.title() }
    }
}
