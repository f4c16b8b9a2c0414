/*
 * Drives EncryptionDecryptionTool through its private Swing fields: each check types a text and a
 * key, clicks a button on the event thread and reads the output area. The fields are looked up by
 * name through reflection, so renaming inputField, keyField, outputArea or a button breaks this
 * test only when it runs, not when it compiles.
 */
package com.drarenor.tbb.saas;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Needs a display: xvfb-run -a. */
public class EncryptionDecryptionToolTest {
    private EncryptionDecryptionTool tool;

    @Test
    public void encryptsAndDecryptsWithTheTypedKey() throws Exception {
        // invokeAndWait returns only after the constructor has run on the event thread, so tool is
        // set before click reads its fields.
        SwingUtilities.invokeAndWait(() -> tool = new EncryptionDecryptionTool());
        // The ciphertext that application.properties of 001 and 002 hold.
        assertEquals("加密结果: WHF1hrX9w3OzGgL4ahpdhQ==", click("encryptButton", "saas-db-pass", "tbb-saas-key"));
        assertEquals("解密结果: saas-db-pass", click("decryptButton", "WHF1hrX9w3OzGgL4ahpdhQ==", "tbb-saas-key"));
        // A wrong key is expected to show the word null rather than throw.
        assertEquals("解密结果: null", click("decryptButton", "WHF1hrX9w3OzGgL4ahpdhQ==", "other-key"));
    }

    private String click(String button, String text, String key) throws Exception {
        JTextField input = field("inputField");
        JTextField keyInput = field("keyField");
        JButton clicked = field(button);
        // Setting both texts and clicking run as one event-thread task, and doClick runs the
        // action listeners in place, so invokeAndWait returns only after the button's action has
        // finished.
        SwingUtilities.invokeAndWait(() -> {
            input.setText(text);
            keyInput.setText(key);
            clicked.doClick();
        });
        return this.<JTextArea>field("outputArea").getText();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on EncryptionDecryptionTool itself; the
        // unchecked cast means a wrong T surfaces as a ClassCastException in the caller.
        Field field = EncryptionDecryptionTool.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(tool);
    }
}
