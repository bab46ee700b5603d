package solvotor.pro.data.model

/**
 * A downloadable subtitle: its file URL, MIME type and file extension.
 */
data class SubtitleModel(
    val id: String,
    val name: String,
    val language: String,
    val downloadUrl: String,
    val mimeType: String,
    val extension: String
)
