// Stand-in for the html-textview library, which no registry here serves: <img src="http..."> loaded
// in the background, the text redrawn once it has arrived.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Returns a placeholder with empty bounds at once; a fetch or decode failure leaves it empty, and
 * a loaded image keeps its pixel size, as the text is re-set to lay it out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LoadedDrawable placeholder = new LoadedDrawable();
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                textView.post(() -> {
                    placeholder.image = new BitmapDrawable(textView.getResources(), bitmap);
                    placeholder.image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    placeholder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    textView.setText(textView.getText());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return placeholder;
    }

    /** Draws nothing until its image is loaded. */
    private static class LoadedDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
