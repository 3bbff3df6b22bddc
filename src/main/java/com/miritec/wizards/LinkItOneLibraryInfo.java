/*
 * Holds one library's id, name, version, description and head file as a leaf under a package in
 * the pack tree.
 */
package com.miritec.wizards;

import java.util.ArrayList;
import java.util.List;

public class LinkItOneLibraryInfo implements ILibtree{


    private int id;
    private String name;

    private List children =new ArrayList();


    private String version;
    private String description;
    private String defaultlib;
    /**
     * Returned by LinkItOnePackInfo.getheadfile for the library whose name matches the requested
     * one, ignoring case.
     */
    private String headfile;

    /**
     * All string fields start as "", so the getters return "" rather than null until a setter
     * runs; id starts at 0.
     */
    public LinkItOneLibraryInfo() {
        this.name = "";
        this.version = "";
        this.description = "";
        this.defaultlib = "";
        this.headfile ="";
    }

    public LinkItOneLibraryInfo(String name) {
        this.name = name;
        name = "";
        this.version = "";
        this.description = "";
        this.defaultlib = "";
        this.headfile ="";
    }

    public String getversion() {
    	return this.version;
    }

    public void setversion(String version) {
    	this.version = version;
    }

    public String getheadfile() {
    	return this.headfile;
    }

    public void setheadfile(String headfile) {
    	this.headfile = headfile;
    }

    public String getdescription() {
    	return this.description;
    }

    public void setdescription(String description) {
    	this.description = description;
    }


    public List getChildren() {
         return null;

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
