/*
 * Builds the pooled DataSource registered under the bean name dw-dataSource from application
 * properties, decrypting the password first when an encryption key is set. Connection details are
 * applied as read, while pool sizes and the wait time are parsed from strings into integers.
 */
package com.drarenor.tbb.saas;

import com.drarenor.app.common.DWAdapterConfigUtils;
import com.drarenor.app.common.DWApplicationConfigUtils;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 建立 DataSource, 若有設定加密金鑰則先解密資料庫密碼
 */
@Configuration
public class CustomDecodeDBPasswordConfiguration {

  @Bean(name = "dw-dataSource")
  public DataSource basicDataSource(DWAdapterConfigUtils adapterConfigUtils){
    String driverClassName = DWApplicationConfigUtils.getProperty("jdbcDriverClassName");
    String url = DWApplicationConfigUtils.getProperty("dbUrl");
    String username = DWApplicationConfigUtils.getProperty("dbUsername");
    String password = DWApplicationConfigUtils.getProperty("dbPassword");
    String key = DWApplicationConfigUtils.getProperty("dbPasswordEncryptionKey");
    // Uses the same blank-key rule as the Quartz provider, so a plain-text dbPassword works when
    // no key is set.
    if (key != null && !"".equals(key.trim())) {
      password = AESUtil.decode(password,key);
    }

    String initialSize = DWApplicationConfigUtils.getProperty("dbConnectionInitialSize");
    String minIdle = DWApplicationConfigUtils.getProperty("dbConnectionMinIdle");
    String maxIdle = DWApplicationConfigUtils.getProperty("dbConnectionMaxIdle");
    String maxTotal = DWApplicationConfigUtils.getProperty("dbConnectionMaxTotal");
    String maxWaitMillis = DWApplicationConfigUtils.getProperty("dbConnectionMaxWaitMillis");
    BasicDataSource basicDataSource = new BasicDataSource();
    basicDataSource.setDriverClassName(driverClassName);
    basicDataSource.setUrl(url);
    basicDataSource.setUsername(username);
    basicDataSource.setPassword(password);

    // Integer.valueOf throws NumberFormatException on a missing or non-numeric value, which stops
    // the bean from being created.
    basicDataSource.setInitialSize(Integer.valueOf(initialSize));
    basicDataSource.setMinIdle(Integer.valueOf(minIdle));
    // When dbConnectionMaxIdle is unset, it falls back to max total; for example, with maxTotal
    // 20, up to 20 idle connections may stay pooled.
    if(maxIdle != null){
      basicDataSource.setMaxIdle(Integer.valueOf(maxIdle));
    }else{
      basicDataSource.setMaxIdle(Integer.valueOf(maxTotal));
    }
    basicDataSource.setMaxTotal(Integer.valueOf(maxTotal));
    basicDataSource.setMaxWaitMillis(Integer.valueOf(maxWaitMillis));
    return basicDataSource;
  }
}
