/*
 * Registers Hilt bindings in the singleton component: the form validators, the shared filter state
 * and the OneSignal notification wiring. All four validators receive the same singleton
 * ResourceProvider, built on the application context, so they share one instance.
 */
package app.norsanor.headlockvintageclothingltd.di

import android.content.Context

import app.norsanor.core.ResourceProvider
import app.norsanor.core.ResourceProviderImpl
import app.norsanor.core.di.ApplicationScope
import app.norsanor.domain.repository.OneSignalManager
import app.norsanor.domain.repository.SessionManager
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase
import app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail
import app.norsanor.headlockvintageclothingltd.domain.ValidatePassword
import app.norsanor.headlockvintageclothingltd.domain.ValidatePhone
import app.norsanor.headlockvintageclothingltd.onesignal.NotificationClickHandler
import app.norsanor.headlockvintageclothingltd.onesignal.OneSignalManagerImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideValidateEmail(resourceProvider: ResourceProvider) = ValidateEmail(resourceProvider)

    @Provides
    @Singleton
    fun provideValidatePhone(resourceProvider: ResourceProvider) = ValidatePhone(resourceProvider)

    @Provides
    @Singleton
    fun provideValidatePassword(resourceProvider: ResourceProvider) =
        ValidatePassword(resourceProvider)

    @Provides
    @Singleton
    fun provideConfirmPassword(resourceProvider: ResourceProvider) =
        ValidateConfirmPassword(resourceProvider)

    /**
     * This is bound to the application context, so the app-wide singleton never holds a reference
     * to an Activity.
     */
    @Provides
    @Singleton
    fun provideResourceProvider(@ApplicationContext context: Context): ResourceProvider =
        ResourceProviderImpl(context)

    /**
     * There is a single FiltersUseCase, so every consumer reads and writes the same
     * selectedFilters state, collection id and search query.
     */
    @Provides
    @Singleton
    fun provideFiltersUseCase(): FiltersUseCase = FiltersUseCase()

    /**
     * The handler is built once, with the application context and scope, so its lifetime follows
     * the process rather than any screen.
     */
    @Provides
    @Singleton
    fun provideOneSignalClickHandler(
        sessionManager: SessionManager,
        @ApplicationContext context: Context,
        @ApplicationScope applicationScope: CoroutineScope,
    ) = NotificationClickHandler(sessionManager, context, applicationScope)

    @Provides
    fun provideOneSignalManager(notificationClickHandler: NotificationClickHandler): OneSignalManager {
        return OneSignalManagerImpl(notificationClickHandler)
    }
}
