/*
 * Overrides the Quartz pooling provider's password setter so the password Quartz supplies is first
 * passed through AESUtil.password with a configured key.
 */
package com.drarenor.tbb.saas;

import com.drarenor.app.common.DWApplicationConfigUtils;
import com.drarenor.app.schedule.quartz.DWQuartzPoolingConnectionProvider;

public class CustomDWQuartzPoolingConnectionProvider extends DWQuartzPoolingConnectionProvider {
    // 使用 dbPasswordEncryptionKey 经 AESUtil 处理后再设置密码
    @Override
    public void setPassword(String password) {
        // The key is looked up again on every call to this setter.
        String key = DWApplicationConfigUtils.getProperty("dbPasswordEncryptionKey");
        super.setPassword(AESUtil.password(password, key));
    }
}
