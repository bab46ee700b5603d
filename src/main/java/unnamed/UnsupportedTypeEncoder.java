/*
 * Firebase object encoder that never encodes: every call throws an EncodingException naming the
 * value's canonical class, whatever the kind. A null value throws NullPointerException at getClass
 * instead, and a class with no canonical name appears as "null" in the message.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {

    public final int kind;

    public UnsupportedTypeEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        switch (kind) {
            case 0: /* JsonDataEncoderBuilder */
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
