/*
 * Runs one pick per fragment instance. onCreate opens the picker, and onActivityResult takes the
 * newest SelectorConfig, removes the fragment, and copies the result into the cache. It then
 * reports through that config, compressing first when an engine applies. Subclasses override only
 * createIntent and save, so other sources share the same result path.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import selector.SelectorConfig;
import selector.SelectorConfigStore;
import task.UserInfoCallback;

/**
 * Picks one image from the system gallery for the newest selection. The image is copied to the
 * cache, compressed through the selection's engine when one is enabled, and reported to its result
 * callback; a cancelled or failed pick is reported as a cancel.
 */
public class PhotoSelectorFragment extends Fragment {
    private static final int REQUEST_PICK = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after recreation skips the launch, so the picker is not opened
        // twice.
        if (savedInstanceState == null) {
            startActivityForResult(createIntent(), REQUEST_PICK);
        }
    }

    protected Intent createIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /** Writes the picked image to file. */
    protected void save(Context context, Intent data, File file) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 or 0; a null stream from the
            // resolver throws, which is reported as a cancel.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = requireContext();
        // The config is taken and removed before any checks, so it is used up even when the pick
        // fails.
        SelectorConfig config = SelectorConfigStore.getInstance().current();
        SelectorConfigStore.getInstance().configs.remove(config);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // The name is pick_ plus the current time in milliseconds and .jpg, for every source
        // alike.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            // A non-OK result or missing data becomes an IOException, so it takes the same cancel
            // path as a failed copy.
            if (resultCode != Activity.RESULT_OK || data == null) {
                throw new IOException("nothing picked");
            }
            save(context, data, file);
        } catch (IOException | RuntimeException e) {
            config.resultCallback.onCancel();
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Unless an engine is enabled and is a UserInfoCallback, the uncompressed file is reported
        // at once.
        if (!config.isEngineEnabled || !(config.engine instanceof UserInfoCallback)) {
            config.resultCallback.onResult(result);
            return;
        }
        ArrayList<Object> queue = new ArrayList<>();
        queue.add(file.getPath());
        ((UserInfoCallback) config.engine).onStartCompress(context, queue, (source, compressed) -> {
            // A null compressed result keeps only the real path; onResult is called either way,
            // with the same one-item list.
            if (compressed != null) {
                media.setCompressPath(((File) compressed).getPath());
            }
            config.resultCallback.onResult(result);
        });
    }
}
