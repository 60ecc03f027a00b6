/*
 * Keeps the gallery picker's result flow and replaces only the intent and the saving step; the
 * camera's returned bitmap is written out as a JPEG.
 */
package picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes one picture with the system camera for the newest selection; the camera's picture is
 * saved as a JPEG and reported like a gallery pick.
 */
public class CameraPickerFragment extends PhotoSelectorFragment {
    @Override
    protected Intent createIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Override
    protected void save(Context context, Intent data, File file) throws IOException {
        // With no output URI in the intent, the camera returns its picture as the Bitmap extra
        // "data"; missing extras throw here, and the caller reports that as a cancel.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; try-with-resources closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
