/*
 * Supplies the string encryptor that jasypt-spring-boot uses for encryptable properties, backed by
 * AESUtil with the dbPasswordEncryptionKey property as key.
 */
package com.drarenor.tbb.saas;

import com.ulisesbocchio.jasyptspringboot.annotation.EnableEncryptableProperties;

import org.jasypt.encryption.StringEncryptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@EnableEncryptableProperties
@Configuration
public class JasyptConfiguration {

    /**
     * jasypt-spring-boot looks up this bean name by default, so renaming it would stop property
     * decryption from using this encryptor.
     */
    @Bean(name = "jasyptStringEncryptor")
    public StringEncryptor stringEncryptor(final Environment environment) {

        // Read once when the bean is created; changing the property later does not affect this
        // encryptor.
        final String encryptionKey = environment.getProperty("dbPasswordEncryptionKey");

        return new StringEncryptor() {

            @Override
            public String encrypt(final String message) {
                return AESUtil.encode(message, encryptionKey);
            }

            @Override
            public String decrypt(final String encryptedMessage) {
                // Any property value that jasypt treats as encrypted is decoded here with the same
                // key.
                return AESUtil.decode(encryptedMessage, encryptionKey);
            }
        };
    }

}
