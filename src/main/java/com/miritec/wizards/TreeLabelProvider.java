/*
 * Labels tree nodes, which must implement ILibtree, by name and shows no icon, because getImage
 * always returns null.
 */
package com.miritec.wizards;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TreeLabelProvider extends LabelProvider implements ILabelProvider {  
	
	@Override
	public String getText(Object element) {
		ILibtree node = (ILibtree) element;
		return node.getName() ;
	}  
  	
	@Override
	public Image getImage(Object element) {
		
		return null;
		
	
	}  
}
