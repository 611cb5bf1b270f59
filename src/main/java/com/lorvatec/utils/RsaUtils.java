package com.lorvatec.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of phone numbers and pay passwords before they are sent. The server holds the
 * private half of PUBLIC_KEY.
 */
public class RsaUtils {

    /**
     * 2048-bit RSA public key, Base64 of its X.509 (SubjectPublicKeyInfo) encoding.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmhBwPvvWIj2H7aZBNPyQfqSW4qU1mUMvuf6sArL4QuwGdAazmSod"
            + "ei/9vhKmeF3lxoXddD4C3SVx7xu5KRvC73wG4XhVPbpOqEpltBIMNIWkmK8hwxx6itK2Nahf43yOMe+etpjelCvDI3E+XdaD"
            + "SV2p4TgPCpZKGlqtTSWW1FMx5ykdvEql+n2cCGhSwG2GGG0B1SL3z/RPOraXeXBh22GNgijKf9/x3CxEi153t/xl7Bwc8gBJ"
            + "SRzltJvcqGYFTjXTeDgZSAiLcCDfPReqmnqKn3P1ovFsALDdiMi1J+IJXhcSIJ0/NdNIkKDvuzj855n9OZVDObJEsq8Ge2q50wIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding of the UTF-8 text with PUBLIC_KEY, as Base64 on one line.
     */
    public static String encrypt(String text) {
        try {
            byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
