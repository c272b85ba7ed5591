/*
 * Builds and wires the app's dependency graph for Hilt. The singleton component owns cached
 * providers for databases, DAOs, network clients, repositories, managers and validators. Child
 * components for the retained-activity, activity, fragment, view, view-with-fragment, ViewModel
 * and service scopes keep references back up that chain, and each is built by a small builder that
 * requires its one Android argument. ViewModels are found through a class-keyed map whose
 * providers switch on an integer id to call the right constructor, and they draw on fresh use
 * cases built from the cached singletons. WorkManager reaches AnalyticsWorker through a
 * HiltWorkerFactory holding a one-entry worker map.
 */
package app.norsanor.headlockvintageclothingltd;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.shopify.data.GraphClientManager;
import app.shopify.data.di.ShopifyModule_ProvideBlogsRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCartRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCollectionRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCustomerRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideGraphClientManagerFactory;
import app.shopify.data.di.ShopifyModule_ProvidePageRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideProductsRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideShopifyRepositoryFactory;
import app.norsanor.cart.CartViewModel;
import app.norsanor.cart.CartViewModel_HiltModules;
import app.norsanor.core.ResourceProvider;
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory;
import app.norsanor.core.di.CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory;
import app.norsanor.core.di.CoroutineDispatchersModule_ProvidesIoDispatcherFactory;
import app.norsanor.core.di.CoroutinesScopesModule_ProvidesCoroutineScopeFactory;
import app.norsanor.data.api.ClientApi;
import app.norsanor.data.api.CustomerApi;
import app.norsanor.data.di.NorsaNorModule_ProvideAccountRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideCustomerApiFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideNotificationRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideNorsaNorCoreManagerFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideSubscriptionRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideWorkManagerFactory;
import app.norsanor.data.worker.AnalyticsWorker;
import app.norsanor.data.worker.AnalyticsWorker_AssistedFactory;
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory;
import app.norsanor.datastore.DataStoreModule_ProvideSessionManagerFactory;
import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.cart.AddToCart;
import app.norsanor.domain.interactor.cart.DeleteCartItem;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity;
import app.norsanor.domain.interactor.cart.UpdateCartVariant;
import app.norsanor.domain.interactor.customer.GetAccessToken;
import app.norsanor.domain.interactor.customer.GetCustomerDetails;
import app.norsanor.domain.interactor.customer.GetCustomerLoyaltyInfo;
import app.norsanor.domain.interactor.customer.GetCustomerOrders;
import app.norsanor.domain.interactor.customer.GetLatestOrder;
import app.norsanor.domain.interactor.customer.GetStorefrontAccessToken;
import app.norsanor.domain.interactor.customer.RefreshToken;
import app.norsanor.domain.interactor.customer.UpdateCustomerDetails;
import app.norsanor.domain.interactor.products.AppendReviews;
import app.norsanor.domain.interactor.products.GetInfiniteOptions;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByRecentlyViewed;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByWishlist;
import app.norsanor.domain.interactor.products.GetRecentlyViewedProducts;
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions;
import app.norsanor.domain.interactor.products.SubscribeToProduct;
import app.norsanor.domain.interactor.shop.GetCollections;
import app.norsanor.domain.interactor.shop.UpdateSearchHistory;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.BlogsRepository;
import app.norsanor.domain.repository.CartRepository;
import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.CollectionRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.NetworkMonitor;
import app.norsanor.domain.repository.NotificationRepository;
import app.norsanor.domain.repository.OneSignalManager;
import app.norsanor.domain.repository.PageRepository;
import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.domain.repository.SessionManager;
import app.norsanor.domain.repository.ShopifyRepository;
import app.norsanor.domain.repository.SubscriptionRepository;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideConfirmPasswordFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideFiltersUseCaseFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideOneSignalClickHandlerFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideOneSignalManagerFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideResourceProviderFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideValidateEmailFactory;
import app.norsanor.headlockvintageclothingltd.di.AppModule_ProvideValidatePasswordFactory;
import app.norsanor.headlockvintageclothingltd.di.NetworkModule_BindsNetworkMonitorFactory;
import app.norsanor.headlockvintageclothingltd.di.NetworkModule_GetOkHttpClientFactory;
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase;
import app.norsanor.headlockvintageclothingltd.domain.GetCollection;
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionFilters;
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionProducts;
import app.norsanor.headlockvintageclothingltd.domain.GetRewards;
import app.norsanor.headlockvintageclothingltd.domain.RedeemReward;
import app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword;
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail;
import app.norsanor.headlockvintageclothingltd.domain.ValidateName;
import app.norsanor.headlockvintageclothingltd.domain.ValidatePassword;
import app.norsanor.headlockvintageclothingltd.onesignal.NotificationClickHandler;
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity;
import app.norsanor.headlockvintageclothingltd.presentation.MainViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.MainViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel;
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel_HiltModules;
import app.norsanor.homepage.HomeViewModel;
import app.norsanor.homepage.HomeViewModel_HiltModules;
import app.norsanor.homepage.blogs.BlogsViewModel;
import app.norsanor.homepage.blogs.BlogsViewModel_HiltModules;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel_HiltModules;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel_HiltModules;
import app.norsanor.productdetail.ProductDetailViewModel;
import app.norsanor.productdetail.ProductDetailViewModel_HiltModules;
import app.norsanor.productdetail.page.PageViewModel;
import app.norsanor.productdetail.page.PageViewModel_HiltModules;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel_HiltModules;
import app.norsanor.productdetail.reviews.ReviewsViewModel;
import app.norsanor.productdetail.reviews.ReviewsViewModel_HiltModules;
import app.norsanor.productlist.components.QuickAddToCartViewModel;
import app.norsanor.productlist.components.QuickAddToCartViewModel_HiltModules;
import app.norsanor.room.AppDatabase;
import app.norsanor.room.PersistenceModule_ProvideAnalyticsEventDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory;
import app.norsanor.room.PersistenceModule_ProvideNotificationDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideSubscriptionDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory;
import app.norsanor.room.dao.AnalyticsEventDao;
import app.norsanor.room.dao.NotificationDao;
import app.norsanor.room.dao.RecentlyViewedDao;
import app.norsanor.room.dao.SubscriptionDao;
import app.norsanor.room.dao.WishlistDao;
import app.norsanor.shop.components.SearchViewModel;
import app.norsanor.shop.components.SearchViewModel_HiltModules;
import app.norsanor.storelabcore.analytics.AnalyticsWriter;
import app.norsanor.wishlist.WishlistViewModel;
import app.norsanor.wishlist.WishlistViewModel_HiltModules;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state of its own. The only way in is builder(), which leads to SingletonCImpl, and
 * every other scope is reached from there through the nested builders below. The root component's
 * caches are therefore the ones every descendant shares.
 */
