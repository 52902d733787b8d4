package net.talvalia.superchaim;

/**
 * AndroidLauncher.onSignInSucceeded() starts it, and stopSync stops it once one has been created.
 */
public abstract interface SyncTask {
  public abstract void start();
  
  public abstract void stop();
}
