/*
 * Lets code look up string resources by ID without holding a Context.
 */
package app.norsanor.core

import androidx.annotation.StringRes

interface ResourceProvider {
    fun getString(@StringRes resourceId: Int): String
}
