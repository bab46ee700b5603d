/*
 * Logs in by posting to baseUrl + "/player_api.php" and parses the user_info and server_info
 * objects of the reply into an ItemLoginUser and an ItemLoginServer. The constructor used picks
 * the mode. With a LoginListener, the task reports the start and then the result code with the
 * parsed objects. With a Kotlin callback, it passes on a single string instead. load starts the
 * task, and getTaskName stores the raw reply before parsing so that onResult can use it even when
 * parsing fails.
 */
package solvotor.pro.utils.legacy;

import solvotor.pro.item.ItemLoginServer;
import solvotor.pro.item.ItemLoginUser;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import solvotor.pro.activity.AppConstants;

/**
 * LEGADO — executor de login via player_api.
 */
public class LoadLogin extends AsyncTaskExecutor<String, String, String> {

    public final LoginListener listener;
    public final MultipartBody requestBody;
    public final String baseUrl;
    public final String placeholder = "";
    public ItemLoginUser user;
    public ItemLoginServer server;
    /** The add-playlist login hands the answer itself on: NO_CONTENT when empty, ERR_LOAD_PLAYLIST when refused. */
    public Function1<String, Unit> callback;
    public String response;

    public LoadLogin(LoginListener listener, String baseUrl, MultipartBody requestBody) {
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.requestBody = requestBody;
    }

    public LoadLogin(Function1<String, Unit> callback, String baseUrl, MultipartBody requestBody) {
        // With a null listener, onPreExecute skips the start event, and onResult must return
        // through the callback branch before listener is reached.
        this((LoginListener) null, baseUrl, requestBody);
        this.callback = callback;
    }

    public final void load() {
        start();
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) listener.onStart();
    }

    @Override
    public final String getTaskName() {
        try {
            // The path is appended with a slash as given, so a baseUrl ending in "/" produces a
            // double slash.
            String url = baseUrl + "/player_api.php";
            String responseString = ApplicationUtil.postWithAuth(url, requestBody);
            response = responseString;

            JSONObject root = new JSONObject(responseString);
            JSONObject userInfoObj = root.getJSONObject("user_info");
            String userName      = userInfoObj.getString("username");
            String password      = userInfoObj.getString("password");
            String message       = userInfoObj.getString("message");
            String status        = userInfoObj.getString("status");
            String expDate       = userInfoObj.getString("exp_date");
            String createdAt     = userInfoObj.getString("created_at");
            String activeCons    = userInfoObj.getString("active_cons");
            String isTrial       = userInfoObj.getString("is_trial");
            String maxConnections = userInfoObj.getString("max_connections");
            user = new ItemLoginUser(userName, password, message, status, expDate,
                    activeCons, maxConnections, isTrial, createdAt);

            JSONObject sObj = root.getJSONObject("server_info");
            // xui is optional and defaults to false; every other field is required, and a missing
            // one yields "0" with user possibly set and server left null.
            boolean xui = false;
            if (sObj.has("xui")) {
                xui = sObj.getBoolean("xui");
            }
            String url1       = sObj.getString("url");
            String port       = sObj.getString("port");
            String httpsPort  = sObj.getString("https_port");
            String serverProt = sObj.getString("server_protocol");
            server = new ItemLoginServer(xui, url1, port, httpsPort, serverProt);

            return "1";
        } catch (Exception ex) {
            return "0";
        }
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        if (callback != null) {
            // response stays null when the request itself threw, which also maps to NO_CONTENT; a
            // non-empty reply is forwarded raw only when every field parsed.
            callback.invoke(response == null || response.isEmpty() ? AppConstants.NO_CONTENT : "1".equals(result) ? response : AppConstants.ERR_LOAD_PLAYLIST);
            return;
        }
        // placeholder is always the empty string, so listeners receive "" as the last argument.
        listener.onLoginResult(result, user, server, placeholder);
    }
}
