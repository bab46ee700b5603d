/*
 * Wires the app's objects together as a tree of Hilt components. SingletonCImpl owns one memoized
 * provider for each app-wide binding. The activity-retained, activity, fragment, view,
 * view-with-fragment, service and view-model components each keep a reference to it and to their
 * parent components. Each builder collects the Android object a child component needs, rejects
 * null and refuses to build until that object is set. A singleton is made on first request by a
 * SwitchingProvider that picks its constructor by an integer id and pulls dependencies from
 * sibling providers, so one call can build a whole chain, such as the database before any DAO.
 */
package solvotor.pro.activity

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.errorprone.annotations.CanIgnoreReturnValue

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

import solvotor.pro.activity.ui.BlackPantherActivity
import solvotor.pro.activity.ui.ChristmasActivity
import solvotor.pro.activity.ui.GlossyActivity
import solvotor.pro.activity.ui.HalloweenActivity
import solvotor.pro.activity.ui.MovieUiActivity
import solvotor.pro.activity.ui.OneUIActivity
import solvotor.pro.activity.ui.RamadanActivity
import solvotor.pro.activity.ui.SportsActivity
import solvotor.pro.activity.ui.VUIActivity
import solvotor.pro.data.dao.DnsDao
import solvotor.pro.data.dao.DownloadMovieDao
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.dao.SingleStreamDao
import solvotor.pro.data.dao.UserDao
import solvotor.pro.data.dao.UserDataDao
import solvotor.pro.data.dao.UserInteractionDao
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.repository.AiRecommendationRepository
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.data.repository.GlobalSearchRepository
import solvotor.pro.data.repository.LiveChannelRepository
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.data.repository.SeriesRepository
import solvotor.pro.data.repository.SubtitleRepository
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.di.AppModule
import solvotor.pro.di.DatabaseModule
import solvotor.pro.utils.helper.ConfigManager
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.viewmodel.AiRecommendViewModel
import solvotor.pro.viewmodel.CatchUpViewModel
import solvotor.pro.viewmodel.LauncherViewModel
import solvotor.pro.viewmodel.LiveTvViewModel
import solvotor.pro.viewmodel.MovieViewModel
import solvotor.pro.viewmodel.SearchViewModel
import solvotor.pro.viewmodel.SeriesViewModel
import solvotor.pro.viewmodel.SubscriptionViewModel
import solvotor.pro.viewmodel.SyncViewModel
import solvotor.pro.viewmodel.UserInteractionViewModel

/**
 * Serves only as a container: the component implementations and their builders are nested classes,
 * and the outer class has no state of its own.
 */
@DaggerGenerated
class DaggerMyApplication_HiltComponents_SingletonC {
  class Builder {
    /**
     * Nullable and writable as a plain JVM field, whereas both SingletonCImpl constructors take a
     * non-null AppModule.
     */
    @JvmField var appModule: AppModule? = null
  }

