// Stand-in for the ParaCamera library, which no registry here serves. The camera is a device: this
// asks the platform's camera app for a photo into a file of the app's, and decodes that file.
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class Camera {
    /** The request code of a camera built without one of its own. */
    public static final int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final File file;
    private final int imageHeight;
    private final int requestCode;

    private Camera(Activity activity, File file, int imageHeight, int requestCode) {
        this.activity = activity;
        this.file = file;
        this.imageHeight = imageHeight;
        this.requestCode = requestCode;
    }

    public void takePicture() {
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The photo taken, scaled to the builder's height; null when there is none. */
    public Bitmap getCameraBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null || imageHeight <= 0 || bitmap.getHeight() <= imageHeight) return bitmap;
        int width = bitmap.getWidth() * imageHeight / bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), imageHeight, true);
    }

    public static class Builder {
        private String directory = "pics", name = "photo", format = "jpeg";
        private int height;
        private int requestCode = REQUEST_TAKE_PHOTO;

        public Builder resetToCorrectOrientation(boolean reset) {
            return this;
        }

        public Builder setTakePhotoRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setCompression(int compression) {
            return this;
        }

        public Builder setImageHeight(int height) {
            this.height = height;
            return this;
        }

        public Camera build(Activity activity) {
            return new Camera(activity, new File(new File(activity.getFilesDir(), directory), name + "." + format), height, requestCode);
        }
    }
}
