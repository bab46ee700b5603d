/*
 * A Firebase value encoder that writes a value into the encoder context as a primitive. Type 0
 * treats the value as a String, and any other type treats it as a Boolean. Passing a value of the
 * other type throws ClassCastException before anything is written, so each encoder instance must
 * be registered only for its own value class.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonValueEncoder implements ValueEncoder {
    public final int type;

    public JsonValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object obj, Object contextObj) throws IOException {
        switch (this.type) {
            case 0: {
                String str = (String) obj;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) contextObj;
                valueEncoderContext.add(str);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) contextObj;
                valueEncoderContext.add(bool);
                return;
            }
        }
    }
}
