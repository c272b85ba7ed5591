/*
 * Wires the data layer for dependency injection. One Retrofit instance is built from the injected
 * OkHttpClient, a base URL from string resources and a configured JSON converter, and both API
 * interfaces are created from it. Repositories receive those APIs, Room DAOs, the WorkManager and
 * the session and datastore managers as needed. Every provider is a singleton, so each dependency
 * is built once and shared, and the injector builds dependencies such as Retrofit before the APIs
 * that need them.
 */
package app.norsanor.data.di

import android.content.Context
import androidx.work.WorkManager
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.ApplicationScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.data.api.ClientApi
import app.norsanor.data.api.CustomerApi
import app.norsanor.data.model.homepage.BlogPostsDto
import app.norsanor.data.model.homepage.CellDto
import app.norsanor.data.model.homepage.CollectionGridDto
import app.norsanor.data.model.homepage.CollectionListDto
import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.data.model.homepage.ProductRecommendationsDto
import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.data.model.homepage.VideoDto
import app.norsanor.data.repository.AccountRepositoryImpl
import app.norsanor.data.repository.AnalyticsRepositoryImpl
import app.norsanor.data.repository.ClientRepositoryImpl
import app.norsanor.data.repository.NotificationRepositoryImpl
import app.norsanor.data.repository.SavedProductsRepositoryImpl
import app.norsanor.data.repository.SubscriptionRepositoryImpl
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.resources.R
import app.norsanor.room.dao.AnalyticsEventDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object NorsaNorModule {

    @Provides
    @Singleton
    fun provideClientApi(retrofit: Retrofit): ClientApi {
        // Both APIs come from the same Retrofit, so they share its client, base URL and converter.
        return retrofit.create(ClientApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCustomerApi(retrofit: Retrofit): CustomerApi {
        return retrofit.create(CustomerApi::class.java)
    }

    @Provides
    @Singleton
    fun provideClientRepository(
        clientApi: ClientApi,
        resourceProvider: ResourceProvider,
    ): ClientRepository {
        return ClientRepositoryImpl(clientApi, resourceProvider)
    }

    @Provides
    @Singleton
    fun provideSaveProductsRepository(
        dao: WishlistDao,
        recentlyViewedDao: RecentlyViewedDao
    ): SavedProductsRepository {
        return SavedProductsRepositoryImpl(dao, recentlyViewedDao)
    }

    @Provides
    @Singleton
    fun provideAccountRepository(
        resourceProvider: ResourceProvider,
        customerApi: CustomerApi
    ): AccountRepository {
        // The constructor takes the API first, the reverse of this provider's parameter order; the
        // arguments are passed by position.
        return AccountRepositoryImpl(customerApi, resourceProvider)
    }

    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        dao: SubscriptionDao
    ): SubscriptionRepository {
        return SubscriptionRepositoryImpl(dao)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(
        dao: NotificationDao
    ): NotificationRepository {
        return NotificationRepositoryImpl(dao)
    }

    /**
     * getInstance returns the process-wide WorkManager, so this provider only hands out that one
     * instance.
     */
    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)

    @Provides
    @Singleton
    fun provideAnalyticsRepository(
        workManager: WorkManager,
        sessionManager: SessionManager,
        dataStoreManager: DataStoreManager,
        analyticsEventDao: AnalyticsEventDao,
        @ApplicationContext context: Context,
    ): AnalyticsRepository {
        // Receives the application Context, so the repository can hold it without tying itself to
        // a screen.
        return AnalyticsRepositoryImpl(
            workManager,
            sessionManager,
            dataStoreManager,
            analyticsEventDao,
            context
        )

    }

    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
    ): Retrofit {
        // A base URL with a path must end in '/' or the builder throws. Because every ClientApi
        // path starts with '/', any path in this URL is dropped and only the scheme and host are
        // used.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(context.resources.getString(R.string.data_service_url))
            .addConverterFactory(provideKotlinSerialization())
            .build()
    }

    @Provides
    @Singleton
    fun provideNorsaNorCoreManager(
        @ApplicationScope applicationScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        dataStoreManager: DataStoreManager,
        resourceProvider: ResourceProvider,
    ): NorsaNorCoreManager {
        // Hands the core manager the app-wide SupervisorJob scope and the IO dispatcher, together
        // with the datastore and string lookup.
        return NorsaNorCoreManager(
            dataStoreManager = dataStoreManager,
            resourceProvider = resourceProvider,
            applicationScope = applicationScope,
            ioDispatcher = ioDispatcher,
        )
    }

    // Registers the concrete subtypes of the polymorphic homepage cells and product details.
    @OptIn(ExperimentalSerializationApi::class)
    private fun provideKotlinSerialization(): Converter.Factory {
        // Content type stamped on the request bodies that the converter writes.
        val contentType = "application/json".toMediaType()
        return Json {
            // Fields the DTOs do not declare are skipped instead of failing the whole decode.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding, and missing JSON fields decode to null
            // for nullable properties that have no default.
            explicitNulls = false
            // Also accepts loosely formed JSON such as unquoted keys and string values.
            isLenient = true
            serializersModule = SerializersModule {
                // Each cell object must carry the default "type" discriminator naming one of these
                // classes by serial name. An unregistered or missing value throws
                // SerializationException, which ignoreUnknownKeys does not cover; when the call
                // runs inside onRequest, it is reported with the generic message.
                polymorphic(CellDto::class) {
                    subclass(BlogPostsDto::class, BlogPostsDto.serializer())
                    subclass(CollectionGridDto::class, CollectionGridDto.serializer())
                    subclass(CollectionListDto::class, CollectionListDto.serializer())
                    subclass(FeaturedCollectionDto::class, FeaturedCollectionDto.serializer())
                    subclass(ImageWithTextDto::class, ImageWithTextDto.serializer())
                    subclass(ProductRecommendationsDto::class, ProductRecommendationsDto.serializer())
                    subclass(RichTextDto::class, RichTextDto.serializer())
                    subclass(SlideshowDto::class, SlideshowDto.serializer())
                    subclass(VideoDto::class, VideoDto.serializer())
                }
                // Product details are resolved the same way, limited to these four subtypes.
                polymorphic(ProductPage.ProductDetail::class) {
                    subclass(ProductPage.MetaField::class, ProductPage.MetaField.serializer())
                    subclass(ProductPage.Page::class, ProductPage.Page.serializer())
                    subclass(ProductPage.Description::class, ProductPage.Description.serializer())
                    subclass(ProductPage.Url::class, ProductPage.Url.serializer())
                }
            }
        }.asConverterFactory(contentType)
    }
}
