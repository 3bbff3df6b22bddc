/*
 * Checks the plug-in's registrations and console in a running workbench: the wizard's category,
 * that the registered console factory opens the console ConsoleFactory.getConsole returns, and how
 * the Console view shows ConsoleHandler's lines.
 */
package com.miritec.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleFactory;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.jupiter.api.Test;

class WorkbenchTest {

    /**
     * Pumps the UI event loop for at most 10 seconds until the condition holds; when no event is
     * pending, the empty 50 ms timer wakes sleep so the condition is checked again.
     */
    static void waitFor(BooleanSupplier condition) {
        Display display = Display.getCurrent();
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.timerExec(50, () -> { });
                display.sleep();
            }
        }
    }

    @Test
    void wizardAndConsoleFactoryAreRegistered() throws Exception {
        IWizardDescriptor wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
                .findWizard("com.miritec.wizards.LinkItSampleNewWizard");
        assertEquals("com.miritec.wizards.category", wizard.getCategory().getId());

        // Finds the consoleFactories extension whose class attribute names ConsoleFactory and
        // creates it as the workbench would; orElseThrow fails the test when it is not registered.
        IConfigurationElement factory = Arrays.stream(Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.ui.console.consoleFactories"))
                .filter(element -> ConsoleFactory.class.getName().equals(element.getAttribute("class")))
                .findFirst().orElseThrow();
        ((IConsoleFactory) factory.createExecutableExtension("class")).openConsole();

        // getConsole looks the console up by name before creating one, so the console the factory
        // opened is the one returned here.
        assertTrue(Arrays.asList(ConsolePlugin.getDefault().getConsoleManager().getConsoles())
                .contains(ConsoleFactory.getConsole()));
    }

    // What the Console view shows of the plug-in's console.
    @Test
    void consoleHandlerWritesTimestampedLines() throws Exception {
        new ConsoleFactory().openConsole();
        ConsoleHandler.info("project created");
        ConsoleHandler.error("no SDK");

        IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView(IConsoleConstants.ID_CONSOLE_VIEW);
        Supplier<String> shown = () -> WizardTest.find(((PageBookView) view).getCurrentPage().getControl(),
                StyledText.class).stream().map(StyledText::getText).findFirst().orElse("");
        // The view's text is polled, as the lines may show only after the writes return.
        waitFor(() -> shown.get().contains("no SDK"));
        String text = shown.get();
        // (?s) lets .* span lines, and \R requires each message to end its line after a two-digit
        // HH:MM:SS time and the level in parentheses.
        assertTrue(text.matches("(?s).*\\d\\d:\\d\\d:\\d\\d\\(INFO\\) project created\\R.*"), text);
        assertTrue(text.matches("(?s).*\\d\\d:\\d\\d:\\d\\d\\(ERROR\\) no SDK\\R.*"), text);
    }
}
