/*
 * Checks that EncrypterUtils encrypts a panel-style JSON payload into text that differs from the
 * input and decrypts back to exactly the same text.
 */
package solvotor.pro.essenciais.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncrypterUtilsTest {
    @Test
    public void panelPayloadRoundTripsThroughAesGcm() {
        String json = "{\"helper_name\":\"app_details\",\"application_id\":\"solvotor.pro\"}";
        String sealed = EncrypterUtils.encrypt(json);
        // Different text shows the payload was actually transformed, not passed through.
        assertNotEquals(json, sealed);
        assertEquals(json, EncrypterUtils.decrypt(sealed));
    }
}
