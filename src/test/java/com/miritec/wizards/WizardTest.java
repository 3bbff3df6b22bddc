/*
 * Drives the sample wizard through a live workbench: each test opens it in a non-blocking dialog,
 * finds the page widgets by type and position, types into them, fires their events, presses Finish
 * and then inspects the workspace and the files written. Tests that need another SDK rewrite
 * LINKIT_SDK in this process, and it is restored after each test. Error dialogs that Finish raises
 * are read and closed by a timer, so the modal loop returns.
 */
package com.miritec.wizards;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the wizard that the workbench's new-wizard registry creates, in a WizardDialog, with the
 * SDK stand-in of stubs/ as LINKIT_SDK.
 */
class WizardTest {
    private static final IWorkspaceRoot ROOT = ResourcesPlugin.getWorkspace().getRoot();
    /**
     * The SDK path at start, which closeWizard puts back after any test that changed it.
     */
    private static final String STUB_SDK = System.getenv("LINKIT_SDK");

    private LinkItSampleNewWizard wizard;
    private WizardPage page;
    private WizardPage samplePage;
    private FinishingDialog dialog;

    /**
     * Exposes the protected finishPressed, so a test presses Finish without clicking a button.
     */
    static class FinishingDialog extends WizardDialog {
        FinishingDialog(Shell shell, LinkItSampleNewWizard wizard) {
            super(shell, wizard);
        }

        void finish() {
            finishPressed();
        }
    }

    @BeforeEach
    void openWizard() throws Exception {
        IWorkbench workbench = PlatformUI.getWorkbench();
        // The wizard is created by its id in the new-wizard registry, so its registration is
        // exercised too.
        wizard = (LinkItSampleNewWizard) workbench.getNewWizardRegistry()
                .findWizard("com.miritec.wizards.LinkItSampleNewWizard").createWizard();
        wizard.init(workbench, StructuredSelection.EMPTY);
        dialog = new FinishingDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
        // Without blocking, open returns at once and the test drives the widgets itself; page
        // names must match those passed to the pages' constructors, such as wizardSamplePage.
        dialog.setBlockOnOpen(false);
        dialog.open();
        page = (WizardPage) wizard.getPage("wizardPage");
        samplePage = (WizardPage) wizard.getPage("wizardSamplePage");
    }

    @AfterEach
    void closeWizard() throws Exception {
        dialog.close();
        setSdk(STUB_SDK);
    }

