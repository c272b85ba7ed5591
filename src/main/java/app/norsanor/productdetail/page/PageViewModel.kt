/*
 * Loads a content page by handle and turns its HTML into components for PageScreen. The handle and
 * title come from navigation arguments in SavedStateHandle, decoded with fromBase64. At
 * construction, one coroutine on the IO dispatcher fetches the page and writes either the body
 * into _pageState or the message into _error. A second coroutine watches _pageState and parses
 * each non-null body into htmlComponents. The fetch runs once per view model instance.
 */
package app.norsanor.productdetail.page

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.PageRepository
import app.norsanor.domain.util.fromBase64
import app.norsanor.html_parser.HTMLParser
import app.norsanor.html_parser.models.ParsedHTML
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pageRepository: PageRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * A missing argument falls back to an empty string instead of failing construction.
     */
    private val pageHandle: String = savedStateHandle.get<String>("pageHandle")?.fromBase64() ?: ""
    /**
     * Holds the raw page body, which stays null until a successful fetch supplies one; the parser
     * skips null.
     */
    private val _pageState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val _htmlComponents: MutableStateFlow<List<ParsedHTML>> = MutableStateFlow(emptyList())

    val htmlComponents: StateFlow<List<ParsedHTML>> = _htmlComponents.asStateFlow()

    /**
     * The message of a failed load; null while loading or once loaded.
     */
    private val _error: MutableStateFlow<String?> = MutableStateFlow(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    val pageTitle: String = savedStateHandle.get<String>("title")?.fromBase64() ?: ""

    init {
        getProductCustomPage()
        // Parse every loaded page body into renderable HTML components
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels an unfinished parse when a newer body arrives.
            _pageState.collectLatest { html ->
                if (html != null) {
                    val components = HTMLParser().parse(html)
                    _htmlComponents.update { components}
                }
            }
        }
    }

    private fun getProductCustomPage() {
        viewModelScope.launch(ioDispatcher) {
            when (val pageResponse = pageRepository.getPageByHandle(pageHandle)) {
                is Resource.Success -> {
                    // A success with null data ends the coroutine, leaving the component list
                    // empty and the error null.
                    val html = pageResponse.data ?: return@launch
                    _pageState.update { html }
                }

                is Resource.Error -> _error.update { pageResponse.message }
            }
        }
    }


}
