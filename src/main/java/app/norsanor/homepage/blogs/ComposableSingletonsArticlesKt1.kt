package app.norsanor.homepage.blogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.norsanor.common.components.CircularProgress

/**
 * Holds one shared lambda, reused by every list item that shows it.
 */
internal object ComposableSingletonsArticlesKt1 {
  // Loading indicator shown as a list item.
  val content: @Composable LazyItemScope.() -> Unit = {
    CircularProgress()
  }
}
