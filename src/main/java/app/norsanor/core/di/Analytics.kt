/*
 * Provides the app's analytics writer as a singleton. It is built from the application Context and
 * a token read from string resources, and it combines two writers into one.
 */
package app.norsanor.core.di

import android.content.Context
import app.norsanor.resources.R
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.analytics.CombinedAnalyticsWriter
import app.norsanor.storelabcore.analytics.facebook.FacebookAnalyticsWriter
import app.norsanor.storelabcore.norsanor.NorsaNorAnalyticsWriter
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object Analytics {

    /**
     * One shared writer for the whole app. Events are handed to both the Facebook writer and the
     * NorsaNor writer.
     */
    @Provides
    @Singleton
    fun provideNorsaNorAnalytics(
        @ApplicationContext context: Context
    ): AnalyticsWriter {
        // The service token comes from the resources module, so changing it needs no code change
        // here.
        val norsaNorWriter = NorsaNorAnalyticsWriter.createProduction(
            context.getString(R.string.analytics_service_token)
        )
        return CombinedAnalyticsWriter(
            listOf(
                FacebookAnalyticsWriter(context),
                norsaNorWriter
            )
        )
    }
}
