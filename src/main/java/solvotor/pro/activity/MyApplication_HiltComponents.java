/*
 * Declares the Dagger and Hilt component tree for the application. SingletonC is the root and
 * lives as long as the application. It injects MyApplication and exposes entry points for the
 * voice search provider, database access and three workers. Builder interfaces nested in each
 * subcomponent let Hilt's component managers create the children: ActivityRetainedC and ServiceC
 * from the root, ActivityC from the retained component, FragmentC and ViewC from the activity, and
 * ViewWithFragmentC from the fragment. ViewModelC has its own builder. Each empty module interface
 * is marked to skip Hilt's install check.
 */
package solvotor.pro.activity;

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
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import solvotor.pro.activity.ui.BlackPantherActivity;
import solvotor.pro.activity.ui.BlackPantherActivity_GeneratedInjector;
import solvotor.pro.activity.ui.ChristmasActivity;
import solvotor.pro.activity.ui.ChristmasActivity_GeneratedInjector;
import solvotor.pro.activity.ui.GlossyActivity;
import solvotor.pro.activity.ui.GlossyActivity_GeneratedInjector;
import solvotor.pro.activity.ui.HalloweenActivity;
import solvotor.pro.activity.ui.HalloweenActivity_GeneratedInjector;
import solvotor.pro.activity.ui.MovieUiActivity;
import solvotor.pro.activity.ui.MovieUiActivity_GeneratedInjector;
import solvotor.pro.activity.ui.OneUIActivity;
import solvotor.pro.activity.ui.OneUIActivity_GeneratedInjector;
import solvotor.pro.activity.ui.RamadanActivity;
import solvotor.pro.activity.ui.RamadanActivity_GeneratedInjector;
import solvotor.pro.activity.ui.SportsActivity;
import solvotor.pro.activity.ui.SportsActivity_GeneratedInjector;
import solvotor.pro.activity.ui.VUIActivity;
import solvotor.pro.activity.ui.VUIActivity_GeneratedInjector;
import solvotor.pro.data.provider.VoiceSearchProvider;
import solvotor.pro.di.DatabaseEntryPoint;
import solvotor.pro.work.CatalogSyncWorker;
import solvotor.pro.work.ConfigRefreshWorkerEntryPoint;
import solvotor.pro.work.TvCatalogSyncWorker;

import javax.inject.Singleton;

/**
 * A class containing each components interface and builder interface.
 */
public final class MyApplication_HiltComponents {
  /**
   * A component whose lifetime is the life of the application.
   */
  @Component
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent,
      MyApplication_GeneratedInjector,
      VoiceSearchProvider.VoiceSearchProviderEntryPoint,
      DatabaseEntryPoint,
      CatalogSyncWorker.CatalogSyncWorkerEntryPoint,
      ConfigRefreshWorkerEntryPoint, TvCatalogSyncWorker.TvCatalogSyncWorkerEntryPoint {
    /**
     * Dagger supplies the body, setting MyApplication's injected members from this root
     * component's bindings to fulfil MyApplication_GeneratedInjector. The entry points in the
     * implements list serve a different need: classes that are not injected this way, such as the
     * provider and the workers, fetch bindings from the root on demand.
     */
    @Override
    public abstract void injectMyApplication(MyApplication application);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent{
    /**
     * ServiceComponentManager reaches this builder through the entry point that SingletonC
     * implements, and uses it to build a ServiceC for each service.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of the ViewModel.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent{
    /**
     * Creates one ViewModelC per ViewModel. Inside that component, ViewModelFactoriesEntryPoint
     * exposes the ViewModel factory bindings that HiltViewModelFactory looks up.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Empty like the other builder modules, and exempt from the install check in the same way.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent{
    /**
     * Reached through the entry point on SingletonC. The component it builds then acts as the
     * parent of ActivityC through ActivityComponentBuilderEntryPoint, and it exposes the retained
     * lifecycle.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Declares no bindings and carries the install-check exemption.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      CatchUpActivity_GeneratedInjector,
      DataSyncActivity_GeneratedInjector,
      ExoPlayerActivity_GeneratedInjector,
      LauncherActivity_GeneratedInjector,
      LiveTvActivity_GeneratedInjector,
      MovieActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      SeriesActivity_GeneratedInjector,
      WelcomeSelectionActivity_GeneratedInjector,
      BlackPantherActivity_GeneratedInjector,
      ChristmasActivity_GeneratedInjector,
      GlossyActivity_GeneratedInjector,
      HalloweenActivity_GeneratedInjector,
      MovieUiActivity_GeneratedInjector,
      OneUIActivity_GeneratedInjector,
      RamadanActivity_GeneratedInjector,
      SportsActivity_GeneratedInjector,
      VUIActivity_GeneratedInjector {
    @Override
    public abstract void injectBlackPantherActivity(BlackPantherActivity activity);

    @Override
    public abstract void injectCatchUpActivity(CatchUpActivity activity);

    @Override
    public abstract void injectChristmasActivity(ChristmasActivity activity);

    @Override
    public abstract void injectDataSyncActivity(DataSyncActivity activity);

    @Override
    public abstract void injectExoPlayerActivity(ExoPlayerActivity activity);

    @Override
    public abstract void injectGlossyActivity(GlossyActivity activity);

    @Override
    public abstract void injectHalloweenActivity(HalloweenActivity activity);

    @Override
    public abstract void injectLauncherActivity(LauncherActivity activity);

    @Override
    public abstract void injectLiveTvActivity(LiveTvActivity activity);

    @Override
    public abstract void injectMovieActivity(MovieActivity activity);

    @Override
    public abstract void injectMovieUiActivity(MovieUiActivity activity);

    @Override
    public abstract void injectOneUIActivity(OneUIActivity activity);

    @Override
    public abstract void injectRamadanActivity(RamadanActivity activity);

    @Override
    public abstract void injectSearchActivity(SearchActivity activity);

    @Override
    public abstract void injectSeriesActivity(SeriesActivity activity);

    @Override
    public abstract void injectSportsActivity(SportsActivity activity);

    @Override
    public abstract void injectVUIActivity(VUIActivity activity);

    @Override
    public abstract void injectWelcomeSelectionActivity(WelcomeSelectionActivity activity);

    /**
     * ActivityRetainedC's builder entry point yields this builder. Each activity component is
     * therefore a child of the retained one and sees its bindings as well as the singleton ones.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent{
    /**
     * Created through the fragment builder entry point on ActivityC. The FragmentEntryPoint it
     * implements gives fragments their default ViewModel factories.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Empty, exempt module paired with FragmentC.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent{
    /**
     * Created through ViewComponentBuilderEntryPoint on ActivityC, for views whose context is an
     * activity rather than a fragment.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Empty, exempt module paired with ViewC.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * A component whose lifetime is the life of a view with fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent{
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Empty, exempt module paired with ViewWithFragmentC.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }
}
