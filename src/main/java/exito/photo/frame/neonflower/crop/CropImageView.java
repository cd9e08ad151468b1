package exito.photo.frame.neonflower.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture with a crop window to drag, kept in the picture's own pixels.
 */
public class CropImageView extends View {

    // Guidelines mode: ON draws 3x3 guidelines in the crop window.
    public enum Guidelines {
        ON
    }

    // The crop result: getUri() is the cropped image's Uri.
    public static class CropResult {

        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint paint = new Paint();
    private final RectF cropWindow = new RectF();
    private Bitmap bitmap;
    private boolean showGuidelines;
    private boolean fixAspectRatio;
    private int aspectRatioX;
    private int aspectRatioY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setOptions(Intent intent) {
        showGuidelines = intent.getSerializableExtra("guidelines") == Guidelines.ON;
        fixAspectRatio = intent.getBooleanExtra("fixAspectRatio", false);
        aspectRatioX = intent.getIntExtra("aspectRatioX", 1);
        aspectRatioY = intent.getIntExtra("aspectRatioY", 1);
    }

    // The window starts as the largest centred one of the fixed ratio, or the whole picture.
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixAspectRatio) {
            float unit = Math.min(width / aspectRatioX, height / aspectRatioY);
            width = unit * aspectRatioX;
            height = unit * aspectRatioY;
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        cropWindow.set(left, top, left + width, top + height);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, (int) cropWindow.left, (int) cropWindow.top,
                Math.round(cropWindow.width()), Math.round(cropWindow.height()));
    }

    private float getScale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = getScale();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(cropWindow, paint);
        for (int i = 1; showGuidelines && i < 3; i++) {
            float x = cropWindow.left + cropWindow.width() * i / 3;
            float y = cropWindow.top + cropWindow.height() * i / 3;
            canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, paint);
            canvas.drawLine(cropWindow.left, y, cropWindow.right, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = getScale();
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(-cropWindow.left, Math.min(dx, bitmap.getWidth() - cropWindow.right));
            dy = Math.max(-cropWindow.top, Math.min(dy, bitmap.getHeight() - cropWindow.bottom));
            cropWindow.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
