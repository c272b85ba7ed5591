/*
 * A Hilt entry point that gives code outside injection access to the singleton HiltWorkerFactory.
 */
package app.norsanor.data.worker

import androidx.hilt.work.HiltWorkerFactory

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltWorkerFactoryEntryPoint {
    fun hiltWorkerFactory(): HiltWorkerFactory
}
