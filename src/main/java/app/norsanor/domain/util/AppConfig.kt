package app.norsanor.domain.util

import app.norsanor.headlockvintageclothingltd.BuildConfig

/**
 * The build flavour: a client build is one store's own app, the norsanor build previews any store.
 */
object AppConfig {
    val isClientFlavor: Boolean = BuildConfig.FLAVOR == "client"

    fun isNorsanorFlavor(): Boolean = BuildConfig.FLAVOR == "norsanor"
}
