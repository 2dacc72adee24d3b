// Stand-in for the FilePicker library, which no registry here serves: only the calls the app makes.
// The user picks with the platform's document picker (through FilePickerActivity); the paths come
// back to the caller under "SELECTED_PHOTOS" (request 233) or "SELECTED_DOCS" (request 244, or the
// code the caller gives).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 244;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    public static FilePickerBuilder instance = new FilePickerBuilder();

    private String title = "";
    private boolean images = true, videos = false;

    public static FilePickerBuilder getInstance() {
        return instance;
    }

    /**
     * Ignored: at most one path comes back, unlike the library's multi-pick.
     */
    public FilePickerBuilder setMaxCount(int count) {
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selected) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        this.title = title;
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        images = enable;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videos = enable;
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        return this;
    }

    public void pickPhoto(Activity activity) {
        String type = images && videos ? "*/*" : videos ? "video/*" : "image/*";
        start(activity, REQUEST_CODE_PHOTO, KEY_SELECTED_MEDIA, type);
    }

    public void pickFile(Activity activity) {
        pickFile(activity, REQUEST_CODE_DOC);
    }

    public void pickFile(Activity activity, int requestCode) {
        start(activity, requestCode, KEY_SELECTED_DOCS, "*/*");
    }

    private void start(Activity activity, int requestCode, String key, String type) {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_KEY, key)
                .putExtra(FilePickerActivity.EXTRA_TYPE, type)
                .putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
