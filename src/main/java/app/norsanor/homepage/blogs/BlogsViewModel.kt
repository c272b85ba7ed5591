/*
 * Fetches a blog or a single article from BlogsRepository on the injected IO dispatcher and
 * publishes the results as read-only StateFlows for the UI. An article ID found in the saved state
 * at construction starts an article fetch from init. loadBlogs is called from outside with a blog
 * ID and a display limit. Each result is copied into the shared BlogsState, and a failure writes
 * only its message there, so data from earlier loads stays in place. An article's HTML content is
 * parsed into a separate flow.
 */
package app.norsanor.homepage.blogs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.BlogsRepository
import app.norsanor.domain.util.fromBase64
import app.norsanor.html_parser.HTMLParser
import app.norsanor.html_parser.models.ParsedHTML

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BlogsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val norsaNorManager: NorsaNorCoreManager,
    private val blogPostsRepository: BlogsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The saved-state value passes through fromBase64 before use; when the key is absent this is
     * null and init skips the article load.
     */
    private val articleId = savedStateHandle.get<String>("articleId")?.fromBase64()

    private val _state = MutableStateFlow(BlogsState())
    val state: StateFlow<BlogsState> = _state.asStateFlow()

    /**
     * Null until an article loads successfully, so it stays null when only blogs have been loaded.
     */
    private val _parsedHTMLElements = MutableStateFlow<List<ParsedHTML>?>(null)
    val parsedHTMLElements: StateFlow<List<ParsedHTML>?> = _parsedHTMLElements.asStateFlow()

    init {
        // Load article if an ID is supplied.
        if (articleId != null) {
            loadArticle(articleId)
        }
    }

    /**
     * An error keeps its message in the state; each call launches a new fetch on the IO dispatcher.
     */
    fun loadBlogs(id: String, limit: Int) {
        // Overlapping calls are not cancelled, so whichever fetch finishes last sets blog and
        // viewAll.
        viewModelScope.launch(ioDispatcher) {
            blogPostsRepository.getBlog(id)
                .let {
                    when (it) {
                        is Resource.Success -> {
                            // update applies the copy atomically, so concurrent blog and article
                            // loads keep each other's fields; with limit 3 and 5 articles, viewAll
                            // is true, and a null blog or article list counts as 0.
                            _state.update { state ->
                                state.copy(
                                    blog = it.data,
                                    viewAll = (it.data?.articles?.size
                                        ?: 0) > limit
                                )
                            }
                        }

                        is Resource.Error -> _state.update { state -> state.copy(error = it.message) }
                    }
                }
        }
    }

    private fun loadArticle(id: String) {
        viewModelScope.launch(ioDispatcher) {
            blogPostsRepository.getArticle(id)
                .let {
                    when (it) {
                        is Resource.Success -> {
                            _state.update { state ->
                                state.copy(
                                    article = it.data,
                                )
                            }
                            // Runs after the state update, so collectors may briefly see the
                            // article before its parsed elements.
                            _parsedHTMLElements.update { _ -> HTMLParser().parse(it.data!!.contentHtml) }
                        }

                        is Resource.Error -> _state.update { state -> state.copy(error = it.message) }
                    }
                }
        }
    }
}
