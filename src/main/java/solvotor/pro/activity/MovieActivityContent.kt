/*
 * Renders the movie catalog screen of MovieActivity with Jetpack Compose, from the theme wrapper
 * down to each movie card. The path is fixed. invoke wraps everything in a light AppTheme.
 * catalogContent chooses a paging flow for the selected category id, works out the grid span count
 * and crossfades into gridContent. gridContent shows a skeleton with tab buttons while the
 * category list is null, otherwise a dual-pane layout whose cells are drawn by movieCardSlot. All
 * state is read from the wrapped activity and its movieViewModel, except a text state and a
 * card-title flag that catalogContent creates and hands down.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.compose.FlowExtKt
import androidx.paging.CachedPagingDataKt
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.LazyPagingItemsKt
import solvotor.pro.R
import solvotor.pro.activity.ui.components.CatalogSkeletonLayoutKt
import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt
import solvotor.pro.activity.ui.screens.PlayerDialogsKt
import solvotor.pro.activity.ui.theme.ThemeKt
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.ApplicationUtil
import kotlinx.coroutines.flow.Flow
import unnamed.ComposeHelpers
import unnamed.ContentSelectAction
import unnamed.DefaultValueLambda
import unnamed.LambdaDispatcher
import unnamed.MovieActivityActions
import unnamed.MovieQueryProvider
import unnamed.StateUpdater

/**
 * Acts as the root content function of MovieActivity. The composer and change flags come in
 * through invoke, and isTablet only changes the grid span count.
 */
