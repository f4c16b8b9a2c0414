/*
 * Decrypts the Quartz connection pool's password with AES when an encryption key is configured,
 * and then hands it to the parent provider.
 */
package com.drarenor.tbb.saas;

import com.drarenor.app.common.DWApplicationConfigUtils;
import com.drarenor.app.schedule.quartz.DWQuartzPoolingConnectionProvider;

public class CustomDWQuartzPoolingConnectionProvider extends DWQuartzPoolingConnectionProvider {

  @Override
  public void setPassword(String password) {
    String key = DWApplicationConfigUtils.getProperty("dbPasswordEncryptionKey");
    // A null, empty or whitespace-only key skips decryption, so a plain-text password passes
    // through unchanged.
    if (key != null && !"".equals(key.trim())) {
      password = AESUtil.decode(password, key);
    }
    super.setPassword(password);
  }
}
