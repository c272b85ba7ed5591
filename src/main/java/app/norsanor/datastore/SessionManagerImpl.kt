/*
 * Tracks a session id and a correlation id in its own session DataStore file, separate from the
 * settings file. appBackground stamps the time the app left the foreground. appOpen uses that
 * stamp to keep the session id or start a new one, then clears the stamp. The getters each read
 * the stored value once and give an empty string when it is unset.
 */
package app.norsanor.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.norsanor.domain.repository.SessionManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * A session ends when the app has stayed in the background for [SESSION_TIMEOUT_MILLIS]; the next
 * open starts a new one.
 */
class SessionManagerImpl(context: Context) : SessionManager {

    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("session")
    }

    override suspend fun appOpen() {
        dataStore.edit {
            val backgroundAt = it[BACKGROUND_AT]
            // A new id is made when none exists or the stamp is more than 30 minutes old:
            // backgrounded at 12:00 and reopened at 12:31 gives a new id, while at exactly 12:30
            // the old id stays. Without a stamp the id is kept.
            if (it[SESSION_ID] == null ||
                (backgroundAt != null && System.currentTimeMillis() - backgroundAt > SESSION_TIMEOUT_MILLIS)
            ) {
                it[SESSION_ID] = UUID.randomUUID().toString()
            }
            // Clearing the stamp means a second appOpen without an appBackground in between keeps
            // the id.
            it.remove(BACKGROUND_AT)
        }
    }

    override suspend fun appBackground() {
        dataStore.edit { it[BACKGROUND_AT] = System.currentTimeMillis() }
    }

    override suspend fun setCorrelationId(correlationId: String) {
        dataStore.edit { it[CORRELATION_ID] = correlationId }
    }

    override suspend fun getCorrelationId(): String = dataStore.data.first()[CORRELATION_ID].orEmpty()

    override suspend fun getSessionId(): String = dataStore.data.first()[SESSION_ID].orEmpty()

    private companion object {
        val SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)
        val SESSION_ID = stringPreferencesKey("session_id")
        val BACKGROUND_AT = longPreferencesKey("background_at")
        val CORRELATION_ID = stringPreferencesKey("correlation_id")
    }
}
