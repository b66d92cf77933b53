/*
 * Shows the drawable through three matrices: mBaseMatrix fits it centred in the view, mSuppMatrix
 * holds the user's zoom and pan, and mDrawMatrix, their product, is what is drawn. Touches go to
 * CustomGestureDetector for drags, pinches and flings, which edit mSuppMatrix through
 * mGestureListener, and to a GestureDetector for taps, double taps, flings and long presses. Every
 * change passes through applyMatrix, where checkBounds pulls mSuppMatrix back into bounds and
 * records which side edge is reached; onDrag uses that edge to decide whether the parent may take
 * the touch. A new image or a new view size resets the zoom.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放图片: fits the picture in the view; a pinch or a double tap zooms (1x, 1.75x, 3x), a
 * zoomed picture can be dragged, and at its side edge the drag goes on to the parent (a pager).
 * The tap, drag, scale, fling, matrix and finger-up listeners are told what happens; a long
 * press performs the view's long click.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    /** which side edges the picture reaches */
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTH = 3;

    /**
     * mBaseMatrix comes from updateBaseMatrix, mSuppMatrix is the user's change on top of it, and
     * mDrawMatrix is rebuilt from both in checkBounds.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array for getScale, so reading the zoom allocates nothing.
     */
    private final float[] mValues = new float[9];
    /**
     * Starts at EDGE_BOTH, so before the first checkBounds the parent may intercept drags.
     */
    private int mHorizontalEdge = EDGE_BOTH;
    private CustomGestureDetector mScaleDragDetector;
    private GestureDetector mGestureDetector;

    private OnPhotoTapListener mPhotoTapListener;
    private OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private OnMatrixChangedListener mMatrixChangeListener;
    private OnScaleChangedListener mScaleChangeListener;
    private OnSingleFlingListener mSingleFlingListener;
    private OnViewDragListener mViewDragListener;
    private OnViewFingerUpListener mViewFingerUpListener;

    private final OnGestureListener mGestureListener = new OnGestureListener() {
        @Override
        public void onDrag(float dx, float dy) {
            if (mScaleDragDetector.isScaling()) return;
            mSuppMatrix.postTranslate(dx, dy);
            applyMatrix();
            if (mViewDragListener != null) mViewDragListener.onDrag(dx, dy);
            ViewParent parent = getParent();
            if (parent != null) {
                // mHorizontalEdge was just refreshed by applyMatrix above, so it describes the
                // picture after this move. At the left edge a rightward move of at least one
                // pixel, or at the right edge a leftward one, lets the parent intercept and page.
                // Any other drag keeps the touch here.
                boolean atEdge = mHorizontalEdge == EDGE_BOTH
                        || mHorizontalEdge == EDGE_LEFT && dx >= 1f
                        || mHorizontalEdge == EDGE_RIGHT && dx <= -1f;
                parent.requestDisallowInterceptTouchEvent(!atEdge);
            }
        }

        // The detector already flipped the velocity's sign, so the two negations cancel. A finger
        // moving right at 2000 px/s shifts the picture 200 px right, and checkBounds then pulls it
        // back inside the edges.
        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {
            // glides a tenth of a second's worth
            mSuppMatrix.postTranslate(-velocityX / 10, -velocityY / 10);
            applyMatrix();
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            float scale = getScale();
            // Growth stops at MAX_SCALE and shrinking at half of MIN_SCALE, while the opposite
            // direction is always allowed: at 3.2, a factor of 1.1 is ignored but 0.9 applies. The
            // test uses the scale before the factor, so one step can pass a limit slightly.
            if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
                if (mScaleChangeListener != null) mScaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                applyMatrix();
            }
        }
    };

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the ImageView draw with whatever is given to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDragDetector = new CustomGestureDetector(context, mGestureListener);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The view tap listener gets every confirmed single tap; then the photo or
                // outside-photo listener is chosen by whether the tap falls in the displayed rect.
                if (mViewTapListener != null) mViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                RectF rect = getDisplayRect();
                if (rect == null) return false;
                if (rect.contains(e.getX(), e.getY())) {
                    if (mPhotoTapListener != null) {
                        // Passes fractions of the displayed picture: with the rect running from
                        // 100 to 900 across, a tap at x 500 gives 0.5.
                        mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                    }
                } else if (mOutsidePhotoTapListener != null) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(PhotoView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 1.75 goes to 1.75, below 3 goes to 3, and otherwise back to 1, about the
                // tap point. setScale replaces the whole supplementary matrix, dropping any pan
                // before checkBounds recentres.
                setScale(scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are offered to the listener only when not zoomed in, and count as handled
                // only if the listener returns true.
                return mSingleFlingListener != null && getScale() <= MIN_SCALE
                        && mSingleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** fits the picture in the view and drops the zoom */
    private void updateBaseMatrix() {
        // also reached from the super constructor, before the fields are set
        if (mValues == null) return;
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER fits the whole picture inside the view with its aspect ratio kept, and
            // centres it. A 2000×1000 picture in a 1000×1600 view becomes 1000×500, placed 550 px
            // from the top. With no drawable or a zero size, the base stays identity.
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the x scale of mSuppMatrix, so 1 means the fitted size. Every scale applied
        // here uses the same factor on both axes.
        return mValues[Matrix.MSCALE_X];
    }

    private void setScale(float scale, float focusX, float focusY) {
        mSuppMatrix.setScale(scale, scale, focusX, focusY);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        // The same RectF is filled on each call, so a caller that keeps it, such as the matrix
        // listener, sees it change on the next call.
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void applyMatrix() {
        checkBounds();
        setImageMatrix(mDrawMatrix);
        RectF rect = getDisplayRect();
        if (mMatrixChangeListener != null && rect != null) mMatrixChangeListener.onMatrixChanged(rect);
    }

    /** keeps the picture centred where it's smaller than the view, and over the view elsewhere */
    private void checkBounds() {
        // Builds the draw matrix once to measure the picture, then corrects mSuppMatrix, then
        // rebuilds the draw matrix with the correction.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect == null) return;
        float width = getWidth();
        float height = getHeight();
        float dx = 0;
        float dy = 0;
        // A picture no taller than the view is centred; a taller one is moved only as far as
        // needed to leave no gap at the top or bottom.
        if (rect.height() <= height) dy = (height - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < height) dy = height - rect.bottom;
        // With a view 1000 wide and a picture 1500 wide with its left at 50, dx is -50 and the
        // edge is EDGE_LEFT. With its left at -700, the right is at 800, so dx is 200 and the edge
        // is EDGE_RIGHT.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
            mHorizontalEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            mHorizontalEdge = EDGE_LEFT;
        } else if (rect.right <= width) {
            dx = width - rect.right;
            mHorizontalEdge = EDGE_RIGHT;
        } else {
            mHorizontalEdge = EDGE_NONE;
        }
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        // Each new gesture starts with the parent barred from intercepting; onDrag lifts the bar
        // when the picture sits at an edge.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDragDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A pinch may leave the picture smaller than its fitted size; on release it springs
            // back to 1 about the view's centre.
            if (getScale() < MIN_SCALE) setScale(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
            if (mViewFingerUpListener != null) mViewFingerUpListener.onViewFingerUp();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        mSingleFlingListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        mViewDragListener = listener;
    }

    public void setOnViewFingerUpListener(OnViewFingerUpListener listener) {
        mViewFingerUpListener = listener;
    }
}
