/*
 * Builds BlogsViewModel instances for Dagger. The constructor or create stores one Provider for
 * each of four dependencies. Each get() call asks every provider for a value and passes the four
 * results to newInstance, which calls the BlogsViewModel constructor. Because providers are stored
 * rather than their values, whether get() receives shared or fresh dependencies depends on how
 * each provider was bound.
 */
package app.norsanor.homepage.blogs;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.BlogsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state except the four providers, so a single factory can serve any number of get()
 * calls.
 */
public final class BlogsViewModel_Factory implements Factory<BlogsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NorsaNorCoreManager> norsaNorManagerProvider;

  private final Provider<BlogsRepository> blogPostsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BlogsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NorsaNorCoreManager> norsaNorManagerProvider,
      Provider<BlogsRepository> blogPostsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.norsaNorManagerProvider = norsaNorManagerProvider;
    this.blogPostsRepositoryProvider = blogPostsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BlogsViewModel get() {
    // Resolves the providers in the order the BlogsViewModel constructor declares its parameters,
    // and returns a new view model on every call; if any provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), norsaNorManagerProvider.get(), blogPostsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor with the identical parameter order.
   */
  public static BlogsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NorsaNorCoreManager> norsaNorManagerProvider,
      Provider<BlogsRepository> blogPostsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BlogsViewModel_Factory(savedStateHandleProvider, norsaNorManagerProvider, blogPostsRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the four resolved values build the view model directly,
   * without providers.
   */
  public static BlogsViewModel newInstance(SavedStateHandle savedStateHandle,
      NorsaNorCoreManager norsaNorManager, BlogsRepository blogPostsRepository,
      CoroutineDispatcher ioDispatcher) {
    return new BlogsViewModel(savedStateHandle, norsaNorManager, blogPostsRepository, ioDispatcher);
  }
}
