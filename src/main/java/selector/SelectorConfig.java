/*
 * Plain mutable options that setup code fills in. Every field starts at its Java default, so a new
 * config has mode 0, every switch off and no engine or callback until they are set.
 */
package selector;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * The options of one photo selection: what may be picked (mode 1 images), camera, crop, compress
 * and GIF switches, the helper engine, and where the result goes.
 */
public final class SelectorConfig {
    public int mode;
    public boolean cameraEnabled;
    public boolean cropEnabled;
    public boolean compressEnabled;
    public boolean gifEnabled;
    public Object engine;
    public boolean isEngineEnabled;
    public OnResultCallbackListener resultCallback;
    public boolean isResultCallbackSet;
}
