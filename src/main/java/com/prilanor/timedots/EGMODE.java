/*
 * Screen modes; the menu passes GMODE_HOWTOPLAY and GMODE_GAME to switchGameMode.
 */
package com.prilanor.timedots;

public enum EGMODE {
	GMODE_START,
	GMODE_GAME,
	GMODE_SHOP,
	GMODE_MENU,
	GMODE_GAMEOVER,
	GMODE_HOWTOPLAY,
	GMODE_SPLASHSCREEN,
	GMODE_END
}
