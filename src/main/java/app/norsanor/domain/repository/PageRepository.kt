package app.norsanor.domain.repository

import app.norsanor.core.Resource

interface PageRepository {
    /**
     * The page's HTML body.
     */
    suspend fun getPageByHandle(handle: String): Resource<String>
}
