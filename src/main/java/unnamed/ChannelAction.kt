package unnamed

import solvotor.pro.activity.DownloadActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemVideoDownload
import java.io.File

/** Confirmed deletion of a downloaded video (kind 15): its file and its row go, and the list is read again. */
class ChannelAction(private val activity: DownloadActivity, private val item: ItemVideoDownload, private val kind: Int) : DialogUtil.DeleteListener {
    override fun onDeleteConfirmed() {
        File(item.videoURL).takeIf { it.isFile }?.delete()
        activity.dbHelper.removeDownloadedMovie(item.streamID)
        activity.loadDownloadVideo()
    }
}
