/*
 * A callable that receives a chosen user and calls loadLogin on the SignInDeviceActivity with the
 * stored repository. Both branches make the same call, so every action code behaves alike.
 */
package unnamed

import solvotor.pro.activity.SignInDeviceActivity
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemUsers

class SignInUsersCallback(
    private val activity: SignInDeviceActivity,
    private val repository: ApiRepository,
    private val action: Int
) : (ItemUsers) -> Unit {
    override fun invoke(user: ItemUsers) {
        when (action) {
            0 -> {
                activity.loadLogin(repository, user)
            }
            else -> activity.loadLogin(repository, user)
        }
    }

}
