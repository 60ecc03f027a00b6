/*
 * Gives a view's received content as its parts (clip, flags and source) or as a whole ContentInfo.
 */
package content;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content received by a view: its clip, flags and source.
 */
public interface ContentInfoSource {
    ClipData getClipData();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
