package com.miritec.wizards;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleFactory;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;

/**
 * Opens the plug-in's console from the Console view's Open Console menu. getConsole returns the
 * one MessageConsole that ConsoleHandler writes to.
 */
public class ConsoleFactory implements IConsoleFactory {
    private static final String CONSOLE_NAME = "LinkIt Console";

    /**
     * Adds the console to the console manager the first time, and finds it there afterwards.
     */
    public static MessageConsole getConsole() {
        IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
        for (IConsole console : manager.getConsoles()) {
            if (console instanceof MessageConsole && CONSOLE_NAME.equals(console.getName())) {
                return (MessageConsole) console;
            }
        }
        MessageConsole console = new MessageConsole(CONSOLE_NAME, null);
        manager.addConsoles(new IConsole[] { console });
        return console;
    }

    @Override
    public void openConsole() {
        ConsolePlugin.getDefault().getConsoleManager().showConsoleView(getConsole());
    }
}
