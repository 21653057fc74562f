/*
 * Builds the app's root Hilt component and injects TiziClientApplication from it. componentManager
 * holds a supplier that builds the component, with this application as its context module, when
 * generatedComponent() is first called. hiltInternalInject is what triggers that first call during
 * onCreate.
 */
package com.lorderio.client;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's processor would generate for @HiltAndroidApp(Application.class) class
 * TiziClientApplication: the root component, built on first use from the generated
 * DaggerTiziClientApplication_HiltComponents_SingletonC.
 */
public abstract class Hilt_TiziClientApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda runs only on first use, so the component is built at the first generatedComponent()
   * call, normally the one from onCreate.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          () -> DaggerTiziClientApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_TiziClientApplication.this))
              .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs first, so the subclass's fields are already set when this call returns into
    // its own onCreate.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Guarded so that a second call never injects again.
    if (!injected) {
      injected = true;
      ((TiziClientApplication_GeneratedInjector) generatedComponent())
          .injectTiziClientApplication(UnsafeCasts.<TiziClientApplication>unsafeCast(this));
    }
  }
}
