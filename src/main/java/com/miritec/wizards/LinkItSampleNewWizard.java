/*
 * Creates a LinkIt project on disk from a chosen sample when the wizard finishes. init stores the
 * workbench selection, and addPages builds a settings page and a sample-selection page that
 * receives it. performFinish reads the page values on the UI thread and runs doFinish in a forked
 * operation. doFinish makes the folder, copies the SDK's basic template and the sample sources,
 * and rewrites config.xml, stopping at the first failure with a CoreException that appears in an
 * error dialog. After success, the sample page is given the new project path and creates the
 * projects.
 */
package com.miritec.wizards;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that creates a new LinkIt project from a sample: it creates the
 * project folder, copies the basic template and the sample sources into it and
 * writes the project's config.xml.
 */

public class LinkItSampleNewWizard extends Wizard implements INewWizard {
    /**
     * The settings page whose fields supply the location, project name, app name, platform,
     * developer and version read in performFinish.
     */
    private LinkItSampleNewWizardPage page;
    /**
     * Set by init and handed to both pages in addPages, so init has to run before addPages.
     */
    private ISelection selection;

    /**
     * Supplies the sample folder path. After the files are written, it is told the new project
     * path and creates the projects.
     */
    private LinkItNewWizardSelectionPage pageSample;
    /**
     * Stays null until doFinish builds it. createProjectfile reads it, so it depends on doFinish
     * setting it first.
     */
    private String linkitToolsPath = null;
    private String defaultlib = "Memory;Debug Support;Command;";
    private IStructuredSelection currentSelection = null;

    /**
     * Constructor for LinkItSampleNewWizard.
     */
    public LinkItSampleNewWizard() {
        super();
        // Makes the container supply the progress monitor that it passes to op.run.
        setNeedsProgressMonitor(true);
    }

    /**
     * Adding the page to the wizard.
     */

