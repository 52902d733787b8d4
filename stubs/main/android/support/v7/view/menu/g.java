package android.support.v7.view.menu;

/**
 * Stand-in for Play services' obfuscated status-only result g (shrunk into this package name; not
 * appcompat): a Result whose payload is its status.
 */
public interface g extends com.google.android.gms.common.api.u {
}
