/*
 * Three platform constants, whose ordinals follow declaration order, NORMAL being 0.
 */
package com.miritec.wizards;

enum PlatformType 
{
	NORMAL,
	LINKITONE,
	MT2052A_DEV_B;
}
