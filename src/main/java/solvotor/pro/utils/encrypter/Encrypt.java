package solvotor.pro.utils.encrypter;

import android.content.Context;

import solvotor.pro.item.ItemVideoDownload;
import solvotor.pro.utils.helper.RoomDbBridge;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Saves a downloaded video into the downloads folder and records it, under the saved file's
 * name, for the downloads list (which matches files by that name).
 */
public class Encrypt {

    private static Encrypt instance;
    private Context context;

    public static synchronized Encrypt getInstance() {
        if (instance == null) instance = new Encrypt();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void saveFile(String path, BufferedSource source, ItemVideoDownload item) throws IOException {
        File file = new File(path);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        }
        item.setTempName(file.getName());
        RoomDbBridge.INSTANCE.addToDownloads(context, item);
    }
}
