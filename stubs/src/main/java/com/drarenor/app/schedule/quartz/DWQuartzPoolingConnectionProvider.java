// Stand-in for the platform's Quartz connection provider (com.drarenor.app is the maker's and not served).
package com.drarenor.app.schedule.quartz;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp2.BasicDataSource;
import org.quartz.utils.ConnectionProvider;

/** Quartz sets driver, URL, user and password from org.quartz.dataSource.NAME.*; a DBCP2 pool serves them. */
public class DWQuartzPoolingConnectionProvider implements ConnectionProvider {
    private final BasicDataSource dataSource = new BasicDataSource();

    public void setDriver(String driver) {
        dataSource.setDriverClassName(driver);
    }

    public void setURL(String url) {
        dataSource.setUrl(url);
    }

    public void setUser(String user) {
        dataSource.setUsername(user);
    }

    public void setPassword(String password) {
        dataSource.setPassword(password);
    }

    @Override
    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    @Override
    public void shutdown() throws SQLException {
        dataSource.close();
    }

    @Override
    public void initialize() throws SQLException {
        dataSource.start();
    }
}
