package com.elritia.cc.phone.util

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA encryption of the sensitive fields (password, codes, device id, printToken) with the
 * server's public key, as RSA/ECB/PKCS1Padding; results are Base64 without line breaks.
 */
object RSAUtils {
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** The key is X.509 (SubjectPublicKeyInfo) in Base64; an invalid key throws. */
    @JvmStatic
    fun keyStrToPublicKey(publicKeyStr: String?): PublicKey {
        val keyBytes = Base64.decode(publicKeyStr.orEmpty().trim(), Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
    }

    /** Encrypts data (null counts as empty) and returns the Base64 text. */
    @JvmStatic
    fun encryptDataByPublicKey(data: ByteArray?, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(data ?: ByteArray(0)), Base64.NO_WRAP)
    }

    /** Encrypts the UTF-8 bytes of text with the Base64 X.509 key publicKeyStr. */
    @JvmStatic
    fun encryptDataByPublicKey(text: String?, publicKeyStr: String?): String =
        encryptDataByPublicKey(text.orEmpty().toByteArray(Charsets.UTF_8), keyStrToPublicKey(publicKeyStr))
}
