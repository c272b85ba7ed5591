/*
 * Hilt module that binds each storefront repository interface to its Shopify implementation for
 * the whole application. Every provider is @Singleton, and every repository receives the same
 * GraphClientManager and DataStoreManager. All repositories therefore read one shared client flow,
 * fed by a single upstream collection.
 */
package app.shopify.data.di

import android.content.Context
import app.shopify.data.GraphClientManager
import app.shopify.data.repository.BlogsRepositoryImpl
import app.shopify.data.repository.CartRepositoryImpl
import app.shopify.data.repository.CollectionRepositoryImpl
import app.shopify.data.repository.CustomerRepositoryImpl
import app.shopify.data.repository.PageRepositoryImpl
import app.shopify.data.repository.ProductRepositoryImpl
import app.shopify.data.repository.ShopifyRepositoryImpl
import app.norsanor.core.di.ApplicationScope
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.customer.GetStorefrontAccessToken
import app.norsanor.domain.repository.BlogsRepository
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.PageRepository
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.ShopifyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object ShopifyModule {

    /**
     * Dagger matches parameters by type, so their order in a provider is free. The constructor
     * call fixes the order, and for this implementation the graph client manager comes first.
     */
    @Provides
    @Singleton
    fun provideCustomerRepository(
        dataStoreManager: DataStoreManager,
        graphClientManager: GraphClientManager,
    ): CustomerRepository = CustomerRepositoryImpl(graphClientManager, dataStoreManager)

    /**
     * ProductRepositoryImpl, like the page, Shopify and blogs implementations below, takes the
     * manager first and the data store second.
     */
    @Provides
    @Singleton
    fun provideProductsRepository(
        graphClientManager: GraphClientManager,
        dataStoreManager: DataStoreManager,
    ): ProductRepository = ProductRepositoryImpl(graphClientManager, dataStoreManager)

    @Provides
    @Singleton
    fun providePageRepository(
        graphClientManager: GraphClientManager,
        dataStoreManager: DataStoreManager,
    ): PageRepository = PageRepositoryImpl(graphClientManager, dataStoreManager)

    /**
     * Unlike most of the other repositories, CollectionRepositoryImpl takes the DataStoreManager
     * before the GraphClientManager.
     */
    @Provides
    @Singleton
    fun provideCollectionRepository(
        dataStoreManager: DataStoreManager,
        graphClientManager: GraphClientManager,
    ): CollectionRepository = CollectionRepositoryImpl(dataStoreManager, graphClientManager)

    @Provides
    @Singleton
    fun provideShopifyRepository(
        graphClientManager: GraphClientManager,
        dataStoreManager: DataStoreManager,
    ): ShopifyRepository = ShopifyRepositoryImpl(graphClientManager, dataStoreManager)

    @Provides
    @Singleton
    fun provideBlogsRepository(
        graphClientManager: GraphClientManager,
        dataStoreManager: DataStoreManager,
    ): BlogsRepository = BlogsRepositoryImpl(graphClientManager, dataStoreManager)

    /**
     * Besides the client manager and the data store, the cart repository also needs the
     * GetStorefrontAccessToken interactor.
     */
    @Provides
    @Singleton
    fun provideCartRepository(
        graphClientManager: GraphClientManager,
        dataStoreManager: DataStoreManager,
        getStorefrontAccessToken: GetStorefrontAccessToken,
    ): CartRepository = CartRepositoryImpl(graphClientManager, dataStoreManager, getStorefrontAccessToken)

    /**
     * Builds the single GraphClientManager with the application-qualified CoroutineScope and the
     * application Context. Its client flow starts eagerly in that scope, so the upstream
     * collection begins when this singleton is first created. The Context also supplies the HTTP
     * cache directory.
     */
    @Provides
    @Singleton
    fun provideGraphClientManager(
        @ApplicationScope applicationScope: CoroutineScope,
        @ApplicationContext context: Context,
        dataStoreManager: DataStoreManager,
        norsaNorCoreManager: NorsaNorCoreManager,
    ): GraphClientManager = GraphClientManager(
        context = context,
        dataStoreManager = dataStoreManager,
        applicationScope = applicationScope,
        norsaNorCoreManager = norsaNorCoreManager,
    )
}
