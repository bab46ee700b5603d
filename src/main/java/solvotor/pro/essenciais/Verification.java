package solvotor.pro.essenciais;

public class Verification {

    /**
     * Envato purchase check of the panel's envato_api_key. The check's service and rule are not in
     * this source tree, so this confirms nothing: the licence flag is_about keeps its value and no
     * offline start is unlocked by it.
     */
    public void getVerificationID(String key, String purchaseCode, String packageName) {
    }
}