    @Override
    public void addPages() {
        // The settings page is built first because the sample page takes it as a constructor
        // argument.
        page = new LinkItSampleNewWizardPage(selection, PlatformType.NORMAL, 0);
        pageSample = new LinkItNewWizardSelectionPage(selection, page);
        // Pages appear in the order added: the settings page, then the sample choice.
        addPage(page);
        addPage(pageSample);
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. We
     * will create an operation and run it using wizard as execution context.
     */
    @Override
    public boolean performFinish() {
        // Page values are copied into finals here, on the UI thread, because op runs on another
        // thread and captures them.
        final String appLocation = page.getApplicationLocationText(); //project mainfolder

        final String appProjectName = page.getApplicationProjectText(); //project name

        final String appName = page.getApplicationNameText();
        final String appPlatform = page.getApplicationPlatformIndex();
        final String appDevelopName = page.getApplicationDevelopNameText();
        final String appVersion = page.getApplicationVersion();
        final String samplePath = pageSample.getSamplePath(); //sample path

        IRunnableWithProgress op = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                    // A CoreException or an IOException is wrapped so it reaches the error
                    // dialog below.
                    doFinish(appLocation, appProjectName, appDevelopName, appName, appVersion, appPlatform, samplePath, monitor);
                } catch (CoreException | IOException e) {
                    throw new InvocationTargetException(e);
                } finally {
                    monitor.done();
                }
            }
        };

        try {
            // fork is true, so op runs off the UI thread. cancelable is false, so the user cannot
            // cancel it.
            getContainer().run(true, false, op);
        } catch (InterruptedException e) {
            // Returning false keeps the wizard dialog open.
            return false;
        } catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            // For a failed step, this shows the message passed to throwCoreException, or the
            // IOException's message.
            MessageDialog.openError(getShell(), "Error", realException.getMessage());
            return false;
        }
        // Runs only when op finished without an exception. The path is joined with
        // File.separator, as are all paths in this class.
        pageSample.updateProjectsList(page.getApplicationLocationText() + File.separator + page.getApplicationProjectText());
        // The result of createProjects becomes the wizard's result; false leaves the dialog open.
        return pageSample.createProjects();
    }

    /**
     * The worker method. It creates the project folder, the project files, the
     * source files and the config.xml of the new project.
     * @throws IOException
     */
    private void doFinish(String appLocation, String appProjectName, String appDevelopName, String appName, String appVersion,
            String appPlatform, String samplePath, IProgressMonitor monitor) throws CoreException, IOException {
        // With an SDK at /opt/LinkIt this gives /opt/LinkIt/tools. Later steps read the template
        // from under it.
        linkitToolsPath = Utils.getLinkItSDKLocation() + File.separator + "tools"; //linkkit sdk tools path
        // The folder is made first because every later step writes inside it. An existing path
        // with the project name stops the wizard here rather than letting it write into that path.
        if (!createProjectFolder(appLocation + File.separator + appProjectName)) {
            throwCoreException(MessageDes.ERROR_CREATE_PROJECT);
        }
        // The template copy reads linkitToolsPath, which is set just above.
        if (!createProjectfile(appLocation, appProjectName, monitor)) {
            throwCoreException("Failed to create .project file.");
        }
        if (!createSrcFiles(appLocation, appProjectName, appPlatform, samplePath, monitor)) {
            throwCoreException("Failed to create source file.");
        }
        // Runs last. It opens the destination config.xml with FileOutputStream, which replaces any
        // file that the earlier copies put at that path.
        if (!createConfigXml(appLocation, appProjectName, appDevelopName, appName, appVersion, appPlatform, samplePath, monitor)) {
            throwCoreException("Failed to reate .config file .");
        }
    }

    /**
     * Returns false when anything already exists at the path. File.mkdir creates only the last
     * path element, so /ws/Demo gives false when /ws is missing.
     */
    private boolean createProjectFolder(String projectFolderName) {
        File file = new File(projectFolderName);
        if (file.exists() || file.isDirectory()) {
            return false;
        }
        return file.mkdir();
    }

    private boolean createProjectfile(String projectLocation, String projectName, IProgressMonitor monitor) throws IOException {
        // With linkitToolsPath at /opt/LinkIt/tools, this is
        // /opt/LinkIt/tools/Wizard/LINKIT20WIZARD/LINKIT20BASIC.
        String linkitWizardBasicPath = linkitToolsPath + File.separator + "Wizard" + File.separator + "LINKIT20WIZARD" + File.separator + "LINKIT20BASIC";

        // A missing template returns false, which doFinish turns into a CoreException. The folder
        // made in the previous step stays on disk.
        if (!Utils.fileExist(linkitWizardBasicPath)) {
            return false;
        }

        // An IOException from the copy propagates through doFinish and reaches the error dialog in
        // performFinish.
        Utils.copyFolderandRename(
                linkitWizardBasicPath,
                projectLocation + File.separator + projectName, "LINKIT20TEMPLATE",
                projectName, "config.xml");

        return true;
    }

    private boolean createSrcFiles(String projectLocation, String projectName, String projectPlatform, String samplePath,
            IProgressMonitor monitor) throws IOException {
        // An absent sample path returns false, which doFinish reports as a CoreException.
        if (!Utils.fileExist(samplePath)) {
            return false;
        }

        //copy src to destination and Relate the project;
        Utils.copyFolderandSepcialSetting(samplePath, projectLocation + File.separator + projectName, projectName,
                "config.xml;.cproject;.project;.proj;.vxp");
        return true;
    }

    private boolean createConfigXml(String projectLocation, String projectName, String projectDevelop, String ProjectappName,
            String projectVersion, String projectDevice, String samplePath, IProgressMonitor monitor) throws IOException {
        // Maps the platform text to a device index by case-insensitive comparison. "LinkIt Assist
        // 2502", e.g. typed as "linkit assist 2502", gives "2". "LinkIt ONE" and every other text
        // give "0".
        String deviceIndex = "0";
        if (projectDevice.compareToIgnoreCase("LinkIt ONE") == 0) {
            deviceIndex = "0";
        } else if (projectDevice.compareToIgnoreCase("LinkIt Assist 2502") == 0) {
            deviceIndex = "2";
        } else {
            deviceIndex = "0";
        }

        // The sample's own config.xml is the source. The result goes to config.xml in the new
        // project folder, e.g. /ws/Demo/config.xml for location /ws and name Demo.
        String srcConfigFile = samplePath + File.separator + "config.xml";
        String desConfigFile = projectLocation + File.separator + projectName + File.separator + "config.xml";

        // These initial values are overwritten before any use.
        String developTag = "__DEVELOPER__";
        String appNameTag = "__MTK_APP__";
        String appVersionTag = "__APPVERSIONNUMBER__";
        String deviceTypeTag = "__DEVICETYPE__";
        try {
            File oldfile = new File(srcConfigFile);

            // When the sample has no config.xml, nothing is written and the method still returns
            // true.
            if (oldfile.exists()) { //文件存在时

                try (InputStream inStream = new FileInputStream(srcConfigFile); //读入原文件
                        FileOutputStream fs = new FileOutputStream(desConfigFile)) {
                    // The whole file is decoded, edited and written at once, so no tag or
                    // character is split between reads. Both streams close on any outcome.
                    String reads = new String(inStream.readAllBytes(), "UTF-8");
                    // Each string returned by Utils.getXMLTagValue is the text that gets replaced
                    // below.
                    developTag = Utils.getXMLTagValue(reads, "developer");
                    appNameTag = Utils.getXMLTagValue(reads, "appname");
                    appVersionTag = Utils.getXMLTagValue(reads, "appversion");
                    deviceTypeTag = Utils.getXMLTagValue(reads, "device");
                    // String.replace changes every occurrence of the found string, putting the
                    // opening tag and the wizard value in its place; e.g. developer "dev1" gives
                    // "<developer>dev1". A found string that also appears elsewhere in the file is
                    // changed there too.
                    reads = reads.replace(developTag, "<developer>" + projectDevelop);
                    reads = reads.replace(appNameTag, "<appname>" + ProjectappName);
                    reads = reads.replace(appVersionTag, "<appversion>" + projectVersion);
                    reads = reads.replace(deviceTypeTag, "<device>" + deviceIndex);
                    // Encoded as UTF-8, the same charset used to decode the source, so characters
                    // outside ASCII come through unchanged.
                    byte buffers[] = reads.getBytes("UTF-8");
                    fs.write(buffers, 0, buffers.length);

                }
                return true;
            }
            return true;
        } catch (Exception e) {
            System.out.println("error  ");

            e.printStackTrace();
            return false;
        }
    }

    private String openProjectStream(String projectName) {
        String contents = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
                + "<projectDescription>\r\n"
                + "	<name>"
                + projectName
                + "</name>\r\n"
                + "	<comment></comment>\r\n"
                + "	<projects>\r\n"
                + "	</projects>\r\n"
                + "	<buildSpec>\r\n"
                + "		<buildCommand>\r\n"
                + "			<name>org.eclipse.cdt.managedbuilder.core.genmakebuilder</name>\r\n"
                + "			<triggers>clean,full,incremental,</triggers>\r\n" + "			<arguments>\r\n"
                + "				<dictionary>\r\n" + "					<key>?name?</key>\r\n"
                + "					<value></value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.append_environment</key>\r\n"
                + "					<value>true</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.autoBuildTarget</key>\r\n"
                + "					<value>all</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.buildArguments</key>\r\n"
                + "					<value></value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.buildCommand</key>\r\n"
                + "					<value>make</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.cleanBuildTarget</key>\r\n"
                + "					<value>clean</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.contents</key>\r\n"
                + "					<value>org.eclipse.cdt.make.core.activeConfigSettings</value>\r\n"
                + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.enableAutoBuild</key>\r\n"
                + "					<value>false</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.enableCleanBuild</key>\r\n"
                + "					<value>true</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.enableFullBuild</key>\r\n"
                + "					<value>true</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.fullBuildTarget</key>\r\n"
                + "					<value>all</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.stopOnError</key>\r\n"
                + "					<value>true</value>\r\n" + "				</dictionary>\r\n" + "				<dictionary>\r\n"
                + "					<key>org.eclipse.cdt.make.core.useDefaultBuildCmd</key>\r\n"
                + "					<value>true</value>\r\n" + "				</dictionary>\r\n" + "			</arguments>\r\n"
                + "		</buildCommand>\r\n" + "		<buildCommand>\r\n"
                + "			<name>org.eclipse.cdt.managedbuilder.core.ScannerConfigBuilder</name>\r\n"
                + "			<triggers>full,incremental,</triggers>\r\n" + "			<arguments>\r\n"
                + "			</arguments>\r\n" + "		</buildCommand>\r\n" + "	</buildSpec>\r\n" + "	<natures>\r\n"
                + "		<nature>org.eclipse.cdt.core.cnature</nature>\r\n"
                + "		<nature>org.eclipse.cdt.core.ccnature</nature>\r\n"
                + "		<nature>org.eclipse.cdt.managedbuilder.core.managedBuildNature</nature>\r\n"
                + "		<nature>org.eclipse.cdt.managedbuilder.core.ScannerConfigNature</nature>\r\n"
                + "	</natures>\r\n" + "</projectDescription>\r\n";
        return contents;
    }

    /**
     * We will initialize file contents with a sample text.
     */

    private InputStream openContentStream() {
        String contents = "This is the initial file contents for *.mpe file that should be word-sorted in the Preview page of the multi-page editor";
        return new ByteArrayInputStream(contents.getBytes());
    }

    /**
     * Always throws. doFinish calls it to stop at the failed step, and the message becomes the
     * text that performFinish shows in the error dialog.
     */
    private void throwCoreException(String message) throws CoreException {
        IStatus status = new Status(IStatus.ERROR, "LinkIt_SDK_Wizard", IStatus.OK, message, null);
        throw new CoreException(status);
    }

    /**
     * We will accept the selection in the workbench to see if we can initialize
     * from it.
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        workbench.getNewWizardRegistry();
        this.selection = selection;
    }

    private String initialPath = null;
}
