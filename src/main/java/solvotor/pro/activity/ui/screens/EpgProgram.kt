package solvotor.pro.activity.ui.screens

// ─── Data ──────────────────────────────────────────────────────────────
data class EpgProgram(
    val title: String,
    val timeRange: String,
    val type: EpgType,
    val progress: Float,
)

/** The place of a programme in the short EPG: on now, next, later (ordinal order matters, see EpgItemCard). */
enum class EpgType { AGORA, A_SEGUIR, DEPOIS }
