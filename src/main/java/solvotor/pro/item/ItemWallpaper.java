/*
 * Holds one wallpaper entry as an immutable, serializable record: its height, its width and the
 * image's file path.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemWallpaper implements Serializable {
    private final int height;
    private final int width;
    private final String filePath;

    /**
     * The order is height before width, the reverse of the usual width-by-height convention, so
     * callers must match it.
     */
    public ItemWallpaper(int height, int width, String filePath) {
        this.height = height;
        this.width = width;
        this.filePath = filePath;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getFilePath() {
        return this.filePath;
    }
}