internal class MovieActivityContent(
     private val activity: MovieActivity,
     private val isTablet: Boolean
): Function2<Composer , Int , Unit> {
    /**
     * Draws the whole catalog inside AppTheme with useDarkTheme fixed to false, so the screen is
     * always themed light. The inner composable lambda passes its own composer and flags on to
     * catalogContent.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.i()) {
            composer.E()
        } else {
            ThemeKt.AppTheme(
                useDarkTheme = false  ,
                 content = ComposableLambdaKt.c(-1380415569, { innerComposer: Composer, innerChanged: Int ->
                    catalogContent(innerComposer, innerChanged)
                } , composer)
                , composer, 48)
        }
    }

    /**
     * Reads selectedCategoryId before anything else, then builds the screen in this order: an
     * optional PlayerDialog, the span count, the remembered text state and title flag, the paging
     * flow, the paging effect and finally the crossfade into gridContent.
     */
    private fun catalogContent(
         composer: Composer,
         intValue : Int) {
        val selectedCategoryId = activity.selectedCategoryId 
        if (intValue and 3 == 2 && composer.i()) {
            composer.E()
            return
        }
        // Collected from categoryIdsState, not from the categoryIds flow used by the crossfade
        // below. It reaches every card slot as selectedCategories, where it decides whether a card
        // is restricted.
        val categoryIds = FlowExtKt.a(activity.movieViewModel.categoryIdsState , composer)
        composer.M(  658964227)
        // While isInitialLoading is true, a PlayerDialog is composed before the catalog using
        // MovieActivityActions with indices 0 and 1. Each callback is rebuilt when z(activity)
        // returns true or the stored value is Composer.Companion.a. Otherwise the earlier instance
        // is cast and reused.
        if (activity.isInitialLoading.value) {
            composer.M(658967314)
            val changed = composer.z(activity)
            val objX = composer.x()
            var obj: Any?
            val companion = Composer .Companion.a
            if (changed || objX === companion) {
                obj = MovieActivityActions(activity, 0)
                composer.q(obj)
            } else {
                obj = objX
            }
            val function0 = obj as Function0<Unit>
            composer.G()
            composer.M(658995218)
            val changed2 = composer.z(activity)
            val objX2 = composer.x()
            val obj2: Any?
            if (changed2 || objX2 === companion) {
                obj2 = MovieActivityActions(activity, 1)
                composer.q(obj2)
            } else {
                obj2 = objX2
            }
            composer.G()
            PlayerDialogsKt.PlayerDialog(
                 function0,
                 obj2 as Function0<Unit> ,
                 composer  , 0)
        }
        composer.G()
        val configuration =
            (composer.k(
                AndroidCompositionLocals_androidKt.getLocalConfiguration()) as Configuration)
        // Configuration.ORIENTATION_LANDSCAPE has the value 2, so any other orientation counts as
        // portrait here.
        val zIsLandscape = configuration.orientation == 2
        // Tablets always get 6 columns, whatever the orientation. For example, a phone with
        // orientation 2 gets 5 columns, and a phone with orientation 1 gets 3.
        val i = if (isTablet) 6 else if (zIsLandscape) 5 else 3
        composer.M(  659013692)
        val objX3 = composer.x()
        val obj3: Any?
        val companion2 = Composer .Companion.a
        if (objX3 === companion2) {
            // A String state starting empty, built only when the stored value is
            // Composer.Companion.a and reused afterwards. It becomes selectedCategory in
            // gridContent, where its value and a StateUpdater bound to it go to the layout.
            obj3 = SnapshotStateKt.g("")
            composer.q(obj3)
        } else {
            obj3 = objX3
        }
        val mutableState = obj3 as MutableState<String>
        val objX4 =
            ComposeHelpers.rememberedValue(composer, 659015902)
        val z = if (objX4 === companion2) {
            // The card-title preference defaults to true when the key is absent. It is read only
            // when rememberedValue returns Composer.Companion.a; other passes cast the returned
            // value to Boolean.
            val objX5 = activity.spHelper.prefs.getBoolean("ui_card_title", true)
            composer.q(objX5)
            objX5
        } else {
            objX4 as Boolean
        }
        composer.G()
        val stateValue = selectedCategoryId.value
        composer.M(  659018717)
        // A new flow is chosen only when L on the current id returns true or nothing has been
        // stored yet. Otherwise the stored Flow is reused, so recomposing with the same id builds
        // no new Pager.
        val changed3 = composer.L(stateValue)
        val objX6 = composer.x()
        val lazyPagingItemsC: Flow<*>
        if (changed3 || objX6 === companion2) {
            val stateValue2 = selectedCategoryId.value
            // Ids "01" and "02" each build a fresh cached Pager whenever this branch runs. They
            // differ only in the last MovieQueryProvider argument (0 versus 2) and use
            // spHelper.userId, or "0" when it is null. Ids "03" and "04" reuse flows held by the
            // view model. Any other id is treated as a category id.
            val flowA: Flow<*> = when (stateValue2) {
                "01" -> {
                    val model = activity.movieViewModel
                    val userId = activity.spHelper.userId ?: "0"
                    val repository = model.repository
                    // repository.prepare() runs before every Pager is constructed, in each branch
                    // that builds one.
                    repository.prepare()
                    CachedPagingDataKt.a(Pager(PagingConfig(60, 15, 56), MovieQueryProvider(repository, userId, 0)).a,
                        ViewModelKt.a(model))
                }

                "02" -> {
                    val model = activity.movieViewModel
                    val userId = activity.spHelper.userId ?: "0"
                    val repository = model.repository
                    repository.prepare()
                    CachedPagingDataKt.a(Pager(PagingConfig(60, 15, 56), MovieQueryProvider(repository, userId, 2)).a,
                        ViewModelKt.a(model))
                }

                "03" -> {
                    activity.movieViewModel.moviePages
                }

                "04" -> {
                    activity.movieViewModel.recentMoviePages
                }

                else -> {
                    val model = activity.movieViewModel
                    val categoryId = selectedCategoryId.value
                    // One cached paging flow per category
                    model.categoryPagingCache.getOrPut(categoryId) {
                        // Because of getOrPut, this block runs only the first time an id is seen.
                        // Selecting that id again returns the same flow together with its cached
                        // pages. Keys are the raw id strings, so "7" and " 7" would get separate
                        // entries.
                        val repository = model.repository
                        repository.prepare()
                        CachedPagingDataKt.a(Pager(PagingConfig(60, 15, 56), MovieQueryProvider(categoryId, repository)).a,
                            ViewModelKt.a(model))
                    }
                }
            }
            composer.q(flowA)
            lazyPagingItemsC = flowA
        } else {
            lazyPagingItemsC = objX6 as Flow<*>
        }
        composer.G()
        val items2 =
            LazyPagingItemsKt.a(lazyPagingItemsC , composer)
        composer.M(  659036390)
        val changed4 = composer.z(activity) or composer.z(items2)
        val objX7 = composer.x()
        val function2: Function2<*, *, *>
        val obj5: Any?
        if (changed4 || objX7 === companion2) {
            // MovieActivityPagingEffect is rebuilt when z returns true for either the activity or
            // items2. It is then passed to EffectsKt.e together with items2.
            obj5 = MovieActivityPagingEffect(activity, items2)
            composer.q(obj5)
        } else {
            obj5 = objX7
        }
        function2 = obj5 as Function2<*, *, *>
        composer.G()
        EffectsKt.e(composer, items2 , function2 )
        // Crossfades on the list collected from categoryIds, labelled "catalog_transition". Each
        // shown state calls gridContent with span count i, the paging items, the text state, the
        // title flag and the categoryIds state.
        CrossfadeKt.b(
             FlowExtKt.a(activity.movieViewModel.categoryIds, composer).value as List<ItemCat>?
             , null,
             null  , "catalog_transition",
             ComposableLambdaKt.c(-718448444, { list: List<ItemCat>?, innerComposer: Composer, innerChanged: Int ->
                gridContent(list, innerComposer, innerChanged, i, items2 , mutableState, z, categoryIds)
            }, composer) , composer, 27648, 6)
    }

    /**
     * Chooses between two layouts on list. A null list gives the skeleton layout with tab buttons;
     * a non-null list gives the dual-pane grid, with all callbacks kept across passes under the
     * same rebuild rule.
     */
    private fun gridContent(
         list: List<ItemCat>?,
         composer: Composer,
         intValue   : Int,
         spanCount: Int,
         pagingItems: LazyPagingItems<*>,
         selectedCategory: MutableState<String>,
         showCardTitles: Boolean,
         selectedCategories: State<Set<String>>
    ) {
        // A null category list means categories are not loaded yet, so only the skeleton is drawn
        // and the method returns early.
        if (list == null) {
            composer.M(  -1015754049)
            val stringResource = activity.getString(R.string.category_movies)
            composer.M(   -1418232856)
            val command =
                composer.z(activity)
            var obj: Any? = composer.x()
            if (command || obj === Composer .Companion.a) {
                // MovieActivityActions index 2 is the skeleton's only callback. The skeleton uses
                // the same "movies" tag and span count as the full layout.
                obj =
                    MovieActivityActions(activity, 2)
                composer.q(obj)
            }
            val objC = obj as Function0<Unit>
            composer.G()
            CatalogSkeletonLayoutKt.CatalogSkeletonLayout(
                 stringResource , spanCount, "movies",
                  objC,
                 ComposableLambdaKt.c(-2009978088, { scope: RowScope, innerComposer: Composer, innerChanged: Int ->
                    skeletonRow(scope, innerComposer, innerChanged)
                } , composer)
                , composer, 24960)
            composer.G()
            return
        }
        composer.M(  -1014169608)
        val stringResource2 = activity.getString(R.string.category_movies)
        // These snapshot values are read once per pass and handed to DualPaneContentLayout as
        // plain values, not as states.
        val impl = activity.columnCount.value
        val impl2 = activity.isRetrying.value
        val impl3 = activity.isLoading.value
        val value = selectedCategory.value
        val tvColumns = activity.tvColumns
        val phoneColumns = activity.phoneColumns
        val tabletColumns = activity.tabletColumns
        composer.M(  -1418182792)
        val command2 =
            composer.z(activity)
        val objX = composer.x()
        val obj2: Any?
        if (command2 || objX === Composer .Companion.a) {
            // LambdaDispatcher(activity, 24) is the layout's first Function1 callback and is
            // rebuilt whenever z(activity) returns true.
            obj2 = LambdaDispatcher(activity, 24)
            composer.q(obj2)
        } else {
            obj2 = objX
        }
        val function1 = obj2 as Function1<Any?, Unit>
        composer.G()
        composer.M(  -1418168589)
        val objX2 = composer.x()
        val obj3: Any?
        if (objX2 === Composer .Companion.a) {
            // Depends only on selectedCategory, which catalogContent creates once. So it is built
            // only while the stored value is Composer.Companion.a.
            obj3 =
                StateUpdater(23, selectedCategory)
            composer.q(obj3)
        } else {
            obj3 = objX2
        }
        val function12 = obj3 as Function1<Any?, Unit>
        composer.G()
        composer.M(  -1418159704)
        val command3 =
            composer.z(activity)
        val objX3 = composer.x()
        val obj4: Any?
        if (command3 || objX3 === Composer .Companion.a) {
            obj4 =
                MovieActivityActions(activity, 3)
            composer.q(obj4)
        } else {
            obj4 = objX3
        }
        val function0 = obj4 as Function0<Unit>
        composer.G()
        composer.M(  -1418157836)
        val command4 =
            composer.z(activity)
        val objX4 = composer.x()
        val obj5: Any?
        if (command4 || objX4 === Composer .Companion.a) {
            obj5 =
                MovieActivityActions(activity, 4)
            composer.q(obj5)
        } else {
            obj5 = objX4
        }
        val function02 = obj5 as Function0<Unit>
        composer.G()
        composer.M(   -1418155598)
        val command5 =
            composer.z(activity)
        val objX5 = composer.x()
        val obj6: Any?
        if (command5 || objX5 === Composer .Companion.a) {
            obj6 =
                MovieActivityActions(activity, 5)
            composer.q(obj6)
        } else {
            obj6 = objX5
        }
        val function03 = obj6 as Function0<Unit>
        composer.G()
        composer.M(   -1418153488)
        val command6 = composer.z(activity)
        val objX6 = composer.x()
        val obj7: Any?
        if (command6 || objX6 === Composer .Companion.a) {
            // The layout takes its callbacks by position. This handler sits between
            // MovieActivityActions 5 and 6, so reordering these arguments would change which
            // control triggers which action.
            obj7 = SubtitleStyleClickHandler(
                activity,
                0
            )
            composer.q(obj7)
        } else {
            obj7 = objX6
        }
        val function04 = obj7 as Function0<Unit>
        composer.G()
        composer.M(  -1418151314)
        val command7 =
            composer.z(activity)
        val objX7 = composer.x()
        val obj8: Any?
        if (command7 || objX7 === Composer .Companion.a) {
            obj8 =
                MovieActivityActions(activity, 6)
            composer.q(obj8)
        } else {
            obj8 = objX7
        }
        val function05 = obj8 as Function0<Unit>
        composer.G()
        // MovieActivityGridContent, bound to the activity, is wrapped as a composable lambda and
        // passed as the layout's functionTrackRecomposition argument.
        val functionTrackRecomposition = ComposableLambdaKt.c(1838853068 ,
             MovieActivityGridContent(this.activity) , composer)
        // For each cell, the layout supplies a MovieEntity?, an Int and a String callback. These
        // are forwarded to movieCardSlot together with the activity, the title flag and the
        // categoryIds state.
        val itemSlotFactory = ComposableLambdaKt.c(-80950794, { obj: MovieEntity? ,
                                intValue: Int,
                                function1: Function1<String, Unit>,
                                composer2: Composer,
                                intValue2: Int ->
            movieCardSlot(
                     obj,
                     intValue , function1,
                     composer2, intValue2, activity, showCardTitles, selectedCategories  )
        }, composer)
        // Arguments are positional. The three false flags and the "movies" tag are fixed, and
        // tvColumns, phoneColumns and tabletColumns are passed through unchanged from the
        // activity.
        DualPaneContentLayoutKt.DualPaneContentLayout( stringResource2,
              list, impl, function1, impl2 , impl3, pagingItems , spanCount, value ,
              function12, function0, function02, function03,
              function04, function05, false, false, false, "movies", tvColumns, phoneColumns,
              tabletColumns, functionTrackRecomposition ,  itemSlotFactory, composer,
              intValue shl 3 and 112 or 807403520  , 100663296, 3456,
            229376)
        composer.G()
    }

    /**
     * Fills the skeleton's tab row with up to three CategoryTabButtons: tab_one, category_movies
     * and tab_two. Only the category_movies button is passed true.
     */
    private fun skeletonRow(
         scope: RowScope,
         composer: Composer,
         intValue: Int) {
        if (intValue and 17 != 16 || !composer .i()) {
            composer.M(   -1374044176)
            val tvColumns = activity.tvColumns
            val companion = Composer .Companion.a
            // Each button is shown only when its column count is above zero. For example,
            // tvColumns 0, phoneColumns 3 and tabletColumns 4 give two buttons.
            if (tvColumns > 0) {
                val stringResource = activity.getString(R.string.tab_one)
                composer.M(   -1374035971)
                val objX2 = composer.x()
                val obj2: Any?
                if (objX2 === companion) {
                    // Every skeleton button gets a DefaultValueLambda(0) as its click callback,
                    // built once and then reused.
                    obj2 = DefaultValueLambda(0)
                    composer.q(obj2)
                } else {
                    obj2 = objX2
                }
                val function0 = obj2 as Function0<Unit>
                composer.G()
                activity.CategoryTabButton(
                     stringResource,
                    false,
                     function0 ,
                     composer , 432)
            }
            composer.G()
            composer.M(   -1374032208)
            val phoneColumns = activity.phoneColumns
            if (phoneColumns > 0) {
                val stringResource2 = activity.getString(R.string.category_movies)
                composer.M(   -1374024003)
                val objX3 = composer.x()
                val obj3: Any?
                if (objX3 === companion) {
                    obj3 = DefaultValueLambda(0)
                    composer.q(obj3)
                } else {
                    obj3 = objX3
                }
                val function02 = obj3 as Function0<Unit>
                composer.G()
                activity.CategoryTabButton(
                     stringResource2,
                    true,
                     function02 ,
                     composer , 432)
            }
            composer.G()
            val tabletColumns = activity.tabletColumns
            if (tabletColumns > 0) {
                val stringResource3 = activity.getString(R.string.tab_two)
                composer.M(   -1374012003)
                val objX4 = composer.x()
                val obj4: Any?
                if (objX4 === companion) {
                    obj4 = DefaultValueLambda(0)
                    composer.q(obj4)
                } else {
                    obj4 = objX4
                }
                val function03 = obj4 as Function0<Unit>
                composer.G()
                activity.CategoryTabButton(
                     stringResource3,
                    false,
                     function03 ,
                     composer , 432)
            }
            return
        }
        composer.E()
    }

    /**
     * Draws one grid cell. A null movie draws nothing; otherwise a MovieCard is drawn with a
     * restricted flag and a select action, both kept until their inputs change.
     */
    private fun movieCardSlot(
         obj: MovieEntity? ,
         intValue: Int,
         function1: Function1<String, Unit>,
         composer: Composer,
         changed: Int,
         activity: MovieActivity,
         showCardTitles: Boolean,
         selectedCategories: State<Set<String>>) {
        var changed2: Int
        if (changed and 6 != 0) {
            changed2 = changed
        } else {
            // Records L(obj) in changed2 as 4 when it returns true, or 2 otherwise. This happens
            // only when the caller left the bits of 6 clear. The later test "changed2 and 14 == 4"
            // reads that result.
            changed2 = (if (composer.L(obj)) 4 else 2) or changed
        }
        if (changed and 48 == 0) {
            changed2 = (if (composer.d(intValue)) 32 else 16) or changed2
        }
        if (changed and 384 == 0) {
            changed2 = (if (composer.z(function1)) 256 else 128) or changed2
        }
        if (changed2 and 1171 != 1170 || !composer   .i()) {
            // Cells with no movie produce no card, yet the method still returns without calling
            // composer.E().
            if (obj != null) {
                val display = selectedCategories.value
                composer.M( -1373908594)
                // The restricted flag is recomputed when L on the categoryIds set returns true or
                // the movie check above recorded 4. Otherwise the stored Boolean is reused.
                val command =
                    composer.L(display) or (changed2 and 14 == 4)
                val objX = composer.x()
                val empty: Boolean
                if (command || objX === Composer .Companion.a) {
                    val model = activity.movieViewModel
                    // A restricted title or category only counts while a password is set
                    val restricted = ApplicationUtil.isAdultContent(obj.name) || run {
                        // Splits categoryId on commas, trims the parts and drops empty ones. For
                        // example, "12, ,7" yields "12" and "7", so a set containing "7" matches.
                        // An empty set never matches, leaving only the title check.
                        val display2 = model.categoryIdsState.value
                        !display2.isEmpty() && obj.categoryId.split(",")
                            .map { it.trim() }
                            .filter { it.isNotEmpty() }
                            .any { display2.contains(it) }
                    }
                    val flowA = restricted && !activity.spHelper.adultPassword.isEmpty()
                    empty = flowA
                    composer.q(empty)
                } else {
                    empty = objX as Boolean
                }
                composer.G()
                composer.M(  -1373892527)
                val command2 = composer.b(empty) or (composer
                    .z(activity)) or (changed2 and 14 == 4) or (changed2 and 112 == 32)
                var objX2 = composer.x()
                if (command2 || objX2 === Composer .Companion.a) {
                    // The click action carries the restricted flag, the activity, the movie, the
                    // cell Int and the constant 1. It is rebuilt when b(empty), z(activity) or
                    // either recorded check on the movie or the Int changes.
                    objX2 = ContentSelectAction(empty, activity, obj, intValue, 1)
                    composer.q(objX2)
                }
                composer.G()
                // The card receives the same restricted flag as its action, so both agree on
                // whether this movie is treated as restricted.
                activity.MovieCard(
                    obj, showCardTitles, function1,
                     empty, objX2 as Function0<Unit> , composer, 
                    (changed2 and 14) or 48 or (changed2 and 896)
                )
            }
            return
        }
        composer.E()
    }
}
