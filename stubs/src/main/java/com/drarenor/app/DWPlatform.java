// Stand-in for the platform's start (com.drarenor.app is the maker's and not served): it builds the
// Spring context and Quartz's data sources for com.drarenor.tbb.saas, and no more.
package com.drarenor.app;

import com.drarenor.app.common.DWAdapterConfigUtils;
import com.drarenor.app.common.DWApplicationConfigUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.utils.DBConnectionManager;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.support.ResourcePropertySource;

public class DWPlatform {
    private static final String PREFIX = "org.quartz.dataSource.";
    private static final String PROVIDER = ".connectionProvider.class";

    public static void main(String[] args) throws Exception {
        dwDataSource();
        quartz();
    }

    /** Prints a connection of the dw-dataSource bean, then closes the context. */
    public static void dwDataSource() throws IOException, SQLException {
        try (AnnotationConfigApplicationContext context = context()) {
            print("dw-dataSource", context.getBean("dw-dataSource", DataSource.class).getConnection());
        }
    }

    /** Spring over application.properties (system properties first), scanning com.drarenor.tbb.saas. */
    public static AnnotationConfigApplicationContext context() throws IOException {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.getEnvironment().getPropertySources()
                .addLast(new ResourcePropertySource("classpath:application.properties"));
        context.register(DWAdapterConfigUtils.class);
        context.scan("com.drarenor.tbb.saas");
        context.refresh();
        return context;
    }

    /**
     * Builds a scheduler, prints a connection of the data source whose provider is
     * CustomDWQuartzPoolingConnectionProvider, then shuts both down.
     */
    public static void quartz() throws SchedulerException, SQLException {
        Properties properties = DWApplicationConfigUtils.properties();
        Scheduler scheduler = new StdSchedulerFactory(properties).getScheduler();
        try {
            for (String name : properties.stringPropertyNames()) {
                if (name.startsWith(PREFIX) && name.endsWith(PROVIDER) && properties.getProperty(name)
                        .equals("com.drarenor.tbb.saas.CustomDWQuartzPoolingConnectionProvider")) {
                    String dataSource = name.substring(PREFIX.length(), name.length() - PROVIDER.length());
                    print("quartz " + dataSource, DBConnectionManager.getInstance().getConnection(dataSource));
                    DBConnectionManager.getInstance().shutdown(dataSource);
                    return;
                }
            }
            throw new SQLException("No Quartz data source uses CustomDWQuartzPoolingConnectionProvider");
        } finally {
            scheduler.shutdown();
        }
    }

    private static void print(String name, Connection connection) throws SQLException {
        try (Connection c = connection) {
            DatabaseMetaData data = c.getMetaData();
            System.out.println(name + ": " + data.getURL() + " as " + data.getUserName());
        }
    }
}
