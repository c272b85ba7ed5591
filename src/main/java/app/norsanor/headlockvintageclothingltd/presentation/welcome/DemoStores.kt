/*
 * Maps each demo store label to the string DemoDialog passes to openStore.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

object DemoStores {
    val demoStores: Map<String, String> = emptyMap()
}
