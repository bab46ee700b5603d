/*
 * Turns a ProtoKeySerialization into a MAC key object, with kind 0 handling AES-CMAC and any other
 * kind handling HMAC. Each branch checks the type URL, parses the protobuf bytes, requires version
 * 0, builds parameters with a builder, and then builds the key from those parameters, the secret
 * bytes and the serialization's f value.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import unnamed.ComposeUtils;

public final class MacKeyParser implements KeyParser.KeyParsingFunction {
    public final int kind;

    public MacKeyParser(int i) {
        this.kind = i;
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key a(ProtoKeySerialization proto) throws GeneralSecurityException {
        // The secret key access token fetched here is what lets SecretBytes.a wrap raw key
        // material in both branches.
        int i = this.kind;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        switch (i) {
            case 0:
                ParametersSerializer parametersSerializer = AesCmacProtoSerialization.a;
                // A wrong type URL is rejected before the try block, so it escapes as an
                // IllegalArgumentException rather than being turned into a
                // GeneralSecurityException.
                if (!proto.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesCmacKey key = com.google.crypto.tink.proto.AesCmacKey.L(proto.c,
                            ExtensionRegistryLite.a());
                    // The version check throws GeneralSecurityException, which the catch below
                    // does not list, so it reaches the caller with its own message.
                    if (key.J() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesCmacParameters.Builder builder = new AesCmacParameters.Builder();
                    builder.a = null;
                    builder.b = null;
                    // The variant starts at Variant.e as a default and is replaced below by the
                    // one mapped from the serialization's e field.
                    builder.c = AesCmacParameters.Variant.e;
                    builder.b(key.H().size());
                    int tagSize = key.I().G();
                    // Accepts tag sizes from 10 to 16 inclusive: for example 9 or 17 is rejected,
                    // while 10 and 16 pass.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw new GeneralSecurityException(ComposeUtils.concatInt(tagSize, "Invalid tag size for AesCmacParameters: "));
                    }
                    builder.b = tagSize;
                    builder.c = AesCmacProtoSerialization.a(proto.e);
                    // builder.a() validates and builds the parameters; an IllegalArgumentException
                    // from it or from the key builder is caught below.
                    AesCmacParameters build = builder.a();
                    AesCmacKey.Builder builder2 = new AesCmacKey.Builder();
                    builder2.b = null;
                    builder2.c = null;
                    builder2.a = build;
                    // The key bytes are copied out with v() and wrapped as SecretBytes under the
                    // access token, so the returned key holds them in that wrapped form.
                    builder2.b = SecretBytes.a(key.H().v(), secretKeyAccess);
                    builder2.c = proto.f;
                    return builder2.a();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            default:
                ParametersSerializer parametersSerializer2 = HmacProtoSerialization.a;
                if (!proto.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    com.google.crypto.tink.proto.HmacKey key2 = com.google.crypto.tink.proto.HmacKey.M(proto.c,
                            ExtensionRegistryLite.a());
                    // As in the CMAC branch, this version error passes through unchanged because
                    // GeneralSecurityException is not caught.
                    if (key2.K() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    HmacParameters.Builder builder3 = new HmacParameters.Builder();
                    builder3.a = null;
                    builder3.b = null;
                    builder3.c = null;
                    // The variant default is overwritten at the end of the parameter setup by
                    // HmacProtoSerialization.b applied to the serialization's e field.
                    builder3.d = HmacParameters.Variant.e;
                    // Key size, tag size and hash type are all taken from the parsed proto, so any
                    // range checks on them happen inside builder3.a().
                    builder3.a = key2.I().size();
                    builder3.b = key2.J().I();
                    builder3.c = HmacProtoSerialization.a(key2.J().H());
                    builder3.d = HmacProtoSerialization.b(proto.e);
                    HmacParameters build2 = builder3.a();
                    HmacKey.Builder builder4 = new HmacKey.Builder();
                    builder4.b = null;
                    builder4.c = null;
                    builder4.a = build2;
                    // The HMAC key material is wrapped the same way as in the CMAC branch, under
                    // the same access token.
                    builder4.b = SecretBytes.a(key2.I().v(), secretKeyAccess);
                    builder4.c = proto.f;
                    return builder4.a();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e2) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }
}
