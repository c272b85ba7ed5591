/*
 * Resolves string IDs through the application Context, which lives as long as the process, so
 * holding it does not pin an activity.
 */
package app.norsanor.core

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
): ResourceProvider {
    override fun getString(@StringRes resourceId: Int): String {
        return context.getString(resourceId)
    }
}