  /**
   * The root component. Every other component here holds a reference to one SingletonCImpl, so
   * each memoized provider yields a single object per SingletonCImpl. That object is shared by
   * every activity, fragment, service and view model built beneath it. The init block runs
   * initialize during construction, which fills every lateinit provider before any accessor can be
   * reached.
   */
  class SingletonCImpl private constructor(
    internal val appModule: AppModule,
    internal val applicationContextModule: ApplicationContextModule,
  ) : MyApplication_HiltComponents.SingletonC() {
    /**
     * Self-reference handed to every SwitchingProvider and child builder so they can reach sibling
     * providers and the two modules. It is declared above the init block, so it is already
     * assigned when initialize passes it on. If it were declared below init, the providers would
     * receive null.
     */
    private val singletonCImpl: SingletonCImpl = this

    /**
     * The memoized database. Ids 0, 2 to 8 and 15 read it to get their DAOs, and ids 17, 18 and 20
     * also pass it to repositories. The database is therefore opened at most once, whichever of
     * these is requested first.
     */
    internal lateinit var provideAppDatabaseProvider: Provider<AppDatabase>

    /**
     * Internal rather than private because the view-model SwitchingProvider, a separate nested
     * class, reads it directly for SyncViewModel.
     */
    internal lateinit var provideMovieDaoProvider: Provider<MovieDao>

    internal lateinit var provideSeriesDaoProvider: Provider<SeriesDao>

    internal lateinit var provideLiveChannelDaoProvider: Provider<LiveChannelDao>

    /**
     * This provider and the next four DAO providers are private because only their own accessors
     * below read them; no other binding in this graph depends on them.
     */
    private lateinit var provideUserDaoProvider: Provider<UserDao>

    private lateinit var provideDnsDaoProvider: Provider<DnsDao>

    private lateinit var provideSingleStreamDaoProvider: Provider<SingleStreamDao>

    private lateinit var provideDownloadMovieDaoProvider: Provider<DownloadMovieDao>

    private lateinit var provideUserDataDaoProvider: Provider<UserDataDao>

    /**
     * Shared by ApiRepository, the live channel, movie and series repositories and
     * CatchUpViewModel. Because it is memoized, all of them receive the same JSHelper.
     */
    internal lateinit var provideJSHelperProvider: Provider<JSHelper>

    /**
     * Read by ConfigManager, SubscriptionViewModel and SyncViewModel. Building it requires
     * JSHelper and the movie, series and live channel DAOs.
     */
    internal lateinit var apiRepositoryProvider: Provider<ApiRepository>

    /**
     * Made by DatabaseModule, not AppModule. Shared by ConfigManager, AiRecommendationRepository
     * and the launcher, subscription, sync and user-interaction view models.
     */
    internal lateinit var provideSPHelperProvider: Provider<SPHelper>

    /**
     * Its first build also builds SPHelper, ApiRepository, JSHelper, three DAOs and the database
     * if they are not yet cached.
     */
    internal lateinit var configManagerProvider: Provider<ConfigManager>

    /**
     * Has no dependencies. Its only reader in this file is the ExoPlayerActivity injection.
     */
    internal lateinit var subtitleRepositoryProvider: Provider<SubtitleRepository>

    /**
     * Used only to build UserInteractionRepository, id 14.
     */
    internal lateinit var provideUserInteractionDaoProvider: Provider<UserInteractionDao>

    /**
     * One instance is shared by AiRecommendationRepository, ExoPlayerActivity and
     * UserInteractionViewModel.
     */
    internal lateinit var userInteractionRepositoryProvider:
        Provider<UserInteractionRepository>

    /**
     * Read only by AiRecommendViewModel.
     */
    internal lateinit var aiRecommendationRepositoryProvider:
        Provider<AiRecommendationRepository>

    /**
     * Read by LiveTvViewModel and SyncViewModel, so both see the same repository instance.
     */
    internal lateinit var liveChannelRepositoryProvider: Provider<LiveChannelRepository>

    /**
     * Read by MovieViewModel and SyncViewModel.
     */
    internal lateinit var movieRepositoryProvider: Provider<MovieRepository>

    /**
     * Read only by SearchViewModel. It needs the movie, series and live channel DAOs.
     */
    internal lateinit var globalSearchRepositoryProvider: Provider<GlobalSearchRepository>

    /**
     * Read by SeriesViewModel and SyncViewModel.
     */
    internal lateinit var seriesRepositoryProvider: Provider<SeriesRepository>

    /**
     * Runs after the constructor properties and singletonCImpl are set. No accessor can be called
     * before this returns, so no lateinit field is read unset.
     */
    init {
      this.initialize(appModule, applicationContextModule)
    }

    // The trailing argument only sets this public constructor apart from the private one.
    constructor(appModule: AppModule, applicationContextModule: ApplicationContextModule,
        unused: Int) : this(appModule, applicationContextModule)

    /**
     * Assigns nothing into the application; none of the providers here is written into it.
     */
    override fun injectMyApplication(myApplication: MyApplication) {
    }

    /**
     * An empty set, so no value is contributed for this flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        ImmutableSet.of<Boolean>()

    /**
     * Only wraps providers and assigns fields; nothing is built here. Each SwitchingProvider reads
     * its sibling fields when get runs, not when it is constructed. Assignment order therefore
     * need not follow dependencies: id 10 is assigned before id 9, and id 15 before id 14. What
     * matters is that every field is set before the first get; otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initialize(appModule: AppModule,
        applicationContextModule: ApplicationContextModule) {
      // DoubleCheck caches the first value its wrapped provider returns and locks so that
      // concurrent first calls build it once. Id 1 therefore runs at most once per SingletonCImpl.
      this.provideAppDatabaseProvider = DoubleCheck.provider<AppDatabase>(SwitchingProvider<AppDatabase>(singletonCImpl, 1))
      this.provideMovieDaoProvider = DoubleCheck.provider<MovieDao>(SwitchingProvider<MovieDao>(singletonCImpl, 0))
      this.provideSeriesDaoProvider = DoubleCheck.provider<SeriesDao>(SwitchingProvider<SeriesDao>(singletonCImpl, 2))
      this.provideLiveChannelDaoProvider = DoubleCheck.provider<LiveChannelDao>(SwitchingProvider<LiveChannelDao>(singletonCImpl,
          3))
      this.provideUserDaoProvider = DoubleCheck.provider<UserDao>(SwitchingProvider<UserDao>(singletonCImpl, 4))
      this.provideDnsDaoProvider = DoubleCheck.provider<DnsDao>(SwitchingProvider<DnsDao>(singletonCImpl, 5))
      this.provideSingleStreamDaoProvider = DoubleCheck.provider<SingleStreamDao>(SwitchingProvider<SingleStreamDao>(singletonCImpl,
          6))
      this.provideDownloadMovieDaoProvider = DoubleCheck.provider<DownloadMovieDao>(SwitchingProvider<DownloadMovieDao>(singletonCImpl,
          7))
      this.provideUserDataDaoProvider = DoubleCheck.provider<UserDataDao>(SwitchingProvider<UserDataDao>(singletonCImpl,
          8))
      this.provideJSHelperProvider = DoubleCheck.provider<JSHelper>(SwitchingProvider<JSHelper>(singletonCImpl, 10))
      this.apiRepositoryProvider = DoubleCheck.provider<ApiRepository>(SwitchingProvider<ApiRepository>(singletonCImpl, 9))
      this.provideSPHelperProvider = DoubleCheck.provider<SPHelper>(SwitchingProvider<SPHelper>(singletonCImpl, 12))
      this.configManagerProvider = DoubleCheck.provider<ConfigManager>(SwitchingProvider<ConfigManager>(singletonCImpl, 11))
      this.subtitleRepositoryProvider = DoubleCheck.provider<SubtitleRepository>(SwitchingProvider<SubtitleRepository>(singletonCImpl,
          13))
      this.provideUserInteractionDaoProvider = DoubleCheck.provider<UserInteractionDao>(SwitchingProvider<UserInteractionDao>(singletonCImpl,
          15))
      this.userInteractionRepositoryProvider = DoubleCheck.provider<UserInteractionRepository>(SwitchingProvider<UserInteractionRepository>(singletonCImpl,
          14))
      this.aiRecommendationRepositoryProvider = DoubleCheck.provider<AiRecommendationRepository>(SwitchingProvider<AiRecommendationRepository>(singletonCImpl,
          16))
      this.liveChannelRepositoryProvider = DoubleCheck.provider<LiveChannelRepository>(SwitchingProvider<LiveChannelRepository>(singletonCImpl,
          17))
      this.movieRepositoryProvider = DoubleCheck.provider<MovieRepository>(SwitchingProvider<MovieRepository>(singletonCImpl,
          18))
      this.globalSearchRepositoryProvider = DoubleCheck.provider<GlobalSearchRepository>(SwitchingProvider<GlobalSearchRepository>(singletonCImpl,
          19))
      this.seriesRepositoryProvider = DoubleCheck.provider<SeriesRepository>(SwitchingProvider<SeriesRepository>(singletonCImpl,
          20))
    }

    /**
     * Each accessor returns the cached instance. On its first call, it may set off a chain of
     * builds through SwitchingProvider.
     */
    override fun appDatabase(): AppDatabase = provideAppDatabaseProvider.get()

    override fun movieDao(): MovieDao = provideMovieDaoProvider.get()

    override fun seriesDao(): SeriesDao = provideSeriesDaoProvider.get()

    override fun liveChannelDao(): LiveChannelDao = provideLiveChannelDaoProvider.get()

    override fun userDao(): UserDao = provideUserDaoProvider.get()

    override fun dnsDao(): DnsDao = provideDnsDaoProvider.get()

    override fun singleStreamDao(): SingleStreamDao = provideSingleStreamDaoProvider.get()

    override fun downloadMovieDao(): DownloadMovieDao = provideDownloadMovieDaoProvider.get()

    override fun userDataDao(): UserDataDao = provideUserDataDaoProvider.get()

    override fun jsHelper(): JSHelper = provideJSHelperProvider.get()

    override fun apiRepository(): ApiRepository = apiRepositoryProvider.get()

    /**
     * Worked trace of a first call: id 11 evaluates its arguments left to right. It builds
     * SPHelper (id 12), then ApiRepository (id 9). ApiRepository builds JSHelper (id 10) and then
     * the movie DAO (id 0), which opens the database (id 1). The series and live channel DAOs (ids
     * 2, 3) reuse that database. Later calls return the cached ConfigManager.
     */
    override fun configManager(): ConfigManager = configManagerProvider.get()

    /**
     * Returns a new builder on each call. Every retained component it builds shares this
     * SingletonCImpl.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * Returns a new builder on each call. The service component it builds has this singleton as
     * its only parent.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    // Creates the singleton binding selected by id.
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int,
    ) : Provider<T> {
      // The id picks one branch. Ids 0, 2 to 8 and 15 read a DAO off the database, and id 1 opens
      // the database. Ids 10 and 12 come from module methods, and the other ids call constructors
      // with other memoized bindings. The cast to T is unchecked under erasure, so a field paired
      // with the wrong id would surface as a ClassCastException at the caller, not here. An id
      // outside 0 to 20 throws AssertionError.
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        return when (id) {
          0 -> {
            // Goes through the memoized provider rather than calling DatabaseModule again, so
            // every DAO comes from the one database instance.
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.movieDao()
            // Throws NullPointerException if the database returns null, so a null never reaches
            // the DoubleCheck cache. The other module-backed branches use the same check.
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          1 -> {
            // Passes the application context held by ApplicationContextModule. DatabaseModule is
            // called on its type, so no DatabaseModule instance is needed.
            val database = DatabaseModule.provideAppDatabase(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
            Preconditions.checkNotNullFromProvides(database)
            database as T
          }
          2 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.seriesDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          3 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.liveChannelDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          4 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.userDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          5 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.dnsDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          6 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.singleStreamDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          7 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.downloadMovieDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          8 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.userDataDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          // No null check is needed, since a constructor cannot yield null. On a first call,
          // JSHelper is built before the three DAOs, and the first DAO opens the database.
          9 -> ApiRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.provideJSHelperProvider.get(), singletonCImpl.provideMovieDaoProvider.get(),
              singletonCImpl.provideSeriesDaoProvider.get(), singletonCImpl.provideLiveChannelDaoProvider.get())
              as T
          10 -> {
            // An instance method on the stored AppModule, unlike the DatabaseModule calls. For
            // this reason the component keeps appModule as a property.
            val helper = singletonCImpl.appModule.provideJSHelper(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
            Preconditions.checkNotNullFromProvides(helper)
            helper as T
          }
          // Both SPHelper and ApiRepository are cached before the ConfigManager constructor runs,
          // so a failure in either leaves ConfigManager unbuilt and uncached.
          11 -> ConfigManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.provideSPHelperProvider.get(), singletonCImpl.apiRepositoryProvider.get()) as T
          12 -> {
            val helper = DatabaseModule.provideSPHelper(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
            Preconditions.checkNotNullFromProvides(helper)
            helper as T
          }
          // Takes no arguments, so building it triggers no other binding.
          13 -> SubtitleRepository() as T
          // Id 14 depends on id 15. The ids are labels and do not have to follow build order.
          14 -> UserInteractionRepository(singletonCImpl.provideUserInteractionDaoProvider.get()) as T
          15 -> {
            val database: AppDatabase = singletonCImpl.provideAppDatabaseProvider.get()
            val dao = database.userInteractionDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao as T
          }
          // On a first call this can build UserInteractionRepository and its DAO, the movie and
          // series DAOs, the database and SPHelper. All of them are then cached for other readers.
          16 -> AiRecommendationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.userInteractionRepositoryProvider.get(),
              singletonCImpl.provideMovieDaoProvider.get(), singletonCImpl.provideSeriesDaoProvider.get(),
              singletonCImpl.provideSPHelperProvider.get()) as T
          // Receives the database and its own DAO. Both come from the one memoized database,
          // because id 3 also reads provideAppDatabaseProvider.
          17 -> LiveChannelRepository(singletonCImpl.provideAppDatabaseProvider.get(),
              singletonCImpl.provideLiveChannelDaoProvider.get(), singletonCImpl.provideJSHelperProvider.get())
              as T
          // Same shape as id 17, with the movie DAO. Its JSHelper is the same instance
          // ApiRepository holds.
          18 -> MovieRepository(singletonCImpl.provideAppDatabaseProvider.get(),
              singletonCImpl.provideMovieDaoProvider.get(), singletonCImpl.provideJSHelperProvider.get())
              as T
          // Takes only DAOs, yet getting any of them first builds the shared database if it is not
          // cached.
          19 -> GlobalSearchRepository(singletonCImpl.provideMovieDaoProvider.get(),
              singletonCImpl.provideSeriesDaoProvider.get(), singletonCImpl.provideLiveChannelDaoProvider.get())
              as T
          // Same shape as ids 17 and 18, with the series DAO.
          20 -> SeriesRepository(singletonCImpl.provideAppDatabaseProvider.get(),
              singletonCImpl.provideSeriesDaoProvider.get(), singletonCImpl.provideJSHelperProvider.get())
              as T
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * All builders in this file follow one pattern: a setter that rejects null, then build, which
   * fails if a required value was never supplied. The setter has to run before build.
   */
  class ActivityRetainedCBuilder(
    val singletonCImpl: SingletonCImpl,
  ) : MyApplication_HiltComponents.ActivityRetainedC.Builder {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedComponentBuilder {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null is caught at the
      // setter rather than later in build.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
      return this
    }

    override fun build(): ActivityRetainedComponent {
      // Kotlin's checkNotNull throws IllegalStateException naming the missing type if build runs
      // before the setter. The trailing 0 selects the public constructor.
      checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
      return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!, 0)
    }
  }

