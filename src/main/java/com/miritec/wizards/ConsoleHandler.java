/*
 * Posts each console line to the SWT UI thread with Display.asyncExec, so info and error return at
 * once and the line is written later by the UI thread. Each line starts with the local time as
 * HH:mm:ss, e.g. "14:05:09(INFO) build done". Error lines are also set to red.
 */
package com.miritec.wizards;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Writes timestamped INFO and ERROR lines to the console from ConsoleFactory.getConsole(), opening
 * a new message stream for each line and closing it after the line.
 */
public class ConsoleHandler {
    /**
     * Shared by both runnables. Each runnable assigns it, and close() closes it within the same
     * run on the UI thread, so no stream is kept open between lines.
     */
    private static MessageConsoleStream consoleStream;

    public static void info(final String _message) {
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                consoleStream = ConsoleFactory.getConsole().newMessageStream();
                consoleStream.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + "(INFO)" + " " + _message);
                close();
            }
        });
    }

    public static void error(final String _message) {
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                consoleStream = ConsoleFactory.getConsole().newMessageStream();
                consoleStream.setColor(new Color(null, 255, 0, 0));
                consoleStream.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + "(ERROR)" + " " + _message);
                close();
            }
        });
    }

    private static void close() {
        try {
            consoleStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
