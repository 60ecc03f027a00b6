/*
 * Creating one registers its fresh config as the store's newest, then sets mode 1 and camera on;
 * every other option keeps its false or null default.
 */
package selector;

/**
 * One selection being set up: its options (added to the store as the newest) and its host.
 */
public final class SelectionModel {
    public final SelectorConfig config = new SelectorConfig();
    public final Object holder;

    public SelectionModel(Object holder) {
        this.holder = holder;
        SelectorConfigStore.getInstance().configs.add(config);
        config.mode = 1;
        config.cameraEnabled = true;
    }
}
