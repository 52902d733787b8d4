/*
 * Player data listener given to MainGame that creates and starts the launcher's BillingManager on
 * the first change and ignores later changes once billing exists; if the constructor throws,
 * billing stays null and the next change tries again.
 */
package net.talvalia.superchaim;

import com.crashlytics.android.Crashlytics;
import com.game.data.PlayerData;
import com.game.data.PlayerDataListener;

final class ServicesListener implements PlayerDataListener {
		
	private AndroidLauncher launcher;
	
	ServicesListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onPlayerDataChanged(PlayerData playerData) {
		if (launcher.billing == null) {
			try {
				launcher.billing = new BillingManager(launcher, playerData);
				launcher.billing.startSetup();
			} catch (Exception ex) {
				Crashlytics.logException(ex);
			}
		}
	}

}