public final class DaggerNorsaNorApplication_HiltComponents_SingletonC {
  /**
   * Private and empty, so the outer class is never instantiated and acts only as a namespace for
   * the builders and component classes.
   */
  private DaggerNorsaNorApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call. Builders are mutable, so sharing one between callers would
   * let one caller's module setting reach another caller's build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module before creating the root component. Calling build() without
   * applicationContextModule() fails at once rather than producing a component whose Context
   * lookups would hit a null module later.
   */
  public static final class Builder {
    /**
     * Stays null until set. Every later Context or Application lookup in SingletonCImpl goes
     * through the module stored here, via the field SingletonCImpl copies from it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException at this call rather than at build(). Calling it
     * twice keeps only the last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public NorsaNorApplication_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the field is still null, so a root component never exists without its module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() creates a separate root component with its own DoubleCheck caches. Two builds
      // would therefore yield two of every singleton, including two AppDatabase and two Retrofit
      // instances.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Handed out by SingletonCImpl.retainedComponentBuilder(). It already knows its parent singleton
   * component and needs only the SavedStateHandleHolder from the caller before build().
   */
  private static final class ActivityRetainedCBuilder implements NorsaNorApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is refused immediately. A second call replaces the holder stored earlier.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called. Otherwise each
      // call creates a new ActivityRetainedCImpl with its own lifecycle provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries both ancestors so the ActivityCImpl it creates can pass them on to fragment, view and
   * ViewModel builders without looking them up again.
   */
  private static final class ActivityCBuilder implements NorsaNorApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here. Only the activity from the last call is used by build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called. Otherwise each call creates a
      // new ActivityCImpl linked to the same singleton and retained components.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder(). It passes the singleton, retained and
   * activity components down to the fragment scope and waits only for the Fragment.
   */
  private static final class FragmentCBuilder implements NorsaNorApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is refused with a NullPointerException. A later call replaces the fragment stored
      // earlier.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called. The new FragmentCImpl
      // receives the three ancestors this builder was created with.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Created by FragmentCImpl for views inside a fragment. It chains four ancestor components, so
   * such a view component sees the full scope path up to the singleton.
   */
  private static final class ViewWithFragmentCBuilder implements NorsaNorApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is refused here. Only the last view passed reaches build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called, then creates a new
      // ViewWithFragmentCImpl with all four ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl for views attached directly to an activity. Unlike
   * ViewWithFragmentCBuilder, it has no fragment ancestor.
   */
  private static final class ViewCBuilder implements NorsaNorApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected with a NullPointerException. A later call replaces the earlier view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called. Otherwise a new ViewCImpl is
      // linked to the activity and its ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle before build(). The handle given here
   * is the one passed to every ViewModel constructor in ViewModelCImpl that takes a
   * SavedStateHandle.
   */
  private static final class ViewModelCBuilder implements NorsaNorApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is refused immediately. The handle set last is the one the created component exposes
      // to its switching providers.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is refused here. The lifecycle set last is handed to the ViewModelCImpl constructor.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewModelC build() {
      // Both requirements are checked in this order, so when neither is set, the
      // IllegalStateException names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build creates a new ViewModelCImpl, and with it 25 new switching providers, one per
      // ViewModel type.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services hang directly off the singleton component and skip the retained and activity scopes,
   * so this builder carries only the root reference.
   */
  private static final class ServiceCBuilder implements NorsaNorApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected with a NullPointerException. A later call replaces the earlier service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called. Each call then creates a new
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * View scope under a fragment. It keeps references to its four ancestors and defines no bindings
   * of its own.
   */
  private static final class ViewWithFragmentCImpl extends NorsaNorApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment scope. It adds no bindings, reuses the host activity's ViewModel factory and creates
   * view components for views inside the fragment.
   */
  private static final class FragmentCImpl extends NorsaNorApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fragment ancestor to each ViewWithFragmentCBuilder made in
     * viewWithFragmentComponentBuilder().
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component. A fragment therefore resolves ViewModels with the same
     * 25-entry key set and the same retained component as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on each call, so separate views never share builder state.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View scope directly under an activity. It holds its three ancestor references and adds no
   * bindings.
   */
  private static final class ViewCImpl extends NorsaNorApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity scope. It exposes the ViewModel key set and factory that Hilt's default ViewModel
   * factories read, and it creates builders for ViewModel, fragment and view components.
   */
  private static final class ActivityCImpl extends NorsaNorApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to FragmentCBuilder and ViewCBuilder as their activity ancestor.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so calling it assigns nothing on the MainActivity instance.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    /**
     * Pairs the ViewModel key map with a fresh ViewModelCBuilder. The keys tell Hilt's factory
     * which ViewModel classes belong to this graph, and the builder creates a ViewModelCImpl for
     * each one requested.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds a LazyClassKeyMap of 25 entries, one for each ViewModel id 0 to 24 in ViewModelCImpl.
     * Keys are class-name strings matched to Class objects lazily, and each value comes from that
     * ViewModel's KeyModule.provide(). Adding a ViewModel needs an entry here and a matching one
     * in getHiltViewModelMap, or the two maps disagree about which classes exist.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(25).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_AccountViewModel, AccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_homepage_blogs_BlogsViewModel, BlogsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_cart_CartViewModel, CartViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_collection_CollectionViewModel, CollectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_homepage_featured_collection_FeaturedCollectionViewModel, FeaturedCollectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_collection_filters_FilterViewModel, FilterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_homepage_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_settings_locale_LocaleViewModel, LocaleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_notifications_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_orders_OrdersViewModel, OrdersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_productdetail_page_PageViewModel, PageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_productdetail_ProductDetailViewModel, ProductDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_homepage_product_recommendations_ProductRecommendationsViewModel, ProductRecommendationsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_productlist_components_QuickAddToCartViewModel, QuickAddToCartViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_productdetail_recommendations_RecommendedProductsViewModel, RecommendedProductsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_productdetail_reviews_ReviewsViewModel, ReviewsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_rewards_RewardsViewModel, RewardsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_shop_components_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_signin_SignInViewModel, SignInViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_signup_SignUpViewModel, SignUpViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_details_UserViewModel, UserViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_welcome_WelcomeViewModel, WelcomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_norsanor_wishlist_WishlistViewModel, WishlistViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a new builder each time instead of a cached one, because a builder stores the handle
     * and lifecycle for exactly one ViewModel.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call yields a new builder already bound to this activity and its ancestors.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same pattern as fragmentComponentBuilder(): a new builder per call, carrying all three
     * ancestors.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Class-name keys for the lazy map; the typed fields keep the view model classes referenced.
    private static final class LazyClassKeyProvider {
      /**
       * Each string must equal the binary class name of its ViewModel. A mismatch would leave that
       * class with no key, so requests for it would not be recognized.
       */
      static String app_norsanor_homepage_featured_collection_FeaturedCollectionViewModel = "app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_signin_SignInViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_rewards_RewardsViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_collection_filters_FilterViewModel = "app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel";

      static String app_norsanor_productdetail_reviews_ReviewsViewModel = "app.norsanor.productdetail.reviews.ReviewsViewModel";

      static String app_norsanor_wishlist_WishlistViewModel = "app.norsanor.wishlist.WishlistViewModel";

      static String app_norsanor_homepage_HomeViewModel = "app.norsanor.homepage.HomeViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_welcome_WelcomeViewModel = "app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_signup_SignUpViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel";

      static String app_norsanor_productlist_components_QuickAddToCartViewModel = "app.norsanor.productlist.components.QuickAddToCartViewModel";

      static String app_norsanor_homepage_product_recommendations_ProductRecommendationsViewModel = "app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel";

      static String app_norsanor_productdetail_page_PageViewModel = "app.norsanor.productdetail.page.PageViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_MainViewModel = "app.norsanor.headlockvintageclothingltd.presentation.MainViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_notifications_NotificationViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_settings_locale_LocaleViewModel = "app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel";

      static String app_norsanor_cart_CartViewModel = "app.norsanor.cart.CartViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_collection_CollectionViewModel = "app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel";

      static String app_norsanor_homepage_blogs_BlogsViewModel = "app.norsanor.homepage.blogs.BlogsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_settings_SettingsViewModel = "app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_orders_OrdersViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_details_UserViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel";

