/*
 * Gets CatchUpViewModel lazily and observes its three LiveData streams: items, loading and error.
 * Each update is passed to CatchUpCallback with its own selector. The screen then calls loadData
 * and draws from the categories, loading and errorMessage state fields. A category click does not
 * navigate directly: it sends the category's index to Helper.showInterstitial, and the index comes
 * back as the code in onInterAdEvent, which starts CatchUpLiveActivity. The filter field narrows
 * the visible cards but leaves those indices unchanged.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.legacy.InterAdListener
import solvotor.pro.viewmodel.CatchUpViewModel
import unnamed.CatchUpCallback

/**
 * Catch-up start screen: the live categories that hold archived channels (CatchUpViewModel), a
 * filter field and a grid. A click passes the interstitial and opens CatchUpLiveActivity with the
 * category's cat_id and cat_name.
 */
@AndroidEntryPoint
class CatchUpActivity : Hilt_CatchUpActivity(), InterAdListener {
    val viewModelLazy: Lazy<CatchUpViewModel> = ViewModelLazy(
        CatchUpViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras }
    )
    /**
     * Kept as List<*>: the grid keeps only the ItemCat entries, while onInterAdEvent casts the
     * entry at the given index directly.
     */
    val categories: MutableState<List<*>?> = mutableStateOf(null)
    /**
     * Starts true, so the spinner shows until the loading state is changed.
     */
    val loading: MutableState<Boolean> = mutableStateOf(true)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    lateinit var helper: Helper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed both as the context and as the InterAdListener, so Helper reports
        // back through onInterAdEvent.
        helper = Helper(this, this)
        val viewModel = viewModelLazy.value
        // Observers are tied to this activity's lifecycle and receive values only while it is
        // started.
        viewModel.catchUpItemsLiveData.observe(this, Observer { CatchUpCallback(this, 0).invoke(it) })
        viewModel.loadingLiveData.observe(this, Observer { CatchUpCallback(this, 1).invoke(it) })
        viewModel.errorMessageLiveData.observe(this, Observer { CatchUpCallback(this, 2).invoke(it) })
        viewModel.loadData()
        setContent {
            MaterialTheme {
                val filter = remember { mutableStateOf("") }
                Column(Modifier.fillMaxSize().background(Color(0xFF101014)).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { finish() }) { CatchUpActivityKt.backIcon() }
                        OutlinedTextField(
                            value = filter.value,
                            onValueChange = { filter.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = CatchUpActivityKt.filterLabel,
                            trailingIcon = CatchUpActivityKt.trailingIcon,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = { CatchUpCallback(this@CatchUpActivity, 3).invoke(null) })
                        )
                    }
                    // Recomputed on every recomposition. It is null until categories is set.
                    val all = categories.value?.filterIsInstance<ItemCat>()
                    // Order matters: loading wins over an error, and an error wins over the list.
                    // If none of the three applies, nothing is drawn below the filter row.
                    when {
                        loading.value -> CircularProgressIndicator(Modifier.padding(24.dp))
                        errorMessage.value != null -> Text(errorMessage.value!!, color = Color.White)
                        all != null -> LazyVerticalGrid(
                            columns = GridCells.Adaptive(180.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier.padding(top = 12.dp)
                        ) {
                            // Case-insensitive substring match, and an empty filter keeps every
                            // category. The index sent is the position in the unfiltered list, so
                            // filtering does not change which category opens. For example, if the
                            // filter leaves one card that sits at position 5 in all,
                            // showInterstitial gets 5.
                            itemsIndexed(all.filter { it.name.contains(filter.value, ignoreCase = true) }) { _, cat ->
                                CategoryCard(cat.name) { helper.showInterstitial(all.indexOf(cat)) }
                            }
                        }
                    }
                }
            }
        }
    }

    /** After the interstitial: opens the archived channels of the category at the given index. */
    override fun onInterAdEvent(code: Int) {
        // Reads the current state, not the list that was showing when the click happened.
        val list = categories.value
        // Codes outside the list, including negative ones, are ignored instead of throwing.
        if (list != null && code >= 0 && code < list.size) {
            val cat = list[code] as ItemCat
            startActivity(Intent(this, CatchUpLiveActivity::class.java).putExtra("cat_id", cat.id).putExtra("cat_name", cat.name))
        }
    }
}
