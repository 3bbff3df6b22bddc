/*
 * Holds one package's id, name, version, description, default library text, document path and link
 * URL. It also holds the list of LinkItOneLibraryInfo children that LinkItOnePackInfo.getheadfile
 * searches for a head file.
 */
package com.miritec.wizards;

import java.util.ArrayList;
import java.util.List;

public class LinkItOnePackageInfo implements ILibtree{

	private int id;
	 private String name;
	    private String version;
	    private String description;
	    private String defaultlib;
	    private String document_path;
	    private String linkurl;
    /**
     * Starts as an empty ArrayList, so a package that was never given children is searched as
     * empty. setChildren stores the given list itself rather than a copy.
     */
    private List children =new ArrayList();


    /**
     * Every string starts as "" and id starts at 0, so the getters return "" before any setter
     * runs.
     */
    public LinkItOnePackageInfo() {
    	 this.id = 0;
        this.name = "";
        this.version = "";
        this.description = "";
        this.defaultlib = "";
        this.document_path = "";
        this.linkurl = "";
    }

    public LinkItOnePackageInfo(String name) {
        this.name = name;
        name = "";
        this.version = "";
        this.description = "";
        this.defaultlib = "";
        this.document_path ="";
        this.linkurl = "";
    }
    public String getdocument_file() {
    	return this.document_path;
    }

    public void setdocument_file(String document_path) {
    	this.document_path = document_path;
    }

    public String getdefaultlib() {
    	return this.defaultlib;
    }

    public void setdefaultlib(String defaultlib) {
    	this.defaultlib = defaultlib;
    }

    public String getlinkurl() {
    	return this.linkurl;
    }

    public void setlinkurl(String linkurl) {
    	this.linkurl = linkurl;
    }


    public String getversion() {
    	return this.version;
    }

    public void setversion(String version) {
    	this.version = version;
    }

    public String getdescription() {
    	return this.description;
    }

    public void setdescription(String description) {
    	this.description = description;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
