/*
 * Composes the saved-accounts screen. Accounts load from activity.dbHelper on an IO coroutine into
 * a remembered snapshot list, and the screen shows a loading, empty or card-row state. Clicking a
 * card runs UserLoginAction. A long press runs DeleteUserAction with the same list, so a removal
 * updates the row directly. The bottom button opens SelectPlayerActivity and finishes this screen.
 */
package solvotor.pro.activity

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.item.ItemUsersDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun UsersListScreen(activity: UsersListActivity) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // This is the instance DeleteUserAction removes from. Because it is snapshot state, a removal
    // recomposes the row without a reload.
    val list = remember { mutableStateListOf<ItemUsersDB>() }
    // loading stays true until the load either completes or throws. Either way it ends false.
    var loading by remember { mutableStateOf(true) }

    // Carregar usuários do banco
    LaunchedEffect(Unit) {
        // The launch runs in rememberCoroutineScope, not the effect's own scope, so the job is
        // tied to the screen's composition rather than to this effect.
        scope.launch(Dispatchers.IO) {
            try {
                val db = activity.dbHelper
                val users = db.loadUsers()
                // State is changed on the main dispatcher, so the list and flag are not written
                // from the IO thread.
                withContext(Dispatchers.Main) {
                    // Clearing first means a second run replaces the entries instead of
                    // duplicating them.
                    list.clear()
                    list.addAll(users)
                    loading = false
                }
            } catch (e: Exception) {
                // On any failure the list stays as it was, which is empty on first load, so the
                // empty-state message appears.
                withContext(Dispatchers.Main) {
                    loading = false
                }
            }
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        // SpaceBetween keeps the title at the top and the button at the bottom. The middle state
        // box takes the remaining height through weight(1f).
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Título
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = "Logo",
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = context.getString(R.string.horas_de_explorar),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
            }

            // Lista de usuários
            if (!loading) {
                // There are three states: cards once loaded with entries, a message once loaded
                // with none, and "Carregando..." while loading.
                if (list.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(horizontal = 32.dp),
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Cards are keyed by position, and the index also picks the avatar.
                            // After deleting index 0, the former index 1 moves to a1.
                            items(list.size) { index ->
                                val db = list[index]

                                // Each click builds a new action object. These hold no state
                                // between presses.
                                activity.UserCard(
                                    db_item = db,
                                    index = index,
                                    onClick = { UserLoginAction(activity, db).invoke() },
                                    onLongClick = { DeleteUserAction(activity, db, list).invoke() },
                                )
                            }
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Nenhuma conta encontrada",
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Carregando...",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // The new-account flow starts with CLEAR_TOP, and this activity finishes, so the list
            // is not left underneath it.
            ResponsiveButton(
                text = context.getString(R.string.nova_conta),
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = {
                    activity.startActivity(Intent(activity, SelectPlayerActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    activity.finish()
                },
            )
        }
    }
}
