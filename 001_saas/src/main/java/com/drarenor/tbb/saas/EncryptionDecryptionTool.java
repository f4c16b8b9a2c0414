/*
 * A small Swing window that lets an operator run a text value and a key through AESUtil. Encode
 * turns them into an encrypted string, and decode turns one back into plain text. The constructor
 * lays out the fields and buttons with fixed pixel positions and wires each button to read both
 * text fields at click time and write a labelled result into the read-only output area. main opens
 * the window on the Swing event thread.
 */
package com.drarenor.tbb.saas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EncryptionDecryptionTool extends JFrame {
    /**
     * Holds the value to encrypt or decrypt. Both buttons read it.
     */
    private JTextField inputField;
    /**
     * The key handed to AESUtil unchanged, so it must match the key used by the configuration
     * classes for results to be interchangeable.
     */
    private JTextField keyField;
    private JTextArea outputArea;
    private JButton encryptButton;
    private JButton decryptButton;

    public EncryptionDecryptionTool() {
        setTitle("数据库密码加解密工具");
        setSize(450, 350);
        // Closing the window ends the JVM, since this frame is the whole application.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null); // 居中显示

        JPanel panel = new JPanel();
        getContentPane().add(panel);
        // A null layout means every component below needs explicit setBounds, or it will not
        // appear.
        panel.setLayout(null);

        JLabel inputLabel = new JLabel("请输入内容:");
        inputLabel.setBounds(10, 10, 80, 25);
        panel.add(inputLabel);

        inputField = new JTextField();
        inputField.setBounds(100, 10, 200, 25);
        panel.add(inputField);

        JLabel keyLabel = new JLabel("请输入key:");
        keyLabel.setBounds(10, 30, 80, 25);
        panel.add(keyLabel);

        keyField = new JTextField();
        keyField.setBounds(100, 30, 200, 25);
        panel.add(keyField);

        encryptButton = new JButton("加密 (1)");
        encryptButton.setBounds(10, 65, 150, 25);
        panel.add(encryptButton);

        decryptButton = new JButton("解密 (2)");
        decryptButton.setBounds(170, 65, 150, 25);
        panel.add(decryptButton);

        JLabel outputLabel = new JLabel("输出:");
        outputLabel.setBounds(10, 90, 80, 25);
        panel.add(outputLabel);

        outputArea = new JTextArea();
        // Output can be selected and copied but not typed into, so it always shows the last
        // operation's result.
        outputArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(outputArea);
        scrollPane.setBounds(10, 120, 360, 140);
        panel.add(scrollPane);

        // 加密
        encryptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Fields are read at click time, so edits made after the window opens are used;
                // the result replaces any previous output.
                outputArea.setText("加密结果: " + AESUtil.encode(inputField.getText(), keyField.getText()));
            }
        });
        // 解密
        decryptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same flow as encryption, but runs AESUtil.decode on the input.
                outputArea.setText("解密结果: " + AESUtil.decode(inputField.getText(), keyField.getText()));
            }
        });
    }

    /**
     * invokeLater builds and shows the frame on the event dispatch thread, as Swing requires.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            new EncryptionDecryptionTool().setVisible(true);
        });
    }
}
