/*
 * Serves as the root of a two-level tree: its children are LinkItOnePackageInfo objects, and their
 * children are LinkItOneLibraryInfo objects. getheadfile walks that tree to find a library's head
 * file by name. Both setters keep name and vendername equal, and getName reads vendername.
 */
package com.miritec.wizards;

import java.util.ArrayList;
import java.util.List;

class LinkItOnePackInfo implements ILibtree {

	private List children =new ArrayList();

    private int id;

    private String vendername;
    private String name;

    /**
     * Sets only name, so getName returns null until setName or setVenderName runs.
     */
    public LinkItOnePackInfo() {
        this.name = "";
    }

    public LinkItOnePackInfo(String name) {
       	this. vendername = name;
    }

    public List getChildren() {
    	    return this.children;
    }

    public void setChildren(List children) {
    	    this.children = children;
    }

    public int getid() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVenderName() {
        return this.vendername;
    }

    /**
     * Sets both fields, as setName does. The constructor sets only vendername.
     */
    public void setVenderName(String name) {
       	this.vendername = name;
       	this.name = name;
    }

    /**
     * Returns vendername, which setVenderName, setName or the one-argument constructor set.
     */
    public String getName() {
        return vendername;
    }

    public void setName(String name) {
    	this.name =name;
    	this.vendername = name;

    }

    public String getdescription() {
        return "";
    }


    public String getversion() {
        return "2.0";
    }

    /**
     * Checks packages in list order, and each package's libraries in order, and returns the first
     * case-insensitive match, e.g. "wifi" finds "WiFi". With no match it returns a single space. A
     * child of any other type throws ClassCastException.
     */
    public String getheadfile(String lib) {
    	List packageinfo_list = getChildren();
    	for(int x=0; x < packageinfo_list.size(); x++) {
    		LinkItOnePackageInfo oneinfo = (LinkItOnePackageInfo)packageinfo_list.get(x);
    		List libaryinfo_list = oneinfo.getChildren();
    		for(int y=0; y < libaryinfo_list.size(); y++) {
    			LinkItOneLibraryInfo  onelibinfo = (LinkItOneLibraryInfo)libaryinfo_list.get(y);
    			if (onelibinfo.getName().compareToIgnoreCase(lib) == 0 )  {
    				return onelibinfo.getheadfile();
    			}
    		}
    	}
        return " ";
    }




}
