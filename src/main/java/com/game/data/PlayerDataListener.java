/*
 * Callback that receives the PlayerData that MainGame makes in create.
 */
package com.game.data;

public interface PlayerDataListener {
	void onPlayerDataChanged(PlayerData playerData);
}
