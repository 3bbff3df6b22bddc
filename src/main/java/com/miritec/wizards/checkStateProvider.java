/*
 * Checks an ILibtree node when its name matches, ignoring case, any entry of the
 * semicolon-separated default list. For example, "Memory;Debug Support;" checks a node named
 * "memory". No node is ever grayed.
 */
package com.miritec.wizards;

import org.eclipse.jface.viewers.ICheckStateProvider;

public class checkStateProvider implements ICheckStateProvider {
	private String defaultlib = "";
	
	public void setDefaultLib(String defaultLib){
		defaultlib = defaultLib;
	}
	  
	checkStateProvider(String  defaultlib){
		this.defaultlib = defaultlib;
	}
	
	public boolean isChecked(Object element) {
		ILibtree node = (ILibtree) element;
		
		String []defaults = defaultlib.split(";");
		for(int x = 0; x < defaults.length;x++){
			if(defaults[x].equalsIgnoreCase(node.getName())){
				return true;
			}
		}
		return false;
	}
	
	public boolean isGrayed(Object element) {
		return false;
	}
}
