/*
 * Labels list entries, which must be Samples objects, with their name and the shared Samples
 * image.
 */
package com.miritec.wizards;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class ListLabelProvider extends LabelProvider{
	
	    public String getText(Object element){
	        Samples one = (Samples)element;
	        return one.getName();
	    }
	    
	    public Image getImage(Object element){
	        Samples one = (Samples)element;
	        return one.getImage();
	    }
	}
