/*
 * Holds one user as an immutable, serializable record: id, user type, name, password, DNS base and
 * device id, all strings set once by the constructor.
 */
package solvotor.pro.item;

import java.io.Serializable;

public class ItemUsers implements Serializable {
    private final String id;
    private final String userType;
    private final String userName;
    private final String userPassword;
    private final String dnsBase;
    private final String deviceId;

    /**
     * Six strings in a fixed order. Since they share one type, misordered arguments compile and
     * end up behind the wrong getters.
     */
    public ItemUsers(String id, String userType, String userName, String userPassword, String dnsBase, String deviceId) {
        this.id = id;
        this.userType = userType;
        this.userName = userName;
        this.userPassword = userPassword;
        this.dnsBase = dnsBase;
        this.deviceId = deviceId;
    }

    public String getUserType() {
        return this.userType;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public String getDnsBase() {
        return this.dnsBase;
    }
}