    /**
     * Collects matches depth-first, parent before children, so list indices follow the widget tree
     * order.
     */
    static <T extends Control> List<T> find(Control control, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(control)) {
            found.add(type.cast(control));
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    // Project name, developer name and application name, in page order.
    private void fill(String projectName, String developer, String appName) {
        List<Text> texts = find(page.getControl(), Text.class);
        texts.get(1).setText(developer);
        texts.get(2).setText(appName);
        texts.get(0).setText(projectName);
    }

    private void chooseHardware(int index) {
        Combo combo = find(page.getControl(), Combo.class).get(0);
        combo.select(index);
        // select sends no Selection event by itself, so the event is fired to make the page react
        // as it would to a user's choice, here by relisting the examples.
        combo.notifyListeners(SWT.Selection, null);
    }

    private org.eclipse.swt.widgets.List samples() {
        return find(samplePage.getControl(), org.eclipse.swt.widgets.List.class).get(0);
    }

    private void chooseSample(String name) {
        samples().setSelection(new String[] { name });
        // Firing Selection lets the viewer take up the new selection, which marks the page
        // complete.
        samples().notifyListeners(SWT.Selection, null);
    }

    // Presses Finish and returns the text of the error dialog it opens, which is closed.
    private String finishWithError() {
        StringBuilder message = new StringBuilder();
        Display display = Display.getCurrent();
        // finishPressed opens the modal error dialog in its own event loop and would not return;
        // this timer runs inside that loop every 100 ms until a shell titled Error exists, gathers
        // its labels' text and closes it.
        display.timerExec(100, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if ("Error".equals(shell.getText())) {
                        find(shell, Label.class).forEach(label -> message.append(label.getText()));
                        shell.close();
                        return;
                    }
                }
                display.timerExec(100, this);
            }
        });
        dialog.finish();
        return message.toString();
    }

    @SuppressWarnings("unchecked")
    private static void setSdk(String path) throws Exception {
        // System.getenv returns a read-only map; the private field of that map's class is read by
        // reflection, and LINKIT_SDK is put into the map it holds, so Utils.getLinkItSDKLocation
        // sees the new path.
        Map<String, String> environment = System.getenv();
        Field field = environment.getClass().getDeclaredField("m");
        field.setAccessible(true);
        ((Map<String, String>) field.get(environment)).put("LINKIT_SDK", path);
    }

    // Makes LINKIT_SDK an SDK with the stand-in's template and one empty LinkIt ONE example, whose
    // folder is returned.
    private static File sdkWithExample(String name) throws Exception {
        File sdk = Files.createTempDirectory("sdk").toFile();
        // Only tools is shared with the original SDK, by symbolic link; the examples hold just the
        // new example, listed when hardware index 0 is chosen.
        Files.createSymbolicLink(new File(sdk, "tools").toPath(), new File(STUB_SDK, "tools").toPath());
        File example = new File(sdk, "examples/LinkIt ONE/" + name);
        example.mkdirs();
        setSdk(sdk.getPath());
        return example;
    }

    private void checkInWorkspace(boolean checked) {
        // The first Button found is the in-workspace choice; firing Selection makes the page apply
        // it.
        Button inWorkspace = find(page.getControl(), Button.class).get(0);
        inWorkspace.setSelection(checked);
        inWorkspace.notifyListeners(SWT.Selection, null);
    }

    @Test
    void firstPageShowsItsErrors() throws Exception {
        // The empty project name is reported as soon as the page opens, and Next stays disabled
        // until every field is valid.
        assertEquals("Applicaiton project name must be specified.", page.getErrorMessage());
        assertFalse(page.canFlipToNextPage());

        fill("a\\b", "MediaTek Inc", "Demo");
        assertEquals("File name must be valid.", page.getErrorMessage());

        IProject existing = ROOT.getProject("Existing");
        // The existing project is deleted again after its error is checked, so no later step or
        // test sees it.
        existing.create(null);
        fill("Existing", "MediaTek Inc", "Demo");
        assertEquals(MessageDes.ERROR_WIZARD_PROJECT_EXIST, page.getErrorMessage());
        existing.delete(true, null);

        // An empty application name is reported too and leaves the page incomplete.
        fill("Fresh", "MediaTek Inc", "");
        assertEquals("File name must be specified.", page.getErrorMessage());
        assertFalse(page.isPageComplete());

        fill("Fresh", "MediaTek Inc", "Demo");
        assertNull(page.getErrorMessage());
        assertTrue(page.canFlipToNextPage());
        assertTrue(page.isPageComplete());
    }

    @Test
    void secondPageListsTheExamplesOfTheChosenHardware() {
        fill("Listed", "MediaTek Inc", "Demo");
        assertArrayEquals(new String[] { "Blink", "Timer" }, samples().getItems());

        chooseHardware(1);
        assertArrayEquals(new String[] { "Button", "Display" }, samples().getItems());
        // Changing hardware relists the examples and clears the choice, so Finish stays disabled
        // until an example is chosen.
        assertFalse(wizard.canFinish());

        chooseSample("Display");
        assertTrue(wizard.canFinish());
    }

    @Test
    void finishCreatesTheProjectFromTheExample() throws Exception {
        fill("Made2502", "Jane Dev", "Clock");
        // The outside folder typed while in-workspace is off must be ignored once it is back on:
        // the project lands at the workspace's default place for its name.
        checkInWorkspace(false);
        find(page.getControl(), Text.class).get(3).setText(Files.createTempDirectory("elsewhere").toString());
        checkInWorkspace(true);
        chooseHardware(1);
        chooseSample("Display");
        dialog.finish();

        IProject project = ROOT.getProject("Made2502");
        assertTrue(project.isOpen());
        assertEquals(ROOT.getLocation().append("Made2502"), project.getLocation());
        File folder = project.getLocation().toFile();
        // The example's source is copied, its .vxp is left out, and template files are renamed and
        // rewritten for the project name, as Made2502.mk shows.
        assertTrue(new File(folder, "Display.c").isFile());
        assertFalse(new File(folder, "Display.vxp").exists());
        assertTrue(Files.readString(new File(folder, "Made2502.mk").toPath()).contains("APP_NAME = Made2502"));
        String config = Files.readString(new File(folder, "config.xml").toPath());
        assertTrue(config.contains("<developer>Jane Dev</developer>"), config);
        assertTrue(config.contains("<appname>Clock</appname>"), config);
        assertTrue(config.contains("<appversion>2.0.0</appversion>"), config);
        assertTrue(config.contains("<device>2</device>"), config);
    }

    @Test
    void finishEditsAConfigLongerThanOneRead() throws Exception {
        File example = sdkWithExample("Long");
        // The two-byte characters put <developer> across byte 4000.
        String config = "<config>\n<!-- " + "\u00e9".repeat(1990) + " -->\n<developer>MediaTek Inc</developer>\n</config>\n";
        Files.writeString(new File(example, "config.xml").toPath(), config);
        fill("Long", "Jane Dev", "Demo");
        chooseHardware(0);
        chooseSample("Long");
        dialog.finish();

        File written = ROOT.getProject("Long").getLocation().append("config.xml").toFile();
        // The whole file must match with only the developer value swapped: the 14-byte prefix,
        // 1990 two-byte characters and the 5-byte comment end put <developer> at byte 3999.
        assertEquals(config.replace("MediaTek Inc", "Jane Dev"), Files.readString(written.toPath()));
    }

    @Test
    void finishFailuresShowTheWizardError() throws Exception {
        fill("OnDisk", "MediaTek Inc", "Demo");
        // The example comes from the default hardware; a folder named OnDisk already under the
        // workspace root makes project creation fail, and no project is left.
        chooseSample("Blink");
        new File(ROOT.getLocation().toFile(), "OnDisk").mkdir();
        assertEquals(MessageDes.ERROR_CREATE_PROJECT, finishWithError());
        assertFalse(ROOT.getProject("OnDisk").exists());

        fill("NoSdk", "MediaTek Inc", "Demo");
        // An SDK path that is no folder makes copying the project files fail with its own message.
        setSdk("/nowhere");
        assertEquals(MessageDes.ERROR_WIZARD_CREATE_PROJECT_FILE, finishWithError());
        assertFalse(ROOT.getProject("NoSdk").exists());

        File broken = sdkWithExample("Broken");
        // A link to a file that does not exist makes the copy of Missing.c fail, and the error
        // text ends with that file's name.
        Files.createSymbolicLink(new File(broken, "Missing.c").toPath(), new File(broken, "nowhere.c").toPath());
        fill("Broken", "MediaTek Inc", "Demo");
        chooseHardware(0);
        chooseSample("Broken");
        String message = finishWithError();
        assertTrue(message.endsWith("Missing.c"), message);
        assertFalse(ROOT.getProject("Broken").exists());
    }
}
