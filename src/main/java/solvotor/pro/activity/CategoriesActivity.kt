/*
 * Starts an asynchronous GetCategory load; its listener replaces the snapshot-state categories
 * list, so the grid recomposes when the data arrives. A row of section buttons calls
 * CategoryNavigationAction with different selectors, and the search action calls
 * CategoriesKeyboardHider. A category click sends the category's unfiltered index through
 * Helper.showInterstitial. onInterAdEvent then picks EPGOneActivity or EPGTwoActivity from the
 * is_theme_epg preference. CategoryCard is the shared tile that the catch-up screens also use.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.GetCategory
import solvotor.pro.utils.legacy.GetCategoryListener
import solvotor.pro.utils.legacy.InterAdListener
import unnamed.CategoriesKeyboardHider
import unnamed.CategoryNavigationAction

/**
 * Category picker in front of the EPG guides: the live categories (with "Todos"), a filter and the
 * section buttons. A category passes the interstitial and opens EPGOneActivity when is_theme_epg
 * is 1, EPGTwoActivity otherwise, with cat_id and cat_name.
 */
class CategoriesActivity : AppCompatActivity(), InterAdListener {
    /**
     * Empty until the load finishes, so the grid starts empty rather than showing a spinner.
     */
    val categories = mutableStateListOf<ItemCat>()
    lateinit var spHelper: SPHelper
    lateinit var helper: Helper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        // The activity serves as both context and InterAdListener, so Helper answers through
        // onInterAdEvent.
        helper = Helper(this, this)
        GetCategory(this, 1, object : GetCategoryListener {
            override fun onStart() {}

            override fun onCategoriesLoaded(instance: String, categories: java.util.ArrayList<ItemCat>?) {
                // The result can arrive after the screen has closed; in that case it is dropped
                // instead of updating state.
                if (isFinishing || isDestroyed) return
                // Clear then addAll replaces the whole list; a null result leaves it empty.
                this@CategoriesActivity.categories.clear()
                this@CategoriesActivity.categories.addAll(categories.orEmpty())
            }
        }).execute()
        setContent {
            MaterialTheme {
                val filter = remember { mutableStateOf("") }
                Column(Modifier.fillMaxSize().background(Color(0xFF101014)).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        IconButton(onClick = { finish() }) { CategoriesBackIcon() }
                        // Each section button calls CategoryNavigationAction with its own
                        // selector: 4, 0, 1 and 2.
                        LabelButton(getString(R.string.live_tv)) { CategoryNavigationAction(this@CategoriesActivity, 4).invoke() }
                        LabelButton(getString(R.string.movies)) { CategoryNavigationAction(this@CategoriesActivity, 0).invoke() }
                        LabelButton(getString(R.string.menu_series)) { CategoryNavigationAction(this@CategoriesActivity, 1).invoke() }
                        // The label is a literal, not a string resource, so it is not translated.
                        LabelButton("AI") { CategoryNavigationAction(this@CategoriesActivity, 2).invoke() }
                    }
                    OutlinedTextField(
                        value = filter.value,
                        onValueChange = { filter.value = it },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        trailingIcon = CategoriesTrailingIcon,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { CategoriesKeyboardHider(this@CategoriesActivity, 0).invoke(this) })
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(180.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The card sends its index in the unfiltered list, so a filtered view
                        // still opens the right category.
                        items(categories.filter { it.name.contains(filter.value, ignoreCase = true) }) { cat ->
                            CategoryCard(cat.name) { helper.showInterstitial(categories.indexOf(cat)) }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun LabelButton(label: String, onClick: () -> Unit) {
        Text(
            label,
            modifier = Modifier.background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color.White
        )
    }

    /** After the interstitial: the guide of the chosen theme for the category at the index. */
    override fun onInterAdEvent(code: Int) {
        // Codes outside the list are ignored.
        if (code < 0 || code >= categories.size) return
        val cat = categories[code]
        // getInt falls back to 2 when the key is missing. Only exactly 1 selects EPGOneActivity;
        // 0, 2 or a missing key all open EPGTwoActivity.
        val target = if (spHelper.sharedPreferences.getInt("is_theme_epg", 2) == 1) EPGOneActivity::class.java else EPGTwoActivity::class.java
        startActivity(Intent(this, target).putExtra("cat_id", cat.id).putExtra("cat_name", cat.name))
    }
}

/** A category or channel tile of the catch-up and guide pickers. */
@Composable
fun CategoryCard(text: String, bold: Boolean = true, onClick: () -> Unit) {
    // One line with an ellipsis keeps every tile the same height in the adaptive grid. A null
    // fontWeight, used when bold is false, keeps the inherited weight.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth()
            .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        color = Color.White,
        fontWeight = if (bold) FontWeight.Bold else null,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
