package com.bumptech.glide.manager;

/**
 * Marks a holder that follows the network's connectivity.
 */
public interface FrameworkConnectivityMonitor {
}
