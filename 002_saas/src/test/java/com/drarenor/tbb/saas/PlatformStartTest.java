/*
 * Starts the Spring data source and the Quartz data source against an in-memory H2 database twice
 * per case: first with the key and password in application.properties, then with a blank key and
 * the plain password given as system properties. Each run must open the database that database
 * created with user sa and the plain password, so a password that resolves to anything else fails
 * the case.
 */
package com.drarenor.tbb.saas;

import com.drarenor.app.DWPlatform;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Each case runs against an H2 database created with the plain password: a wrong one fails to connect. */
public class PlatformStartTest {
  private final List<String> set = new ArrayList<>();

  @Test
  public void dwDataSourceDecryptsWithAKeyAndTakesThePasswordAsWrittenWithABlankKey() throws Exception {
    try (Connection db = database("context")) {
      DWPlatform.dwDataSource();
      blankKey();
      DWPlatform.dwDataSource();
    }
  }

  @Test
  public void quartzDecryptsWithAKeyAndTakesThePasswordAsWrittenWithABlankKey() throws Exception {
    try (Connection db = database("quartz")) {
      DWPlatform.quartz();
      blankKey();
      DWPlatform.quartz();
    }
  }

  private Connection database(String name) throws Exception {
    String url = "jdbc:h2:mem:" + name;
    set("dbUrl", url);
    set("org.quartz.dataSource.saas.URL", url);
    return DriverManager.getConnection(url, "sa", "saas-db-pass");
  }

  /**
   * A key of one space trims to empty, so AESUtil.password returns both passwords unchanged.
   */
  private void blankKey() {
    set("dbPasswordEncryptionKey", " ");
    set("dbPassword", "saas-db-pass");
    set("org.quartz.dataSource.saas.password", "saas-db-pass");
  }

  private void set(String name, String value) {
    System.setProperty(name, value);
    set.add(name);
  }

  @After
  public void clear() {
    // Removes every property recorded in set so no case leaks settings into the next.
    set.forEach(System::clearProperty);
  }
}
