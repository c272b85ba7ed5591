/*
 * The component is built from a supplier that hands the application itself to
 * ApplicationContextModule, so the application context the component provides is this object.
 */
package app.norsanor.headlockvintageclothingltd;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class of NorsaNorApplication: it owns the singleton component and injects the
 * application in onCreate, before the subclass's own onCreate code runs.
 */
public abstract class Hilt_NorsaNorApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a repeated hiltInternalInject call does nothing.
   */
  private boolean injected = false;

  /**
   * ApplicationComponentManager calls this supplier to build the component the first time it is
   * asked for it, not at construction.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerNorsaNorApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NorsaNorApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so a subclass overriding onCreate must call super first to see
    // its injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe because NorsaNorApplication is the only subclass.
      ((NorsaNorApplication_GeneratedInjector) generatedComponent()).injectNorsaNorApplication(UnsafeCasts.<NorsaNorApplication>unsafeCast(this));
    }
  }
}
