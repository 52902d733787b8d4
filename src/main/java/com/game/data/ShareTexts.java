/*
 * Wraps the "messages" bundle and formats share texts from it. The bundle is read as ISO-8859-1
 * internal files through EncodedBundleControl when the object is made.
 */
package com.game.data;

import com.game.i18n.EncodedBundleControl;
import com.badlogic.gdx.Files;

import java.util.ResourceBundle;

public final class ShareTexts {
	ResourceBundle messages = ResourceBundle.getBundle("messages", new EncodedBundleControl(
			"ISO-8859-1", Files.FileType.Internal));

	public final String getSubject() {
		return this.messages.getString("subject");
	}

	/**
	 * Finished play fills share.message3 with the level name and url. Otherwise share.message2
	 * gets the level number, the world and the url in that order, so its placeholders must match
	 * that order.
	 */
	public final String getShareMessage(PlayerData player, String url) {
		String message;
		if (player.isFinished()) {
			message = this.messages.getString("share.message3");
			return String.format(message, player.levelName,
				url);
		}
		message = this.messages.getString("share.message2");
		return String.format(message, player
			.getLevelNumber(), player.getWorld(),
			url);
	}

	public final String getFriendMessage(String url) {
		return String.format(this.messages.getString("share.message4"), url);
	}

	public final String getShareWithFriends() {
		return this.messages.getString("share.with.friends");
	}

	public final String getDefaultShare() {
		return this.messages.getString("share.message");
	}

	public final ResourceBundle getBundle() {
		return this.messages;
	}
}
