package solvotor.pro.utils.encrypter;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import solvotor.pro.data.entity.DownloadMovieEntity;
import solvotor.pro.item.ItemVideoDownload;
import dagger.hilt.EntryPoints;
import solvotor.pro.di.DatabaseEntryPoint;
import solvotor.pro.utils.helper.SPHelper;

/**
 * Writes a downloaded video to its file and records it as a download of the signed-in user, with
 * the file as its video URL (the download screen plays that).
 */
public class Encrypt {
    private static Encrypt instance;
    private Context context;

    public static synchronized Encrypt getInstance() {
        if (instance == null) {
            instance = new Encrypt();
        }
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
        String userId = new SPHelper(context).getUserId();
        DownloadMovieEntity entity = new DownloadMovieEntity(0, userId == null ? "" : userId, item.getName(), item.getStreamID(),
                item.getStreamIcon(), file.getAbsolutePath(), item.getContainerExtension(), file.getName());
        try {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                    EntryPoints.get(context, DatabaseEntryPoint.class).downloadMovieDao().insertDownload(entity, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
