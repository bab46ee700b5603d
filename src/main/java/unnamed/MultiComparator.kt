/*
 * One Comparator whose kind, fixed at construction, selects an ordering from kinds 0 to 15 plus a
 * default, each for a different element type. compare casts both arguments to that kind's type, so
 * passing other types throws ClassCastException. Some kinds call existing static comparison
 * helpers, others compare fields directly, and several compare right against left to get
 * descending order.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.trackselection.BaseTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.internal.firebase.inappmessaging.v1.CampaignProto

import solvotor.pro.activity.ExoPlayerActivity

import java.io.File

class MultiComparator(@JvmField val kind: Int) : java.util.Comparator<Any> {
    override fun compare(left: Any, right: Any): Int = when (kind) {
        // Right is compared against left, so a larger a sorts first.
        0 -> (right as PriorityTask).a.compareTo((left as PriorityTask).a)
        1 -> BaseTrackSelection.a(left as Format, right as Format)
        2 -> BaseUrlExclusionList.a(left as BaseUrl, right as BaseUrl)
        // Newest first; for example files with lastModified 200 and 100 put the 200 one first.
        3 -> (right as File).lastModified().compareTo((left as File).lastModified())
        4 -> {
            val leftFile = left as File
            val rightFile = right as File
            val charset = CrashlyticsReportPersistence.e
            // Reverse order by full file name.
            rightFile.name.compareTo(leftFile.name)
        }
        5 -> {
            val leftFile = left as File
            val rightFile = right as File
            val charset = CrashlyticsReportPersistence.e
            // Ascending by the first CrashlyticsReportPersistence.f characters of each name; a
            // shorter name makes substring throw StringIndexOutOfBoundsException.
            val leftSub = leftFile.name.substring(0, CrashlyticsReportPersistence.f)
            val rightSub = rightFile.name.substring(0, CrashlyticsReportPersistence.f)
            leftSub.compareTo(rightSub)
        }
        6 -> DefaultTrackSelector.e(left as Int, right as Int)
        7 -> {
            // Numeric strings compare by value, anything else lexically
            val leftLink = left as String
            val rightLink = right as String
            val cm = ExoPlayerActivity.cookieManager
            val leftId = leftLink.toIntOrNull()
            val rightId = rightLink.toIntOrNull()
            // For example "9" and "10" put 9 first by value, while "9" and "a1" compare as
            // strings.
            if (leftId != null && rightId != null) leftId.compareTo(rightId)
            else leftLink.compareTo(rightLink)
        }
        8 -> {
            val leftItem = left as CampaignProto.ThickContent
            val rightItem = right as CampaignProto.ThickContent
            when {
                // Left true and right false give -1, left false and right true give 1, and equal
                // H() values are ordered by J().F().
                leftItem.H() && !rightItem.H() -> -1
                !rightItem.H() || leftItem.H() -> leftItem.J().F().compareTo(rightItem.J().F())
                else -> 1
            }
        }
        9 -> {
            val leftPair = left as Pair<*, *>
            val rightPair = right as Pair<*, *>
            val previous1 = (leftPair.first as Number).toInt()
            val newEnd1 = (leftPair.second as Number).toInt()
            val diff1 = newEnd1 - previous1
            val previous2 = (rightPair.first as Number).toInt()
            val newEnd2 = (rightPair.second as Number).toInt()
            val diff2 = newEnd2 - previous2
            // Ascending by second minus first; for example (3,10) gives 7 and (5,8) gives 3, so
            // (5,8) sorts first.
            diff1 - diff2
        }
        10 -> {
            val a = left as LayoutNode
            val b = right as LayoutNode
            LayoutNode.r0
            val zA = a.g0.p.c0
            val zB = b.g0.p.c0
            // Ascending by g0.p.c0, with ties broken by L().
            if (zA == zB) a.L().compareTo(b.L()) else zA.compareTo(zB)
        }
        11 -> {
            val left1 = left as LazyLayoutMeasuredItem
            val right1 = right as LazyLayoutMeasuredItem
            left1.index.compareTo(right1.index)
        }
        12 -> LeastRecentlyUsedCacheEvictor.a(left as CacheSpan, right as CacheSpan)
        13 -> {
            // Descending by the number between the first '_' and the following '|'
            val leftObj = left as String
            val rightObj = right as String
            var s = 0
            try {
                // split("_")[1] also stops at a second underscore before the cut at '|'; for
                // example "a_42|x" gives 42. Any parse or index failure leaves s at 0, so those
                // strings compare as equal.
                val n1 = leftObj.split("_")[1].split("|")[0].toLong()
                val n2 = rightObj.split("_")[1].split("|")[0].toLong()
                s = n2.compareTo(n1)
            } catch (_: Exception) {
            }
            s
        }
        14 -> {
            val leftObj = left as String
            val rightObj = right as String
            try {
                val n1 = leftObj.split("_")[1].split("|")[0].toLong()
                val n2 = rightObj.split("_")[1].split("|")[0].toLong()
                // Same key as kind 13, but the catch returns 0 directly.
                n2.compareTo(n1)
            } catch (_: Exception) {
                0
            }
        }
        15 -> {
            val leftAttr = left as CrashlyticsReport.CustomAttribute
            val rightAttr = right as CrashlyticsReport.CustomAttribute
            // Ascending by b() of each attribute.
            leftAttr.b().compareTo(rightAttr.b())
        }
        else -> SlowMotionData.Segment.a(left as SlowMotionData.Segment, right as SlowMotionData.Segment)
    }
}
