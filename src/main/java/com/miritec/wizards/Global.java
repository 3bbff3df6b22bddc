package com.miritec.wizards;

class Global {

    /**
     * Package-wide constant with the value 64.
     */
    public final static int NAME_MAX = 64;


}
