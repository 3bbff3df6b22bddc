/*
 * Gives the pack, package and library classes one node shape: name, id, version, description and a
 * child list.
 */
package com.miritec.wizards;

import java.util.List;

interface ILibtree{

	public String  getName();

	public String getdescription();

	public String getversion();

	public int getid();

	void setName(String str);

    void setChildren(List children);

    List getChildren();

}
