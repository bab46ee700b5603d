package solvotor.pro.activity.ui.screens

// Helper data class for Season Tabs
data class SeasonTab(val seasonNumber: String, val displayName: String)
