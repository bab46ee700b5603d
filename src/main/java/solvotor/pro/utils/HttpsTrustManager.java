/*
 * Installs, once per process, a default SSLSocketFactory for HttpsURLConnection whose trust
 * manager forwards each check to the platform's default X509 trust manager. The constructor gets
 * that platform manager from TrustManagerFactory, initialised with a null KeyStore, which selects
 * the system trust store. install wraps a new instance in a TLS SSLContext and sets its socket
 * factory as the default.
 */
package solvotor.pro.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of HttpsURLConnection for the player_api fallback requests: it checks
 * certificates as the platform's default trust manager does, and host names stay checked.
 */
public class HttpsTrustManager implements X509TrustManager {

    /**
     * Read and written only inside the synchronized install. It stays false if installation threw,
     * so a later call tries again.
     */
    private static boolean installed;
    private final X509TrustManager platform;

    public HttpsTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // The factory's first trust manager is taken as the X509 one. The cast throws if it is
        // anything else, and install then swallows that exception.
        platform = (X509TrustManager) factory.getTrustManagers()[0];
    }

    public static synchronized void install() {
        if (installed) return;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new HttpsTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            // Set only after setDefaultSSLSocketFactory has succeeded. On any exception the flag
            // stays false and the previous default factory stays in place. The new factory applies
            // only to connections created after this point.
            installed = true;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
