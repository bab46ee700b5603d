/*
 * Holds one account login answer as an immutable, serializable record: credentials, message,
 * status, expiry date, connection counts, and the teste and testeCriado values, all strings.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemLoginUser implements Serializable {
    private final String username;
    private final String password;
    private final String message;
    private final String status;
    /**
     * The expiry stays a string, so comparing it with the current date requires parsing it first,
     * and that parse can fail on empty or unexpected text.
     */
    private final String expDate;
    /**
     * The active and maximum connection counts are strings too. Any limit check needs a numeric
     * parse that throws on empty or non-numeric text.
     */
    private final String activeCons;
    private final String maxConnections;
    private final String teste;
    private final String testeCriado;

    /**
     * Nine strings in a fixed order. Since all are String, a misplaced argument compiles without
     * complaint and shows up only in the wrong getter.
     */
    public ItemLoginUser(String username, String password, String message, String status, String expDate, String activeCons, String maxConnections, String teste, String testeCriado) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
        this.teste = teste;
        this.testeCriado = testeCriado;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatus() {
        return this.status;
    }

    public String getExpDate() {
        return this.expDate;
    }

    public String getActiveCons() {
        return this.activeCons;
    }

    public String getMaxConnections() {
        return this.maxConnections;
    }

    public String getTeste() {
        return this.teste;
    }

    public String getTesteCriado() {
        return this.testeCriado;
    }
}
