/*
 * Receives the result of an EPG request for the channel at a given index and writes it into the
 * activity's EPG list. On success the programmes are cached under cacheKey, stored, and passed to
 * updateCurrentEpg. On failure or an empty result it builds a five-slot hourly placeholder
 * schedule chosen by keywords in the channel name. In that case it sets the title and time text
 * directly. Nothing is written once the activity is finishing or destroyed.
 */
package solvotor.pro.activity

import solvotor.pro.data.repository.EpgRepository
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.essenciais.utils.FormatUtils
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.legacy.EpgListener

class EPGTwoActivityGetEpgDataLoader(
    private val activity: EPGTwoActivity,
    private val cacheKey: String,
    private val index: Int
) : EpgListener {

    override fun onStart() {

    }

    override fun onEpgLoaded(success: String, epgList2: ArrayList<ItemEpg>?) {
        // The callback can arrive after the screen has closed, so the activity state is only
        // touched while it is still alive.
        if (!this.activity.isFinishing && !this.activity.isDestroyed) {
            this.activity.isLoadingEpg = false
            // The list is cleared before either branch, so programmes from an earlier load never
            // mix with the new ones.
            this.activity.epgList.clear()
            // Success is signalled by the string "1"; a null or empty list falls through to the
            // placeholder schedule even when success is "1".
            if (success == "1" && epgList2 != null && epgList2.isNotEmpty()) {
                EpgRepository.cachePrograms(this.cacheKey, epgList2)
                this.activity.epgList.addAll(epgList2)
                this.activity.updateCurrentEpg(epgList2)
            } else {
                // Sem EPG: monta uma grade provisória conforme o nome do canal
                val currentTime = System.currentTimeMillis() / 1000
                // The index must still be valid in channelList; the name is uppercased so the
                // keyword checks below ignore case.
                val streamName = this.activity.channelList.get(this.index).name.uppercase()
                val progNow: String
                val progNext: String
                val prog3: String
                val prog4: String
                val prog5: String

                // The branches are tested in order and the first match wins, so a name such as
                // "SPORTV COMBATE" gets the fight titles, not the football ones.
                if (streamName.contains("UFC") || streamName.contains("COMBATE") || streamName.contains("LUTA")) {
                    progNow = "UFC FIGHT NIGHT AO VIVO"
                    progNext = "UFC COUNTDOWN"
                    prog3 = "COMBATE ACADEMIA"
                    prog4 = "UFC CLASSICS"
                    prog5 = "PASSPORT TO UFC"
                } else if (streamName.contains("PREMIERE") || streamName.contains("SPORT") || streamName.contains("COPA") || streamName.contains("FUTEBOL")) {
                    progNow = "COPA DO MUNDO: BRASIL VS ALEMANHA"
                    progNext = "MESA REDONDA"
                    prog3 = "LIGA DOS CAMPEÕES"
                    prog4 = "BAÚ DO ESPORTE"
                    prog5 = "GLOBO ESPORTE"
                } else if (streamName.contains("TELECINE") || streamName.contains("HBO") || streamName.contains("WARNER") || streamName.contains("CINEMA") || streamName.contains("FILM")) {
                    progNow = "AVATAR: O CAMINHO DA ÁGUA"
                    progNext = "HOMEM-ARANHA: ATRAVÉS DO ARANHAVERSO"
                    prog3 = "OPPENHEIMER"
                    prog4 = "INTERESTELAR"
                    prog5 = "CORINGA"
                } else if (streamName.contains("KIDS") || streamName.contains("CARTOON") || streamName.contains("DISNEY") || streamName.contains("NICK")) {
                    progNow = "BOB ESPONJA"
                    progNext = "OS PADRINHOS MÁGICOS"
                    prog3 = "BEN 10"
                    prog4 = "JOVENS TITÃS EM AÇÃO"
                    prog5 = "HORA DE AVENTURA"
                } else {
                    progNow = "BOM DIA RIO"
                    progNext = "MAIS VOCÊ"
                    prog3 = "GLOBO ESPORTE"
                    prog4 = "JORNAL HOJE"
                    prog5 = "SESSÃO DA TARDE"
                }

                // Each slot lasts one hour and the first began 30 minutes ago; with currentTime
                // 1000000 the slots run 998200–1003600, 1003600–1007200, and so on, up to 1018000.
                val fallbackEpg = ArrayList<ItemEpg>()
                // The title stored in each ItemEpg is passed through EncrypterUtils.encrypt, while
                // epgTitle below receives the plain text.
                val encTitle1 = EncrypterUtils.encrypt(progNow)
                fallbackEpg.add(ItemEpg("", "", encTitle1, (currentTime - 1800L).toString(), (currentTime + 3600L).toString()))
                val encTitle2 = EncrypterUtils.encrypt(progNext)
                fallbackEpg.add(ItemEpg("", "", encTitle2, (currentTime + 3600L).toString(), (currentTime + 7200L).toString()))
                val encTitle3 = EncrypterUtils.encrypt(prog3)
                fallbackEpg.add(ItemEpg("", "", encTitle3, (currentTime + 7200L).toString(), (currentTime + 10800L).toString()))
                val encTitle4 = EncrypterUtils.encrypt(prog4)
                fallbackEpg.add(ItemEpg("", "", encTitle4, (currentTime + 10800L).toString(), (currentTime + 14400L).toString()))
                val encTitle5 = EncrypterUtils.encrypt(prog5)
                fallbackEpg.add(ItemEpg("", "", encTitle5, (currentTime + 14400L).toString(), (currentTime + 18000L).toString()))
                this.activity.epgList.addAll(fallbackEpg)
                // The placeholder path sets the title and time text directly instead of calling
                // updateCurrentEpg.
                this.activity.epgTitle.value = progNow
                // The start and end times repeat the first slot's offsets, and the spHelper
                // setting chooses the clock format.
                val start = FormatUtils.formatTime((currentTime - 1800L).toString(), this.activity.spHelper.isTimeFormat())
                val end = FormatUtils.formatTime((currentTime + 3600L).toString(), this.activity.spHelper.isTimeFormat())
                this.activity.epgTime.value = "$start - $end"
            }
        }
    }

}
