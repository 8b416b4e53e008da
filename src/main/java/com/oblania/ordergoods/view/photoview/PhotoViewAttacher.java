/*
 * Adds pinch zoom, double-tap zoom, panning and tap reporting to an ImageView by taking over its
 * touch input and image matrix. The drawn matrix is baseMatrix, which fits the drawable centred in
 * the view, followed by suppMatrix, which holds the user's zoom and pan. Every gesture edits
 * suppMatrix and calls apply, which clamps the pan and sets the product on the view. update must
 * run whenever the drawable or view size changes, and it discards any zoom.
 */
package com.oblania.ordergoods.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片双指缩放、双击放大、拖动、单击回调
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Upper zoom limit relative to the fitted size. The lower limit is 1, the fitted size itself.
     */
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    /**
     * Fits the drawable centred inside the padded view; only update rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fit. Its X scale is the value getScale reports.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * baseMatrix followed by suppMatrix, recomposed in apply and set on the view.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        // MATRIX scale type is required, or the view ignores setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // This replaces any touch listener set on the view before.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps each step so the total scale stays between 1 and 3. At scale 2.5, a pinch
                // factor of 1.5 is cut to 3 / 2.5 = 1.2, giving 3. At scale 1, any factor below 1
                // becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Scaling around the pinch focus keeps the point between the fingers in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances run from the current point back to the last one, so they are
                // negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: a zoomed image returns to the fit, e.g. factor 0.5 from scale
                // 2. Otherwise it jumps to 3x around the tapped point.
                float factor = getScale() > 1f ? 1f / getScale() : MAX_SCALE;
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only taps inside the shown image are reported. For example, a tap 100 px right
                // of the left edge of a 400 px wide image gives x = 0.25.
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //未放大时交给外层ViewPager翻页
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the gesture stream coming but stops the view's own click
        // handling. Taps reach callers only through the tap listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only on a real change of bounds, since update also resets the user's zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    /**
     * 图片或控件尺寸变化后，重新居中适配
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // With no drawable, no size yet, or a drawable without intrinsic size, baseMatrix stays
        // the identity.
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        // Zoom and pan are dropped on every refit.
        suppMatrix.reset();
        apply();
    }

    /**
     * Reads only suppMatrix's X scale, which is the zoom relative to the fitted size because both
     * axes are scaled by the same factor. It is 1 when not zoomed.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's intrinsic bounds through drawMatrix, giving where the image sits in the
     * view. The result is null without a drawable, and is only current after apply.
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * 限制拖动范围：图片比控件小时居中，否则边缘不留白
     */
    private void apply() {
        // The first pass builds the unclamped matrix so that the image bounds can be measured.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The correction goes into suppMatrix so later gestures start from the clamped
            // position. The draw matrix is then composed again.
            suppMatrix.postTranslate(offset(rect.left, rect.right, imageView.getWidth()), offset(rect.top, rect.bottom, imageView.getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Gives the shift along one axis. An image no larger than the view is centred: start 100, end
     * 300 and size 1000 give (1000 - 200) / 2 - 100 = 300, moving the image to 400 to 600. A
     * larger image is pulled back so no gap shows at an edge; for example, start 50 gives -50.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    /**
     * Receives the tapped view and the tap position as fractions of the displayed image, each from
     * 0 up to 1.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
