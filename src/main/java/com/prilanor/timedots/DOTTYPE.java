/*
 * Dot kinds: six colours before ENDCOLOR, then three special kinds before END.
 */
package com.prilanor.timedots;

public enum DOTTYPE {
	BLUE,
	CYAN,
	GREEN,
	MAGENTA,
	RED, 
	YELLOW,
	ENDCOLOR,
	EXTRATIME,
	DOTSADD,
	LIFETIMEFULL,
	END 
}
