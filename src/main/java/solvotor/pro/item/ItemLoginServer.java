/*
 * Immutable record of server connection details: the isXui flag, a URL, a plain port, an HTTPS
 * port and a protocol string.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemLoginServer implements Serializable {
    private final String httpsPort;
    private final Boolean isXui;

    private final String port;
    private final String serverProtocol;
    private final String url;

    /**
     * Argument order differs from field order, so callers pass isXui, then url, port, httpsPort
     * and protocol.
     */
    public ItemLoginServer(Boolean isXui, String url, String port, String httpsPort, String serverProtocol) {
        this.isXui = isXui;
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.serverProtocol = serverProtocol;
    }

    public String getHttpsPort() {
        return this.httpsPort;
    }

    public String getPort() {
        return this.port;
    }

    public String getServerProtocol() {
        return this.serverProtocol;
    }

    public String getUrl() {
        return this.url;
    }

    public Boolean getXui() {
        return this.isXui;
    }
}
