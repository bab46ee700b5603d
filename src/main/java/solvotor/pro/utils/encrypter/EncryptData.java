package solvotor.pro.utils.encrypter;

import android.content.Context;

import solvotor.pro.essenciais.utils.EncrypterUtils;

/**
 * Instance form of EncrypterUtils, used for the values SPHelper and DBHelper keep encrypted.
 */
public class EncryptData {

    public EncryptData(Context context) {
    }

    public String encrypt(String value) {
        return EncrypterUtils.encrypt(value);
    }

    public String decrypt(String value) {
        return EncrypterUtils.decrypt(value);
    }
}