      static String app_norsanor_productdetail_ProductDetailViewModel = "app.norsanor.productdetail.ProductDetailViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_AccountViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel";

      static String app_norsanor_shop_components_SearchViewModel = "app.norsanor.shop.components.SearchViewModel";

      static String app_norsanor_productdetail_recommendations_RecommendedProductsViewModel = "app.norsanor.productdetail.recommendations.RecommendedProductsViewModel";

      AccountViewModel accountViewModel;

      BlogsViewModel blogsViewModel;

      CartViewModel cartViewModel;

      CollectionViewModel collectionViewModel;

      FeaturedCollectionViewModel featuredCollectionViewModel;

      FilterViewModel filterViewModel;

      HomeViewModel homeViewModel;

      LocaleViewModel localeViewModel;

      MainViewModel mainViewModel;

      NotificationViewModel notificationViewModel;

      OrdersViewModel ordersViewModel;

      PageViewModel pageViewModel;

      ProductDetailViewModel productDetailViewModel;

      ProductRecommendationsViewModel productRecommendationsViewModel;

      QuickAddToCartViewModel quickAddToCartViewModel;

      RecommendedProductsViewModel recommendedProductsViewModel;

      ReviewsViewModel reviewsViewModel;

      RewardsViewModel rewardsViewModel;

      SearchViewModel searchViewModel;

      SettingsViewModel settingsViewModel;

      SignInViewModel signInViewModel;

      SignUpViewModel signUpViewModel;

      UserViewModel userViewModel;

      WelcomeViewModel welcomeViewModel;

