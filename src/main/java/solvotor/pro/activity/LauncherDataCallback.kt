package solvotor.pro.activity

import solvotor.pro.utils.legacy.DataListener

/** The launcher's listener for LoadData, which reports progress and the result on [activity]. */
interface LauncherDataCallback : DataListener {
    val activity: LauncherActivity
}
