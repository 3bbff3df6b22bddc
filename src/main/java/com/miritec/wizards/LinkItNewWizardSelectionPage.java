package com.miritec.wizards;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page that lists the SDK's examples for the hardware chosen on the first page, and
 * imports the finished project folder into the workspace.
 */
public class LinkItNewWizardSelectionPage extends WizardPage {

	private ISelection selection;

	private LinkItSampleNewWizardPage page;

	private ListViewer sampleList;

	/**
	 * The project folder the wizard has filled, set by updateProjectsList.
	 */
	private String projectPath;

	public LinkItNewWizardSelectionPage(ISelection selection, LinkItSampleNewWizardPage page) {
		super("wizardSamplePage");
		setTitle(MessageDes.TITLE_EXAMPLE_WIZARD);
		setDescription(MessageDes.DES_EXAMPLE_WIZARD_PAGE2);
		this.selection = selection;
		this.page = page;
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new FillLayout());

		sampleList = new ListViewer(container, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		sampleList.setContentProvider(ArrayContentProvider.getInstance());
		sampleList.setLabelProvider(new ListLabelProvider());
		// Choosing an example completes the page, which enables Finish.
		sampleList.addSelectionChangedListener(event -> setPageComplete(getSamplePath() != null));

		updateSampleList();
		setControl(container);
	}

	/**
	 * Lists the example folders under examples/<hardware> of the SDK, by name, for the hardware
	 * page 1 shows. The choice is cleared.
	 */
	public void updateSampleList() {
		List<Samples> samples = new ArrayList<Samples>();
		File[] folders = new File(Utils.getLinkItSDKLocation() + File.separator + "examples" + File.separator
				+ page.getApplicationPlatformIndex()).listFiles(File::isDirectory);
		if (folders != null) {
			Arrays.sort(folders);
			for (File folder : folders) {
				samples.add(new Samples(folder.getName(), folder.getPath()));
			}
		}
		sampleList.setInput(samples);
		setPageComplete(false);
	}

	/**
	 * The chosen example's folder, or null when none is chosen.
	 */
	public String getSamplePath() {
		Samples one = (Samples) ((IStructuredSelection) sampleList.getSelection()).getFirstElement();
		return one == null ? null : one.getLocation();
	}

	public void updateProjectsList(String path) {
		projectPath = path;
	}

	/**
	 * Creates and opens the project from the .project in the folder of updateProjectsList. A
	 * folder at the workspace's default location for its name gets no explicit location. Shows
	 * the workspace's error and returns false when that fails.
	 */
	public boolean createProjects() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IPath location = Path.fromOSString(projectPath);
		try {
			IProjectDescription description = workspace.loadProjectDescription(location.append(".project"));
			if (location.equals(workspace.getRoot().getLocation().append(description.getName()))) {
				description.setLocation(null);
			} else {
				description.setLocation(location);
			}
			IProject project = workspace.getRoot().getProject(description.getName());
			project.create(description, null);
			project.open(null);
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Error", null, e.getStatus());
			return false;
		}
	}
}