      WishlistViewModel wishlistViewModel;
    }
  }

  /**
   * Created once per ViewModel request. It holds that ViewModel's SavedStateHandle, a
   * SwitchingProvider for each of the 25 ViewModel types, and private factory methods that
   * assemble use cases from singleton repositories. Nothing at this level is cached, so each
   * factory call and each provider get() builds new objects.
   */
  private static final class ViewModelCImpl extends NorsaNorApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read directly by switch cases 1, 3, 5, 8, 11, 12 and 16. Whichever of those ViewModels is
     * built receives this component's handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain Provider fields, not wrapped in DoubleCheck. A second get() on the same field builds a
     * second ViewModel with a second set of use cases.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<BlogsViewModel> blogsViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CollectionViewModel> collectionViewModelProvider;

    private Provider<FeaturedCollectionViewModel> featuredCollectionViewModelProvider;

    private Provider<FilterViewModel> filterViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LocaleViewModel> localeViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OrdersViewModel> ordersViewModelProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<ProductRecommendationsViewModel> productRecommendationsViewModelProvider;

    private Provider<QuickAddToCartViewModel> quickAddToCartViewModelProvider;

    private Provider<RecommendedProductsViewModel> recommendedProductsViewModelProvider;

    private Provider<ReviewsViewModel> reviewsViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private Provider<WishlistViewModel> wishlistViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // The handle is stored before initialize runs. The switching providers read
      // viewModelCImpl.savedStateHandle only inside get(), so it is in place before any ViewModel
      // can be built.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new AppendReviews for itself. Only the core manager and product repository it
     * receives are shared singletons.
     */
    private GetCollectionProducts getCollectionProducts() {
      return new GetCollectionProducts(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), appendReviews());
    }

    /**
     * GetAccessToken always builds its own RefreshToken. Both take the same DataStoreManager and
     * NorsaNorCoreManager singletons.
     */
    private GetAccessToken getAccessToken() {
      return new GetAccessToken(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), refreshToken());
    }

    /**
     * Unscoped, so every caller gets its own AppendReviews, though each wraps the one cached
     * NorsaNorCoreManager. ProductRecommendationsViewModel (case 13) ends up holding four of them,
     * one inside each recommendation use case.
     */
    private AppendReviews appendReviews() {
      return new AppendReviews(singletonCImpl.provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * Each call wraps the cached CollectionRepository in a new GetCollection. CollectionViewModel
     * and GetCollectionFilters therefore hold different GetCollection objects over one repository.
     */
    private GetCollection getCollection() {
      return new GetCollection(singletonCImpl.provideCollectionRepositoryProvider.get());
    }

    /**
     * Built the same way as SingletonCImpl.refreshToken(), over the same two cached singletons,
     * but a new instance is returned on every call.
     */
    private RefreshToken refreshToken() {
      return new RefreshToken(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * Combines SavedProductsRepository, backed by the wishlist and recently-viewed DAOs (singleton
     * cases 20 and 21), with the product repository and a private AppendReviews.
     */
    private GetProductRecommendationsByRecentlyViewed getProductRecommendationsByRecentlyViewed() {
      return new GetProductRecommendationsByRecentlyViewed(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), appendReviews());
    }

    /**
     * Same three kinds of dependency as the recently-viewed variant above, each call getting its
     * own AppendReviews.
     */
    private GetProductRecommendationsByWishlist getProductRecommendationsByWishlist() {
      return new GetProductRecommendationsByWishlist(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), appendReviews());
    }

    /**
     * This builds a fresh GetAccessToken chain. UserViewModel (case 22) therefore holds two
     * independent GetAccessToken objects, each with its own RefreshToken: one inside this use case
     * and one inside getCustomerDetails(). Only the DataStoreManager, NorsaNorCoreManager and
     * CustomerRepository they receive are shared.
     */
    private UpdateCustomerDetails updateCustomerDetails() {
      return new UpdateCustomerDetails(getAccessToken(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * Called separately by cases 12 and 14, so ProductDetailViewModel and QuickAddToCartViewModel
     * never share one GetInfiniteOptions.
     */
    private GetInfiniteOptions getInfiniteOptions() {
      return new GetInfiniteOptions(singletonCImpl.provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * GetRewards and RedeemReward take the same two singletons. RewardsViewModel (case 17)
     * receives one of each, together with a loyalty-info chain.
     */
    private GetRewards getRewards() {
      return new GetRewards(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private RedeemReward redeemReward() {
      return new RedeemReward(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * Builds a nested GetVariantBySelectedOptions. CartViewModel reaches variant lookup only
     * through this use case, not through a separate argument.
     */
    private UpdateCartVariant updateCartVariant() {
      return new UpdateCartVariant(getVariantBySelectedOptions(), singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());
    }

    /**
     * Pulls in a full customer-details chain. Worked count: one call builds
     * GetCustomerLoyaltyInfo, GetCustomerDetails, GetAccessToken and RefreshToken, so four new
     * objects, over cached DataStoreManager, CustomerRepository, core manager and
     * ResourceProvider.
     */
    private GetCustomerLoyaltyInfo getCustomerLoyaltyInfo() {
      return new GetCustomerLoyaltyInfo(getCustomerDetails(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * Calls singletonCImpl.oneSignalManager(), which is not cached in this component. Cases 12 and
     * 14 therefore ask the OneSignal module twice per ViewModel: once here and once for their own
     * argument.
     */
    private SubscribeToProduct subscribeToProduct() {
      return new SubscribeToProduct(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideSubscriptionRepositoryProvider.get(), singletonCImpl.oneSignalManager());
    }

    /**
     * Relies on ClientRepository (singleton case 25, backed by ClientApi and Retrofit) rather than
     * on the repositories built over GraphClientManager.
     */
    private GetCollections getCollections() {
      return new GetCollections(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * Embeds its own new GetCollection, so FilterViewModel's filter lookup and
     * CollectionViewModel's collection lookup use separate GetCollection objects.
     */
    private GetCollectionFilters getCollectionFilters() {
      return new GetCollectionFilters(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), getCollection());
    }

    /**
     * Takes DataStoreManager and AnalyticsRepository. On a cold graph, the first
     * AnalyticsRepository get() builds WorkManager (17), SessionManager (5), DataStoreManager (9)
     * and the analytics DAO (2), which itself first builds AppDatabase (3).
     */
    private UpdateSearchHistory updateSearchHistory() {
      return new UpdateSearchHistory(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Same inputs as the two recommendation use cases above: saved products, product repository
     * and a private AppendReviews.
     */
    private GetRecentlyViewedProducts getRecentlyViewedProducts() {
      return new GetRecentlyViewedProducts(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), appendReviews());
    }

    /**
     * Takes the cart repository, DataStoreManager and AnalyticsRepository, the same three
     * singletons AddToCart receives in a different order.
     */
    private DeleteCartItem deleteCartItem() {
      return new DeleteCartItem(singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Cases 2, 3, 4, 12, 13 and 24 each build their own ToggleWishlist. They share only the
     * SavedProductsRepository and AnalyticsRepository singletons.
     */
    private ToggleWishlist toggleWishlist() {
      return new ToggleWishlist(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Used by AccountViewModel (0), UserViewModel (22) and, through GetCustomerLoyaltyInfo,
     * RewardsViewModel (17). Each path builds its own GetAccessToken and RefreshToken.
     */
    private GetCustomerDetails getCustomerDetails() {
      return new GetCustomerDetails(getAccessToken(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * Cases 2, 3, 4, 12 and 13 each call this, so every one of those ViewModels holds a distinct
     * GetCart over the same DataStoreManager and CartRepository.
     */
    private GetCart getCart() {
      return new GetCart(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCartRepositoryProvider.get());
    }

    /**
     * Worked chain: one call builds GetProductRecommendationsByOrder, GetLatestOrder,
     * GetAccessToken, RefreshToken and an AppendReviews, five new objects in all.
     */
    private GetProductRecommendationsByOrder getProductRecommendationsByOrder() {
      return new GetProductRecommendationsByOrder(getLatestOrder(), singletonCImpl.provideProductsRepositoryProvider.get(), appendReviews());
    }

    /**
     * Argument order puts the core manager and customer repository before the token chain, so
     * those singletons are fetched or created first.
     */
    private GetLatestOrder getLatestOrder() {
      return new GetLatestOrder(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), getAccessToken());
    }

    /**
     * Needs only the product repository. Case 12 gets one directly, while case 2 gets one only
     * inside UpdateCartVariant.
     */
    private GetVariantBySelectedOptions getVariantBySelectedOptions() {
      return new GetVariantBySelectedOptions(singletonCImpl.provideProductsRepositoryProvider.get());
    }

    /**
     * Shared by cases 2 and 14, but each call returns a new object over the same DataStoreManager
     * and CartRepository.
     */
    private UpdateCartItemQuantity updateCartItemQuantity() {
      return new UpdateCartItemQuantity(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCartRepositoryProvider.get());
    }

    /**
     * Called by cases 12 and 14. Each ViewModel gets its own AddToCart over shared cart, DataStore
     * and analytics singletons.
     */
    private AddToCart addToCart() {
      return new AddToCart(singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Builds its own GetAccessToken chain. OrdersViewModel (case 10) holds this use case and no
     * other token chain.
     */
    private GetCustomerOrders getCustomerOrders() {
      return new GetCustomerOrders(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), getAccessToken());
    }

    /**
     * Unlike ValidateEmail, ValidatePassword and ValidateConfirmPassword, which are cached in the
     * singleton component, ValidateName is rebuilt for every SignUpViewModel and UserViewModel.
     */
    private ValidateName validateName() {
      return new ValidateName(singletonCImpl.provideResourceProvider.get());
    }

    /**
     * Creates providers only; no ViewModel is built until get() is called. The integer given to
     * each provider must match the switch case that builds the field's type, because get() casts
     * unchecked and a wrong id would show up later as a ClassCastException wherever the result is
     * used.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.blogsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.collectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.featuredCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.filterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.localeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.ordersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.pageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.productRecommendationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.quickAddToCartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.recommendedProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.reviewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.rewardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.wishlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Maps each ViewModel class name to its switching provider. Raw Provider casts let the typed
     * fields fit the map's Provider<ViewModel> values. The 25 keys match getViewModelKeys one for
     * one.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(25).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_AccountViewModel, ((Provider) accountViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_homepage_blogs_BlogsViewModel, ((Provider) blogsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_cart_CartViewModel, ((Provider) cartViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_collection_CollectionViewModel, ((Provider) collectionViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_homepage_featured_collection_FeaturedCollectionViewModel, ((Provider) featuredCollectionViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_collection_filters_FilterViewModel, ((Provider) filterViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_homepage_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_settings_locale_LocaleViewModel, ((Provider) localeViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_notifications_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_orders_OrdersViewModel, ((Provider) ordersViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_productdetail_page_PageViewModel, ((Provider) pageViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_productdetail_ProductDetailViewModel, ((Provider) productDetailViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_homepage_product_recommendations_ProductRecommendationsViewModel, ((Provider) productRecommendationsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_productlist_components_QuickAddToCartViewModel, ((Provider) quickAddToCartViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_productdetail_recommendations_RecommendedProductsViewModel, ((Provider) recommendedProductsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_productdetail_reviews_ReviewsViewModel, ((Provider) reviewsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_rewards_RewardsViewModel, ((Provider) rewardsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_shop_components_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_signin_SignInViewModel, ((Provider) signInViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_signup_SignUpViewModel, ((Provider) signUpViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_account_details_UserViewModel, ((Provider) userViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_headlockvintageclothingltd_presentation_welcome_WelcomeViewModel, ((Provider) welcomeViewModelProvider)).put(LazyClassKeyProvider.app_norsanor_wishlist_WishlistViewModel, ((Provider) wishlistViewModelProvider)).build());
    }

    /**
     * Empty, so no ViewModel class is registered for assisted creation in this component; requests
     * go through getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    // Class-name keys for the lazy map; the typed fields keep the view model classes referenced.
    private static final class LazyClassKeyProvider {
      /**
       * These strings must stay identical to the ones in ActivityCImpl's provider. The key set and
       * the provider map are looked up by the same class names.
       */
      static String app_norsanor_homepage_featured_collection_FeaturedCollectionViewModel = "app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_signin_SignInViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_rewards_RewardsViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_collection_filters_FilterViewModel = "app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel";

      static String app_norsanor_productdetail_reviews_ReviewsViewModel = "app.norsanor.productdetail.reviews.ReviewsViewModel";

      static String app_norsanor_wishlist_WishlistViewModel = "app.norsanor.wishlist.WishlistViewModel";

      static String app_norsanor_homepage_HomeViewModel = "app.norsanor.homepage.HomeViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_welcome_WelcomeViewModel = "app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_signup_SignUpViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel";

      static String app_norsanor_productlist_components_QuickAddToCartViewModel = "app.norsanor.productlist.components.QuickAddToCartViewModel";

      static String app_norsanor_homepage_product_recommendations_ProductRecommendationsViewModel = "app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel";

      static String app_norsanor_productdetail_page_PageViewModel = "app.norsanor.productdetail.page.PageViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_MainViewModel = "app.norsanor.headlockvintageclothingltd.presentation.MainViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_notifications_NotificationViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_settings_locale_LocaleViewModel = "app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel";

      static String app_norsanor_cart_CartViewModel = "app.norsanor.cart.CartViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_collection_CollectionViewModel = "app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel";

      static String app_norsanor_homepage_blogs_BlogsViewModel = "app.norsanor.homepage.blogs.BlogsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_settings_SettingsViewModel = "app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_orders_OrdersViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_details_UserViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel";

      static String app_norsanor_productdetail_ProductDetailViewModel = "app.norsanor.productdetail.ProductDetailViewModel";

      static String app_norsanor_headlockvintageclothingltd_presentation_account_AccountViewModel = "app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel";

      static String app_norsanor_shop_components_SearchViewModel = "app.norsanor.shop.components.SearchViewModel";

      static String app_norsanor_productdetail_recommendations_RecommendedProductsViewModel = "app.norsanor.productdetail.recommendations.RecommendedProductsViewModel";

      AccountViewModel accountViewModel;

      BlogsViewModel blogsViewModel;

      CartViewModel cartViewModel;

      CollectionViewModel collectionViewModel;

      FeaturedCollectionViewModel featuredCollectionViewModel;

      FilterViewModel filterViewModel;

      HomeViewModel homeViewModel;

      LocaleViewModel localeViewModel;

      MainViewModel mainViewModel;

      NotificationViewModel notificationViewModel;

      OrdersViewModel ordersViewModel;

      PageViewModel pageViewModel;

      ProductDetailViewModel productDetailViewModel;

      ProductRecommendationsViewModel productRecommendationsViewModel;

      QuickAddToCartViewModel quickAddToCartViewModel;

      RecommendedProductsViewModel recommendedProductsViewModel;

      ReviewsViewModel reviewsViewModel;

      RewardsViewModel rewardsViewModel;

      SearchViewModel searchViewModel;

      SettingsViewModel settingsViewModel;

      SignInViewModel signInViewModel;

      SignUpViewModel signUpViewModel;

      UserViewModel userViewModel;

      WelcomeViewModel welcomeViewModel;

      WishlistViewModel wishlistViewModel;
    }

    /**
     * One class serves all 25 ViewModel bindings, with the id chosen in initialize selecting a
     * constructor call in get(). It holds all three components so each case can mix singleton
     * repositories with use cases from viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and never changed. It decides for the provider's whole life which
       * ViewModel get() builds.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Java evaluates arguments left to right, so within a case the use cases are built, and
        // any singletons they touch are first created, in constructor-argument order.
        switch (id) {
          case 0: // app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel 
          // Gets a fresh GetCustomerDetails chain, three new objects, plus the cached
          // DataStoreManager and core manager and the IO dispatcher.
          return (T) new AccountViewModel(viewModelCImpl.getCustomerDetails(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 1: // app.norsanor.homepage.blogs.BlogsViewModel 
          // Receives this component's SavedStateHandle and the BlogsRepository, whose first use
          // builds GraphClientManager and its dependencies.
          return (T) new BlogsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideBlogsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 2: // app.norsanor.cart.CartViewModel 
          // Worked count: one get() here builds six use-case objects — GetCart,
          // UpdateCartItemQuantity, UpdateCartVariant with its inner GetVariantBySelectedOptions,
          // DeleteCartItem and ToggleWishlist — and reuses the cached repositories. The Context
          // passed last comes from the stored application module, not from an activity.
          return (T) new CartViewModel(viewModelCImpl.getCart(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), viewModelCImpl.updateCartItemQuantity(), viewModelCImpl.updateCartVariant(), viewModelCImpl.deleteCartItem(), viewModelCImpl.toggleWishlist(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel 
          // Takes the cached FiltersUseCase, the same object FilterViewModel (case 5) receives,
          // while each of the two holds its own GetCollection.
          return (T) new CollectionViewModel(viewModelCImpl.getCollection(), viewModelCImpl.getCollectionProducts(), singletonCImpl.provideFiltersUseCaseProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), viewModelCImpl.getCart(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 4: // app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel 
          // Uses CollectionRepository directly with its own AppendReviews instead of going through
          // GetCollectionProducts.
          return (T) new FeaturedCollectionViewModel(singletonCImpl.provideCollectionRepositoryProvider.get(), viewModelCImpl.appendReviews(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), viewModelCImpl.getCart(), singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 5: // app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel 
          // The FiltersUseCase here is the singleton from case 23. It is the same object
          // CollectionViewModel gets, which is how the two screens share it.
          return (T) new FilterViewModel(viewModelCImpl.getCollectionFilters(), singletonCImpl.provideFiltersUseCaseProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 6: // app.norsanor.homepage.HomeViewModel 
          // The first NetworkMonitor get() builds it from the application Context. The
          // ClientRepository argument creates ClientApi, Retrofit and OkHttpClient (26, 27, 28) if
          // no earlier request has.
          return (T) new HomeViewModel(singletonCImpl.bindsNetworkMonitorProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.oneSignalManager(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel 
          // LocaleViewModel and SettingsViewModel (case 19) both wrap the one cached
          // ShopifyRepository.
          return (T) new LocaleViewModel(singletonCImpl.provideShopifyRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 8: // app.norsanor.headlockvintageclothingltd.presentation.MainViewModel 
          // The only ViewModel case that receives SessionManager directly. Others reach it, if at
          // all, through AnalyticsRepository.
          return (T) new MainViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 9: // app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel 
          // The NotificationRepository here is the same cached object that
          // getNotificationRepository() returns from the singleton component.
          return (T) new NotificationViewModel(singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 10: // app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel 
          // Receives only the default dispatcher, not the IO one, along with its own
          // GetCustomerOrders chain.
          return (T) new OrdersViewModel(viewModelCImpl.getCustomerOrders(), singletonCImpl.provideResourceProvider.get(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 11: // app.norsanor.productdetail.page.PageViewModel 
          // PageRepository is built over GraphClientManager on its first get(), so a cold start
          // here also builds the core manager.
          return (T) new PageViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePageRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 12: // app.norsanor.productdetail.ProductDetailViewModel 
          // The largest constructor here, with 17 arguments. It builds AddToCart,
          // GetInfiniteOptions, GetVariantBySelectedOptions, SubscribeToProduct, ToggleWishlist
          // and GetCart, and it asks for a OneSignalManager twice, directly and inside
          // SubscribeToProduct.
          return (T) new ProductDetailViewModel(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideSubscriptionRepositoryProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), viewModelCImpl.addToCart(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), viewModelCImpl.getInfiniteOptions(), viewModelCImpl.getVariantBySelectedOptions(), viewModelCImpl.subscribeToProduct(), singletonCImpl.oneSignalManager(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), viewModelCImpl.toggleWishlist(), viewModelCImpl.getCart(), viewModelCImpl.savedStateHandle, CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 13: // app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel 
          // Four recommendation use cases each bring their own AppendReviews. The by-order one
          // also builds GetLatestOrder, GetAccessToken and RefreshToken, so one get() creates at
          // least eleven new use-case objects.
          return (T) new ProductRecommendationsViewModel(viewModelCImpl.getProductRecommendationsByOrder(), viewModelCImpl.getProductRecommendationsByWishlist(), viewModelCImpl.getRecentlyViewedProducts(), viewModelCImpl.getProductRecommendationsByRecentlyViewed(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), viewModelCImpl.getCart(), singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 14: // app.norsanor.productlist.components.QuickAddToCartViewModel 
          // Shares AddToCart, UpdateCartItemQuantity, SubscribeToProduct and GetInfiniteOptions
          // types with other cases, but every instance here is new.
          return (T) new QuickAddToCartViewModel(viewModelCImpl.getInfiniteOptions(), viewModelCImpl.addToCart(), viewModelCImpl.updateCartItemQuantity(), viewModelCImpl.subscribeToProduct(), singletonCImpl.provideSubscriptionRepositoryProvider.get(), singletonCImpl.oneSignalManager(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 15: // app.norsanor.productdetail.recommendations.RecommendedProductsViewModel 
          // The IO dispatcher is the first argument here, unlike the other cases that take one. A
          // fresh AppendReviews is passed last.
          return (T) new RecommendedProductsViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideCollectionRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), viewModelCImpl.appendReviews());

          case 16: // app.norsanor.productdetail.reviews.ReviewsViewModel 
          // Needs only the core manager, this component's handle and the IO dispatcher, so no use
          // case is built.
          return (T) new ReviewsViewModel(singletonCImpl.provideNorsaNorCoreManagerProvider.get(), viewModelCImpl.savedStateHandle, CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 17: // app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel 
          // Receives a GetCustomerLoyaltyInfo chain of four new objects plus new GetRewards and
          // RedeemReward, and both dispatchers.
          return (T) new RewardsViewModel(viewModelCImpl.getCustomerLoyaltyInfo(), viewModelCImpl.getRewards(), viewModelCImpl.redeemReward(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 18: // app.norsanor.shop.components.SearchViewModel 
          // GetCollections and UpdateSearchHistory are new for this ViewModel, while
          // DataStoreManager is the shared singleton.
          return (T) new SearchViewModel(viewModelCImpl.getCollections(), viewModelCImpl.updateSearchHistory(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 19: // app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel 
          // Same ShopifyRepository and DataStoreManager as LocaleViewModel, plus both dispatchers
          // and ResourceProvider.
          return (T) new SettingsViewModel(singletonCImpl.provideShopifyRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 20: // app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel 
          // ValidateEmail is the cached singleton from case 33. The first AccountRepository get()
          // builds CustomerApi from the shared Retrofit (35, 27).
          return (T) new SignInViewModel(singletonCImpl.provideValidateEmailProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get());

          case 21: // app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel 
          // Mixes cached validators for email, password and confirm password with a new
          // ValidateName.
          return (T) new SignUpViewModel(singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideValidateEmailProvider.get(), viewModelCImpl.validateName(), singletonCImpl.provideValidatePasswordProvider.get(), singletonCImpl.provideConfirmPasswordProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 22: // app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel 
          // AccountRepository is the same cached object SignInViewModel receives, while
          // ValidateName is new for this ViewModel.
          return (T) new UserViewModel(singletonCImpl.provideResourceProvider.get(), viewModelCImpl.validateName(), singletonCImpl.provideAccountRepositoryProvider.get(), viewModelCImpl.updateCustomerDetails(), singletonCImpl.provideDataStoreManagerProvider.get(), viewModelCImpl.getCustomerDetails(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 23: // app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel 
          // Takes no repository except DataStoreManager, and uses the default dispatcher only.
          return (T) new WelcomeViewModel(singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 24: // app.norsanor.wishlist.WishlistViewModel 
          // ToggleWishlist is built new, alongside the two singletons it also wraps.
          return (T) new WishlistViewModel(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Reached only if a provider were created with an id outside 0 to 24. initialize uses
          // exactly those ids.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service scope, directly under the singleton. It keeps the root reference and adds no bindings.
   */
  private static final class ServiceCImpl extends NorsaNorApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. It owns 38 cached providers (ids 0 to 37) for databases, DAOs, network
   * clients, repositories, managers and validators, and it builds the retained and service
   * builders. Child components reach these singletons by reading its provider fields directly.
   */
  private static final class SingletonCImpl extends NorsaNorApplication_HiltComponents.SingletonC {
    /**
     * Source of the application Context and Application that many singleton cases pass to their
     * module methods.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Wrapped in SingleCheck rather than DoubleCheck, so its value is cached without the lock the
     * other providers use.
     */
    private Provider<AnalyticsWorker_AssistedFactory> analyticsWorker_AssistedFactoryProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<AnalyticsEventDao> provideAnalyticsEventDaoProvider;

    private Provider<AnalyticsWriter> provideNorsaNorAnalyticsProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<BlogsRepository> provideBlogsRepositoryProvider;

    private Provider<FiltersUseCase> provideFiltersUseCaseProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<NotificationDao> provideNotificationDaoProvider;

    private Provider<CartRepository> provideCartRepositoryProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<ClientRepository> provideClientRepositoryProvider;

    private Provider<ProductRepository> provideProductsRepositoryProvider;

    private Provider<SavedProductsRepository> provideSaveProductsRepositoryProvider;

    private Provider<WishlistDao> provideWishlistItemDaoProvider;

    private Provider<RecentlyViewedDao> provideRecentlyViewedProductDaoProvider;

    private Provider<CollectionRepository> provideCollectionRepositoryProvider;

    private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

    private Provider<ValidateEmail> provideValidateEmailProvider;

    private Provider<ValidatePassword> provideValidatePasswordProvider;

    private Provider<ValidateConfirmPassword> provideConfirmPasswordProvider;

    private Provider<GraphClientManager> provideGraphClientManagerProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ClientApi> provideClientApiProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<NetworkMonitor> bindsNetworkMonitorProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<DataStoreManager> provideDataStoreManagerProvider;

    private Provider<NorsaNorCoreManager> provideNorsaNorCoreManagerProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<NotificationClickHandler> provideOneSignalClickHandlerProvider;

    private Provider<CustomerRepository> provideCustomerRepositoryProvider;

    private Provider<SubscriptionDao> provideSubscriptionDaoProvider;

    private Provider<PageRepository> providePageRepositoryProvider;

    private Provider<ShopifyRepository> provideShopifyRepositoryProvider;

    private Provider<CoroutineScope> providesCoroutineScopeProvider;

    private Provider<CustomerApi> provideCustomerApiProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Stores the module first; providers read singletonCImpl.applicationContextModule only
      // inside get(), after this constructor has finished.
      initialize(applicationContextModuleParam);

    }

    /**
     * Unscoped: each call returns a new RefreshToken over the cached DataStoreManager and core
     * manager.
     */
    private RefreshToken refreshToken() {
      return new RefreshToken(provideDataStoreManagerProvider.get(), provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * Called only from case 15. Since CartRepository is cached, this chain, with its
     * GetAccessToken and RefreshToken, is built once per root component.
     */
    private GetStorefrontAccessToken getStorefrontAccessToken() {
      return new GetStorefrontAccessToken(getAccessToken(), provideNorsaNorCoreManagerProvider.get());
    }

    /**
     * A single entry keyed by the worker's fully qualified class name. The double cast through
     * Object bridges the typed provider to the map's wildcard Provider type.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("app.norsanor.data.worker.AnalyticsWorker", ((javax.inject.Provider) (Object) analyticsWorker_AssistedFactoryProvider));
    }

    /**
     * Builds a new GetAccessToken with its own RefreshToken on every call. Here its only caller is
     * getStorefrontAccessToken().
     */
    private GetAccessToken getAccessToken() {
      return new GetAccessToken(provideDataStoreManagerProvider.get(), provideNorsaNorCoreManagerProvider.get(), refreshToken());
    }

    /**
     * Not cached here. Every call, from injectNorsaNorApplication2, cases 6, 12 and 14, and
     * subscribeToProduct, asks the module again and passes the one cached
     * NotificationClickHandler.
     */
    private OneSignalManager oneSignalManager() {
      return AppModule_ProvideOneSignalManagerFactory.provideOneSignalManager(provideOneSignalClickHandlerProvider.get());
    }

    /**
     * The assignment order differs from the id order and does not matter. Each SwitchingProvider
     * reads sibling fields only inside get(), so every field just has to be assigned before the
     * first get(), which the constructor guarantees.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck builds the value on the first get() and returns that same instance afterward,
      // even under concurrent first calls.
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 34));
      this.provideAnalyticsEventDaoProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsEventDao>(singletonCImpl, 2));
      this.provideNorsaNorAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsWriter>(singletonCImpl, 1));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 3));
      this.provideBlogsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BlogsRepository>(singletonCImpl, 14));
      this.provideFiltersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FiltersUseCase>(singletonCImpl, 23));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 7));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(singletonCImpl, 8));
      this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonCImpl, 15));
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsRepository>(singletonCImpl, 16));
      this.provideClientRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ClientRepository>(singletonCImpl, 25));
      this.provideProductsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepository>(singletonCImpl, 18));
      this.provideWishlistItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<WishlistDao>(singletonCImpl, 20));
      this.provideRecentlyViewedProductDaoProvider = DoubleCheck.provider(new SwitchingProvider<RecentlyViewedDao>(singletonCImpl, 21));
      this.provideSaveProductsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SavedProductsRepository>(singletonCImpl, 19));
      this.provideCollectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CollectionRepository>(singletonCImpl, 22));
      this.provideSubscriptionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionDao>(singletonCImpl, 32));
      this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepository>(singletonCImpl, 31));
      this.provideValidateEmailProvider = DoubleCheck.provider(new SwitchingProvider<ValidateEmail>(singletonCImpl, 33));
      this.provideValidatePasswordProvider = DoubleCheck.provider(new SwitchingProvider<ValidatePassword>(singletonCImpl, 36));
      this.provideConfirmPasswordProvider = DoubleCheck.provider(new SwitchingProvider<ValidateConfirmPassword>(singletonCImpl, 37));
      this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 12));
      this.providePageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PageRepository>(singletonCImpl, 30));
      this.provideShopifyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ShopifyRepository>(singletonCImpl, 29));
      this.provideSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 5));
      this.bindsNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 24));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 17));
      // The only SingleCheck here. The factory it caches builds workers on demand and keeps no
      // per-worker state of its own.
      this.analyticsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<AnalyticsWorker_AssistedFactory>(singletonCImpl, 0));
      this.provideDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreManager>(singletonCImpl, 9));
      this.provideResourceProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(singletonCImpl, 11));
      this.provideNorsaNorCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<NorsaNorCoreManager>(singletonCImpl, 10));
      this.getOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 28));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 27));
      this.provideClientApiProvider = DoubleCheck.provider(new SwitchingProvider<ClientApi>(singletonCImpl, 26));
      this.provideGraphClientManagerProvider = DoubleCheck.provider(new SwitchingProvider<GraphClientManager>(singletonCImpl, 13));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 6));
      this.provideOneSignalClickHandlerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationClickHandler>(singletonCImpl, 4));
      this.provideCustomerApiProvider = DoubleCheck.provider(new SwitchingProvider<CustomerApi>(singletonCImpl, 35));
    }

    /**
     * Member injection for the application sets only the OneSignalManager field.
     */
    @Override
    public void injectNorsaNorApplication(NorsaNorApplication arg0) {
      injectNorsaNorApplication2(arg0);
    }

    /**
     * Returns an empty set, so no binding contributes a value to this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * The first call builds NotificationDao and AppDatabase (8, 3) if they do not exist yet, then
     * returns the cached repository.
     */
    @Override
    public NotificationRepository getNotificationRepository() {
      return provideNotificationRepositoryProvider.get();
    }

    /**
     * Each call returns a new builder carrying only this root reference.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Same as retainedComponentBuilder(): a new builder per call.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Rebuilds the factory and its one-entry map on each call, but the
     * AnalyticsWorker_AssistedFactory inside is the cached one.
     */
    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Returns the same instance it was given, after the field assignment.
     */
    private NorsaNorApplication injectNorsaNorApplication2(NorsaNorApplication instance) {
      NorsaNorApplication_MembersInjector.injectOneSignalManager(instance, oneSignalManager());
      return instance;
    }

    /**
     * Serves all 38 singleton bindings. Every provider field in initialize wraps one of these with
     * its own id, and DoubleCheck or SingleCheck keeps get() from running more than once per id in
     * normal use.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.norsanor.data.worker.AnalyticsWorker_AssistedFactory 
          // The returned factory waits to build the worker until WorkManager supplies the Context
          // and WorkerParameters. The dispatcher, AnalyticsWriter and AnalyticsEventDao are
          // fetched at create() time, and the last two are cached singletons.
          return (T) new AnalyticsWorker_AssistedFactory() {
            @Override
            public AnalyticsWorker create(Context context, WorkerParameters params) {
              return new AnalyticsWorker(context, params, CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideNorsaNorAnalyticsProvider.get(), singletonCImpl.provideAnalyticsEventDaoProvider.get());}
          };

          case 1: // app.norsanor.storelabcore.analytics.AnalyticsWriter 
          // Built from the application Context only. AnalyticsWorker is the only consumer shown
          // here.
          return (T) Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // app.norsanor.room.dao.AnalyticsEventDao 
          // One of five DAOs (ids 2, 8, 20, 21 and 32), all taken from the single cached
          // AppDatabase.
          return (T) PersistenceModule_ProvideAnalyticsEventDaoFactory.provideAnalyticsEventDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 3: // app.norsanor.room.AppDatabase 
          // Built from the Application rather than the Context. Every DAO case below reaches this
          // same cached database.
          return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 4: // app.norsanor.headlockvintageclothingltd.onesignal.NotificationClickHandler 
          // A cold first use also builds SessionManager (5) and the shared scope (6), in argument
          // order.
          return (T) AppModule_ProvideOneSignalClickHandlerFactory.provideOneSignalClickHandler(singletonCImpl.provideSessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCoroutineScopeProvider.get());

          case 5: // app.norsanor.domain.repository.SessionManager 
          // Needs only the application Context. MainViewModel, AnalyticsRepository and
          // NotificationClickHandler all receive this same instance.
          return (T) DataStoreModule_ProvideSessionManagerFactory.provideSessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // kotlinx.coroutines.CoroutineScope 
          // This one CoroutineScope, created on the IO dispatcher and cached, is shared by
          // NotificationClickHandler (4), NorsaNorCoreManager (10) and GraphClientManager (13).
          // The reference is held for the life of this component, not for the life of any screen.
          return (T) CoroutinesScopesModule_ProvidesCoroutineScopeFactory.providesCoroutineScope(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // app.norsanor.domain.repository.NotificationRepository 
          // Cold use builds NotificationDao (8), and through it AppDatabase (3).
          return (T) NorsaNorModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 8: // app.norsanor.room.dao.NotificationDao 
          // Takes the cached database, so its first get() may also open AppDatabase.
          return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 9: // app.norsanor.domain.repository.DataStoreManager 
          // Takes only the application Context, so it sits at the bottom of the graph and can be
          // built before any other binding.
          return (T) DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // app.norsanor.domain.NorsaNorCoreManager 
          // NorsaNorCoreManager depends on DataStoreManager (9), ResourceProvider (11) and the
          // shared scope (6). GraphClientManager (13) in turn depends on it, so every repository
          // built on GraphClientManager (12, 14, 15, 18, 22, 29, 30) pulls it in on first use.
          return (T) NorsaNorModule_ProvideNorsaNorCoreManagerFactory.provideNorsaNorCoreManager(singletonCImpl.providesCoroutineScopeProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideResourceProvider.get());

          case 11: // app.norsanor.core.ResourceProvider 
          // Context-only as well. The core manager, ClientRepository, validators and several
          // ViewModels share this instance.
          return (T) AppModule_ProvideResourceProviderFactory.provideResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // app.norsanor.domain.repository.CustomerRepository 
          // CustomerRepository needs GraphClientManager, which needs NorsaNorCoreManager. The
          // first get() here therefore builds ids 9, 11, 6, 10 and 13 before this one, unless
          // something already built them.
          return (T) ShopifyModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideGraphClientManagerProvider.get());

          case 13: // app.shopify.data.GraphClientManager 
          // Argument order means the shared scope is created before DataStoreManager and the core
          // manager on a cold start.
          return (T) ShopifyModule_ProvideGraphClientManagerFactory.provideGraphClientManager(singletonCImpl.providesCoroutineScopeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideNorsaNorCoreManagerProvider.get());

          case 14: // app.norsanor.domain.repository.BlogsRepository 
          // Shares the one GraphClientManager with every other repository built over it.
          return (T) ShopifyModule_ProvideBlogsRepositoryFactory.provideBlogsRepository(singletonCImpl.provideGraphClientManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 15: // app.norsanor.domain.repository.CartRepository 
          // Besides the graph client and DataStoreManager, it builds an unscoped
          // GetStorefrontAccessToken chain. Because this result is cached, that chain is built
          // only once.
          return (T) ShopifyModule_ProvideCartRepositoryFactory.provideCartRepository(singletonCImpl.provideGraphClientManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.getStorefrontAccessToken());

          case 16: // app.norsanor.domain.repository.AnalyticsRepository 
          // Worked cold start: this builds WorkManager (17), SessionManager (5), DataStoreManager
          // (9) and AnalyticsEventDao (2, which first builds 3), then fetches the Context.
          return (T) NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsEventDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // androidx.work.WorkManager 
          // Context-only. AnalyticsRepository is its only consumer in this file.
          return (T) NorsaNorModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // app.norsanor.domain.repository.ProductRepository 
          // Takes the graph client before DataStoreManager, the same order as cases 14, 29 and 30.
          return (T) ShopifyModule_ProvideProductsRepositoryFactory.provideProductsRepository(singletonCImpl.provideGraphClientManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 19: // app.norsanor.domain.repository.SavedProductsRepository 
          // Takes two DAOs, so a cold start opens AppDatabase once and reuses it for both.
          return (T) NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(singletonCImpl.provideWishlistItemDaoProvider.get(), singletonCImpl.provideRecentlyViewedProductDaoProvider.get());

          case 20: // app.norsanor.room.dao.WishlistDao 
          // Another DAO over the cached database.
          return (T) PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 21: // app.norsanor.room.dao.RecentlyViewedDao 
          // The second DAO that SavedProductsRepository needs, over the same database.
          return (T) PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 22: // app.norsanor.domain.repository.CollectionRepository 
          // Takes DataStoreManager first and GraphClientManager second, the reverse of cases 14,
          // 18, 29 and 30.
          return (T) ShopifyModule_ProvideCollectionRepositoryFactory.provideCollectionRepository(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideGraphClientManagerProvider.get());

          case 23: // app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase 
          // Needs no dependencies. It is cached so the collection and filter screens share one
          // instance.
          return (T) AppModule_ProvideFiltersUseCaseFactory.provideFiltersUseCase();

          case 24: // app.norsanor.domain.repository.NetworkMonitor 
          // Context-only. HomeViewModel is its only consumer here.
          return (T) NetworkModule_BindsNetworkMonitorFactory.bindsNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // app.norsanor.domain.repository.ClientRepository 
          // Reaches the network through ClientApi rather than through GraphClientManager, so a
          // cold get() builds 26, 27 and 28.
          return (T) NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(singletonCImpl.provideClientApiProvider.get(), singletonCImpl.provideResourceProvider.get());

          case 26: // app.norsanor.data.api.ClientApi 
          // Created from the shared Retrofit, as CustomerApi (35) is.
          return (T) NorsaNorModule_ProvideClientApiFactory.provideClientApi(singletonCImpl.provideRetrofitProvider.get());

          case 27: // retrofit2.Retrofit 
          // One instance feeds both ClientApi and CustomerApi. It combines the Context with the
          // cached OkHttpClient (28).
          return (T) NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getOkHttpClientProvider.get());

          case 28: // okhttp3.OkHttpClient 
          // Takes no arguments. Its only consumer here is Retrofit.
          return (T) NetworkModule_GetOkHttpClientFactory.getOkHttpClient();

          case 29: // app.norsanor.domain.repository.ShopifyRepository 
          // Built over the same GraphClientManager as the other repositories. Both settings
          // ViewModels share it.
          return (T) ShopifyModule_ProvideShopifyRepositoryFactory.provideShopifyRepository(singletonCImpl.provideGraphClientManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 30: // app.norsanor.domain.repository.PageRepository 
          // Same two dependencies as cases 14, 18 and 29. PageViewModel is its only consumer.
          return (T) ShopifyModule_ProvidePageRepositoryFactory.providePageRepository(singletonCImpl.provideGraphClientManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 31: // app.norsanor.domain.repository.SubscriptionRepository 
          // Wraps SubscriptionDao (32). Cases 12 and 14 and SubscribeToProduct all receive this
          // instance.
          return (T) NorsaNorModule_ProvideSubscriptionRepositoryFactory.provideSubscriptionRepository(singletonCImpl.provideSubscriptionDaoProvider.get());

          case 32: // app.norsanor.room.dao.SubscriptionDao 
          // The fifth DAO taken from the shared database.
          return (T) PersistenceModule_ProvideSubscriptionDaoFactory.provideSubscriptionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 33: // app.norsanor.headlockvintageclothingltd.domain.ValidateEmail 
          // Cached validator over ResourceProvider, shared by SignInViewModel and SignUpViewModel.
          return (T) AppModule_ProvideValidateEmailFactory.provideValidateEmail(singletonCImpl.provideResourceProvider.get());

          case 34: // app.norsanor.domain.repository.AccountRepository 
          // Built from ResourceProvider and CustomerApi. A cold get() also builds CustomerApi,
          // Retrofit and OkHttpClient.
          return (T) NorsaNorModule_ProvideAccountRepositoryFactory.provideAccountRepository(singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideCustomerApiProvider.get());

          case 35: // app.norsanor.data.api.CustomerApi 
          // Shares Retrofit with ClientApi, so whichever of the two is requested first creates it.
          return (T) NorsaNorModule_ProvideCustomerApiFactory.provideCustomerApi(singletonCImpl.provideRetrofitProvider.get());

          case 36: // app.norsanor.headlockvintageclothingltd.domain.ValidatePassword 
          // Cached, and SignUpViewModel is its only consumer.
          return (T) AppModule_ProvideValidatePasswordFactory.provideValidatePassword(singletonCImpl.provideResourceProvider.get());

          case 37: // app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword 
          // Also cached and consumed only by SignUpViewModel.
          return (T) AppModule_ProvideConfirmPasswordFactory.provideConfirmPassword(singletonCImpl.provideResourceProvider.get());

          // Reached only for an id outside 0 to 37. initialize assigns exactly those 38 ids.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Survives configuration changes as the parent of activity and ViewModel components. Its only
   * binding is the cached ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends NorsaNorApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed as the retained ancestor to ActivityCBuilder and to its own SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached by DoubleCheck, so every getActivityRetainedLifecycle() call on this component
     * returns the same object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs after the singleton reference is set, so the provider created here can rely on it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call creates a new activity builder tied to this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the lifecycle module, and later calls return
     * that cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case (id 0), but keeps the same switch shape as the other components.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The module method takes no arguments, so this case needs none of the held components.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever assigned in initialize, so any other id reaches this error.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
