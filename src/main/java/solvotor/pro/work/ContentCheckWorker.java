/*
 * A WorkManager job that, for a logged-in user, asks the player API for the highest-id movie,
 * series and live channel and sends a notification when one is higher than the last id stored for
 * its kind. doWork runs the three checks in that order. Each check calls fetchLatestItem, which
 * POSTs the stored credentials with an action name and streams back a JSON array to find the
 * highest id and its name. The last id for each kind lives in SharedPreferences through SPHelper.
 * A kind's first sighting only stores its id, so notifications for it start from a later run.
 */
package solvotor.pro.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.LocalNotificationManager;
import solvotor.pro.utils.helper.JSHelper;
import solvotor.pro.utils.helper.SPHelper;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ContentCheckWorker extends Worker {

    public final SPHelper spHelper;
    public final LocalNotificationManager notificationManager;

    /**
     * Holds the highest id found and the name from the same JSON object. streamId also carries
     * series ids.
     */
    public static class ContentItem {
        public int streamId;
        public String name;
    }

    public ContentCheckWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.spHelper = new SPHelper(context);
        this.notificationManager = new LocalNotificationManager(context);
    }

    // Método para verificar Canais Ao Vivo
    public final void checkLiveStreams() {
        ContentItem latestItem = fetchLatestItem("get_live_streams", "stream_id");
        int lastStoredId = spHelper.sharedPreferences.getInt("last_live_id", 0);

        // A stored 0 means no id has been seen yet. With stored 0 and latest 55, the id is saved
        // without a notification, and a later run that sees 60 notifies and saves 60. Equal or
        // lower ids, and a null result, change nothing.
        if (latestItem != null && latestItem.streamId > lastStoredId) {
            if (lastStoredId != 0) {
                String title = "Novo canal adicionado!";
                String body = "Novo canal foi adicionado: " + latestItem.name + ". Não perca e assista agora!";
                notificationManager.showNewContentNotification(title, body, "live");
            }
            SharedPreferences.Editor editor = spHelper.editor;
            editor.putInt("last_live_id", latestItem.streamId);
            editor.apply();
        }
    }

    public final void checkVodStreams() {
        ContentItem latestItem = fetchLatestItem("get_vod_streams", "stream_id");
        int lastStoredId = spHelper.sharedPreferences.getInt("last_movie_id", 0);

        if (latestItem != null && latestItem.streamId > lastStoredId) {
            if (lastStoredId != 0) {
                String title = "Novo filme adicionado!";
                String body  = "Novo filme foi adicionado: " + latestItem.name + ". Não perca e assista agora!";
                notificationManager.showNewContentNotification(title, body, "movie");
            }
            SharedPreferences.Editor editor = spHelper.editor;
            editor.putInt("last_movie_id", latestItem.streamId);
            editor.apply();
        }
    }

    /**
     * Series use series_id as the id field. Only the highest one is announced, even if several
     * were added since the last run.
     */
    public final void checkSeries() {
        ContentItem latestItem = fetchLatestItem("get_series", "series_id");
        int lastStoredId = spHelper.sharedPreferences.getInt("last_series_id", 0);

        if (latestItem != null && latestItem.streamId > lastStoredId) {
            if (lastStoredId != 0) {
                String title = "Nova série adicionada!";
                String body  = "Nova série foi adicionada: " + latestItem.name + ". Não perca e assista agora!";
                notificationManager.showNewContentNotification(title, body, "series");
            }
            SharedPreferences.Editor editor = spHelper.editor;
            editor.putInt("last_series_id", latestItem.streamId);
            editor.apply();
        }
    }

    /**
     * Network and JSON failures are swallowed here. The result is null when either credential is
     * empty or when no object with a positive id was read.
     */
    public final ContentItem fetchLatestItem(String action, String jsonId) {
        OkHttpClient client = new OkHttpClient();
        String url = spHelper.buildUrlFor("player_api.php");
        String username = spHelper.getUsername();
        String password = spHelper.getPassword();

        if (username.isEmpty() || password.isEmpty()) return null;

        MultipartBody requestBody = ApplicationUtil.buildAuthBody(action, username, password);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        int maxId = 0;
        String latestName = "";

        // execute() blocks the calling thread, and try-with-resources closes the response.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                try (com.google.gson.stream.JsonReader jsonReader = JSHelper.createJsonReader(
                             new java.io.InputStreamReader(response.body().byteStream(), java.nio.charset.StandardCharsets.UTF_8))) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        int currentId = -1;
                        String currentName = "";

                        while (jsonReader.hasNext()) {
                            String name = jsonReader.nextName();
                            if (name.equals(jsonId)) {
                                String rawId = null;
                                try {
                                    // nextString also accepts JSON numbers, so 12 and "12" both
                                    // parse. For other token types it throws, rawId stays null,
                                    // and parseInt(null) then throws, which leaves -1.
                                    rawId = jsonReader.nextString();
                                } catch (Exception e) {
                                    jsonReader.skipValue();
                                }
                                try {
                                    currentId = Integer.parseInt(rawId);
                                } catch (Exception e) {
                                    currentId = -1;
                                }
                            } else if (name.equals("name")) {
                                try {
                                    currentName = jsonReader.nextString();
                                } catch (Exception e) {
                                    jsonReader.skipValue();
                                }
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        // The strict > keeps the first object among equal ids. For example, ids
                        // 12, 40 and 7 yield 40 and that object's name. An object without the id
                        // field keeps -1 and is ignored.
                        if (currentId > maxId) {
                            maxId = currentId;
                            latestName = currentName;
                        }
                    }
                    jsonReader.endArray();
                } catch (Exception e) {
                    // Falha no parsing
                }
            }
        } catch (Exception e) {
            // Falha na rede
        }

        // maxId survives a failure partway through the stream, so a truncated body still reports
        // the highest id among the objects fully read before it.
        if (maxId > 0) {
            ContentItem item = new ContentItem();
            item.streamId = maxId;
            item.name = latestName;
            return item;
        }
        return null;
    }

    @NonNull
    @Override
    public Result doWork() {
        // A logged-out user gets success with no network calls.
        if (!spHelper.isLogged()) {
            return Result.success();
        }

        // Network and parse errors are absorbed inside fetchLatestItem, so Retry only follows
        // exceptions thrown elsewhere, such as in SPHelper, ApplicationUtil or the notification
        // manager. An exception in one check also skips the checks after it.
        try {
            checkVodStreams();
            checkSeries();
            checkLiveStreams();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return new Result.Retry();
        }
    }
}
