package solvotor.pro.activity.ui.screens

// ─── Data ──────────────────────────────────────────────────────────────
data class EpgProgram(
    val title: String,
    val timeRange: String,
    val type: EpgType,
    val progress: Float,
)
