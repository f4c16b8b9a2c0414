package com.drarenor.tbb.saas;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding under the first 16 bytes of the SHA-256 of the key, ciphertext in Base64,
 * as 001's AESUtil encodes it.
 */
public class AESUtil {

  /** Returns null when the content is not Base64 or does not decrypt under the key. */
  public static String decode(String content, String key) {
    try {
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"));
      return new String(cipher.doFinal(Base64.getDecoder().decode(content)), UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return null;
    }
  }
}
