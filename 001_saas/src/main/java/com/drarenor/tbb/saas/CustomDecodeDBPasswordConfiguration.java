/*
 * Builds the pooled DBCP2 data source registered as "dw-dataSource" entirely from environment
 * properties: driver, URL, credentials and pool sizing. Each value is read as a string and the
 * numeric ones are parsed before being applied to the pool.
 */
package com.drarenor.tbb.saas;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class CustomDecodeDBPasswordConfiguration {

	@Bean(name = "dw-dataSource")
	public DataSource basicDataSource(final Environment environment) {

		final String driverClassName = environment.getProperty("jdbcDriverClassName");
		final String dbUrl = environment.getProperty("dbUrl");
		final String dbUsername = environment.getProperty("dbUsername");
		// Used exactly as the Environment returns it; with @EnableEncryptableProperties active,
		// that lookup may already have resolved an encrypted value through the
		// jasyptStringEncryptor bean.
		final String dbPassword = environment.getProperty("dbPassword");

		final String dbConnectionInitialSize = environment.getProperty("dbConnectionInitialSize");
		final String dbConnectionMinIdle = environment.getProperty("dbConnectionMinIdle");
		final String dbConnectionMaxIdle = environment.getProperty("dbConnectionMaxIdle");
		final String dbConnectionMaxTotal = environment.getProperty("dbConnectionMaxTotal");
		final String dbConnectionMaxWaitMillis = environment.getProperty("dbConnectionMaxWaitMillis");

		final BasicDataSource basicDataSource = new BasicDataSource();
		basicDataSource.setDriverClassName(driverClassName);
		basicDataSource.setUrl(dbUrl);
		basicDataSource.setUsername(dbUsername);
		basicDataSource.setPassword(dbPassword);

		// Integer.valueOf throws NumberFormatException on null or non-numeric text, so initial
		// size, min idle, max total and max wait are all required; only max idle may be absent.
		basicDataSource.setInitialSize(Integer.valueOf(dbConnectionInitialSize));
		basicDataSource.setMinIdle(Integer.valueOf(dbConnectionMinIdle));
		// With no max-idle setting, idle capacity follows the total cap: for example,
		// dbConnectionMaxTotal=20 gives maxIdle 20, so every pooled connection may sit idle.
		if (dbConnectionMaxIdle != null) {
			basicDataSource.setMaxIdle(Integer.valueOf(dbConnectionMaxIdle));
		} else {
			basicDataSource.setMaxIdle(Integer.valueOf(dbConnectionMaxTotal));
		}
		basicDataSource.setMaxTotal(Integer.valueOf(dbConnectionMaxTotal));
		// The parsed int is widened to the long this setter takes.
		basicDataSource.setMaxWaitMillis(Integer.valueOf(dbConnectionMaxWaitMillis));

		return basicDataSource;
	}

}
