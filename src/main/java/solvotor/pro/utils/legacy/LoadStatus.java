/*
 * Posts the multipart body to a fixed panel endpoint and reports the server's status and message
 * to a StatusListener. onDone calls the listener's onStart. getTaskName returns "1" if the reply
 * parsed and "0" otherwise. onResult passes that value along with the status and message fields.
 */
package solvotor.pro.utils.legacy;

import solvotor.pro.callback.Callback;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadStatus extends AsyncTaskExecutor<String, String, String> {

    public final StatusListener listener;
    public final MultipartBody body;
    /**
     * The defaults "0" and "" remain if the request fails before any array element is read, or if
     * the array is empty.
     */
    public String status = "0", message = "";

    public LoadStatus(StatusListener listener, MultipartBody body) {
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final void onDone() {
        listener.onStart();
    }

    @Override
    public final String getTaskName() {
        try {
            Boolean debugMode = Callback.debugMode;
            String path = "https://panel.example/api";
            String jsonData = ApplicationUtil.postWithAuth(path, body);
            JSONObject jSONObjectMain = new JSONObject(jsonData);
            JSONArray jSONArrayRoot = jSONObjectMain.getJSONArray("NEMOSOFTS_APP");
            // Each element overwrites both fields, so with two elements only the second one's
            // success and MSG values reach the listener.
            for (int i = 0; i < jSONArrayRoot.length(); i++) {
                JSONObject jSONObjectData = jSONArrayRoot.getJSONObject(i);

                status = jSONObjectData.getString("success");
                message = jSONObjectData.getString("MSG");
            }

            return "1";
        } catch (Exception e) {
        }
        return "0";
    }

    @Override
    public final void onResult(Object o) {
        String output = (String) o;
        listener.onStatusResult(output, status, message);
    }
}