  /**
   * Creates an activity component under a given retained component. Both parents travel into
   * ActivityCImpl so its own child builders can pass them on.
   */
  class ActivityCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : MyApplication_HiltComponents.ActivityC.Builder {
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    override fun build(): ActivityComponent {
      checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!, 0)
    }
  }

  /**
   * Its only parent is the singleton; a service component has no activity or retained component
   * above it.
   */
  class ServiceCBuilder(
    val singletonCImpl: SingletonCImpl,
  ) : MyApplication_HiltComponents.ServiceC.Builder {
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
      this.service = Preconditions.checkNotNull(service)
      return this
    }

    override fun build(): ServiceComponent {
      checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
      return ServiceCImpl(singletonCImpl, service!!, 0)
    }
  }

  /**
   * For views attached directly to an activity. The component keeps all three ancestors.
   */
  class ViewCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
  ) : MyApplication_HiltComponents.ViewC.Builder {
    var view: View? = null

    override fun view(view: View): ViewComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun build(): ViewComponent {
      checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
      return ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view!!, 0)
    }
  }

  /**
   * For views inside a fragment. The fragment component is passed on in addition to the activity
   * chain.
   */
  class ViewWithFragmentCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
    val fragmentCImpl: FragmentCImpl,
  ) : MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun build(): ViewWithFragmentComponent {
      checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
      return ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl,
          fragmentCImpl, view!!, 0)
    }
  }

  /**
   * A new FragmentCImpl is made on each build, always under the activity component that created
   * this builder.
   */
  class FragmentCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
  ) : MyApplication_HiltComponents.FragmentC.Builder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    override fun build(): FragmentComponent {
      checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!, 0)
    }
  }

  /**
   * Needs two values. Build checks the handle first, so when both are missing the error names
   * SavedStateHandle.
   */
  class ViewModelCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : MyApplication_HiltComponents.ViewModelC.Builder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle)
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelComponentBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    override fun build(): ViewModelComponent {
      checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
      checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!,
          viewModelLifecycle!!, 0)
    }
  }

  /**
   * Holds the singleton but declares no bindings or inject methods of its own.
   */
  class ServiceCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    service: Service,
  ) : MyApplication_HiltComponents.ServiceC() {
    private val serviceCImpl: ServiceCImpl = this

    constructor(singletonCImpl: SingletonCImpl, service: Service, unused: Int) :
        this(singletonCImpl, service)
  }

  /**
   * Keeps references to all three ancestor components and adds no bindings.
   */
  class ViewCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    view: View,
  ) : MyApplication_HiltComponents.ViewC() {
    private val viewCImpl: ViewCImpl = this

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl, view: View, unused: Int) :
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, view)
  }

  /**
   * Holds the same ancestors as its builder. It is the parent passed into view-with-fragment
   * builders.
   */
  class FragmentCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    fragment: Fragment,
  ) : MyApplication_HiltComponents.FragmentC() {
    private val fragmentCImpl: FragmentCImpl = this

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl, fragment: Fragment, unused: Int) :
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment)

    /**
     * Delegates to the owning activity component, so a fragment resolves the same view-model keys
     * and gets a ViewModelCBuilder tied to the same retained component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    /**
     * Passes this fragment component along with its ancestors, so views inside the fragment can
     * reach every level above them.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl,
        fragmentCImpl)
  }

  /**
   * Keeps the full chain of four ancestors and adds no bindings.
   */
  class ViewWithFragmentCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
    view: View,
  ) : MyApplication_HiltComponents.ViewWithFragmentC() {
    private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl, fragmentCImpl: FragmentCImpl, view: View, unused: Int) :
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view)
  }

  /**
   * Handles activity injection and builds child components. Only four of its inject methods assign
   * fields, through the private helpers at the end of the class; the others return without
   * touching the activity.
   */
  class ActivityCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    activity: Activity,
  ) : MyApplication_HiltComponents.ActivityC() {
    private val activityCImpl: ActivityCImpl = this

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activity: Activity, unused: Int) : this(singletonCImpl, activityRetainedCImpl, activity)

    /**
     * This and the other empty inject methods assign nothing. Only the launcher, search, welcome
     * selection and ExoPlayer activities receive fields.
     */
    override fun injectBlackPantherActivity(blackPantherActivity: BlackPantherActivity) {
    }

    override fun injectCatchUpActivity(catchUpActivity: CatchUpActivity) {
    }

    override fun injectChristmasActivity(christmasActivity: ChristmasActivity) {
    }

    override fun injectDataSyncActivity(dataSyncActivity: DataSyncActivity) {
    }

    override fun injectGlossyActivity(glossyActivity: GlossyActivity) {
    }

    override fun injectHalloweenActivity(halloweenActivity: HalloweenActivity) {
    }

    override fun injectLauncherActivity(launcherActivity: LauncherActivity) {
      injectLauncherActivity2(launcherActivity)
    }

    override fun injectLiveTvActivity(liveTvActivity: LiveTvActivity) {
    }

    override fun injectMovieActivity(movieActivity: MovieActivity) {
    }

    override fun injectMovieUiActivity(movieUiActivity: MovieUiActivity) {
    }

    override fun injectOneUIActivity(oneUIActivity: OneUIActivity) {
    }

    override fun injectRamadanActivity(ramadanActivity: RamadanActivity) {
    }

    override fun injectSearchActivity(searchActivity: SearchActivity) {
      injectSearchActivity2(searchActivity)
    }

    override fun injectSeriesActivity(seriesActivity: SeriesActivity) {
    }

    override fun injectSportsActivity(sportsActivity: SportsActivity) {
    }

    override fun injectVUIActivity(vUIActivity: VUIActivity) {
    }

    override fun injectWelcomeSelectionActivity(welcomeSelectionActivity:
        WelcomeSelectionActivity) {
      injectWelcomeSelectionActivity2(welcomeSelectionActivity)
    }

    override fun injectExoPlayerActivity(exoplayer: ExoPlayerActivity) {
      injectExoPlayerActivity2(exoplayer)
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    /**
     * Builds a new factory on each call. It pairs the view-model key map with a fresh
     * ViewModelCBuilder bound to this activity's retained component, so view models made through
     * it read singletons from the same SingletonCImpl.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Lists the same ten class names as getHiltViewModelMap in ViewModelCImpl, and every value is
     * true. The two lists have to be kept in step when a view model is added or removed.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val builder = ImmutableMap.builder<String, Boolean>()
      val present = true
      builder.put("solvotor.pro.viewmodel.AiRecommendViewModel", present)
      builder.put("solvotor.pro.viewmodel.CatchUpViewModel", present)
      builder.put("solvotor.pro.viewmodel.LauncherViewModel", present)
      builder.put("solvotor.pro.viewmodel.LiveTvViewModel", present)
      builder.put("solvotor.pro.viewmodel.MovieViewModel", present)
      builder.put("solvotor.pro.viewmodel.SearchViewModel", present)
      builder.put("solvotor.pro.viewmodel.SeriesViewModel", present)
      builder.put("solvotor.pro.viewmodel.SubscriptionViewModel", present)
      builder.put("solvotor.pro.viewmodel.SyncViewModel", present)
      builder.put("solvotor.pro.viewmodel.UserInteractionViewModel", present)
      val map = builder.build()
      // Keys stay as class-name strings. LazyClassKeyMap lets callers look them up by Class
      // without loading every view-model class up front.
      return LazyClassKeyMap.of(map)
    }

    override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    @CanIgnoreReturnValue
    private fun injectSearchActivity2(instance: SearchActivity): SearchActivity {
      // Wraps the memoized provider in a Lazy, so the database is opened when the activity first
      // calls get on the field, not during injection.
      instance.appDatabase = DoubleCheck.lazy<AppDatabase>(singletonCImpl.provideAppDatabaseProvider)
      return instance
    }

    @CanIgnoreReturnValue
    private fun injectLauncherActivity2(instance: LauncherActivity): LauncherActivity {
      // An eager get. The ConfigManager chain (SPHelper, ApiRepository, JSHelper, three DAOs and
      // the database) is built during injection if it is not yet cached.
      instance.configManager = singletonCImpl.configManagerProvider.get()
      return instance
    }

    @CanIgnoreReturnValue
    private fun injectWelcomeSelectionActivity2(instance: WelcomeSelectionActivity):
        WelcomeSelectionActivity {
      // The same eager ConfigManager as in LauncherActivity, so both activities hold one shared
      // instance.
      instance.configManager = singletonCImpl.configManagerProvider.get()
      return instance
    }

    @CanIgnoreReturnValue
    private fun injectExoPlayerActivity2(instance: ExoPlayerActivity): ExoPlayerActivity {
      // Three eager gets. The user-interaction repository brings in its DAO and the database, and
      // the series DAO then reuses that database.
      instance.subtitleRepository = singletonCImpl.subtitleRepositoryProvider.get()
      instance.userInteractionRepository = singletonCImpl.userInteractionRepositoryProvider.get()
      instance.seriesDao = singletonCImpl.provideSeriesDaoProvider.get()
      return instance
    }
  }

  /**
   * One instance is made per ViewModelCBuilder.build call. Its providers are not memoized, so each
   * get returns a new view model. Every dependency of those view models comes from the singleton's
   * cached providers.
   */
  class ViewModelCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    savedStateHandle: SavedStateHandle,
    viewModelLifecycle: ViewModelLifecycle,
  ) : MyApplication_HiltComponents.ViewModelC() {
    private val viewModelCImpl: ViewModelCImpl = this

    private lateinit var aiRecommendViewModelProvider: Provider<AiRecommendViewModel>

    private lateinit var catchUpViewModelProvider: Provider<CatchUpViewModel>

    private lateinit var launcherViewModelProvider: Provider<LauncherViewModel>

    private lateinit var liveTvViewModelProvider: Provider<LiveTvViewModel>

    private lateinit var movieViewModelProvider: Provider<MovieViewModel>

    private lateinit var searchViewModelProvider: Provider<SearchViewModel>

    private lateinit var seriesViewModelProvider: Provider<SeriesViewModel>

    private lateinit var subscriptionViewModelProvider: Provider<SubscriptionViewModel>

    private lateinit var syncViewModelProvider: Provider<SyncViewModel>

    private lateinit var userInteractionViewModelProvider: Provider<UserInteractionViewModel>

    init {
      this.initialize(savedStateHandle, viewModelLifecycle)
    }

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        savedStateHandle: SavedStateHandle, viewModelLifecycle: ViewModelLifecycle, unused: Int) :
        this(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle)

    @Suppress("UNCHECKED_CAST")
    private fun initialize(savedStateHandle: SavedStateHandle,
        viewModelLifecycle: ViewModelLifecycle) {
      // Plain SwitchingProviders with no DoubleCheck, so every get constructs a new view model.
      // The ids here are separate from the singleton ids.
      this.aiRecommendViewModelProvider = SwitchingProvider<AiRecommendViewModel>(singletonCImpl, 0)
      this.catchUpViewModelProvider = SwitchingProvider<CatchUpViewModel>(singletonCImpl, 1)
      this.launcherViewModelProvider = SwitchingProvider<LauncherViewModel>(singletonCImpl, 2)
      this.liveTvViewModelProvider = SwitchingProvider<LiveTvViewModel>(singletonCImpl, 3)
      this.movieViewModelProvider = SwitchingProvider<MovieViewModel>(singletonCImpl, 4)
      this.searchViewModelProvider = SwitchingProvider<SearchViewModel>(singletonCImpl, 5)
      this.seriesViewModelProvider = SwitchingProvider<SeriesViewModel>(singletonCImpl, 6)
      this.subscriptionViewModelProvider = SwitchingProvider<SubscriptionViewModel>(singletonCImpl, 7)
      this.syncViewModelProvider = SwitchingProvider<SyncViewModel>(singletonCImpl, 8)
      this.userInteractionViewModelProvider = SwitchingProvider<UserInteractionViewModel>(singletonCImpl, 9)
    }

    /**
     * Values are stored as Any so the dagger Provider instances fit into one builder. The final
     * unchecked cast presents them as javax.inject providers of ViewModel, keyed by Class through
     * LazyClassKeyMap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      val builder = ImmutableMap.builder<String, Any>()
      builder.put("solvotor.pro.viewmodel.AiRecommendViewModel", aiRecommendViewModelProvider)
      builder.put("solvotor.pro.viewmodel.CatchUpViewModel", catchUpViewModelProvider)
      builder.put("solvotor.pro.viewmodel.LauncherViewModel", launcherViewModelProvider)
      builder.put("solvotor.pro.viewmodel.LiveTvViewModel", liveTvViewModelProvider)
      builder.put("solvotor.pro.viewmodel.MovieViewModel", movieViewModelProvider)
      builder.put("solvotor.pro.viewmodel.SearchViewModel", searchViewModelProvider)
      builder.put("solvotor.pro.viewmodel.SeriesViewModel", seriesViewModelProvider)
      builder.put("solvotor.pro.viewmodel.SubscriptionViewModel", subscriptionViewModelProvider)
      builder.put("solvotor.pro.viewmodel.SyncViewModel", syncViewModelProvider)
      builder.put("solvotor.pro.viewmodel.UserInteractionViewModel", userInteractionViewModelProvider)
      val map = builder.build()
      return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    /**
     * An empty map: none of the ten view models is offered through an assisted factory.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of<Class<*>, Any>()

    // Creates the view model selected by id.
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int,
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        return when (id) {
          // Each branch reads only singleton providers. View models made under different
          // activities therefore share the same repositories, DAOs and helpers.
          0 -> AiRecommendViewModel(singletonCImpl.aiRecommendationRepositoryProvider.get()) as T
          // Receives the Application from ApplicationContextModule, where other branches receive
          // the context.
          1 -> CatchUpViewModel(singletonCImpl.provideJSHelperProvider.get(),
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))
              as T
          2 -> LauncherViewModel(singletonCImpl.provideSPHelperProvider.get()) as T
          3 -> LiveTvViewModel(singletonCImpl.liveChannelRepositoryProvider.get()) as T
          4 -> MovieViewModel(singletonCImpl.movieRepositoryProvider.get()) as T
          5 -> SearchViewModel(singletonCImpl.globalSearchRepositoryProvider.get()) as T
          6 -> SeriesViewModel(singletonCImpl.seriesRepositoryProvider.get()) as T
          7 -> SubscriptionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.provideSPHelperProvider.get())
              as T
          // The widest branch. A first call can build ApiRepository, SPHelper, the database, three
          // DAOs and three repositories, and later SyncViewModels reuse all of them.
          8 -> SyncViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.provideSPHelperProvider.get(),
              singletonCImpl.provideMovieDaoProvider.get(),
              singletonCImpl.provideSeriesDaoProvider.get(),
              singletonCImpl.provideLiveChannelDaoProvider.get(),
              singletonCImpl.liveChannelRepositoryProvider.get(),
              singletonCImpl.movieRepositoryProvider.get(),
              singletonCImpl.seriesRepositoryProvider.get()) as T
          9 -> UserInteractionViewModel(singletonCImpl.userInteractionRepositoryProvider.get(),
              singletonCImpl.provideSPHelperProvider.get()) as T
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Parent of activity components and of the view-model builders they create. It caches one
   * ActivityRetainedLifecycle per instance.
   */
  class ActivityRetainedCImpl private constructor(
    private val singletonCImpl: SingletonCImpl,
    savedStateHandleHolder: SavedStateHandleHolder,
  ) : MyApplication_HiltComponents.ActivityRetainedC() {
    private val activityRetainedCImpl: ActivityRetainedCImpl = this

    private lateinit var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

    init {
      this.initialize(savedStateHandleHolder)
    }

    constructor(singletonCImpl: SingletonCImpl, savedStateHandleHolder: SavedStateHandleHolder,
        unused: Int) : this(singletonCImpl, savedStateHandleHolder)

    @Suppress("UNCHECKED_CAST")
    private fun initialize(savedStateHandleHolder: SavedStateHandleHolder) {
      // DoubleCheck gives one lifecycle per retained component; each new ActivityRetainedCImpl
      // gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider<ActivityRetainedLifecycle>(SwitchingProvider<ActivityRetainedLifecycle>())
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get()

    /**
     * A new builder on each call. Every activity component it builds shares this retained
     * component and therefore its lifecycle.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Has no id because this component offers a single binding; get always calls the lifecycle
     * factory.
     */
    class SwitchingProvider<T> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
            as T
      }
    }
  }
}
