/*
 * Builds a three-column form for a new example project: project, developer and application names,
 * a hardware platform choice, and a target folder. The folder is either the workspace root or one
 * the user browses to. Each text edit runs dialogChanged, which checks the project name against
 * workspace rules and existing projects, then sets the error message and page completion.
 * canFlipToNextPage allows Next only while no error message is set. Changing the hardware
 * selection stores its text and asks the following page, which must be a
 * LinkItNewWizardSelectionPage, to rebuild its sample list.
 */
package com.miritec.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that collects the project name, developer name, application
 * name, hardware platform and location for a new example project.
 */

public class LinkItSampleNewWizardPage extends WizardPage {
	/**
	 * Project name field; dialogChanged validates this text as a workspace project name.
	 */
	private Text ApplicationText;

	private Text AppNameText;
	
	private Text DevelopNameText;

	private Combo HardWareCombo;
	
	/**
	 * Text of the selected hardware item, stored by updateAllValues and handleHardwareCombo rather
	 * than read live from the combo.
	 */
	private String deviceTypeText;

	private Combo ResolutionCombo;

	private Button LocationCheckBox;

	private Text LocationText;

	private Button LocationBrowse;

	private ISelection selection;
     
	private boolean isEmptyProject = false;

	/**
	 * Constructor for LinkItSampleNewWizardPage.
	 */
	public LinkItSampleNewWizardPage(ISelection selection,
			PlatformType platform_type, int appindex) {
		super("wizardPage");
		setTitle("LinkIt Assist 2502 SDK 2.0 Example Wizard");
		setDescription("This wizard creates a new LinkIt Assist 2502 application.");
		this.selection = selection;		
		isEmptyProject = false;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		// Width hints: columns1 for the left label column, columns3 for the empty cell to the
		// right of the hardware combo.
		final int columns1 = 110;
		final int columns3 = 50;
		
		Composite container = new Composite(parent, SWT.NULL);
		// Each row fills three cells, normally a right-aligned label plus a field spanning the
		// other two, unless one widget spans all three.
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		
		
		
		
		
		
		Label label = new Label(container, SWT.RIGHT);
		GridData gd = new GridData();
		gd.widthHint = columns1;
		label.setLayoutData(gd);
		label.setText("Project Name:");

		
		ApplicationText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		ApplicationText.setLayoutData(gd);
		ApplicationText.setTextLimit(Global.NAME_MAX);
		ApplicationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});	
		
		label = new Label(container, SWT.RIGHT);
		gd = new GridData();
		gd.widthHint = columns1;
		label.setLayoutData(gd);
		label.setText("Developer name:");

		
		DevelopNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		DevelopNameText.setLayoutData(gd);
		DevelopNameText.setTextLimit(Global.NAME_MAX);
		DevelopNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});	
		
		label = new Label(container, SWT.RIGHT);
		gd = new GridData();
		gd.widthHint = columns1;
		label.setLayoutData(gd);
		label.setText("&Application name:");

		
		AppNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		AppNameText.setLayoutData(gd);
		AppNameText.setTextLimit(Global.NAME_MAX);
		AppNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		// A blank label spanning all three columns acts as a spacer row before the hardware
		// choice.
		label = new Label(container, SWT.NULL);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);
		label.setText("");
		
		label = new Label(container, SWT.NULL);
		gd = new GridData();
		gd.widthHint = columns1;
		label.setLayoutData(gd);
		label.setText("Hardware Platform");
		
		
		HardWareCombo = new Combo(container, 9);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 1;
		gd.widthHint = layout.marginWidth - columns1 - columns3;
		gd.grabExcessHorizontalSpace = true;
		HardWareCombo.setLayoutData(gd);
		HardWareCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				handleHardwareCombo();
			}
		});
		
		label = new Label(container, SWT.NULL);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.widthHint = columns3;
		label.setLayoutData(gd);
		label.setText("");
		
	
		label = new Label(container, SWT.NULL);
		label.setText("");
		
		label = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;	
		gd.horizontalAlignment = GridData.FILL;		
		label.setLayoutData(gd);
		label.setText("");
		
		LocationCheckBox = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		gd.horizontalAlignment = GridData.FILL;
		LocationCheckBox.setLayoutData(gd);
		LocationCheckBox.setText("Create Project in Workspace.");
		LocationCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleLocationCheckBox();
            }
        });

		// An empty first cell lines up the location field and Browse button under the fields
		// above.
		label = new Label(container, SWT.NULL);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.widthHint = columns1;
		label.setLayoutData(gd);
		label.setText("");

		// Starts read-only (see initialize), and handleLocationCheckBox toggles whether it is
		// editable. Edits rerun dialogChanged, though the location is not among the values it
		// checks.
		LocationText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 1;
		gd.grabExcessHorizontalSpace = true;
		LocationText.setLayoutData(gd);
		LocationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		LocationBrowse = new Button(container, SWT.PUSH);
		LocationBrowse.setText("Browse...");
		LocationBrowse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowse();
			}
		});
		
		// Order matters. initialize fills the defaults, and its setText calls already fire
		// dialogChanged. The explicit dialogChanged then sets the starting status, an error while
		// the project name is empty. Only after that does setControl hand the page to the wizard.
		initialize();
		dialogChanged();
		setControl(container);

		
       }

	/**
	 * Defaults are application "Demo", the first hardware item, and a project in the workspace
	 * root with the location locked. updateAllValues then copies the combo text, because select(0)
	 * does not fire a selection event.
	 */
	private void initialize() {	
	
		AppNameText.setText("Demo");
		DevelopNameText.setText("MediaTek Inc");
		
		String sHardWareList[] = {"LinkIt ONE","LinkIt Assist 2502"};		
		HardWareCombo.setItems(sHardWareList);
		HardWareCombo.select(0);
		HardWareCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				handleHardwareCombo();
			}
		});
				
		LocationCheckBox.setSelection(true);
		// The workspace root's file-system path in OS form, the same value handleLocationCheckBox
		// restores.
		LocationText.setText(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
		LocationText.setEditable(false);
		
		updateAllValues();
      }
	
	private void handleBrowse() {
		
		 // 1. Pick up "Browse Button" event and  pop up a "Directory Dialog"
	     DirectoryDialog dd = new DirectoryDialog(getShell(),SWT.NONE);
        
	     // 2. Set the text 
	     dd.setText("Example Directory Dialog");
	     // 3.Show the directory dialog
	     String path = dd.open();
	     
	     // 4.setText(path), unless the dialog was cancelled
	     if (path != null) {
	    	 LocationText.setText(path);
	     }
	}	
	
	/**
	 * Checking the box puts the workspace root back in the text and locks it. Unchecking only
	 * makes the text editable, keeping the path it held.
	 */
	private void handleLocationCheckBox(){
		if (LocationCheckBox.getSelection()) {
			LocationText.setText(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
			LocationText.setEditable(false);
		} else {
			LocationText.setEditable(true);
		}
	}

	/**
	 * Stores the new hardware text before the next page's sample list is refreshed. getNextPage()
	 * is cast without a check, so the page after this one must be a LinkItNewWizardSelectionPage
	 * or a ClassCastException is thrown.
	 */
	private void handleHardwareCombo(){
	

		deviceTypeText = HardWareCombo.getText();
		((LinkItNewWizardSelectionPage)this.getNextPage()).updateSampleList();
		System.out.println("Device:"+deviceTypeText);       
      }
	
	
	//Init the value
	private void updateAllValues(){			
		deviceTypeText  = HardWareCombo.getText();		
	}

	/**
	 * Prints the resolution combo's selection index as key and its item text as value to standard
	 * output.
	 */
	private void handleResolutionCombo() {
		String key = Integer.toString(ResolutionCombo.getSelectionIndex());
		
		String value  = ResolutionCombo.getText();
		System.out.println("key:"+key+ "    value:"+value);		
       }
	

	/**
	 * Validates the entered values and updates the page status.
	 */

	private void dialogChanged() {
	
		// Checks run in a fixed order and stop at the first failure: empty project name, a path
		// separator, workspace name rules, an existing project, then an empty application name.
		// Only when all pass is the error cleared and the page marked complete.
		String appname = this.getApplicationNameText();
		String app_project_name = this.getApplicationProjectText();

		if (getApplicationProjectText().length() == 0) {
			updateStatus("Applicaiton project name must be specified.");
			setPageComplete(false);
			return;
		}
		// Backslashes count as separators too. Searching from index 1 catches a slash anywhere
		// past the first character: "a\b" becomes "a/b" with '/' at 1 and is rejected, while "/ab"
		// gives -1 here and is left to validateName.
		if (app_project_name.replace('\\', '/').indexOf('/', 1) > 0) {
			updateStatus("File name must be valid.");
			setPageComplete(false);
			return;
		}
		
		// 1. Validate Name
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// validateName applies the workspace's project-name rules, and its status message becomes
		// the page error.
		IStatus nameStatus = workspace.validateName(app_project_name,
				IResource.PROJECT);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			setPageComplete(false);
			return;
		}

		// getProject only makes a handle; exists() tells whether the workspace already has a
		// project of that name.
		IProject handle = workspace.getRoot().getProject(app_project_name);
		if (handle.exists()) {
			setErrorMessage(MessageDes.ERROR_WIZARD_PROJECT_EXIST);
			setPageComplete(false);
			return;
		}

		// Reached only with a valid, unused project name; an empty application name still fails,
		// through updateStatus.
		if (appname.length() == 0) {
			updateStatus("File name must be specified.");
			return;
		}
		updateStatus(null);
	}

	/**
	 * A null message clears the error and marks the page complete, while any text marks it
	 * incomplete. updateButtons makes the wizard re-query completion and canFlipToNextPage.
	 */
	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
		getContainer().updateButtons();
	}


	
	/**
	 * Allows Next whenever no error message is shown, independent of isPageComplete.
	 */
	public boolean canFlipToNextPage() {

		if (getErrorMessage() != null) {
			return false;
		}
		return true;
	}
		
	public String getApplicationProjectText() {
		return ApplicationText.getText();
	}

	public String getApplicationNameText() {
		return AppNameText.getText();
	}
	


	public String getApplicationLocationText() {
		return LocationText.getText();
	}
	
	public String getApplicationDevelopNameText() {
		return DevelopNameText.getText();
	}

	/**
	 * Returns the stored hardware item text, e.g. "LinkIt Assist 2502" once that item is chosen,
	 * not a numeric position.
	 */
	public String getApplicationPlatformIndex(){
		return this.deviceTypeText;
	}


	/**
	 * This getter and the two below return fixed values, not taken from any control on the page.
	 */
	public String getApplicationVersion() {
		
		return "2.0.0";
	}

	public String getApplicationType() {
				
		return "0";
	}

	/**
	 * Library names, each followed by ';', which is the format checkStateProvider splits when
	 * deciding which tree nodes start checked.
	 */
	public String getApplicationLiblist() {		
		return "Memory;Debug Support;Command;";
	}
	
}
