package solvotor.pro.essenciais.utils;


/**
 * Monta a URL do player_api.php com usuário, senha e ação.
 */
public class PlayerAPI {
    public static String buildPlayerApiUrl(String domain, String username, String password, String action) {
        if (domain == null) domain = "";
        
        String apiUrl;
        if (domain.contains("player_api.php")) {
            int endIndex = domain.indexOf("player_api.php") + "player_api.php".length();
            apiUrl = domain.substring(0, endIndex);
        } else {
            boolean endsWithSlash = domain.endsWith("/");
            String base = domain;
            if (!base.isEmpty() && !endsWithSlash) {
                base = base.concat("/");
            }
            apiUrl = base + "player_api.php";
        }

        return new StringBuilder().append(apiUrl).append("?username=").append(username)
                        .append("&password=").append(password)
                .append("&action=").append(action).toString();
    }

    public static String buildUrlFor1(String domain, String username, String password, String action) {
        return buildPlayerApiUrl(domain, username, password, action);
    }
}
