package solvotor.pro.activity

import solvotor.pro.utils.legacy.WallpaperListener

/** Hands LoadWallpaper's result to the gallery it was started for. */
class GetDataCallback(val activity: GalleryActivity) : WallpaperListener
