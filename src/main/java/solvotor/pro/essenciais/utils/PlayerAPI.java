/*
 * Builds a player_api.php request URL from a server address, the credentials and an action. If the
 * address already contains player_api.php, everything after it is cut off; otherwise the script
 * name is appended after a slash.
 */
package solvotor.pro.essenciais.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Monta a URL do player_api.php com usuário, senha e ação.
 */
public class PlayerAPI {
    public static String buildPlayerApiUrl(String domain, String username, String password, String action) {
        if (domain == null) domain = "";
        
        String apiUrl;
        if (domain.contains("player_api.php")) {
            // A base ending in player_api.php?x=1 is trimmed to end at player_api.php, which drops
            // the old query.
            int endIndex = domain.indexOf("player_api.php") + "player_api.php".length();
            apiUrl = domain.substring(0, endIndex);
        } else {
            boolean endsWithSlash = domain.endsWith("/");
            String base = domain;
            // An empty or null domain gives the bare relative path player_api.php.
            if (!base.isEmpty() && !endsWithSlash) {
                base = base.concat("/");
            }
            apiUrl = base + "player_api.php";
        }

        // Username and password are URL-encoded but the action is appended as given; a null
        // credential is written as the text null.
        return new StringBuilder().append(apiUrl).append("?username=").append(encode(username))
                        .append("&password=").append(encode(password))
                .append("&action=").append(action).toString();
    }

    private static String encode(String value) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return value;
        }
    }

    public static String buildUrlFor1(String domain, String username, String password, String action) {
        return buildPlayerApiUrl(domain, username, password, action);
    }
}
