package com.miritec.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A named example with a location path. The name is the label shown in the sample list.
 */
class Samples {
    private String name;
    private String location ;
    private static Image currentImage;
    
    
    public Samples() {
   
    }
    public Samples(String name) {
        
        this.name = name;
    }
    
    public Samples(String name, String path) {
        
        this.name = name;
        this.location = path;
    }
    
    public String getLocation() {
    return location;
    }
    
    public void setLocation(String path) {
        this.location = path;
    }
    
    public String getName(){
        return name;
    }
    
    public Image getImage() {
		
		// The first call loads the Image from "vxp.png", resolved against the working directory,
		// and every later call returns that one Image, so no native resource piles up.
		if (currentImage == null) {
			currentImage = new Image(null, "vxp.png");
		}
		
		return currentImage;
	}
    
    public void setName(String name){
        this.name = name;
    }
    
    /**
     * Always returns a new, empty list.
     */
    public static List<Object> getCountryList(){
        List<Object> list = new ArrayList<Object>();
        
        return list;
    }
}
