package com.bumptech.glide.manager;

/**
 * Told when the network comes or goes.
 */
public interface o_2 {
    void onConnectivityChanged(boolean connected);
}
