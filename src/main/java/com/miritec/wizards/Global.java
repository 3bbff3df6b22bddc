package com.miritec.wizards;

class Global {

    /**
     * Longest text the wizard's name fields take.
     */
    public final static int NAME_MAX = 64;


}
