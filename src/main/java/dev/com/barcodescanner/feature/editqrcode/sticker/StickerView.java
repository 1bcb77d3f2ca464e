/*
 * Draws one movable sticker bitmap and turns touches into edits of a single transform,
 * canvasMatrix, that maps the bitmap's pixel space (bounds, from 0,0 to its width and height) onto
 * the view. onDraw applies that matrix, stores its inverse, and paints the bitmap plus, when
 * selected, a white frame and the scale and rotate handles. onTouchEvent uses the stored inverse
 * on ACTION_DOWN to hit-test the touch in bitmap space, then on ACTION_MOVE drags, scales or
 * rotates by post-multiplying canvasMatrix, reporting selection, deletion and move state to an
 * EditModeListener.
 */
package dev.com.barcodescanner.feature.editqrcode.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import dev.com.barcodescanner.feature.util.DensityUtils;
import dev.com.barcodescanner.feature.util.ImageMatrixUtils;
import dev.com.qrcodefastest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends View implements Serializable {
    private EditModeListener editListener;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint borderPaint = new Paint();
    RectF bounds;
    boolean deleteEnabled = false;
    Bitmap flipBitmap;
    boolean flipEnabled = false;
    Paint framePaint;
    Bitmap deleteBitmap, rotateBitmap, scaleBitmap;
    private int alpha = 255;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    float bottom = 0.0f;
    /**
     * Maps bitmap pixel coordinates to view coordinates; every gesture edits it with
     * post-operations, so each change applies on top of what is already shown.
     */
    private Matrix canvasMatrix = new Matrix();
    /**
     * Edge midpoints of bounds in bitmap space, refreshed on each draw: 0 top, 1 right, 2 bottom,
     * 3 left; the guide lines join 3 to 1 and 0 to 2.
     */
    float[][] controlPoints = new float[4][2];
    private Context context;
    private float currentScale;
    /**
     * View position of the finger when the current scale step began; the scale factor is measured
     * against it.
     */
    PointF startPoint = new PointF();
    /**
     * Matrix last passed to setMatrixOffRoot, kept so applyInverseRoot can undo it.
     */
    private Matrix rootMatrix = new Matrix();
    float[] matrixValues = new float[9];
    /**
     * Inverse of canvasMatrix, refreshed in onDraw; ACTION_DOWN maps touches through it, so hit
     * tests use the transform as of the last draw.
     */
    Matrix inverseMatrix = new Matrix();
    float left = 0.0f;
    /**
     * Last view position of the active pointer while dragging; each move translates by the
     * distance from it.
     */
    PointF lastPoint = new PointF();
    public boolean editable = true;
    /**
     * Position of the latest touch event, used as the pinch-zoom pivot by ScaleListener.
     */
    private float pivotX = 0.0f;
    private float pivotY = 0.0f;
    public boolean selected = false;
    ScaleGestureDetector scaleDetector;
    /**
     * Handle size in pixels; the constructor replaces this value with 15 dp converted to pixels.
     */
    int iconSize = 15;
    boolean rotating = false;
    boolean scaling = false;
    public Bitmap stickerBitmap;
    float top = 0.0f;
    /**
     * Holds the touch in bitmap space during the ACTION_DOWN hit tests, then the sticker's center
     * in view space, which stays the pivot for handle scaling and rotation until the next
     * ACTION_DOWN.
     */
    private float[] touchPoint = new float[2];
    /**
     * True when the gesture began inside the drag area of isInside; only then does ACTION_MOVE
     * translate.
     */
    boolean inBounds = false;
    float right = 0.0f;
    private Path horizontalGuide = new Path();
    boolean showGuides = false;
    /**
     * Negated finger angle in degrees recorded at the last applied rotation step; each step
     * rotates by the difference from it.
     */
    private float rotation = 0.0f;
    private Path verticalGuide = new Path();

    public StickerView(Context context, Bitmap stickerBitmap) {
        super(context);
        this.stickerBitmap = stickerBitmap;
        // iconSize must be set before loadIcons, which scales every icon to it, and initBounds
        // needs stickerBitmap already assigned, so this order matters.
        this.iconSize = DensityUtils.dpToPx(context, 15.0f);
        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        loadIcons();
        initPaints();
        initBounds();
    }

    // Angle in degrees of the point (x, y) around the center point, by quadrant
    public static int computeAngle(float x, float y, float centerX, float centerY) {
        // Angles go clockwise on screen, since y grows downward: straight right gives 0, down 90,
        // left 180, up 270. Each branch takes atan of the leg ratio for one quadrant and adds that
        // quadrant's base, and the int cast drops the fraction, so results run 0 to 359; a point
        // exactly on the center matches no branch and returns 0.
        if (x >= centerX && y < centerY) {
            double opposite = x - centerX;
            double adjacent = centerY - y;
            return (int) Math.toDegrees(Math.atan(opposite / adjacent)) + 270;
        }
        if (x > centerX && y >= centerY) {
            double opposite = y - centerY;
            double adjacent = x - centerX;
            return (int) Math.toDegrees(Math.atan(opposite / adjacent));
        }
        if (x <= centerX && y > centerY) {
            double opposite = centerX - x;
            double adjacent = y - centerY;
            return (int) Math.toDegrees(Math.atan(opposite / adjacent)) + 90;
        }
        if (!(x >= centerX) && !(y > centerY)) {
            double opposite = centerY - y;
            double adjacent = centerX - x;
            return (int) Math.toDegrees(Math.atan(opposite / adjacent)) + 180;
        }
        return 0;
    }

    private void drawControls(Canvas canvas) {
        // Index 0, the bottom-right corner, gets the scale icon and index 1, the top-left corner,
        // the rotate icon.
        List<float[]> corners = new ArrayList<>();
        corners.add(new float[]{this.bounds.right, this.bounds.bottom});
        corners.add(new float[]{this.bounds.left, this.bounds.top});
        corners.add(new float[]{this.right, this.top});
        corners.add(new float[]{this.left, this.bottom});
        for (float[] point : corners) {
            // Corners are mapped to view space because the canvas matrix is cleared next, so icons
            // keep their pixel size whatever the sticker's zoom or rotation; this is also why
            // onDraw draws the controls last.
            this.canvasMatrix.mapPoints(point);
        }
        canvas.setMatrix(null);
        // Each handle is a white disc of radius iconSize pixels with its icon centered on it, the
        // same radius the handle hit tests use.
        canvas.drawCircle(corners.get(0)[0], corners.get(0)[1], this.iconSize, this.bitmapPaint);
        canvas.drawBitmap(this.scaleBitmap, corners.get(0)[0] - this.iconSize / 2, corners.get(0)[1] - this.iconSize / 2, null);
        canvas.drawCircle(corners.get(1)[0], corners.get(1)[1], this.iconSize, this.bitmapPaint);
        canvas.drawBitmap(this.rotateBitmap, corners.get(1)[0] - this.iconSize / 2, corners.get(1)[1] - this.iconSize / 2, null);
    }

    private void flipHorizontal() {
        Bitmap copy = Bitmap.createBitmap(this.stickerBitmap.getWidth(), this.stickerBitmap.getHeight(), this.stickerBitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        Matrix matrix = new Matrix();
        // Mirroring about the bitmap's vertical center line keeps the image within the same width
        // and height, so bounds stay valid after the sticker bitmap is replaced by the copy.
        matrix.postScale(-1.0f, 1.0f, copy.getWidth() / 2, copy.getHeight() / 2);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(this.stickerBitmap, 0.0f, 0.0f, null);
        this.stickerBitmap = copy;
    }

    private void drawGuides(Canvas canvas) {
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, getResources().getDisplayMetrics());
        // The canvas still carries canvasMatrix, so the width is divided by the scale to show
        // about 2 dp on screen; e.g. if 2 dp is 6 px and the scale is 3, the stroke is 2 bitmap
        // units.
        float strokeWidth = DensityUtils.dpToPx(this.context, 2.0f) / getScale();
        this.borderPaint.setStrokeWidth(strokeWidth);
        this.horizontalGuide.reset();
        this.verticalGuide.reset();
        this.horizontalGuide.moveTo(this.controlPoints[3][0] + inset, this.controlPoints[3][1]);
        this.horizontalGuide.lineTo(this.controlPoints[1][0] - inset, this.controlPoints[1][1]);
        this.verticalGuide.moveTo(this.controlPoints[0][0], this.controlPoints[0][1] + inset);
        this.verticalGuide.lineTo(this.controlPoints[2][0], this.controlPoints[2][1] - inset);
        canvas.drawPath(this.horizontalGuide, this.borderPaint);
        canvas.drawPath(this.verticalGuide, this.borderPaint);
    }

    private void initFramePaint() {
        this.framePaint = new Paint();
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(Color.WHITE);
    }

    private void drawFrame(Canvas canvas) {
        // As in drawGuides, dividing by the scale keeps the frame's on-screen width near 2 dp at
        // any zoom.
        float strokeWidth = DensityUtils.dpToPx(this.context, 2.0f) / getScale();
        this.framePaint.setStrokeWidth(strokeWidth);
        this.framePaint.setColor(Color.WHITE);
        canvas.drawRect(this.bounds, this.framePaint);
    }

    private void updatePoints() {
        this.controlPoints[0][0] = this.bounds.centerX();
        this.controlPoints[0][1] = this.bounds.top;
        this.controlPoints[1][0] = this.bounds.right;
        this.controlPoints[1][1] = this.bounds.centerY();
        this.controlPoints[2][0] = this.bounds.centerX();
        this.controlPoints[2][1] = this.bounds.bottom;
        this.controlPoints[3][0] = this.bounds.left;
        this.controlPoints[3][1] = this.bounds.centerY();
    }

    private void loadIcons() {
        this.deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_view);
        this.rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotate_view);
        this.flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_flip_h_);
        this.scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_view);
        // Every icon is resized to an iconSize square so drawControls can center it with an offset
        // of half iconSize.
        this.deleteBitmap = Bitmap.createScaledBitmap(this.deleteBitmap, this.iconSize, this.iconSize, false);
        this.scaleBitmap = Bitmap.createScaledBitmap(this.scaleBitmap, this.iconSize, this.iconSize, false);
        this.flipBitmap = Bitmap.createScaledBitmap(this.flipBitmap, this.iconSize, this.iconSize, false);
        this.rotateBitmap = Bitmap.createScaledBitmap(this.rotateBitmap, this.iconSize, this.iconSize, false);
    }

    private void initPaints() {
        // bitmapPaint both draws the sticker and fills the white handle discs; borderPaint is the
        // red stroke for the alignment guides.
        this.bitmapPaint.setColor(Color.WHITE);
        this.bitmapPaint.setFilterBitmap(true);
        this.borderPaint.setColor(Color.RED);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(DensityUtils.dpToPx(this.context, 0.5f));
    }

    private void updateBounds() {
        this.bounds = new RectF(this.left, this.top, this.right, this.bottom);
    }

    private void initBounds() {
        // Bounds start as the bitmap's own pixel rectangle at the origin; all hit tests and
        // drawing work in this space while canvasMatrix places it in the view.
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = this.stickerBitmap.getWidth();
        this.bottom = this.stickerBitmap.getHeight();
        updateBounds();
    }

    float getRotation(Matrix matrix) {
        // Takes atan2 of the first-row skew and scale entries, converted to degrees and rounded to
        // a whole number between -180 and 180; the rounding lets onTouchEvent test for right
        // angles by exact equality.
        matrix.getValues(this.matrixValues);
        return (float) Math.round(Math.atan2(this.matrixValues[1], this.matrixValues[0]) * 57.29577951308232d);
    }

    public void applyInverseRoot() {
        // Post-multiplying the inverse undoes setMatrixOffRoot's postConcat only when nothing was
        // posted after it; if rootMatrix cannot be inverted, the new matrix stays identity and
        // nothing changes.
        Matrix matrix = new Matrix();
        this.rootMatrix.invert(matrix);
        this.canvasMatrix.postConcat(matrix);
    }

    boolean isRotateHandle(float x, float y) {
        // Compares squared distances to avoid a square root: a touch in bitmap space hits the
        // top-left handle within iconSize divided by the scale, which is iconSize pixels on
        // screen; e.g. iconSize 45 at scale 1.5 gives a radius of 30 bitmap units.
        return !(((x - this.bounds.left) * (x - this.bounds.left)) + ((y - this.bounds.top) * (y - this.bounds.top)) >= this.iconSize * this.iconSize / (getScale() * getScale()));
    }

    boolean isScaleHandle(float x, float y) {
        // Same test at the bottom-right corner; a miss also clears selected, which ACTION_DOWN
        // sets again afterwards unless the delete path returns first.
        if (((x - this.bounds.right) * (x - this.bounds.right)) + ((y - this.bounds.bottom) * (y - this.bounds.bottom)) >= this.iconSize * this.iconSize / (getScale() * getScale())) {
            this.selected = false;
            return false;
        }
        return true;
    }

    public boolean isInside(float x, float y) {
        // Excludes a margin of one tenth of the width and height on each side, with strict
        // comparisons; e.g. bounds 0,0,200,100 accept x strictly between 20 and 180 and y strictly
        // between 10 and 90.
        float width = this.bounds.width() / 10.0f;
        float height = this.bounds.height() / 10.0f;
        return !(x <= this.bounds.left + width) && !(x >= this.bounds.right - width) && !(y <= this.bounds.top + height) && !(y >= this.bounds.bottom - height);
    }

    public Matrix getCanvasMatrix() {
        return this.canvasMatrix;
    }

    public Matrix getMatrixRoot() {
        return this.rootMatrix;
    }

    float getScale() {
        // values[0] and values[3] are the scale-x and skew-y entries; for uniform scale s and
        // rotation θ they are s·cosθ and s·sinθ, so the root of their squares gives s at any
        // angle, e.g. 2 at 90 degrees where they read 0 and 2.
        this.canvasMatrix.getValues(this.matrixValues);
        float scaleX = this.matrixValues[0];
        float skewY = this.matrixValues[3];
        return (float) Math.sqrt((scaleX * scaleX) + (skewY * skewY));
    }

    public Bitmap getStickerBitmap() {
        return this.stickerBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setMatrix(this.canvasMatrix);
        this.canvasMatrix.invert(this.inverseMatrix);
        canvas.drawBitmap(this.stickerBitmap, 0.0f, 0.0f, this.bitmapPaint);
        // Control points must be refreshed before drawGuides reads them.
        updatePoints();
        if (this.showGuides) {
            drawGuides(canvas);
        }
        if (this.selected) {
            if (this.framePaint == null) {
                initFramePaint();
            }
            drawFrame(canvas);
        }
        // Controls come last because drawControls clears the canvas matrix; an alpha of 0 or less
        // from setBitmapAlpha hides them while the frame still shows.
        if (this.selected && this.alpha > 0) {
            drawControls(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // editListener must be set before touches arrive, since DOWN, MOVE and UP call it without
        // a null check; a non-editable sticker returns false before the detector or listener sees
        // the event.
        if (!this.editable) {
            return false;
        }
        // The detector runs before pivotX and pivotY are updated, so a pinch step scales about the
        // previous event's position; pinch scaling also skips the minimum-size check used by the
        // scale handle.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.pivotY = motionEvent.getY();
        this.pivotX = motionEvent.getX();
        // Masking drops the pointer index bits so multi-touch actions compare equal to the
        // constants below.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // Stays true unless the rotate step finds no right angle within 4 degrees; it then decides
        // whether guides are shown.
        boolean snapped = true;
        int newPointerIndex = 0;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    this.editListener.onMoveStateChanged(false);
                    if (this.scaling) {
                        // The scale factor is the finger's distance from the sticker center over
                        // the distance at startPoint, all in view space; e.g. center 100,100,
                        // start 150,100 and finger 175,100 give 75 / 50 = 1.5.
                        float distance = (float) Math.sqrt(((x - this.touchPoint[0]) * (x - this.touchPoint[0])) + ((y - this.touchPoint[1]) * (y - this.touchPoint[1])));
                        float scaleFactor = distance / ((float) Math.sqrt(((this.startPoint.x - this.touchPoint[0]) * (this.startPoint.x - this.touchPoint[0])) + ((this.startPoint.y - this.touchPoint[1]) * (this.startPoint.y - this.touchPoint[1]))));
                        this.currentScale = getScale();
                        // Below the minimum size only enlarging is allowed
                        if (this.stickerBitmap.getWidth() * this.currentScale >= 5.0f / this.currentScale || (this.stickerBitmap.getWidth() * this.currentScale < 5.0f / this.currentScale && scaleFactor > 1.0f)) {
                            // Scaling about the center keeps it fixed on screen; startPoint
                            // advances only when a step is applied, so a refused shrink keeps
                            // measuring from the old start.
                            this.canvasMatrix.postScale(scaleFactor, scaleFactor, this.touchPoint[0], this.touchPoint[1]);
                            this.startPoint.set(x, y);
                            this.currentScale = getScale();
                        }
                        invalidate();
                    } else if (this.rotating) {
                        // Each step rotates about the center by the change in this negated finger
                        // angle since the last applied step.
                        float fingerAngle = -((float) computeAngle(x, y, this.touchPoint[0], this.touchPoint[1]));
                        float currentRotation = getRotation(this.canvasMatrix);
                        // At an exact right angle the sticker holds still, with guides shown,
                        // until the finger moves 4 degrees or more from the recorded angle; e.g.
                        // at 90 with rotation -30, a finger at -32 rotates nothing.
                        if ((currentRotation == 0.0f || currentRotation == 90.0f || currentRotation == 180.0f || currentRotation == -180.0f || currentRotation == -90.0f) && Math.abs(this.rotation - fingerAngle) < 4.0f) {
                            this.showGuides = true;
                        } else {
                            // Snap to the nearest right angle when within 4 degrees of it
                            if (Math.abs((currentRotation - this.rotation) + fingerAngle) < 4.0f) {
                                // (currentRotation - rotation) + fingerAngle is what getRotation
                                // will read after this move. Each branch picks fingerAngle so
                                // that reading lands exactly on 0, ±90 or 180, e.g. 88 becomes 90.
                                fingerAngle = this.rotation - currentRotation;
                            } else if (Math.abs(90.0f - ((currentRotation - this.rotation) + fingerAngle)) < 4.0f) {
                                fingerAngle = (this.rotation + 90.0f) - currentRotation;
                            } else if (Math.abs(180.0f - ((currentRotation - this.rotation) + fingerAngle)) < 4.0f) {
                                fingerAngle = (this.rotation + 180.0f) - currentRotation;
                            } else if (Math.abs(-180.0f - ((currentRotation - this.rotation) + fingerAngle)) < 4.0f) {
                                fingerAngle = (this.rotation + -180.0f) - currentRotation;
                            } else if (Math.abs(-90.0f - ((currentRotation - this.rotation) + fingerAngle)) < 4.0f) {
                                fingerAngle = (this.rotation + -90.0f) - currentRotation;
                            } else {
                                snapped = false;
                            }
                            this.showGuides = snapped;
                            // Rotating by the difference from the stored angle and then storing
                            // the new one makes each move incremental.
                            this.canvasMatrix.postRotate(this.rotation - fingerAngle, this.touchPoint[0], this.touchPoint[1]);
                            this.rotation = fingerAngle;
                        }
                    } else if (!this.inBounds) {
                        // Moves that began outside the drag area and not on a handle change
                        // nothing and return false.
                        invalidate();
                        return false;
                    } else {
                        // Dragging follows the active pointer only; an index outside the event's
                        // pointers skips the step.
                        int activeIndex = motionEvent.findPointerIndex(this.activePointerId);
                        if (activeIndex >= 0 && activeIndex < motionEvent.getPointerCount()) {
                            float pointerX = motionEvent.getX(activeIndex);
                            float pointerY = motionEvent.getY(activeIndex);
                            // e.g. lastPoint 10,10 and pointer 14,7 move the sticker by 4,-3 in
                            // view space.
                            this.canvasMatrix.postTranslate(pointerX - this.lastPoint.x, pointerY - this.lastPoint.y);
                            this.lastPoint.set(pointerX, pointerY);
                        }
                    }
                } else if (action == MotionEvent.ACTION_POINTER_UP) {
                    // When the lifted pointer was the active one, tracking passes to index 1 if
                    // index 0 lifted, else to index 0, and lastPoint is reset to it so the next
                    // move does not jump.
                    int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                        if (pointerIndex == 0) {
                            newPointerIndex = 1;
                        }
                        if (newPointerIndex >= 0 && newPointerIndex < motionEvent.getPointerCount()) {
                            this.lastPoint.set(motionEvent.getX(newPointerIndex), motionEvent.getY(newPointerIndex));
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                        }
                    }
                }
            } else {
                // Ends the gesture: guides hide and dragging stops until the next DOWN; the
                // scaling and rotating flags are reset only there.
                this.editListener.onMoveStateChanged(true);
                this.showGuides = false;
                this.inBounds = false;
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
            }
        } else {
            // Hit tests run on the touch mapped into bitmap space with the inverse from the last
            // draw.
            this.inBounds = false;
            this.scaling = false;
            this.touchPoint[0] = x;
            this.touchPoint[1] = y;
            this.inverseMatrix.mapPoints(this.touchPoint, this.touchPoint);
            this.inBounds = isInside(this.touchPoint[0], this.touchPoint[1]);
            this.scaling = isScaleHandle(this.touchPoint[0], this.touchPoint[1]);
            this.rotating = isRotateHandle(this.touchPoint[0], this.touchPoint[1]);
            // With deleteEnabled, any touch reports deletion and returns before selection or
            // transform state is set.
            if (this.deleteEnabled) {
                this.editListener.onDelete(this);
                invalidate();
                return true;
            }
            if (this.flipEnabled) {
                // With flipEnabled, every touch down mirrors the bitmap.
                flipHorizontal();
            }
            this.lastPoint.set(x, y);
            this.startPoint.set(x, y);
            this.touchPoint[0] = this.bounds.centerX();
            this.touchPoint[1] = this.bounds.centerY();
            this.canvasMatrix.mapPoints(this.touchPoint, this.touchPoint);
            // The start angle is taken around the view-space center so the first rotate step
            // measures from where the finger went down.
            this.rotation = -((float) computeAngle(x, y, this.touchPoint[0], this.touchPoint[1]));
            this.activePointerId = motionEvent.getPointerId(0);
            // A touch that hits nothing deselects the sticker and returns false, which under the
            // View touch contract keeps the rest of that gesture from this view.
            if (this.inBounds || this.scaling || this.deleteEnabled || this.rotating || this.flipEnabled) {
                this.editListener.onSelected(this);
                this.selected = true;
            } else {
                this.selected = false;
                this.editListener.onDeselected(this);
                invalidate();
                return false;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Only gates the controls in onDraw; it does not change how the bitmap itself is painted.
     */
    public void setBitmapAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setEditModeListener(EditModeListener editModeListener) {
        this.editListener = editModeListener;
    }

    /**
     * Stores the matrix for applyInverseRoot and post-multiplies it onto the current transform.
     */
    public void setMatrixOffRoot(Matrix matrix) {
        this.rootMatrix = matrix;
        this.canvasMatrix.postConcat(matrix);
        invalidate();
    }

    public void setRectPosition(RectF rectF) {
        // Replaces the whole transform, discarding earlier gestures, with the matrix
        // ImageMatrixUtils.createCropMatrix builds; rect coordinates are truncated to int and no
        // redraw is requested.
        this.canvasMatrix = ImageMatrixUtils.createCropMatrix(new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom), this.stickerBitmap);
    }

    /**
     * onTouchEvent calls onSelected, onDeselected or onDelete on ACTION_DOWN,
     * onMoveStateChanged(false) on each move and onMoveStateChanged(true) on release.
     */
    public interface EditModeListener {
        void onDelete(StickerView view);

        void onMoveStateChanged(boolean released);

        void onSelected(StickerView view);

        void onDeselected(StickerView view);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Pinch factors post-scale canvasMatrix about pivotX, pivotY; the redraw comes from
            // the invalidate calls in onTouchEvent.
            StickerView.this.canvasMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor(), StickerView.this.pivotX, StickerView.this.pivotY);
            return true;
        }
    }
}
