/*
 * Connectivity callback that reports each network gained as true and each network lost as false to
 * the ConnectivityListener held in holder.source.
 */
package dispatch;

import android.net.ConnectivityManager;
import android.net.Network;

import app.device.RegistryHolder;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Kind 1: the network callback of a connectivity holder (RegistryHolder: source is the listener):
 * a network that comes or goes is reported to it.
 */
public final class IndexedCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final RegistryHolder holder;

    public IndexedCallback(int kind, RegistryHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * holder.source must be a ConnectivityListener, or this cast throws a ClassCastException.
     */
    @Override
    public void onAvailable(Network network) {
        ((ConnectivityMonitor.ConnectivityListener) holder.source).onConnectivityChanged(true);
    }

    @Override
    public void onLost(Network network) {
        ((ConnectivityMonitor.ConnectivityListener) holder.source).onConnectivityChanged(false);
    }
}
