// Stand-in for the platform's configuration (com.drarenor.app is the maker's and not served).
package com.drarenor.app.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * application.properties from the classpath, where a JVM system property of the same name wins,
 * as it does in Spring's Environment.
 */
public class DWApplicationConfigUtils {

    public static String getProperty(String name) {
        return System.getProperty(name, properties().getProperty(name));
    }

    public static Properties properties() {
        Properties properties = new Properties();
        try (InputStream in = DWApplicationConfigUtils.class.getResourceAsStream("/application.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String name : properties.stringPropertyNames()) {
            properties.setProperty(name, System.getProperty(name, properties.getProperty(name)));
        }
        return properties;
    }
}
