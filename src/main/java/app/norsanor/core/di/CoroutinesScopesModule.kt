/*
 * Provides one app-wide coroutine scope that runs on the injected IO dispatcher.
 */
package app.norsanor.core.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutinesScopesModule {

    @Singleton
    @Provides
    @ApplicationScope
    fun providesCoroutineScope(
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling its siblings or the scope itself.
        return CoroutineScope(SupervisorJob() + ioDispatcher)
    }
}
