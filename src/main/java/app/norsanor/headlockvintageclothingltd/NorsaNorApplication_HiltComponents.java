/*
 * Declares the dependency graph as a tree of Dagger components: SingletonC is the root, with
 * ActivityRetainedC and ServiceC below it, ActivityC and ViewModelC below ActivityRetainedC,
 * FragmentC and ViewC below ActivityC, and ViewWithFragmentC below FragmentC. Each child is
 * attached by a builder module that its parent lists. That module's subcomponents attribute names
 * the child, and its @Binds exposes the child's Builder under Hilt's library builder type. The
 * entry point interfaces each component implements are how Android classes reach those builders
 * and injectors at runtime. A child can only be built from an existing parent, so the root must
 * exist before any narrower graph.
 */
package app.norsanor.headlockvintageclothingltd;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import app.shopify.data.di.ShopifyModule;
import app.norsanor.cart.CartViewModel_HiltModules;
import app.norsanor.core.di.Analytics;
import app.norsanor.core.di.CoroutineDispatchersModule;
import app.norsanor.core.di.CoroutinesScopesModule;
import app.norsanor.data.di.NorsaNorModule;
import app.norsanor.data.worker.AnalyticsWorker_HiltModule;
import app.norsanor.data.worker.HiltWorkerFactoryEntryPoint;
import app.norsanor.datastore.DataStoreModule;
import app.norsanor.headlockvintageclothingltd.di.AppModule;
import app.norsanor.headlockvintageclothingltd.di.NetworkModule;
import app.norsanor.headlockvintageclothingltd.onesignal.NotificationServiceExtension;
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity_GeneratedInjector;
import app.norsanor.headlockvintageclothingltd.presentation.MainViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.AccountViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.details.UserViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleViewModel_HiltModules;
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel_HiltModules;
import app.norsanor.homepage.HomeViewModel_HiltModules;
import app.norsanor.homepage.blogs.BlogsViewModel_HiltModules;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel_HiltModules;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel_HiltModules;
import app.norsanor.productdetail.ProductDetailViewModel_HiltModules;
import app.norsanor.productdetail.page.PageViewModel_HiltModules;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel_HiltModules;
import app.norsanor.productdetail.reviews.ReviewsViewModel_HiltModules;
import app.norsanor.productlist.components.QuickAddToCartViewModel_HiltModules;
import app.norsanor.room.PersistenceModule;
import app.norsanor.shop.components.SearchViewModel_HiltModules;
import app.norsanor.wishlist.WishlistViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class NorsaNorApplication_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the nested
   * component and module declarations.
   */
  private NorsaNorApplication_HiltComponents() {
  }

  /**
   * Leaf component installed under FragmentC through ViewWithFragmentCBuilderModule; it lists no
   * modules, so everything it can supply is inherited from FragmentC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC and the only parent of ViewWithFragmentC. The
   * ViewWithFragmentComponentBuilderEntryPoint interface is how views created inside a fragment
   * obtain that child builder, and FragmentEntryPoint supplies the fragment's default view model
   * factories.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity, installed under ActivityC by
   * ViewCBuilderModule and adding no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View model graph, built under ActivityRetainedC through ViewModelCBuilderModule. Each
   * BindsModule here pairs with the KeyModule of the same view model listed on ActivityRetainedC,
   * and both lists name the same 25 view models. A view model added to one list without the other
   * leaves the two sides out of step, so they should be changed together. The
   * ViewModelFactoriesEntryPoint interface is how the view model factory reads the resulting
   * bindings.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          BlogsViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CollectionViewModel_HiltModules.BindsModule.class,
          FeaturedCollectionViewModel_HiltModules.BindsModule.class,
          FilterViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LocaleViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          PageViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductRecommendationsViewModel_HiltModules.BindsModule.class,
          QuickAddToCartViewModel_HiltModules.BindsModule.class,
          RecommendedProductsViewModel_HiltModules.BindsModule.class,
          ReviewsViewModel_HiltModules.BindsModule.class,
          RewardsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          WishlistViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder that ViewModelCBuilderModule exposes as ViewModelComponentBuilder, which is how a
    // view model factory asks for a fresh ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity graph, built from ActivityRetainedC and parent to FragmentC and ViewC through the
   * two builder modules it lists. Implementing MainActivity_GeneratedInjector means the main
   * activity's members are injected from this component. The creator entry point lets the activity
   * reach the view model factory that ultimately builds ViewModelC from the retained parent.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Requested through ActivityComponentBuilder, which is bound to this Builder in
    // ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Graph that sits between the singleton root and each activity, parent to both ActivityC and
   * ViewModelC. It carries the view model KeyModules, the SavedStateHandle module and the retained
   * lifecycle module. Because view models are built from here rather than from ActivityC, they
   * cannot depend on bindings that only ActivityC or its children provide.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          BlogsViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CollectionViewModel_HiltModules.KeyModule.class,
          FeaturedCollectionViewModel_HiltModules.KeyModule.class,
          FilterViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LocaleViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          PageViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductRecommendationsViewModel_HiltModules.KeyModule.class,
          QuickAddToCartViewModel_HiltModules.KeyModule.class,
          RecommendedProductsViewModel_HiltModules.KeyModule.class,
          ReviewsViewModel_HiltModules.KeyModule.class,
          RewardsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          WishlistViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Obtained through the root's ActivityRetainedComponentBuilderEntryPoint once
    // ActivityRetainedCBuilderModule has bound it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Leaf component for services, attached directly to SingletonC by ServiceCBuilderModule and
   * adding no modules of its own.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          Analytics.class,
          AnalyticsWorker_HiltModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          CoroutineDispatchersModule.class,
          CoroutinesScopesModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          PersistenceModule.class,
          ShopifyModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NorsaNorModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWorkerFactoryEntryPoint, NorsaNorApplication_GeneratedInjector, NotificationServiceExtension.NotificationRepositoryEntryPointInterface, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes it a child of whichever component installs
   * this module, which is FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, so fragment graphs are built per activity and see the activity's
   * bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps the library FragmentComponentBuilder type to FragmentC.Builder for callers that go
     * through the entry point.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC alongside FragmentCBuilderModule, which makes ViewC a sibling of
   * FragmentC rather than its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentBuilder requests resolve to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than ActivityC, which places view model graphs under the
   * retained graph.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelComponentBuilder to ViewModelC.Builder so the view model factory can depend
     * on the library type alone.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so each activity graph is created from the retained graph and
   * inherits its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Resolves ActivityComponentBuilder to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on the root SingletonC, making ActivityRetainedC the first level below it.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Resolves ActivityRetainedComponentBuilder to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed on SingletonC, so services hang directly off the root and see no activity
   * bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Resolves ServiceComponentBuilder to ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
