/*
 * Starts the Spring data source and the Quartz data source against an in-memory H2 database whose
 * URL is given through system properties, and checks that the configured password opens it. Every
 * property a case sets is recorded in set, and clear removes them after each case, so one case's
 * values do not reach the next.
 */
package com.drarenor.tbb.saas;

import static org.junit.Assert.assertEquals;

import com.drarenor.app.DWPlatform;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp2.BasicDataSource;
import org.jasypt.encryption.StringEncryptor;
import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Each case runs against an H2 database created with the plain password: a wrong one fails to connect. */
public class PlatformStartTest {
    private final List<String> set = new ArrayList<>();

    @Test
    public void dwDataSourceConnectsWithTheEncPassword() throws Exception {
        // The H2 connection is opened first and kept open for the whole case, because an in-memory
        // database with a plain mem: URL exists only while a connection to it is open, and this
        // first connection fixes user sa with the plain password.
        try (Connection db = database("context"); AnnotationConfigApplicationContext context = DWPlatform.context()) {
            // dwDataSource builds and closes a context of its own, apart from the one opened here
            // for the bean checks.
            DWPlatform.dwDataSource();
            BasicDataSource dataSource = context.getBean("dw-dataSource", BasicDataSource.class);
            assertEquals(dataSource.getMaxTotal(), dataSource.getMaxIdle());
            StringEncryptor encryptor = context.getBean("jasyptStringEncryptor", StringEncryptor.class);
            // This round trip only shows that the encryptor can decrypt what it encrypts.
            assertEquals("saas-db-pass", encryptor.decrypt(encryptor.encrypt("saas-db-pass")));
        }
    }

    @Test
    public void quartzDecryptsWithTheKeyAndTakesThePasswordAsWrittenWithABlankKey() throws Exception {
        try (Connection db = database("quartz")) {
            DWPlatform.quartz();
            set("dbPasswordEncryptionKey", " ");
            set("org.quartz.dataSource.saas.password", "saas-db-pass");
            // A key of one space trims to empty, so AESUtil.password leaves the password as
            // written and the plain value set above must open the same database.
            DWPlatform.quartz();
        }
    }

    private Connection database(String name) throws Exception {
        // Each case gets its own database name, and both dbUrl and the Quartz URL point at it;
        // system properties take precedence over application.properties.
        String url = "jdbc:h2:mem:" + name;
        set("dbUrl", url);
        set("org.quartz.dataSource.saas.URL", url);
        return DriverManager.getConnection(url, "sa", "saas-db-pass");
    }

    private void set(String name, String value) {
        System.setProperty(name, value);
        set.add(name);
    }

    @After
    public void clear() {
        set.forEach(System::clearProperty);
    }
}
