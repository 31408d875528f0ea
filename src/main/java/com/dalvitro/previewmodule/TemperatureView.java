/*
 * Draws a transparent measurement overlay for a thermal image on a SurfaceView placed above its
 * window, and lets the user place points, lines, rectangles and circles by touch. configureImage
 * fixes the image size and creates the LibIRTemp sampler. setTemperature feeds that sampler raw
 * frames. onMeasure turns the view size into xScale and yScale, which map view pixels to image
 * pixels. While the surface exists, startRefresh schedules refreshTask every 333 ms on one
 * scheduler thread. drawFrame is the per-pass routine: it samples the frame, paints marks and text
 * into off-screen bitmaps and posts them to the surface. drawFrame and the touch handlers both use
 * the shape lists and off-screen canvases, with most adds and removes under lock, while surface
 * posting and surface teardown share the view's own monitor.
 */
package com.dalvitro.previewmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.common.baselibrary.util.ScaleHelper;
import com.common.baselibrary.util.TemperatureCoordinateHelper;
import com.common.rootbaselibrary.global.GestureDectorMode;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempInfoMode;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.CircleView;
import com.common.rootbaselibrary.widget.PointView;
import com.common.rootbaselibrary.widget.RectView;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.Circle;
import com.gartelor.irutilslibrary.bean.Line;
import com.gartelor.reslibrary.R;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.previewmodule.base.LineItem;
import com.dalvitro.previewmodule.base.TempMeasureInfo;
import com.dalvitro.previewmodule.base.TempOperateSettingDialog;
import com.dalvitro.previewmodule.base.TempSetInfo;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.base.TemperatureViewUtil;
import com.dalvitro.previewmodule.base.ViewLabelUtils;
import com.tencent.mmkv.MMKV;

import androidx.core.util.Pair;

import pair.FloatPair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implements SurfaceHolder.Callback so that surface creation and destruction start and stop the
 * refresh schedule. The two dialog listener interfaces bring edits of a measurement's note or
 * label back into the shape objects held here.
 */
public class TemperatureView extends SurfaceView implements SurfaceHolder.Callback,
        TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * Values of regionMode that pick which shape kind onTouchEvent edits. Any other value,
     * including 0, leaves the shape lists untouched by touch.
     */
    private static final int REGION_MODE_POINT = 1;
    private static final int REGION_MODE_LINE = 2;
    private static final int REGION_MODE_RECT = 3;
    private static final int REGION_MODE_CIRCLE = 4;
    /**
     * touchMode for the current gesture, chosen at ACTION_DOWN. INSERT means the touch hit no
     * shape, so the gesture draws a new one. MOVE means it hit one, which is removed for the drag
     * and added back on ACTION_UP.
     */
    private static final int ACTION_MODE_INSERT = 0;
    private static final int ACTION_MODE_MOVE = 1;
    /**
     * circleDragMode values. RESIZE keeps the centre and lets the radius follow the finger; MOVE
     * shifts the centre by the drag.
     */
    private static final int CIRCLE_DRAG_RESIZE = 1;
    private static final int CIRCLE_DRAG_MOVE = 2;
    /**
     * rectDragMode values for a touched rectangle. The value 0 is set when the touch is inside the
     * rectangle but away from every edge, and it moves the whole rectangle.
     */
    private static final int DRAG_MODE_EDGE = 1;
    private static final int DRAG_MODE_CORNER = 2;
    /**
     * Measured in view pixels, this value has three uses: the hit tolerance around shapes and
     * handles, the smallest drag that commits a new rectangle or line or a move, and the smallest
     * radius a dragged circle keeps near a view edge.
     */
    private static final float DRAG_THRESHOLD = 48.0f;
    /**
     * Inset in view pixels used when clamping touch positions, so committed shapes stay inside the
     * view. Coordinates below 8 become 8, and those at or past the far edge become the size minus
     * 8.
     */
    private static final float TOUCH_OFFSET = 8.0f;
    /**
     * Movement in view pixels, per axis and within one debounce window, that handleGesture needs
     * before it reports a swipe.
     */
    private static final int MIN_SWIPE_DISTANCE = 15;
    /**
     * Milliseconds that must pass after the last gesture evaluation before handleGesture evaluates
     * the next one.
     */
    private static final long GESTURE_DEBOUNCE_TIME = 50;

    /**
     * Settings store read during frames and touches. Toggles such as pro mode, the logo, the date
     * and the flip take effect on the next pass without any call into this view.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Capacity of the rectangle list. drawFrame sets it to 1 for a live source outside pro mode
     * and to 3 otherwise. Once the list holds this many, addRect replaces an entry instead of
     * appending.
     */
    public int maxRectCount = 3;
    /**
     * View pixels per image pixel horizontally, set by onMeasure. drawFrame divides shape
     * coordinates by it to get image pixels, and multiplies sampled pixels by it to draw them.
     */
    public float xScale = 0.0F;
    /**
     * Vertical counterpart of xScale. While zooming, onMeasure also multiplies it by the zoom to
     * get scaleFactor.
     */
    public float yScale = 0.0F;
    /**
     * Drawable size after padding, from onMeasure. Every off-screen bitmap is created at this
     * size, and all touch clamping uses it.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Monitor for the shape lists and for drawing on tempCanvas and workCanvas. drawFrame holds it
     * while walking the lists, and the touch handlers take it around most adds and removes.
     */
    public final Object lock = new Object();
    /**
     * Raw lists of PointView, LineItem, RectView and CircleView objects in view coordinates;
     * callers cast elements on read. addPoint, addLine and addCircle keep their lists at three
     * entries or fewer.
     */
    public final ArrayList points = new ArrayList<>();
    public final ArrayList lines = new ArrayList<>();
    public final ArrayList rects = new ArrayList<>();
    public final ArrayList circles = new ArrayList<>();
    /**
     * Per-pass results, one for each shape measured in the current pass, cleared and refilled by
     * drawFrame. As a copy-on-write list, it lets readers iterate while a later pass replaces its
     * contents.
     */
    public final CopyOnWriteArrayList<TempMeasureInfo> temperatureResult = new CopyOnWriteArrayList<>();
    public Context context;
    public OrientationDetector.RefreshUIListener refreshUIListener;
    public DataProcessTask refreshTask;
    /**
     * Sampler for the current frame, sized by configureImage. Every region temperature is read
     * from it in image-pixel coordinates.
     */
    public LibIRTemp libIRTemp;
    /**
     * Full-frame extremes. They are refreshed by drawFrame only in pro mode or for IJPEG sources,
     * and keep their last value otherwise.
     */
    public float minTemperature;
    public float maxTemperature;
    /**
     * Committed shape outlines in view coordinates. Touch handlers paste it onto the surface as
     * the background of each preview, and the pro path copies it into tempBitmap before drawing
     * marks.
     */
    public Bitmap baseBitmap;
    /**
     * Measurement layer holding outlines, hot and cold dots, labels and the text panels. It is
     * posted between overlayBitmap and workBitmap.
     */
    public Bitmap tempBitmap;
    /**
     * Copy of tempBitmap made after a completed stage, so getRegionAndValueBitmap returns a
     * finished image instead of one being redrawn.
     */
    public Bitmap snapshotBitmap;
    public Paint shapePaint;
    public Paint textPaint;
    public Paint minTempPaint;
    public Paint maxTempPaint;
    /**
     * Insert or move, set at ACTION_DOWN and read by the MOVE and UP branches of the same gesture.
     */
    public int touchMode;
    /**
     * Finger position at ACTION_DOWN. Every move and resize offset is measured from it.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Latest finger position, clamped in several branches. clampedRadius reads it, so it must be
     * updated before that call.
     */
    public float touchX;
    public float touchY;
    /**
     * Copy of the TEMP_MEAS_PRO_MODE setting taken at the start of each pass. When true, shapes
     * are sampled one by one.
     */
    public boolean proMeasureMode;
    /**
     * Copy of the point being dragged, as returned by findPointAt. Its label is reused when the
     * moved point is added back.
     */
    public PointView selectedPoint;
    /**
     * Line being dragged. Its stored endpoints stay as they were at ACTION_DOWN, and each MOVE
     * adds the total drag to them.
     */
    public LineItem selectedLine;
    // 0: move the whole line, 1: move one endpoint
    public int lineDragHandle;
    // 0: start point, 1: end point
    public int lineDragEndpoint;
    public CircleView selectedCircle;
    /**
     * Set at ACTION_DOWN in circle mode from the distance between the touch and the outline.
     */
    public int circleDragMode;
    public RectView selectedRect;
    /**
     * 0 to move, DRAG_MODE_EDGE or DRAG_MODE_CORNER, chosen at ACTION_DOWN by the handle zone the
     * touch fell in.
     */
    public int rectDragMode;
    public final int referenceWidthValue = 110;
    /**
     * Edge being dragged in DRAG_MODE_EDGE: 0 left, 1 top, 2 right, 3 bottom.
     */
    public int rectEdgeIndex;
    /**
     * Corner being dragged in DRAG_MODE_CORNER: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left.
     */
    public int rectCornerIndex;
    /**
     * Image size in the orientation chosen by configureImage. Samples use pixel indices from 0 to
     * the size minus one.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Shape kind currently edited by touch: one of the REGION_MODE values, or 0 for none. It is
     * set only through setTemperatureRegionMode.
     */
    public int regionMode;
    /**
     * Handler on the main looper. onTouchEvent clears all its pending callbacks on ACTION_UP and
     * ACTION_POINTER_UP.
     */
    public final Handler handler = new Handler();
    /**
     * Entries per text panel. drawMeasureTexts recounts them on each pass, and clearDrawing resets
     * them to 0.
     */
    public int lineCountField = 0;
    public int pointCountField = 0;
    public int rectCountField = 0;
    /**
     * Last raw frame passed to setTemperature. While it is null, drawFrame draws nothing and logs
     * that drawing stopped.
     */
    public byte[] temperatureData;
    /**
     * Reference position for swipe detection. handleGesture compares the finger with it and moves
     * it forward after each debounce window.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Time in milliseconds of the last gesture evaluation, used for the 50 ms debounce.
     */
    public long lastGestureTime;
    /**
     * Finger spacing at the last reported pinch step. A value of 0 means the next two-finger move
     * only records a baseline.
     */
    public float lastPinchDistance;
    public GestureDectorListener gestureDectorListener;
    /**
     * Where frames come from. IJPEG sources skip the work layer, the watermark offset and the
     * split grid, and are always measured shape by shape.
     */
    public ViewSource viewSource;
    public final int defaultOffset = 50;
    public final int defaultMargin = 50;
    /**
     * White paint for the centre crosshair of the global overlay.
     */
    public Paint crosshairPaint;
    /**
     * Length in pixels of each crosshair arm on either side of the centre, so each full arm spans
     * 40 pixels.
     */
    public final int crossSize = 20;
    /**
     * Canvas bound to baseBitmap. drawShapesToBitmap rebinds it to each new bitmap it makes.
     */
    public Canvas baseCanvas;
    /**
     * Canvas on tempBitmap, drawn by drawFrame under lock.
     */
    public Canvas tempCanvas;
    /**
     * Surface canvas held between lockCanvas and unlockCanvasAndPost by the touch handlers and
     * clearDrawing.
     */
    public Canvas lockedCanvas;
    /**
     * Bound to overlayBitmap by onMeasure. drawSplitWindow draws the grid lines through it.
     */
    public final Canvas splitCanvas = new Canvas();
    /**
     * Bottom layer posted to the surface. Only the split-window grid is drawn into it.
     */
    public Bitmap overlayBitmap;
    /**
     * Top layer posted to the surface, holding the watermark and date drawn by setWork in easy
     * mode.
     */
    public Bitmap workBitmap;
    public Canvas workCanvas;
    /**
     * Text buffers for the four panels. drawMeasureTexts empties and refills them on every pass,
     * reusing them instead of allocating new ones.
     */
    public StringBuffer lineLabelText;
    public StringBuffer pointLabelText;
    public StringBuffer rectLabelText;
    public StringBuffer circleLabelText;
    /**
     * Paint for the panels and for the split-window lines. Its colour comes from the
     * saved_selected_color setting at init.
     */
    public TextPaint labelTextPaint;
    public Paint timeTextPaint;
    public Paint infoTextPaint;
    public Paint bannerTextPaint;
    /**
     * Set true by clearDrawing, and set false at the start of every pass and touch event. A pass
     * that finds it true after drawing calls clearDrawing again.
     */
    public boolean needsClear;
    /**
     * When true, drawFrame draws the rotated work layer and may draw the global overlay of centre,
     * min and max temperatures.
     */
    public boolean easyModeEnabled = false;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public GestureDetectorListener gestureDetectorListener;
    /**
     * Latched true by ACTION_POINTER_DOWN and reset by onTouchEvent once a new gesture starts.
     * Until then, every event goes to the detectors.
     */
    public boolean multiTouchActive = false;
    public int unusedCounter = 0;
    public long lastTapTime = 0L;
    /**
     * Image-to-view scale while zooming, set by onMeasure as yScale times
     * ScaleHelper.currentScale.
     */
    public float scaleFactor = 1.0f;
    // set by the live preview: the scale at zoom 1, the screen's rotation and the side the labels fit in
    public float baseScaleFactor = 1.0f;
    public int screenDegree;
    public int orientationSize;
    public int orientationSizeLimit;
    /**
     * Zoom used to shrink the sampled region towards its centre. It is copied from
     * ScaleHelper.currentScale while scaling and keeps its last value otherwise.
     */
    public float zoomScale = 1.0f;
    /**
     * Inset in image pixels on each side of the sampled region, computed by updateTempSample.
     */
    public float centerOffsetX;
    public float centerOffsetY;
    /**
     * Last sample of the global region, written under this view's monitor by updateTempSample. It
     * is null until the first successful sample.
     */
    public LibIRTemp.TemperatureSampleResult temp_data;
    /**
     * Rotation string given to configureImage. It is compared with the RotateFlipIRDegree names
     * when mapping the min and max pixels into view space.
     */
    public String rotateDegreeText;
    /**
     * View position of the coldest pixel of the global sample, set by updateTempSample.
     */
    public float minTempX;
    public float minTempY;
    /**
     * Position of the min text, computed by TemperatureCoordinateHelper from the dot position, the
     * text width and the screen rotation.
     */
    public float minLabelX;
    public float minLabelY;
    public String minTempText = "";
    public String maxTempText = "";
    public float maxTempX;
    public float maxTempY;
    public float maxLabelX;
    public float maxLabelY;
    /**
     * Formatted, corrected temperature at the image centre. drawFrame skips its whole
     * global-overlay block when this text starts with "-273".
     */
    public String centerTempText;
    /**
     * Label text size in pixels, passed to TemperatureCoordinateHelper.
     */
    public final float labelTextSize = ConvertUtils.sp2px(8f);
    /**
     * Single worker thread, so scheduled refresh runs never overlap each other.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the scheduled refresh. It is null before the first start and after stopRefresh.
     */
    public ScheduledFuture refreshFuture;
    public Paint greenPaint;
    public final int smallTextSize = ConvertUtils.sp2px(12f);
    /**
     * Set once, on the first measure, to the measured height minus 10.
     */
    public int menuHeight;
    public int referenceWidth;
    /**
     * Reused Date that setWork updates before formatting, so no new date object is created per
     * frame.
     */
    public final Date currentDateValue = new Date(System.currentTimeMillis());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Watermark decoded once. Its height also pushes the text panels away from the edge in
     * computeLabelOrigin.
     */
    public final Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_water);
    public final int largeTextSize = ConvertUtils.sp2px(13f);
    /**
     * True until the surface is created or changed, and again once it is destroyed. drawFrame
     * posts nothing while it is true. It is volatile, so writes from the surface callbacks are
     * seen by other threads at once.
     */
    public volatile boolean surfaceInvalid = true;
    /**
     * Only 90 and 270 are treated specially: they move the watermark using swapped view
     * dimensions.
     */
    public int displayRotation;
    /**
     * Integer finger position at ACTION_DOWN, used by dispatchTouchEvent to judge touch slop for
     * the long press.
     */
    public int downX = 0;
    public int downY = 0;
    /**
     * Set at ACTION_UP and cleared at ACTION_DOWN by dispatchTouchEvent.
     */
    public boolean upReceived;
    /**
     * Becomes true once the finger leaves the touch slop. After that, the long press is cancelled
     * and the slop is no longer checked for this gesture.
     */
    public boolean movedBeyondSlop;
    /**
     * Posted 500 ms after ACTION_DOWN and removed on up or on movement past the slop, so it runs
     * only for a still, held finger.
     */
    public LongPressActionRunnable longPressRunnable;
    /**
     * Receives the global max and min after each pass. clearMeasurements clears it.
     */
    public OnTempInfoChangeListener tempChangeListener;

    /**
     * Convenience constructor with no attributes; it ends up in the three-argument constructor.
     */
    public TemperatureView(Context context) {
        this(context, null, 0);
        setZOrderOnTop(true);
        init(context);
    }

    /**
     * Constructor used by layout inflation; it forwards the attributes to the three-argument
     * constructor.
     */
    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setZOrderOnTop(true);
        init(context);
    }

    /**
     * setZOrderOnTop places the surface above the window, so its transparent drawing is layered
     * over the rest of the window.
     */
    public TemperatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Point(0, 0);
        new Point(0, 0);
        setZOrderOnTop(true);
        init(context);
    }

    /**
     * Pixels by which the zoomed image overhangs the screen on each side horizontally, subtracted
     * to bring zoomed positions into view space. With imageWidth 256, scaleFactor 4 and a
     * 1080-wide screen, (1024 - 1080) / 2 gives -28.
     */
    private int getFixX() {
        return ((int) (imageWidth * scaleFactor) - ScreenUtils.getScreenWidth()) / 2;
    }

    /**
     * Vertical overhang of the zoomed image against the view height. With imageHeight 192,
     * scaleFactor 4 and viewHeight 600, (768 - 600) / 2 gives 84.
     */
    private int getFixY() {
        return ((int) (imageHeight * scaleFactor) - viewHeight) / 2;
    }

    /**
     * Falls back to the origin while no sample exists, so callers always get a point.
     */
    private Point getMaxPointFromTempData() {
        if (temp_data == null) {
            return new Point(0, 0);
        }
        return temp_data.maxTemperaturePixel;
    }

    /**
     * Maps the hottest image pixel into view coordinates and stores it in maxTempX and maxTempY.
     * The steps run in order: rotate by rotateDegreeText, scale, mirror when the flip setting is
     * on, then clamp to the measured size.
     */
    private void getMaxPointXY() {
        Point p = getMaxTempPoint();
        int x = p.x;
        int y = p.y;
        // For DEGREE_0 the axes swap. With imageWidth 192 and p at (10, 20), x becomes 192 - 20 =
        // 172 and y becomes 10. A rotation string not listed here leaves the pixel as it is.
        if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
            x = imageWidth - p.y;
            y = p.x;
        } else if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
            x = imageWidth - p.x;
            y = imageHeight - p.y;
        } else if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            x = p.y;
            y = imageHeight - p.x;
        }
        // While zooming, the zoom factor and the overhang place the point; otherwise the plain
        // view scale does.
        if (ScaleHelper.isScaling) {
            maxTempX = x * scaleFactor - getFixX();
            maxTempY = y * scaleFactor - getFixY();
        } else {
            maxTempX = x * xScale;
            maxTempY = y * xScale;
        }
        // The left-right flip setting mirrors across the view width for 0 and 180 degrees, and
        // across the view height for the other rotations.
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                maxTempX = viewWidth - maxTempX;
            } else {
                maxTempY = viewHeight - maxTempY;
            }
        }
        // Clamping keeps the dot on the view even when rotation or flipping pushes it past an
        // edge.
        if (maxTempX <= 0) {
            maxTempX = 0;
        } else if (maxTempX >= this.getMeasuredWidth()) {
            maxTempX = this.getMeasuredWidth();
        }
        if (maxTempY <= 0) {
            maxTempY = 0;
        } else if (maxTempY >= this.getMeasuredHeight()) {
            maxTempY = this.getMeasuredHeight();
        }
    }

    /**
     * Synchronised on this view, like updateTempSample, so the read does not interleave with a new
     * sample being stored.
     */
    private synchronized Point getMaxTempPoint() {
        return getMaxPointFromTempData();
    }

    private Point getMinPointFromTempData() {
        if (temp_data == null) {
            return new Point(0, 0);
        }
        return temp_data.minTemperaturePixel;
    }

    /**
     * Same mapping as getMaxPointXY, applied to the coldest pixel and written to minTempX and
     * minTempY.
     */
    private void getMinPointXY() {
        Point p = getMinTempPoint();
        int x = p.x;
        int y = p.y;
        if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
            x = imageWidth - p.y;
            y = p.x;
        } else if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
            x = imageWidth - p.x;
            y = imageHeight - p.y;
        } else if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            x = p.y;
            y = imageHeight - p.x;
        }
        if (ScaleHelper.isScaling) {
            minTempX = x * scaleFactor - getFixX();
            minTempY = y * scaleFactor - getFixY();
        } else {
            minTempX = x * xScale;
            minTempY = y * xScale;
        }
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            if (rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotateDegreeText.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                minTempX = viewWidth - minTempX;
            } else {
                minTempY = viewHeight - minTempY;
            }
        }

        if (minTempX <= 0) {
            minTempX = 0;
        } else if (minTempX >= this.getMeasuredWidth()) {
            minTempX = this.getMeasuredWidth();
        }
        if (minTempY <= 0) {
            minTempY = 0;
        } else if (minTempY >= this.getMeasuredHeight()) {
            minTempY = this.getMeasuredHeight();
        }
    }

    /**
     * Synchronised on this view, like getMaxTempPoint.
     */
    private synchronized Point getMinTempPoint() {
        return getMinPointFromTempData();
    }

    /**
     * Draws a single point. The paints passed here have round caps and 8 dp strokes, so the point
     * shows as a round dot.
     */
    public static void drawDot(Canvas canvas, Paint paint, float x, float y) {
        canvas.drawPoint(x, y, paint);
    }

    /**
     * Draws one segment between the two given points.
     */
    public static void drawSegment(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY) {
        canvas.drawLines(new float[]{startX, startY, endX, endY}, paint);
    }

    /**
     * Draws a plus sign whose arms reach 32 pixels from the centre in each direction.
     */
    public static void drawCross(Canvas canvas, Paint paint, float x, float y) {
        canvas.drawLines(new float[]{x - 32, y, x + 32, y, x, y - 32, x, y + 32}, paint);
    }

    /**
     * The sixteen floats form four segments drawn in one call: top, right, bottom and left.
     */
    public static void drawRectOutline(Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        canvas.drawLines(new float[]{left, top, right, top, right, top, right, bottom, right, bottom, left, bottom, left, bottom, left, top}, paint);
    }

    /**
     * Euclidean distance; for (0, 0) and (3, 4) it returns 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Clears the given canvas, then draws the optional watermark and date onto it. For IJPEG
     * sources it returns before clearing, leaving the canvas as it was.
     */
    private void setWork(Canvas canvas) {
        if (ViewSource.IJPEG == viewSource) {
            return;
        }

        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (mmkv.decodeBool("LOGO_WATER_ENABLE", false)) {
            // The watermark sits 50 pixels in from the bottom-right corner. For a 90 or 270 degree
            // display it is placed using the view height and width swapped, with different
            // offsets.
            if (displayRotation != 90 && displayRotation != 270) {
                canvas.drawBitmap(logoBitmap, viewWidth - logoBitmap.getWidth() - 50, viewHeight - logoBitmap.getHeight() - 50, null);
            } else {
                canvas.drawBitmap(logoBitmap, viewHeight - logoBitmap.getHeight() - 200, viewWidth - logoBitmap.getWidth() + 70, null);
            }
        }

        // The date_show_or_not setting draws a timestamp 16 dp from the left and 14 dp from the
        // top, refreshed on every call.
        if (mmkv.decodeBool("date_show_or_not", false)) {
            currentDateValue.setTime(System.currentTimeMillis());
            canvas.drawText(dateFormat.format(currentDateValue), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 14), timeTextPaint);
        }
    }

    /**
     * Runs one refresh pass. It refreshes the split grid and samples the global region. It may
     * draw the rotated work layer and the global overlay. In pro mode or for IJPEG sources, it
     * then measures each shape and draws its marks and the text panels. The layers are posted to
     * the surface after each stage, the listener is notified, and any exception is logged instead
     * of thrown.
     */
    public final void drawFrame() {
        try {
            // Drawn first, so the grid in overlayBitmap is current before any layer is posted.
            drawSplitWindow();
            // A pass needs a frame from setTemperature and a refresh schedule that has not been
            // cancelled.
            if (temperatureData != null && !refreshFuture.isCancelled()) {
                needsClear = false;
                // Updates temp_data and the min, max and centre texts and positions that the
                // overlay below draws.
                updateTempSample();
                temperatureResult.clear();
                // Rotation applied to the work layer and to the texts. It stays 0 when no refresh
                // listener is set.
                int degree = 0;
                if (refreshUIListener != null) {
                    degree = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), refreshUIListener.getScreenDegree());
                }
                proMeasureMode = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
                // The work layer is drawn only in easy mode, rotated to follow the screen
                // orientation.
                if (easyModeEnabled) {
                    synchronized (lock) {
                        workCanvas.save();
                        // After rotating about the origin, the content lies outside the bitmap, so
                        // each case translates it back. For 180 degrees, translating by minus the
                        // width and minus the height maps a point (x, y) to (viewWidth - x,
                        // viewHeight - y).
                        workCanvas.rotate(degree);
                        switch (degree) {
                            case 90:
                                workCanvas.translate(0, -viewWidth);
                                break;
                            case 180:
                                workCanvas.translate(-viewWidth, -viewHeight);
                                break;
                            case 270:
                                workCanvas.translate(-viewHeight, 0);
                                break;
                            default:
                                break;
                        }
                        setWork(workCanvas);
                        workCanvas.restore();
                    }
                    // The surface check, lock and post all happen under this view's monitor, which
                    // surfaceDestroyed also takes. The surface therefore cannot be marked invalid
                    // between the check and the post.
                    synchronized (this) {
                        if (!surfaceInvalid) {
                            try {
                                final Canvas canvas = getHolder().lockCanvas();
                                // lockCanvas returns null when the surface cannot be drawn; in
                                // that case this stage posts nothing.
                                if (canvas != null) {
                                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    // Layers are posted in a fixed order: grid first, measurements
                                    // second and the work layer on top.
                                    canvas.drawBitmap(overlayBitmap,
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            null);
                                    canvas.drawBitmap(tempBitmap,
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            null);
                                    canvas.drawBitmap(workBitmap,
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight),
                                            null);
                                    getHolder().unlockCanvasAndPost(canvas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // A live preview outside pro mode allows one rectangle; pro mode and IJPEG images
                // allow three.
                maxRectCount = !proMeasureMode && ViewSource.IJPEG != viewSource ? 1 : 3;
                // The global block runs only when the centre text does not begin with "-273".
                // Otherwise tempBitmap keeps whatever it last held.
                if (!centerTempText.startsWith("-273")) {
                    // The global overlay appears only when the GLOBAL_TEMP_STATE setting is on,
                    // easy mode is on and no shape exists.
                    if (mmkv.decodeBool("GLOBAL_TEMP_STATE", true) && easyModeEnabled && hasNoMeasurements()) {
                        synchronized (lock) {
                            // tempCanvas exists only after onMeasure has seen a positive size, so
                            // a zero size skips the drawing.
                            if (viewWidth > 0 && viewHeight > 0) {
                                tempCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                                // 绘制十字（画布居中显示）
                                tempCanvas.save();
                                // Crosshair centred on the view, reaching crossSize pixels each
                                // way from the centre.
                                tempCanvas.drawLine(getWidth() / 2.0f - crossSize, getHeight() / 2.0f, getWidth() / 2.0f + crossSize, getHeight() / 2.0f, crosshairPaint);
                                tempCanvas.drawLine(getWidth() / 2.0f, getHeight() / 2.0f - crossSize, getWidth() / 2.0f, getHeight() / 2.0f + crossSize, crosshairPaint);
                                tempCanvas.restore();
                                tempCanvas.drawLine(getWidth() / 2.0f - crossSize, getHeight() / 2.0f, getWidth() / 2.0f + crossSize, getHeight() / 2.0f, crosshairPaint);
                                tempCanvas.drawLine(getWidth() / 2.0f, getHeight() / 2.0f - crossSize, getWidth() / 2.0f, getHeight() / 2.0f + crossSize, crosshairPaint);

                                // Each text is rotated about its own anchor by the display
                                // rotation, so it turns in place instead of swinging around the
                                // canvas origin. The centre text starts 4 dp right of and 4 dp
                                // above the centre.
                                tempCanvas.save();
                                tempCanvas.rotate(degree, viewWidth / 2 + ConvertUtils.dp2px(4), viewHeight / 2 - ConvertUtils.dp2px(4));
                                tempCanvas.drawText(centerTempText, 0, centerTempText.length(), viewWidth / 2 + ConvertUtils.dp2px(4), viewHeight / 2 - ConvertUtils.dp2px(4), textPaint);
                                tempCanvas.restore();

                                tempCanvas.save();
                                // The min text is drawn 4 dp to the right of the label position
                                // computed in updateTempSample.
                                tempCanvas.rotate(degree, minLabelX + ConvertUtils.dp2px(4), minLabelY);
                                tempCanvas.drawText(minTempText, 0, minTempText.length(), minLabelX + ConvertUtils.dp2px(4), minLabelY, textPaint);
                                tempCanvas.restore();
                                // Dots are drawn unrotated, at the view positions of the sampled
                                // pixels.
                                drawDot(tempCanvas, minTempPaint, minTempX, minTempY);

                                tempCanvas.save();
                                tempCanvas.rotate(degree, maxLabelX, maxLabelY);
                                tempCanvas.drawText(maxTempText, 0, maxTempText.length(), maxLabelX + 4.0f, maxLabelY, textPaint);
                                tempCanvas.restore();

                                drawDot(tempCanvas, maxTempPaint, maxTempX, maxTempY);
                            }
                            // clearDrawing is the only place that sets needsClear, and it was
                            // reset at the start of this pass, so this branch runs only when a
                            // clear happened after the pass began.
                            if (needsClear) {
                                LogUtils.i("TemperatureView->has not clear");
                                clearDrawing();
                            }
                        }
                        synchronized (this) {
                            if (!surfaceInvalid) {
                                final Canvas canvas = getHolder().lockCanvas();
                                if (canvas != null) {
                                    try {
                                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                        canvas.drawBitmap(overlayBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        canvas.drawBitmap(tempBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        canvas.drawBitmap(workBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        getHolder().unlockCanvasAndPost(canvas);
                                        // The copy serves getRegionAndValueBitmap until the next
                                        // finished stage.
                                        snapshotBitmap = Bitmap.createBitmap(tempBitmap);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else {
                        // When the global overlay does not apply, tempBitmap is wiped so the old
                        // centre, min and max marks disappear.
                        if (tempBitmap != null) tempBitmap.eraseColor(0);
                    }
                }

                // Per-shape measurement runs in pro mode, and for IJPEG sources in every pass.
                if (proMeasureMode || viewSource == ViewSource.IJPEG) {
                    // Whole-frame extremes. The rectangle's right and bottom are the last pixel
                    // indices, imageWidth - 1 and imageHeight - 1.
                    LibIRTemp.TemperatureSampleResult fullFrameResult = libIRTemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                    maxTemperature = fullFrameResult.maxTemperature;
                    minTemperature = fullFrameResult.minTemperature;
                    // With no shapes, nothing is posted here, so the surface keeps what the
                    // earlier stage posted.
                    if (rects.size() != 0 || lines.size() != 0 || points.size() != 0 || circles.size() != 0) {
                        synchronized (lock) {
                            tempCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            // Starts from the committed outlines in baseBitmap, so marks and
                            // labels sit on top of them.
                            tempCanvas.drawBitmap(
                                    baseBitmap,
                                    new Rect(0, 0, viewWidth, viewHeight),
                                    new Rect(0, 0, viewWidth, viewHeight),
                                    null);

                            // circle
                            for (int i = 0; i < circles.size(); i++) {
                                // Converts view coordinates to image pixels. An origin at view x
                                // 300 with xScale 2.5 gives image x 120. The radius is converted
                                // with xScale only.
                                CircleView cv = (CircleView) circles.get(i);
                                int x0 = (int) (cv.origin.first / xScale);
                                int y0 = (int) (cv.origin.second / yScale);
                                int radius = (int) (cv.radius / xScale);
                                // Circles that reach outside the image are skipped. They get no
                                // result in this pass, and so no panel entry.
                                if (x0 - radius < 0 || y0 - radius < 0 || x0 + radius > imageWidth || y0 + radius > imageHeight)
                                    continue;
                                // After the check above, an edge can at most touch imageWidth or
                                // imageHeight exactly. Dropping one pixel from the radius keeps
                                // the sampled circle within the last index.
                                if (x0 + radius >= imageWidth || y0 + radius >= imageHeight) radius--;
                                LibIRTemp.TemperatureSampleResult tempData = libIRTemp.getTemperatureOfCircle(new Circle(new Point(x0, y0), radius));
                                tempCanvas.save();
                                // The label is rotated about the circle centre, which is also
                                // where it is drawn.
                                tempCanvas.rotate(degree, (cv.origin.first + cv.origin.first) / 2.0f, (cv.origin.second + cv.origin.second) / 2.0f);
                                // Only the first two characters of the label are drawn on the
                                // image; the full label and note go to the text panel.
                                tempCanvas.drawText(cv.label, 0, 2, cv.origin.first, cv.origin.second, textPaint);
                                tempCanvas.restore();
                                Point maxPoint = tempData.maxTemperaturePixel;
                                Point minPoint = tempData.minTemperaturePixel;

                                // Sampled pixels are converted back to view coordinates for the
                                // dots.
                                float minPointX = minPoint.x * xScale;
                                float minPointY = minPoint.y * yScale;
                                float maxPointX = maxPoint.x * xScale;
                                float maxPointY = maxPoint.y * yScale;

                                drawDot(tempCanvas, minTempPaint, minPointX, minPointY);
                                drawDot(tempCanvas, maxTempPaint, maxPointX, maxPointY);
                                // Each result is also stored in TempSettingManager, whose list
                                // getTemp_measure_list reads for export.
                                TempMeasureInfo tempMeasureInfo = new TempMeasureInfo(TempInfoMode.CIRCLE, cv.id, cv, tempData);
                                temperatureResult.add(tempMeasureInfo);
                                TempSettingManager.getInstance().addOrUpdateTempSetInfo(TempInfoMode.CIRCLE, tempMeasureInfo);
                            }
                            // rect
                            for (int i = 0; i < rects.size(); i++) {
                                RectView rv = (RectView) rects.get(i);
                                int x0 = (int) (rv.getmRect().left / xScale);
                                int y0 = (int) (rv.getmRect().top / yScale);
                                int x1 = (int) (rv.getmRect().right / xScale);
                                int y1 = (int) (rv.getmRect().bottom / yScale);
                                // A rectangle is skipped when it is empty after conversion, or
                                // lies entirely beyond the right, bottom, left or top of the
                                // image.
                                if (x1 <= x0 || y1 <= y0 || x0 >= imageWidth || y0 >= imageHeight || x1 <= 0 || y1 <= 0)
                                    continue;
                                LibIRTemp.TemperatureSampleResult tempData = libIRTemp.getTemperatureOfRect(new Rect(x0, y0, x1, y1));

                                drawDot(tempCanvas, minTempPaint, tempData.minTemperaturePixel.x * xScale, tempData.minTemperaturePixel.y * yScale);
                                tempCanvas.save();
                                // The label is drawn at the rectangle's centre, rotated in place.
                                tempCanvas.rotate(degree, (rv.getmRect().left + rv.getmRect().right) / 2f, (rv.getmRect().top + rv.getmRect().bottom) / 2f);
                                tempCanvas.drawText(rv.getmLabel(), 0,
                                        2,
                                        (rv.getmRect().left + rv.getmRect().right) / 2f, (rv.getmRect().top + rv.getmRect().bottom) / 2f,
                                        textPaint);
                                tempCanvas.restore();
                                drawDot(tempCanvas, maxTempPaint, tempData.maxTemperaturePixel.x * xScale, tempData.maxTemperaturePixel.y * yScale);
                                TempMeasureInfo info = new TempMeasureInfo(rv.getId(), TempInfoMode.RECTANGLE, null, null, rv, tempData);
                                temperatureResult.add(info);
                                TempSettingManager.getInstance().addOrUpdateTempSetInfo(TempInfoMode.RECTANGLE, info);
                            }
                            // line
                            for (int i = 0; i < lines.size(); i++) {
                                LineItem lv = (LineItem) lines.get(i);
                                // Endpoints are converted separately. The bounding box below is
                                // used only to rule out lines that lie wholly outside the image.
                                int x0 = (int) (lv.getLine().start.x / xScale);
                                int y0 = (int) (lv.getLine().start.y / yScale);
                                int x1 = (int) (lv.getLine().end.x / xScale);
                                int y1 = (int) (lv.getLine().end.y / yScale);
                                int minX = Math.min(x0, x1);
                                int maxX = Math.max(x0, x1);
                                int minY = Math.min(y0, y1);
                                int maxY = Math.max(y0, y1);

                                if (minX >= imageWidth || maxX <= 0 || minY >= imageHeight || maxY <= 0)
                                    continue; // 超出边界的线段跳过
                                LibIRTemp.TemperatureSampleResult tempData = libIRTemp.getTemperatureOfLine(new Line(new Point(x0, y0), new Point(x1, y1)));
                                tempCanvas.save();
                                // The label sits 5 pixels above the midpoint, computed from the
                                // image-pixel endpoints scaled back, so rounding can shift it
                                // slightly from the drawn line's midpoint.
                                tempCanvas.rotate(degree, xScale * (x0 + x1) / 2, yScale * (y0 + y1) / 2 - 5);
                                tempCanvas.drawText(lv.name, 0, 2, (x0 + x1) * xScale / 2, (y0 + y1) * yScale / 2 - 5, textPaint);
                                tempCanvas.restore();
                                drawDot(tempCanvas, minTempPaint, tempData.minTemperaturePixel.x * xScale, tempData.minTemperaturePixel.y * yScale);
                                drawDot(tempCanvas, maxTempPaint, tempData.maxTemperaturePixel.x * xScale, tempData.maxTemperaturePixel.y * yScale);
                                // Lines are keyed by uuid, the other shapes by their id.
                                TempMeasureInfo info = new TempMeasureInfo(lv.uuid, TempInfoMode.LINE, null, lv, null, tempData);
                                temperatureResult.add(info);
                                TempSettingManager.getInstance().addOrUpdateTempSetInfo(TempInfoMode.LINE, info);
                            }
                            // point
                            for (int i = 0; i < points.size(); i++) {
                                PointView pv = (PointView) points.get(i);
                                // A point on or outside the image border is skipped, because the
                                // checks reject x <= 0 and y <= 0 as well as the far edges.
                                int x = (int) (pv.getmPoint().x / xScale);
                                int y = (int) (pv.getmPoint().y / yScale);
                                if (x >= imageWidth || x <= 0 || y >= imageHeight || y <= 0) continue;
                                LibIRTemp.TemperatureSampleResult tempData = libIRTemp.getTemperatureOfPoint(new Point(x, y));
                                // The dot and label are placed at the result's maximum-temperature
                                // pixel, converted back to view coordinates, and not at the stored
                                // touch position.
                                drawDot(tempCanvas, minTempPaint, tempData.maxTemperaturePixel.x * xScale, tempData.maxTemperaturePixel.y * yScale);
                                tempCanvas.save();
                                tempCanvas.rotate(degree, tempData.maxTemperaturePixel.x * xScale + ConvertUtils.dp2px(4), tempData.maxTemperaturePixel.y * yScale - ConvertUtils.dp2px(4));
                                tempCanvas.drawText(pv.getmLabel(), 0, 2, tempData.maxTemperaturePixel.x * xScale + ConvertUtils.dp2px(4), tempData.maxTemperaturePixel.y * yScale - ConvertUtils.dp2px(4), textPaint);
                                tempCanvas.restore();
                                TempMeasureInfo info = new TempMeasureInfo(pv.getId(), TempInfoMode.POINT, pv, null, null, tempData);
                                temperatureResult.add(info);
                                TempSettingManager.getInstance().addOrUpdateTempSetInfo(TempInfoMode.POINT, info);
                            }
                            // Builds the per-type text panels from the results just collected;
                            // this may also trigger a deferred clear.
                            drawMeasureTexts(this.context, degree, tempCanvas, temperatureResult);
                            // Taken while lock is still held, so the snapshot contains the
                            // complete shape stage.
                            snapshotBitmap = Bitmap.createBitmap(tempBitmap);
                        }
                        synchronized (this) {
                            if (!surfaceInvalid) {
                                final Canvas canvas = getHolder().lockCanvas();
                                if (canvas != null) {
                                    try {
                                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                        canvas.drawBitmap(overlayBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        canvas.drawBitmap(tempBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        canvas.drawBitmap(workBitmap,
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                new Rect(0, 0, viewWidth, viewHeight),
                                                null);
                                        getHolder().unlockCanvasAndPost(canvas);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }

                // After every pass that had a frame, reports the global sample's max and min, or 0
                // for both before the first sample.
                if (tempChangeListener != null) {
                    tempChangeListener.onTempChange(
                            temp_data == null ? 0 : temp_data.maxTemperature,
                            temp_data == null ? 0 : temp_data.minTemperature);
                }
            } else {
                LogUtils.e("Temp Drawing stopped ");
            }
        } catch (Exception e) {
            LogUtils.e("Temp Drawing stopped " + " Exception = " + e.toString());
        }
    }

    /**
     * Returns where a text panel starts, stacked below the panels whose heights are passed in.
     * Each non-zero height adds itself plus a 15-pixel gap. With heights 40 and 30 and a 60-pixel
     * watermark at 0 degrees, height is 55 + 45 = 100, and the origin is (10, 100 + 10 + 60 + 10)
     * = (10, 180).
     */
    public final FloatPair computeLabelOrigin(int degree, Float... labelHeights) {
        int logoHeight;
        // IJPEG sources draw no watermark, so no space is reserved for it.
        if (viewSource != ViewSource.IJPEG) {
            logoHeight = logoBitmap.getHeight();
        } else {
            logoHeight = 0;
        }
        float height = 0.0f;
        for (Float labelHeight : labelHeights) {
            // A height of 0, coming from an empty panel, adds neither height nor gap.
            height = (float) (10.0f * (labelHeight == 0.0f ? 0.0 : 1.5) + labelHeight + height);
        }
        // 0, 90 and 180 degrees each get their own anchor. Any other degree uses the last formula,
        // which moves the stack along x and pins y near the bottom edge.
        if (degree == 0) {
            return new FloatPair(Float.valueOf(10.0f), Float.valueOf(height + 10.0f + logoHeight + 10.0f));
        } else if (degree == 90) {
            return new FloatPair(Float.valueOf(viewWidth - height - 10.0f - logoHeight + 10.0f), Float.valueOf(10.0f));
        } else if (degree == 180) {
            return new FloatPair(Float.valueOf(viewWidth - 10.0f), Float.valueOf(viewHeight - height - 10.0f - logoHeight + 10.0f));
        }
        return new FloatPair(Float.valueOf(height + 10.0f + logoHeight + 10.0f), Float.valueOf(viewHeight - 10.0f));
    }

    /**
     * Clears points, lines, rectangles and results, and drops the long-press runnable and every
     * listener, so later passes and touches make no callbacks. Circles, bitmaps and the settings
     * list are left as they are.
     */
    public final void clearMeasurements() {
        removeCallbacks(longPressRunnable);
        longPressRunnable = null;
        refreshUIListener = null;
        gestureDectorListener = null;
        tempChangeListener = null;
        points.clear();
        lines.clear();
        rects.clear();
        temperatureResult.clear();
    }

    /**
     * Rebuilds baseBitmap from scratch: a fresh transparent bitmap replaces the old one, and every
     * committed shape is drawn again. It is called whenever a shape is removed or replaced,
     * because outlines drawn into the old bitmap cannot be taken out. baseCanvas must already
     * exist, which onMeasure ensures once the view has a positive size.
     */
    public final void drawShapesToBitmap() {
        baseBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        baseCanvas.setBitmap(baseBitmap);

        for (int i = 0; i < points.size(); i++) {
            PointView pv = (PointView) points.get(i);
            drawCross(baseCanvas, shapePaint, pv.getmPoint().x, pv.getmPoint().y);
        }
        for (int i = 0; i < lines.size(); i++) {
            LineItem lv = (LineItem) lines.get(i);
            drawSegment(baseCanvas, shapePaint,
                    lv.line.start.x, lv.line.start.y,
                    lv.line.end.x, lv.line.end.y);
        }
        for (int i = 0; i < rects.size(); i++) {
            RectView rv = (RectView) rects.get(i);
            drawRectOutline(baseCanvas, shapePaint,
                    rv.getmRect().left, rv.getmRect().top,
                    rv.getmRect().right, rv.getmRect().bottom);
        }
        for (int i = 0; i < circles.size(); i++) {
            CircleView cv = (CircleView) circles.get(i);
            baseCanvas.drawCircle(cv.origin.first, cv.origin.second, cv.radius, shapePaint);
        }
    }

    /**
     * Sets the image size and creates the IRTemp instance with the matching dimensions.
     */
    public final void configureImage(int imageWidth, int imageHeight, String rotateDegree, ViewSource viewSource, short imageOrgType) {
        LogUtils.i("rotate, imageWidth = " + imageWidth + ", imageHeight = " + imageHeight
                + ", rotateDegree = " + rotateDegree + " isP2LD = " + AppUtil.isP2LD() + " viewSource = " + viewSource
                + " imageOrgType = " + imageOrgType + ", isRotate90_270() = " + AppUtil.isRotate90_270());
        this.rotateDegreeText = rotateDegree;
        // For sensor sources, width and height are swapped when AppUtil reports a 90 or 270 degree
        // rotation. When isP2LD is true, the given order is kept.
        if (ViewSource.SENSOR == viewSource) {
            if (AppUtil.isP2LD()) {
                this.imageWidth = imageWidth;
                this.imageHeight = imageHeight;
            } else {
                if (AppUtil.isRotate90_270()) {
                    this.imageWidth = imageHeight;
                    this.imageHeight = imageWidth;
                } else {
                    this.imageWidth = imageWidth;
                    this.imageHeight = imageHeight;
                }
            }
        } else {
            // For other sources, images of type IR_AND_TEMP_AND_VL keep the given size. Otherwise,
            // a 90 or 270 rotation string swaps width and height.
            if (CommonParams.ImageOrgType.IR_AND_TEMP_AND_VL.getValue() == imageOrgType) {
                this.imageWidth = imageWidth;
                this.imageHeight = imageHeight;
            } else {
                if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateDegree) || RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree)) {
                    this.imageWidth = imageHeight;
                    this.imageHeight = imageWidth;
                } else {
                    this.imageWidth = imageWidth;
                    this.imageHeight = imageHeight;
                }
            }
        }
        // Every call makes a new sampler, so any frame set earlier is gone until setTemperature
        // runs again. setTemperature uses this sampler, so this method must run first.
        libIRTemp = new LibIRTemp(this.imageWidth, this.imageHeight);
        LogUtils.d("irtemp = " + libIRTemp.getSideLength() + " imageWidth = " + this.imageWidth + " imageHeight = " + this.imageHeight);
    }

    /**
     * Schedules refreshTask at once and then every 333 ms. It does so only when nothing is
     * scheduled or the previous schedule was cancelled, so back-to-back surfaceCreated and
     * surfaceChanged calls start a single schedule.
     */
    public final void startRefresh() {
        Future future = refreshFuture;
        if (future == null) {
            refreshFuture = scheduler.scheduleAtFixedRate(refreshTask, 0L, 333L, TimeUnit.MILLISECONDS);
        } else if (future.isCancelled()) {
            refreshFuture = scheduler.scheduleAtFixedRate(refreshTask, 0L, 333L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * cancel(true) also interrupts a run in progress. The handle is then nulled, so the next
     * startRefresh schedules afresh.
     */
    public final void stopRefresh() {
        Future future = refreshFuture;
        if (future != null && !future.isCancelled()) {
            refreshFuture.cancel(true);
            refreshFuture = null;
        }
    }

    /**
     * Estimates a panel width from the text. The total width is divided by the entry count, since
     * the buffer holds one entry per line, and 20 pixels of padding are added. Text 600 pixels
     * wide with three entries gives 600 / 3 + 20 = 220. Callers pass only non-empty text, so the
     * count is at least 1.
     */
    public final int measureLabelWidth(int count, String content) {
        int staticLayoutWidthValue = (int) labelTextPaint.measureText(content);
        if (count != 1) {
            staticLayoutWidthValue /= count;
        }
        staticLayoutWidthValue += 20;
        return staticLayoutWidthValue;
    }

    // Method to add a new CircleView
    public final void addCircle(CircleView newCircle) {
        // Below three circles, the new one is appended. At three, the oldest is dropped. Each
        // later circle moves down one slot and is renamed C plus its new position, keeping what
        // followed its first two characters. The new circle fills the last slot. Starting from C1,
        // C2 and C3, the old C2 becomes C1 and the old C3 becomes C2.
        if (circles.size() < 3) {
            circles.add(newCircle);
        } else {
            // Shift labels
            for (int i = 0; i < circles.size() - 1; i++) {
                int count = i + 1;
                CircleView pre = (CircleView) circles.get(count);
                StringBuilder nextLabel = new StringBuilder("C");
                nextLabel.append(count).append(pre.label.substring(2));
                pre.label = nextLabel.toString();
                circles.set(i, pre);
                // The settings entry is renamed by id, so exported labels follow the shift.
                TempSettingManager.getInstance().updateTempSetInfo(pre.id, nextLabel.toString(), pre.content);
                circles.set(i, pre);
            }
            circles.set(circles.size() - 1, newCircle);
        }
    }

    /**
     * Same rotation as addCircle with the prefix L. The oldest line is dropped, the rest move down
     * and are renamed with their settings entries, and the new line takes the last slot.
     */
    public final void addLine(LineItem lv) {
        if (lines.size() < 3) {
            lines.add(lv);
        } else {
            for (int i = 0; i < lines.size() - 1; i++) {
                int count = i + 1;
                LineItem pre = (LineItem) lines.get(count);
                StringBuilder nextLabel = new StringBuilder("L");
                nextLabel.append(count).append(pre.name.substring(2));
                pre.name = nextLabel.toString();
                lines.set(i, pre);
                TempSettingManager.getInstance().updateTempSetInfo(pre.uuid, nextLabel.toString(), pre.note);
            }
            lines.set(lines.size() - 1, lv);
        }
    }

    /**
     * Same rotation as addCircle with the prefix P, applied to points.
     */
    public final void addPoint(PointView pv) {
        if (points.size() < 3) {
            points.add(pv);
        } else {
            for (int i = 0; i < points.size() - 1; i++) {
                int count = i + 1;
                PointView pre = (PointView) points.get(count);
                StringBuilder nextLabel = new StringBuilder("P");
                nextLabel.append(count).append(pre.getmLabel().substring(2));
                pre.setmLabel(nextLabel.toString());
                TempSettingManager.getInstance().updateTempSetInfo(pre.getId(), nextLabel.toString(), pre.getmContent());
                points.set(i, pre);
            }
            points.set(points.size() - 1, pv);
        }
    }

    /**
     * Same rotation with the prefix R, but bounded by maxRectCount. With maxRectCount 1 the loop
     * does nothing, and the new rectangle replaces the only one. If the list already holds more
     * than maxRectCount, its length stays the same and the oldest entry is still the one dropped.
     */
    public final void addRect(RectView rv) {
        if (rects.size() < maxRectCount) {
            rects.add(rv);
        } else {
            for (int i = 0; i < rects.size() - 1; i++) {
                int count = i + 1;
                RectView pre = (RectView) rects.get(count);
                StringBuilder nextLabel = new StringBuilder("R");
                nextLabel.append(count).append(pre.getmLabel().substring(2));
                pre.setmLabel(nextLabel.toString());
                TempSettingManager.getInstance().updateTempSetInfo(pre.getId(), nextLabel.toString(), pre.getmContent());
                rects.set(i, pre);
            }
            rects.set(rects.size() - 1, rv);
        }
    }

    /**
     * Watches every touch for a long press before normal dispatch. ACTION_DOWN posts the runnable
     * for 500 ms; moving past the touch slop or lifting the finger cancels it. The event is then
     * passed on unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                upReceived = false;
                movedBeyondSlop = false;
                postDelayed(longPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!movedBeyondSlop) {
                    // Compared against the integer down position. Once either axis passes the
                    // slop, the check stops for this gesture.
                    if (Math.abs(downX - x) > ViewConfiguration.getTouchSlop()
                            || Math.abs(downY - y) > ViewConfiguration.getTouchSlop()) {
                        movedBeyondSlop = true;
                        removeCallbacks(longPressRunnable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upReceived = true;
                removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Samples the global region under this view's monitor and derives what the overlay draws:
     * temp_data, the min and max dot positions, the corrected min, max and centre texts, and the
     * label positions.
     */
    public final void updateTempSample() {
        synchronized (this) {
            float centerTemp = 0.0f;
            // With the global setting on and the view measured, the sampled region is the
            // zoom-reduced centre; otherwise the whole frame is sampled.
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE", true) && viewWidth > 0 && viewHeight > 0) {
                // 放大后，只有中心区域的点才参与计算
                if (ScaleHelper.isScaling) {
                    // Outside scaling, zoomScale keeps its previous value, so the inset below
                    // stays as it was.
                    zoomScale = ScaleHelper.currentScale;
                }
                // This inset keeps the middle 1 / zoomScale of the width. zoomScale 2 and
                // imageWidth 256 give (1 - 0.5) * 256 / 2 = 64, so x runs from 64 to 191.
                centerOffsetX = (1.0f - 1.0f / zoomScale) * imageWidth / 2.0f;
                // scaleFactor is cast to int before multiplying, so 2.7 counts as 2. The vertical
                // inset applies only when that product exceeds the view height.
                if ((int) scaleFactor * imageHeight > viewHeight) {
                    float currentScale = ScaleHelper.currentScale;
                    // The same idea vertically: currentScale 2 and imageHeight 192 give 1 * 192 /
                    // 4 = 48.
                    centerOffsetY = (currentScale - 1.0f) * imageHeight / (currentScale * 2.0f);
                } else {
                    centerOffsetY = 0f;
                }
                // Right and bottom are inclusive last indices, hence the minus one.
                Rect rect = new Rect((int) centerOffsetX, (int) centerOffsetY, (int) (imageWidth - centerOffsetX) - 1, (int) (imageHeight - centerOffsetY) - 1);
                try {
                    temp_data = libIRTemp.getTemperatureOfRect(rect);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                Rect rect = new Rect(0, 0, imageWidth - 1, imageHeight - 1);
                try {
                    temp_data = libIRTemp.getTemperatureOfRect(rect);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // Positions use the sampled pixels directly. While zooming, they are scaled by
            // scaleFactor less the overhang; otherwise by xScale and yScale.
            if (ScaleHelper.isScaling) {
                minTempX = getMinTempPoint().x * scaleFactor - getFixX();
                minTempY = getMinTempPoint().y * scaleFactor - getFixY();
                maxTempX = getMaxTempPoint().x * scaleFactor - getFixX();
                maxTempY = getMaxTempPoint().y * scaleFactor - getFixY();
            } else {
                minTempX = getMinTempPoint().x * xScale;
                minTempY = getMinTempPoint().y * yScale;
                maxTempX = getMaxTempPoint().x * xScale;
                maxTempY = getMaxTempPoint().y * yScale;
            }

            TempSettingManager maxManager = TempSettingManager.getInstance();
            // Temperatures are corrected by TempSettingManager before formatting. Without a
            // sample, 0 is corrected and formatted.
            maxTempText = maxManager.getTempText(maxManager.correctTemp(temp_data == null ? 0f : temp_data.maxTemperature));
            TempSettingManager minManager = TempSettingManager.getInstance();
            minTempText = minManager.getTempText(minManager.correctTemp(temp_data == null ? 0f : temp_data.minTemperature));

            // Centre of the image in image pixels, from the view size scaled back. viewWidth 1080
            // with xScale 4.21875 gives 256, halved to 128.
            int centerX = (int) (viewWidth / xScale) / 2;
            int centerY = (int) (viewHeight / yScale) / 2;
            TempSettingManager centerManager = TempSettingManager.getInstance();
            Point centerPoint = new Point(centerX, centerY);
            // Re-enters the same monitor. The centre is read only once a sample exists; otherwise
            // centerTemp stays 0.
            synchronized (this) {
                if (temp_data != null) {
                    centerTemp = libIRTemp.getTemperatureOfPoint(centerPoint).maxTemperature;
                }
            }
            centerTempText = centerManager.getTempText(centerManager.correctTemp(centerTemp));

            float minTempTextWidth = textPaint.measureText(minTempText);
            float minTempInterval = ConvertUtils.sp2px(16);
            // refreshUIListener must be set before the first pass, since it is used here without a
            // null check. The helper returns an x and y for the label, given the dot position, the
            // text width and the spacing.
            float[] minLabelCoordinate = TemperatureCoordinateHelper.calculateCoordinate(OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), refreshUIListener.getScreenDegree())
                    , viewWidth, viewHeight, minTempX, minTempY, minTempTextWidth, minTempInterval, ConvertUtils.sp2px(8), labelTextSize);
            minLabelX = minLabelCoordinate[0];
            minLabelY = minLabelCoordinate[1];

            float maxTempTextWidth = textPaint.measureText(maxTempText);
            float maxTempInterval = ConvertUtils.sp2px(16);
            float[] maxLabelCoordinate = TemperatureCoordinateHelper.calculateCoordinate(OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), refreshUIListener.getScreenDegree())
                    , viewWidth, viewHeight, maxTempX, maxTempY, maxTempTextWidth, maxTempInterval, ConvertUtils.sp2px(8), labelTextSize);
            maxLabelX = maxLabelCoordinate[0];
            maxLabelY = maxLabelCoordinate[1];
        }
    }

    /**
     * Removes every shape, result and stored setting, erases the three shape bitmaps and wipes the
     * surface. It sets needsClear, so a pass already drawing clears again once it finishes.
     */
    public final void clearDrawing() {
        LogUtils.i("clear");
        pointCountField = 0;
        lineCountField = 0;
        rectCountField = 0;
        points.clear();
        lines.clear();
        rects.clear();
        circles.clear();
        temperatureResult.clear();
        // The settings list is cleared too, so getTemp_measure_list returns nothing afterwards.
        TempSettingManager.getInstance().tempSetInfoList.clear();
        if (tempBitmap != null) tempBitmap.eraseColor(0);
        if (snapshotBitmap != null) snapshotBitmap.eraseColor(0);
        if (baseBitmap != null) baseBitmap.eraseColor(0);
        try {
            needsClear = true;
            // lockCanvas may return null. The finally block posts only a canvas that was actually
            // locked.
            lockedCanvas = getHolder().lockCanvas();
            if (lockedCanvas != null) {
                lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                lockedCanvas.drawBitmap(tempBitmap,
                        new Rect(0, 0, viewWidth, viewHeight),
                        new Rect(0, 0, viewWidth, viewHeight),
                        null);
                Paint paint = new Paint();
                // A CLEAR transfer mode over the whole canvas leaves the surface fully
                // transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                lockedCanvas.drawPaint(paint);
                // Disable the Xfermode
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (lockedCanvas != null) {
                getHolder().unlockCanvasAndPost(lockedCanvas);
            }
        }
        // Also requests a redraw of the view itself.
        postInvalidate();
    }

    /**
     * Turns raw moves into gesture reports for gestureDectorListener, which callers check is set.
     * Two fingers report zoom steps; one finger reports swipes on each axis.
     */
    public final void handleGesture(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // Handle pinch zoom
            float deltaX = event.getX(0) - event.getX(1);
            // Distance between the first two pointers.
            float deltaY = event.getY(0) - event.getY(1);
            float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);

            // The first two-finger move only stores the baseline. A later step fires when more
            // than 50 ms have passed and the spacing changed by more than 15 pixels. From 200 to
            // 230 pixels gives AMPLIFICATION; from 200 to 170 gives NARROW.
            if (lastPinchDistance == 0) {
                lastPinchDistance = distance;
            } else if (System.currentTimeMillis() - lastGestureTime > GESTURE_DEBOUNCE_TIME
                    && Math.abs(distance - lastPinchDistance) > 15.0f) {
                if (distance / lastPinchDistance > 1) {
                    gestureDectorListener.onGestureMode(GestureDectorMode.AMPLIFICATION);
                } else {
                    gestureDectorListener.onGestureMode(GestureDectorMode.NARROW);
                }
                lastGestureTime = System.currentTimeMillis();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                lastPinchDistance = distance;
            }
        } else {
            // Handle swipe
            float deltaX = event.getX() - lastTouchX;
            // Deltas are taken from the last reference position. Both axes may report in one call,
            // so a diagonal drag of 20 pixels right and 20 down sends RIGHT and then DOWN.
            float deltaY = event.getY() - lastTouchY;
            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);

            if (System.currentTimeMillis() - lastGestureTime > GESTURE_DEBOUNCE_TIME) {
                if (absDeltaX > MIN_SWIPE_DISTANCE) {
                    if (deltaX > 0) {
                        gestureDectorListener.onGestureMode(GestureDectorMode.RIGHT);
                    } else {
                        gestureDectorListener.onGestureMode(GestureDectorMode.LEFT);
                    }
                }
                if (absDeltaY > MIN_SWIPE_DISTANCE) {
                    if (deltaY > 0) {
                        gestureDectorListener.onGestureMode(GestureDectorMode.DOWN);
                    } else {
                        gestureDectorListener.onGestureMode(GestureDectorMode.UP);
                    }
                }
                // The reference position and time move forward after every window, even when
                // nothing fired. A drag slower than 15 pixels per 50 ms therefore reports nothing.
                lastGestureTime = System.currentTimeMillis();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
            }
        }
    }

    /**
     * Full-frame maximum from the last pro-mode or IJPEG pass.
     */
    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    /**
     * Returns the last snapshot, or the live tempBitmap before any snapshot has been taken.
     */
    public Bitmap getRegionAndValueBitmap() {
        synchronized (lock) {
            return snapshotBitmap == null ? tempBitmap : snapshotBitmap;
        }
    }

    /**
     * Builds one export record per stored setting. It reads TempSettingManager rather than
     * temperatureResult, so the records reflect each shape as of its last measured pass. A record
     * carries the label joined with the title, the shape's view coordinates, the correction
     * distance, the corrRadiation value, the reference temperature and the sampled temperatures.
     */
    public ArrayList<TempMeasure0210> getTemp_measure_list() {
        ArrayList<TempMeasure0210> rgn_list = new ArrayList<>();
        float max;
        float min;
        float avg;

        // The cast requires the manager's list to be a CopyOnWriteArrayList.
        CopyOnWriteArrayList<TempSetInfo> tempSetInfoList = (CopyOnWriteArrayList<TempSetInfo>) TempSettingManager.getInstance().tempSetInfoList;
        TempMeasure0210 spotData;
        for (TempSetInfo tempSetInfo : tempSetInfoList) {
            if (tempSetInfo.mode == TempInfoMode.POINT) {
                TempMeasureInfo tempInfo = tempSetInfo.tempInfo;
                LibIRTemp.TemperatureSampleResult tempData = tempInfo.sampleResult;
                PointView pv = tempInfo.point;
                spotData = new TempMeasure0210();
                spotData.setType(CommonParams.TempMeasureType.POINT);
                spotData.setLabel(pv.getmLabel() + ":" + tempSetInfo.title);
                spotData.setX1(pv.getmPoint().x);
                spotData.setY1(pv.getmPoint().y);
                spotData.setX2_or_r1(0);
                spotData.setY2_or_r2(0);
                spotData.setDist(tempSetInfo.corrDistance);
                spotData.setEms(tempSetInfo.corrRadiation);
                spotData.setRef_temp(tempSetInfo.corrTemp);
                // Points export only the maximum; the other shapes add minimum and average.
                max = tempData.maxTemperature;
                spotData.setMax_temp(max);
                rgn_list.add(spotData);
            } else if (tempSetInfo.mode == TempInfoMode.LINE) {
                TempMeasureInfo tempInfo = tempSetInfo.tempInfo;
                LibIRTemp.TemperatureSampleResult tempData = tempInfo.sampleResult;
                LineItem lv = tempInfo.line;
                spotData = new TempMeasure0210();
                spotData.setType(CommonParams.TempMeasureType.LINE);
                spotData.setLabel(lv.name + ":" + tempSetInfo.title);
                spotData.setX1(lv.line.start.x);
                spotData.setY1(lv.line.start.y);
                spotData.setX2_or_r1(lv.line.end.x);
                spotData.setY2_or_r2(lv.line.end.y);
                spotData.setDist(tempSetInfo.corrDistance);
                spotData.setEms(tempSetInfo.corrRadiation);
                spotData.setRef_temp(tempSetInfo.corrTemp);
                max = tempData.maxTemperature;
                min = tempData.minTemperature;
                avg = tempData.averageTemperature;
                spotData.setMax_temp(max);
                spotData.setMin_temp(min);
                spotData.setAvg_temp(avg);
                rgn_list.add(spotData);
            } else if (tempSetInfo.mode == TempInfoMode.RECTANGLE) {
                TempMeasureInfo tempInfo = tempSetInfo.tempInfo;
                LibIRTemp.TemperatureSampleResult tempData = tempInfo.sampleResult;
                RectView rv = tempInfo.rect;
                spotData = new TempMeasure0210();
                spotData.setType(CommonParams.TempMeasureType.RECT);
                spotData.setLabel(rv.getmLabel() + ":" + tempSetInfo.title);
                spotData.setX1(rv.getmRect().left);
                spotData.setY1(rv.getmRect().top);
                spotData.setX2_or_r1(rv.getmRect().right);
                spotData.setY2_or_r2(rv.getmRect().bottom);
                spotData.setDist(tempSetInfo.corrDistance);
                spotData.setEms(tempSetInfo.corrRadiation);
                spotData.setRef_temp(tempSetInfo.corrTemp);
                max = tempData.maxTemperature;
                min = tempData.minTemperature;
                avg = tempData.averageTemperature;
                spotData.setMax_temp(max);
                spotData.setMin_temp(min);
                spotData.setAvg_temp(avg);
                rgn_list.add(spotData);
            } else if (tempSetInfo.mode == TempInfoMode.CIRCLE) {
                TempMeasureInfo tempInfo = tempSetInfo.tempInfo;
                LibIRTemp.TemperatureSampleResult tempData = tempInfo.sampleResult;
                CircleView cv = tempInfo.circle;
                spotData = new TempMeasure0210();
                spotData.setType(CommonParams.TempMeasureType.CIRCLE);
                spotData.setLabel(cv.label + ":" + tempSetInfo.title);
                // Circle centres are exported as integers.
                spotData.setX1(cv.origin.first.intValue());
                spotData.setY1(cv.origin.second.intValue());
                spotData.setX2_or_r1(cv.origin.first.intValue());
                spotData.setY2_or_r2(cv.origin.second.intValue());
                spotData.setDist(tempSetInfo.corrDistance);
                spotData.setEms(tempSetInfo.corrRadiation);
                spotData.setRef_temp(tempSetInfo.corrTemp);
                max = tempData.maxTemperature;
                min = tempData.minTemperature;
                avg = tempData.averageTemperature;
                spotData.setMax_temp(max);
                spotData.setMin_temp(min);
                spotData.setAvg_temp(avg);
                rgn_list.add(spotData);
            }
        }
        return rgn_list;
    }

    public int getTemperatureRegionMode() {
        return regionMode;
    }

    public CopyOnWriteArrayList<TempMeasureInfo> getTemperatureResult() {
        return temperatureResult;
    }

    public Bitmap getWorkBitmap() {
        synchronized (lock) {
            return workBitmap;
        }
    }

    /**
     * Removes the first circle whose label equals the given one, together with its settings entry;
     * labels act as the identity here.
     */
    public final void removeCircle(CircleView cv) {
        for (int i = 0; i < circles.size(); i++) {
            CircleView v = (CircleView) circles.get(i);
            if (v.label.equals(cv.label)) {
                circles.remove(i);
                TempSettingManager.getInstance().removeTempSetInfoById(v.id);
                break;
            }
        }
    }

    /**
     * Removes the first line with the same name, and its settings entry by uuid.
     */
    public final void removeLine(LineItem lv) {
        for (int i = 0; i < lines.size(); i++) {
            LineItem cv = (LineItem) lines.get(i);
            if (cv.name.equals(lv.name)) {
                lines.remove(i);
                TempSettingManager.getInstance().removeTempSetInfoById(cv.uuid);
                break;
            }
        }
    }

    /**
     * Removes the first point with the same label. This is how a copy returned by findPointAt
     * finds the stored point.
     */
    public final void removePoint(PointView pv) {
        for (int i = 0; i < points.size(); i++) {
            PointView cv = (PointView) points.get(i);
            if (cv.getmLabel().equals(pv.getmLabel())) {
                points.remove(i);
                TempSettingManager.getInstance().removeTempSetInfoById(cv.getId());
                break;
            }
        }
    }

    /**
     * Removes the first rectangle with the same label, and its settings entry.
     */
    public final void removeRect(RectView rv) {
        for (int i = 0; i < rects.size(); i++) {
            RectView cv = (RectView) rects.get(i);
            if (cv.getmLabel().equals(rv.getmLabel())) {
                rects.remove(i);
                TempSettingManager.getInstance().removeTempSetInfoById(cv.getId());
                break;
            }
        }
    }

    /**
     * Stores a note typed for the shape at the given list position. Circles and other modes are
     * ignored. The position must be valid for that list.
     */
    @Override
    public final void onItemClick(TempInfoMode mode, int position, String content) {
        switch (mode) {
            case POINT:
                PointView point = (PointView) points.get(position);
                point.setmContent(content);
                break;
            case LINE:
                LineItem line = (LineItem) lines.get(position);
                line.note = content;
                break;
            case RECTANGLE:
                RectView rect = (RectView) rects.get(position);
                rect.setmContent(content);
                break;
            default:
                break;
        }
    }

    /**
     * Derives the view-to-image scales and allocates the off-screen layers. With a 1080-pixel
     * width, no padding and imageWidth 256, xScale is 4.21875. Bitmaps are created only the first
     * time a positive size is measured. Later measures update viewWidth, viewHeight and the scales
     * but keep the existing bitmaps.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);

        int pLeft = this.getPaddingLeft();
        int pRight = this.getPaddingRight();
        int pTop = this.getPaddingTop();
        int pBottom = this.getPaddingBottom();

        int initialWidth = mWidthMeasureSpec - (pLeft + pRight);
        int initialHeight = mHeightMeasureSpec - (pTop + pBottom);
        // imageWidth and imageHeight come from configureImage, so that call must come first for
        // these scales to be meaningful.
        xScale = (float) initialWidth / imageWidth;
        yScale = (float) initialHeight / imageHeight;
        LogUtils.i("widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec = " + heightMeasureSpec + " initialWidth = " + initialWidth + " initialHeight = " + initialHeight + " imageWidth = " + imageWidth + " imageHeight = " + imageHeight + " xscale = " + xScale + " yscale = " + yScale);
        // Store the calculated dimensions
        viewWidth = initialWidth;
        // Every off-screen layer and every touch clamp uses these values.
        viewHeight = initialHeight;
        // Set once and then kept.
        if (menuHeight == 0) menuHeight = initialHeight - 10;
        if (baseBitmap == null && initialWidth > 0 && initialHeight > 0) {
            baseBitmap = Bitmap.createBitmap(initialWidth, initialHeight, Bitmap.Config.ARGB_8888);
            baseCanvas = new Canvas(baseBitmap);
        }
        if (tempBitmap == null) {
            if (viewWidth > 0 && viewHeight > 0) {
                tempBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                tempCanvas = new Canvas(tempBitmap);
            }
        }
        if (overlayBitmap == null) {
            if (viewWidth > 0 && viewHeight > 0) {
                overlayBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                splitCanvas.setBitmap(overlayBitmap);
            }
        }

        if (workBitmap == null) {
            if (viewWidth > 0 && viewHeight > 0) {
                workBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                workCanvas = new Canvas(workBitmap);
            }
        }

        // While zooming, scaleFactor follows the vertical scale times the current zoom.
        if (ScaleHelper.isScaling) {
            scaleFactor = yScale * ScaleHelper.currentScale;
        }

        // super.onMeasure records the measured size, which getMaxPointXY and getMinPointXY read
        // for clamping.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Applies a confirmed setting. The result whose name equals the setting id gets the new label
     * on its shape. Then every shape of the setting's mode with that id gets the title as its
     * note. Circles are not changed here.
     */
    @Override
    public final void onTempSetConfirm(TempSetInfo tempOperateInfo) {
        synchronized (temperatureResult) {
            for (TempMeasureInfo measureInfo : temperatureResult) {
                // Results are matched by name against the id, so a setting whose shape was not
                // measured in the last pass changes nothing.
                if (!tempOperateInfo.id.equals(measureInfo.name)) {
                    continue;
                }
                if (measureInfo.mode == TempInfoMode.POINT) {
                    measureInfo.point.setmLabel(tempOperateInfo.label);
                } else if (measureInfo.mode == TempInfoMode.LINE) {
                    measureInfo.line.name = tempOperateInfo.label;
                } else if (measureInfo.mode == TempInfoMode.RECTANGLE) {
                    measureInfo.rect.setmLabel(tempOperateInfo.label);
                }
                switch (tempOperateInfo.mode) {
                    case POINT:
                        for (PointView point : (ArrayList<PointView>) points) {
                            if (point.getId().equals(tempOperateInfo.id)) {
                                point.setmContent(tempOperateInfo.title);
                            }
                        }
                        break;
                    case LINE:
                        for (LineItem line : (ArrayList<LineItem>) lines) {
                            if (line.uuid.equals(tempOperateInfo.id)) {
                                line.note = tempOperateInfo.title;
                            }
                        }
                        break;
                    case RECTANGLE:
                        for (RectView rect : (ArrayList<RectView>) rects) {
                            if (rect.getId().equals(tempOperateInfo.id)) {
                                rect.setmContent(tempOperateInfo.title);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Dispatches touches. Multi-finger events go to the detectors. Single-finger moves feed
     * handleGesture when a gesture listener is set. The rest edits the shape list selected by
     * regionMode: each editing branch previews directly on the surface during the gesture and
     * commits the shape, into the list and baseBitmap, on ACTION_UP.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Once a second finger has landed, every event until the next gesture goes to the scale
        // and gesture detectors and is consumed.
        boolean multiTouch = isMultiTouch(event);
        if (multiTouch) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            LogUtils.e("MultipleTouch return true");
            return true;
        }
        // A single-finger event ends the latch set by an earlier multi-touch gesture.
        if (multiTouchActive) {
            multiTouchActive = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // When a gesture listener is set, a fresh down resets the swipe reference and the
                // pinch baseline, so handleGesture measures from this touch.
                if (gestureDectorListener != null) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    lastGestureTime = System.currentTimeMillis();
                    lastPinchDistance = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureDectorListener != null) {
                    handleGesture(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
        // While a shape mode is active, the listener is told about every event.
        if (regionMode != 0 && gestureDectorListener != null) {
            gestureDectorListener.onDraw();
        }
        // Any touch cancels a deferred clear requested by clearDrawing.
        needsClear = false;
        if (regionMode == REGION_MODE_CIRCLE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN decides between inserting a new circle and moving or resizing the
                // circle under the finger.
                touchDownX = event.getX();
                touchDownY = event.getY();
                CircleView cv = findCircleAt(touchDownX, touchDownY);
                if (cv == null) {
                    touchMode = ACTION_MODE_INSERT;
                } else {
                    touchMode = ACTION_MODE_MOVE;
                    selectedCircle = cv;
                    // Touching close outside the outline resizes the circle, anywhere else moves it
                    float distance = distance(touchDownX, touchDownY, cv.origin.first, selectedCircle.origin.second) - selectedCircle.radius;
                    if (distance < DRAG_THRESHOLD && distance > 0) {
                        circleDragMode = CIRCLE_DRAG_RESIZE;
                    } else {
                        circleDragMode = CIRCLE_DRAG_MOVE;
                    }
                    // The touched circle leaves the list for the drag, so drawShapesToBitmap omits
                    // it and the preview draws it on top. ACTION_UP may add it back.
                    synchronized (lock) {
                        removeCircle(cv);
                    }

                    lockedCanvas = getHolder().lockCanvas();
                    // Without a surface canvas, the event is not consumed.
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawShapesToBitmap();
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    lockedCanvas.drawCircle(cv.origin.first, cv.origin.second, cv.radius, shapePaint);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                lockedCanvas = getHolder().lockCanvas();
                if (lockedCanvas == null) return false;
                touchX = event.getX();
                touchY = event.getY();
                if (touchMode == ACTION_MODE_INSERT) {
                    // A new circle grows from the down point, with its radius following the finger
                    // and limited by the nearer view edge.
                    float radius = clampedRadius(touchDownX, touchDownY);
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    lockedCanvas.drawCircle(touchDownX, touchDownY, radius, shapePaint);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    removeCircle(selectedCircle);
                    float cx;
                    float cy;
                    float radius;
                    // Moving keeps the radius, unless the circle would cross the nearer edge on an
                    // axis. Then the radius shrinks to the centre's distance from that edge, never
                    // below 48. With viewWidth 1000, the centre dragged to x 30 and radius 100: 30
                    // is nearer the left edge and 30 - 100 <= 0, so cx and the radius both become
                    // 48.
                    if (circleDragMode == CIRCLE_DRAG_MOVE) {
                        float dx = touchX - touchDownX;
                        float dy = touchY - touchDownY;
                        float centerX = selectedCircle.origin.first + dx;
                        float centerY = selectedCircle.origin.second + dy;
                        radius = selectedCircle.radius;
                        float rightSpace = viewWidth - centerX;
                        if (centerX < rightSpace && centerX - radius <= 0) {
                            if (centerX > DRAG_THRESHOLD) {
                                cx = centerX;
                                radius = centerX;
                            } else {
                                cx = DRAG_THRESHOLD;
                                radius = DRAG_THRESHOLD;
                            }
                        } else if (centerX > rightSpace && centerX + radius >= viewWidth) {
                            if (rightSpace > DRAG_THRESHOLD) {
                                cx = centerX;
                                radius = rightSpace;
                            } else {
                                cx = viewWidth - DRAG_THRESHOLD;
                                radius = DRAG_THRESHOLD;
                            }
                        } else {
                            cx = centerX;
                        }
                        // The vertical check uses the radius as already shrunk by the horizontal
                        // check.
                        float bottomSpace = viewHeight - centerY;
                        if (centerY < bottomSpace && centerY - radius <= 0) {
                            if (centerY > DRAG_THRESHOLD) {
                                cy = centerY;
                                radius = centerY;
                            } else {
                                cy = DRAG_THRESHOLD;
                                radius = DRAG_THRESHOLD;
                            }
                        } else if (centerY > bottomSpace && centerY + radius >= viewHeight) {
                            if (bottomSpace > DRAG_THRESHOLD) {
                                cy = centerY;
                                radius = bottomSpace;
                            } else {
                                cy = viewHeight - DRAG_THRESHOLD;
                                radius = DRAG_THRESHOLD;
                            }
                        } else {
                            cy = centerY;
                        }
                    } else {
                        // Resizing keeps the centre and sets the radius from the finger, with the
                        // same edge limit as a new circle.
                        cx = selectedCircle.origin.first;
                        cy = selectedCircle.origin.second;
                        radius = clampedRadius(cx, cy);
                    }

                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    lockedCanvas.drawCircle(cx, cy, radius, shapePaint);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    float radius = clampedRadius(touchDownX, touchDownY);
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A new circle is kept only if the finger moved more than 24 pixels on some
                    // axis; a tap leaves nothing.
                    if (Math.abs(touchX - touchDownX) > 24.0f || Math.abs(touchY - touchDownY) > 24.0f) {
                        // Below three circles, the new outline is drawn straight into baseBitmap.
                        // At three, addCircle drops the oldest, so baseBitmap is rebuilt instead.
                        if (circles.size() < 3) {
                            synchronized (lock) {
                                addCircle(new CircleView(ViewLabelUtils.nextCircleLabel(circles), new Pair<>(touchDownX, touchDownY), radius));
                            }
                            baseCanvas.drawCircle(touchDownX, touchDownY, radius, shapePaint);
                        } else {
                            synchronized (lock) {
                                addCircle(new CircleView(ViewLabelUtils.nextCircleLabel(circles), new Pair<>(touchDownX, touchDownY), radius));
                            }
                            drawShapesToBitmap();
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A moved circle is added back only when the finger moved more than 24 pixels
                    // on some axis. Otherwise, the circle removed at ACTION_DOWN stays removed.
                    if (Math.abs(touchX - touchDownX) > 24.0f || Math.abs(touchY - touchDownY) > 24.0f) {
                        float cx;
                        float cy;
                        float radius;
                        if (circleDragMode == CIRCLE_DRAG_MOVE) {
                            float dx = touchX - touchDownX;
                            float dy = touchY - touchDownY;
                            float centerX = selectedCircle.origin.first + dx;
                            float centerY = selectedCircle.origin.second + dy;
                            radius = selectedCircle.radius;
                            float rightSpace = viewWidth - centerX;
                            if (centerX < rightSpace && centerX - radius <= 0) {
                                if (centerX > DRAG_THRESHOLD) {
                                    cx = centerX;
                                    radius = centerX;
                                } else {
                                    cx = DRAG_THRESHOLD;
                                    radius = DRAG_THRESHOLD;
                                }
                            } else if (centerX > rightSpace && centerX + radius >= viewWidth) {
                                if (rightSpace > DRAG_THRESHOLD) {
                                    cx = centerX;
                                    radius = rightSpace;
                                } else {
                                    cx = viewWidth - DRAG_THRESHOLD;
                                    radius = DRAG_THRESHOLD;
                                }
                            } else {
                                cx = centerX;
                            }
                            float bottomSpace = viewHeight - centerY;
                            if (centerY < bottomSpace && centerY - radius <= 0) {
                                if (centerY > DRAG_THRESHOLD) {
                                    cy = centerY;
                                    radius = centerY;
                                } else {
                                    cy = DRAG_THRESHOLD;
                                    radius = DRAG_THRESHOLD;
                                }
                            } else if (centerY > bottomSpace && centerY + radius >= viewHeight) {
                                if (bottomSpace > DRAG_THRESHOLD) {
                                    cy = centerY;
                                    radius = bottomSpace;
                                } else {
                                    cy = viewHeight - DRAG_THRESHOLD;
                                    radius = DRAG_THRESHOLD;
                                }
                            } else {
                                cy = centerY;
                            }
                        } else {
                            cx = selectedCircle.origin.first;
                            cy = selectedCircle.origin.second;
                            radius = clampedRadius(cx, cy);
                        }
                        baseCanvas.drawCircle(cx, cy, radius, shapePaint);
                        synchronized (lock) {
                            // The circle added back takes a fresh label from nextCircleLabel, not
                            // its old one.
                            addCircle(new CircleView(ViewLabelUtils.nextCircleLabel(circles), new Pair<>(cx, cy), radius));
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
            }
            // Circle events other than DOWN and MOVE return false.
            return false;
        }
        if (regionMode == REGION_MODE_RECT) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
                // findRectAt returns a RectView with an empty Rect when nothing lies within 48
                // pixels; that result selects insert mode.
                RectView rv = findRectAt(new Point((int) touchDownX, (int) touchDownY));
                if (rv.getmRect().equals(new Rect())) {
                    touchMode = ACTION_MODE_INSERT;
                } else {
                    touchMode = ACTION_MODE_MOVE;
                    selectedRect = rv;
                    // Corner zones reach 48 pixels each way around a corner and are tested before
                    // edge zones, so a touch near a corner always drags both adjoining edges.
                    if (touchDownX > rv.getmRect().left - DRAG_THRESHOLD && touchDownX < rv.getmRect().left + DRAG_THRESHOLD && touchDownY > rv.getmRect().top - DRAG_THRESHOLD && touchDownY < rv.getmRect().top + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_CORNER;
                        rectCornerIndex = 0;
                    } else if (touchDownX > rv.getmRect().right - DRAG_THRESHOLD && touchDownX < rv.getmRect().right + DRAG_THRESHOLD && touchDownY > rv.getmRect().top - DRAG_THRESHOLD && touchDownY < rv.getmRect().top + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_CORNER;
                        rectCornerIndex = 1;
                    } else if (touchDownX > rv.getmRect().right - DRAG_THRESHOLD && touchDownX < rv.getmRect().right + DRAG_THRESHOLD && touchDownY > rv.getmRect().bottom - DRAG_THRESHOLD && touchDownY < rv.getmRect().bottom + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_CORNER;
                        rectCornerIndex = 2;
                    } else if (touchDownX > rv.getmRect().left - DRAG_THRESHOLD && touchDownX < rv.getmRect().left + DRAG_THRESHOLD && touchDownY > rv.getmRect().bottom - DRAG_THRESHOLD && touchDownY < rv.getmRect().bottom + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_CORNER;
                        rectCornerIndex = 3;
                    } else if (touchDownX > rv.getmRect().left - DRAG_THRESHOLD && touchDownX < rv.getmRect().left + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_EDGE;
                        rectEdgeIndex = 0;
                    } else if (touchDownY > rv.getmRect().top - DRAG_THRESHOLD && touchDownY < rv.getmRect().top + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_EDGE;
                        rectEdgeIndex = 1;
                    } else if (touchDownX > rv.getmRect().right - DRAG_THRESHOLD && touchDownX < rv.getmRect().right + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_EDGE;
                        rectEdgeIndex = 2;
                    } else if (touchDownY > rv.getmRect().bottom - DRAG_THRESHOLD && touchDownY < rv.getmRect().bottom + DRAG_THRESHOLD) {
                        rectDragMode = DRAG_MODE_EDGE;
                        rectEdgeIndex = 3;
                    } else {
                        rectDragMode = 0;
                    }
                    // Like circles, the touched rectangle leaves the list for the drag, and the
                    // background is rebuilt without it.
                    synchronized (lock) {
                        removeRect(rv);
                    }
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawShapesToBitmap();
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    drawRectOutline(lockedCanvas, shapePaint,
                            rv.getmRect().left, rv.getmRect().top,
                            rv.getmRect().right, rv.getmRect().bottom);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchX = event.getX();
                touchY = event.getY();
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas != null) {
                        // The moving corner of a new rectangle is clamped 8 pixels inside the
                        // view.
                        if (touchX < TOUCH_OFFSET) {
                            touchX = TOUCH_OFFSET;
                        } else if (touchX >= viewWidth) {
                            touchX = viewWidth - TOUCH_OFFSET;
                        }
                        if (touchY < TOUCH_OFFSET) {
                            touchY = TOUCH_OFFSET;
                        } else if (touchY >= viewHeight) {
                            touchY = viewHeight - TOUCH_OFFSET;
                        }

                        lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        lockedCanvas.drawBitmap(baseBitmap,
                                new Rect(0, 0, viewWidth, viewHeight),
                                new Rect(0, 0, viewWidth, viewHeight),
                                null);
                        drawRectOutline(lockedCanvas, shapePaint, touchDownX, touchDownY, touchX, touchY);
                        getHolder().unlockCanvasAndPost(lockedCanvas);
                    }
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);

                    // The preview shifts all four edges by the drag, clamping left and top at 0
                    // and right and bottom at the view size. It then draws only the edges that the
                    // drag mode moves.
                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    float left = selectedRect.getmRect().left + dx;
                    if (left < 0) {
                        left = 0;
                    }
                    float top = selectedRect.getmRect().top + dy;
                    if (top < 0) {
                        top = 0;
                    }
                    float right = selectedRect.getmRect().right + dx;
                    if (right > viewWidth) {
                        right = viewWidth;
                    }
                    float bottom = selectedRect.getmRect().bottom + dy;
                    if (bottom > viewHeight) {
                        bottom = viewHeight;
                    }
                    if (rectDragMode == 0) {
                        drawRectOutline(lockedCanvas, shapePaint, left, top, right, bottom);
                    }
                    if (rectDragMode == DRAG_MODE_EDGE) {
                        if (rectEdgeIndex == 0) {
                            drawRectOutline(lockedCanvas, shapePaint, left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                        }
                        if (rectEdgeIndex == 1) {
                            drawRectOutline(lockedCanvas, shapePaint, selectedRect.getmRect().left, top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                        }
                        if (rectEdgeIndex == 2) {
                            drawRectOutline(lockedCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, right, selectedRect.getmRect().bottom);
                        }
                        if (rectEdgeIndex == 3) {
                            drawRectOutline(lockedCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, bottom);
                        }
                    }
                    if (rectDragMode == DRAG_MODE_CORNER) {
                        if (rectCornerIndex == 0) {
                            drawRectOutline(lockedCanvas, shapePaint, left, top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                        }
                        if (rectCornerIndex == 1) {
                            drawRectOutline(lockedCanvas, shapePaint, selectedRect.getmRect().left, top, right, selectedRect.getmRect().bottom);
                        }
                        if (rectCornerIndex == 2) {
                            drawRectOutline(lockedCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, right, bottom);
                        }
                        if (rectCornerIndex == 3) {
                            drawRectOutline(lockedCanvas, shapePaint, left, selectedRect.getmRect().top, selectedRect.getmRect().right, bottom);
                        }
                    }
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                // The release point is clamped 8 pixels inside the view before anything is
                // committed.
                if (touchX < TOUCH_OFFSET) {
                    touchX = TOUCH_OFFSET;
                } else if (touchX >= viewWidth) {
                    touchX = viewWidth - TOUCH_OFFSET;
                }
                if (touchY < TOUCH_OFFSET) {
                    touchY = TOUCH_OFFSET;
                } else if (touchY >= viewHeight) {
                    touchY = viewHeight - TOUCH_OFFSET;
                }
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A new rectangle needs a drag of more than 48 pixels on some axis.
                    if (Math.abs(touchX - touchDownX) > DRAG_THRESHOLD || Math.abs(touchY - touchDownY) > DRAG_THRESHOLD) {
                        LogUtils.i("AACTION_UP->CTION_MODE_INSERT 1");
                        int left = (int) Math.min(touchDownX, touchX);
                        int right = (int) Math.max(touchDownX, touchX);
                        int top = (int) Math.min(touchDownY, touchY);
                        int bottom = (int) Math.max(touchDownY, touchY);
                        // It also needs at least one image pixel in each direction. With xScale 4,
                        // a rectangle from x 100 to x 103 maps both sides to 25 and is dropped.
                        if ((int) (right / xScale) > (int) (left / xScale) && (int) (bottom / yScale) > (int) (top / yScale)) {
                            if (rects.size() < maxRectCount) {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                synchronized (lock) {
                                    LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                    addRect(new RectView(ViewLabelUtils.nextRectLabel(rects), new Rect(left, top, right, bottom)));
                                }
                                drawRectOutline(baseCanvas, shapePaint, touchDownX, touchDownY, touchX, touchY);
                            } else {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 3");
                                synchronized (lock) {
                                    addRect(new RectView(ViewLabelUtils.nextRectLabel(rects), new Rect(left, top, right, bottom)));
                                }
                            }
                            // In both cases, baseBitmap is then rebuilt from the list.
                            drawShapesToBitmap();
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;

                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // On release, edges are clamped 8 pixels inside the view, tighter than the
                    // preview's clamp at 0 and the view size.
                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    float left = selectedRect.getmRect().left + dx;
                    if (left < TOUCH_OFFSET) {
                        left = TOUCH_OFFSET;
                    }
                    if (left >= viewWidth) {
                        left = viewWidth - TOUCH_OFFSET;
                    }
                    float top = selectedRect.getmRect().top + dy;
                    if (top < TOUCH_OFFSET) {
                        top = TOUCH_OFFSET;
                    }
                    if (top >= viewHeight) {
                        top = viewHeight - TOUCH_OFFSET;
                    }
                    float right = selectedRect.getmRect().right + dx;
                    if (right > viewWidth) {
                        right = viewWidth - TOUCH_OFFSET;
                    }
                    if (right < TOUCH_OFFSET) {
                        right = TOUCH_OFFSET;
                    }
                    float bottom = selectedRect.getmRect().bottom + dy;
                    if (bottom > viewHeight) {
                        bottom = viewHeight - TOUCH_OFFSET;
                    }
                    if (bottom < TOUCH_OFFSET) {
                        bottom = TOUCH_OFFSET;
                    }
                    // The change is committed only for a drag of more than 48 pixels on some axis.
                    // A smaller drag leaves the rectangle removed since ACTION_DOWN.
                    if (Math.abs(dx) > DRAG_THRESHOLD || Math.abs(dy) > DRAG_THRESHOLD) {
                        if (rectDragMode == 0) {
                            drawRectOutline(baseCanvas, shapePaint, left, top, right, bottom);
                            synchronized (lock) {
                                // Moving the whole rectangle adds a new RectView with the same
                                // label; the stored selectedRect is not changed.
                                addRect(new RectView(selectedRect.getmLabel(), new Rect((int) left, (int) top, (int) right, (int) bottom)));
                            }
                        }
                        if (rectDragMode == DRAG_MODE_EDGE) {
                            if (rectEdgeIndex == 0) {
                                // If the dragged left edge lands on the right edge, it moves 8
                                // pixels further left so the rectangle keeps a width.
                                if (left == right) {
                                    left -= TOUCH_OFFSET;
                                }
                                // Edge and corner drags change selectedRect's Rect in place. Sides
                                // that crossed are swapped, so dragging the left edge past the
                                // right one flips them. A copy is then added back.
                                selectedRect.getmRect().left = (int) left;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectEdgeIndex == 1) {
                                if (top == bottom) {
                                    top -= TOUCH_OFFSET;
                                }
                                selectedRect.getmRect().top = (int) top;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectEdgeIndex == 2) {
                                if (left == right) {
                                    right += TOUCH_OFFSET;
                                }
                                selectedRect.getmRect().right = (int) right;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectEdgeIndex == 3) {
                                if (top == bottom) {
                                    bottom += TOUCH_OFFSET;
                                }
                                selectedRect.getmRect().bottom = (int) bottom;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint,
                                        selectedRect.getmRect().left,
                                        selectedRect.getmRect().top,
                                        selectedRect.getmRect().right,
                                        selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                        }
                        if (rectDragMode == DRAG_MODE_CORNER) {
                            // Corner drags update the two adjoining edges, each followed by the
                            // same crossing swap.
                            if (rectCornerIndex == 0) {
                                selectedRect.getmRect().left = (int) left;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                selectedRect.getmRect().top = (int) top;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectCornerIndex == 1) {
                                selectedRect.getmRect().right = (int) right;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                selectedRect.getmRect().top = (int) top;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint, selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectCornerIndex == 2) {
                                selectedRect.getmRect().right = (int) right;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                selectedRect.getmRect().bottom = (int) bottom;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint,
                                        selectedRect.getmRect().left,
                                        selectedRect.getmRect().top,
                                        selectedRect.getmRect().right,
                                        selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                            if (rectCornerIndex == 3) {
                                selectedRect.getmRect().left = (int) left;
                                if (selectedRect.getmRect().right < selectedRect.getmRect().left) {
                                    int swap = selectedRect.getmRect().left;
                                    selectedRect.getmRect().left = selectedRect.getmRect().right;
                                    selectedRect.getmRect().right = swap;
                                }
                                selectedRect.getmRect().bottom = (int) bottom;
                                if (selectedRect.getmRect().bottom < selectedRect.getmRect().top) {
                                    int swap = selectedRect.getmRect().bottom;
                                    selectedRect.getmRect().bottom = selectedRect.getmRect().top;
                                    selectedRect.getmRect().top = swap;
                                }
                                drawRectOutline(baseCanvas, shapePaint,
                                        selectedRect.getmRect().left,
                                        selectedRect.getmRect().top,
                                        selectedRect.getmRect().right,
                                        selectedRect.getmRect().bottom);
                                synchronized (lock) {
                                    addRect(new RectView(selectedRect.getmLabel(), new Rect(selectedRect.getmRect().left, selectedRect.getmRect().top, selectedRect.getmRect().right, selectedRect.getmRect().bottom)));
                                }
                            }
                        }
                    }
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                // Rectangle events other than DOWN and MOVE return false.
                return false;
            }
            return false;
        }
        if (regionMode == REGION_MODE_LINE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
                LineItem lv = findLineAt(new Point((int) touchDownX, (int) touchDownY));
                // findLineAt signals no hit with a LineItem whose line has no endpoints.
                if (lv.getLine().start != null && lv.getLine().end != null) {
                    touchMode = ACTION_MODE_MOVE;
                    selectedLine = lv;
                    // A touch within 48 pixels of an endpoint drags only that endpoint, with the
                    // start checked first. A touch anywhere else on the line moves the whole line.
                    if (touchDownX > lv.getLine().start.x - DRAG_THRESHOLD && touchDownX < lv.getLine().start.x + DRAG_THRESHOLD && touchDownY > lv.getLine().start.y - DRAG_THRESHOLD && touchDownY < lv.getLine().start.y + DRAG_THRESHOLD) {
                        lineDragHandle = 1;
                        lineDragEndpoint = 0;
                    } else if (touchDownX > lv.getLine().end.x - DRAG_THRESHOLD && touchDownX < lv.getLine().end.x + DRAG_THRESHOLD && touchDownY > lv.getLine().end.y - DRAG_THRESHOLD && touchDownY < lv.getLine().end.y + DRAG_THRESHOLD) {
                        lineDragHandle = 1;
                        lineDragEndpoint = 1;
                    } else {
                        lineDragHandle = 0;
                    }
                    // The line leaves the list for the drag, and baseBitmap is rebuilt without it.
                    synchronized (lock) {
                        removeLine(lv);
                    }
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawShapesToBitmap();
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    drawSegment(lockedCanvas, shapePaint,
                            lv.getLine().start.x, lv.getLine().start.y,
                            lv.getLine().end.x, lv.getLine().end.y);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else {
                    touchMode = ACTION_MODE_INSERT;
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchX = event.getX();
                touchY = event.getY();
                // Finger positions are clamped 8 pixels inside the view.
                if (touchX < TOUCH_OFFSET) {
                    touchX = TOUCH_OFFSET;
                } else if (touchX >= viewWidth) {
                    touchX = viewWidth - TOUCH_OFFSET;
                }
                if (touchY < TOUCH_OFFSET) {
                    touchY = TOUCH_OFFSET;
                } else if (touchY >= viewHeight) {
                    touchY = viewHeight - TOUCH_OFFSET;
                }
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    drawSegment(lockedCanvas, shapePaint, touchDownX, touchDownY, touchX, touchY);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);

                    // Each preview adds the total drag to the endpoints saved at ACTION_DOWN and
                    // clamps every endpoint 8 pixels inside the view.
                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    if (lineDragHandle == 0) {
                        float startX = selectedLine.getLine().start.x + dx;
                        float startY = selectedLine.getLine().start.y + dy;
                        float endX = selectedLine.getLine().end.x + dx;
                        float endY = selectedLine.getLine().end.y + dy;
                        if (startX < TOUCH_OFFSET) {
                            startX = TOUCH_OFFSET;
                        } else if (startX >= viewWidth) {
                            startX = viewWidth - TOUCH_OFFSET;
                        }
                        if (startY < TOUCH_OFFSET) {
                            startY = TOUCH_OFFSET;
                        } else if (startY >= viewHeight) {
                            startY = viewHeight - TOUCH_OFFSET;
                        }
                        if (endX < TOUCH_OFFSET) {
                            endX = TOUCH_OFFSET;
                        } else if (endX >= viewWidth) {
                            endX = viewWidth - TOUCH_OFFSET;
                        }
                        if (endY < TOUCH_OFFSET) {
                            endY = TOUCH_OFFSET;
                        } else if (endY >= viewHeight) {
                            endY = viewHeight - TOUCH_OFFSET;
                        }
                        drawSegment(lockedCanvas, shapePaint, startX, startY, endX, endY);
                    } else if (lineDragHandle == 1) {
                        if (lineDragEndpoint == 0) {
                            float startX = selectedLine.getLine().start.x + dx;
                            float startY = selectedLine.getLine().start.y + dy;
                            float endX = selectedLine.getLine().end.x;
                            float endY = selectedLine.getLine().end.y;
                            if (startX < TOUCH_OFFSET) {
                                startX = TOUCH_OFFSET;
                            } else if (startX >= viewWidth) {
                                startX = viewWidth - TOUCH_OFFSET;
                            }
                            if (startY < TOUCH_OFFSET) {
                                startY = TOUCH_OFFSET;
                            } else if (startY >= viewHeight) {
                                startY = viewHeight - TOUCH_OFFSET;
                            }
                            if (endX < TOUCH_OFFSET) {
                                endX = TOUCH_OFFSET;
                            } else if (endX >= viewWidth) {
                                endX = viewWidth - TOUCH_OFFSET;
                            }
                            if (endY < TOUCH_OFFSET) {
                                endY = TOUCH_OFFSET;
                            } else if (endY >= viewHeight) {
                                endY = viewHeight - TOUCH_OFFSET;
                            }
                            drawSegment(lockedCanvas, shapePaint, startX, startY, endX, endY);
                        } else if (lineDragEndpoint == 1) {
                            float startX = selectedLine.getLine().start.x;
                            float startY = selectedLine.getLine().start.y;
                            float endX = selectedLine.getLine().end.x + dx;
                            float endY = selectedLine.getLine().end.y + dy;
                            if (startX < TOUCH_OFFSET) {
                                startX = TOUCH_OFFSET;
                            } else if (startX >= viewWidth) {
                                startX = viewWidth - TOUCH_OFFSET;
                            }
                            if (startY < TOUCH_OFFSET) {
                                startY = TOUCH_OFFSET;
                            } else if (startY >= viewHeight) {
                                startY = viewHeight - TOUCH_OFFSET;
                            }
                            if (endX < TOUCH_OFFSET) {
                                endX = TOUCH_OFFSET;
                            } else if (endX >= viewWidth) {
                                endX = viewWidth - TOUCH_OFFSET;
                            }
                            if (endY < TOUCH_OFFSET) {
                                endY = TOUCH_OFFSET;
                            } else if (endY >= viewHeight) {
                                endY = viewHeight - TOUCH_OFFSET;
                            }
                            drawSegment(lockedCanvas, shapePaint, startX, startY, endX, endY);
                        }
                    }
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                if (touchX < TOUCH_OFFSET) {
                    touchX = TOUCH_OFFSET;
                } else if (touchX >= viewWidth) {
                    touchX = viewWidth - TOUCH_OFFSET;
                }
                if (touchY < TOUCH_OFFSET) {
                    touchY = TOUCH_OFFSET;
                } else if (touchY >= viewHeight) {
                    touchY = viewHeight - TOUCH_OFFSET;
                }
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A new line needs more than 48 pixels of drag on some axis.
                    if (Math.abs(touchX - touchDownX) > DRAG_THRESHOLD || Math.abs(touchY - touchDownY) > DRAG_THRESHOLD) {
                        Point start = new Point((int) touchDownX, (int) touchDownY);
                        Point end = new Point((int) touchX, (int) touchY);
                        // Below three lines, the new segment is drawn straight into baseBitmap. At
                        // three, addLine drops the oldest, so baseBitmap is rebuilt.
                        if (lines.size() < 3) {
                            synchronized (lock) {
                                addLine(new LineItem(ViewLabelUtils.nextLineLabel(lines), new Line(start, end)));
                            }
                            drawSegment(baseCanvas, shapePaint, touchDownX, touchDownY, touchX, touchY);
                        } else {
                            synchronized (lock) {
                                addLine(new LineItem(ViewLabelUtils.nextLineLabel(lines), new Line(start, end)));
                            }
                            drawShapesToBitmap();
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    // As with rectangles, a drag of 48 pixels or less leaves the line removed
                    // since ACTION_DOWN.
                    if (Math.abs(dx) > DRAG_THRESHOLD || Math.abs(dy) > DRAG_THRESHOLD) {
                        if (lineDragHandle == 0) {
                            float startX = selectedLine.getLine().start.x + dx;
                            float startY = selectedLine.getLine().start.y + dy;
                            float endX = selectedLine.getLine().end.x + dx;
                            float endY = selectedLine.getLine().end.y + dy;
                            if (startX < TOUCH_OFFSET) {
                                startX = TOUCH_OFFSET;
                            } else if (startX >= viewWidth) {
                                startX = viewWidth - TOUCH_OFFSET;
                            }
                            if (startY < TOUCH_OFFSET) {
                                startY = TOUCH_OFFSET;
                            } else if (startY >= viewHeight) {
                                startY = viewHeight - TOUCH_OFFSET;
                            }
                            if (endX < TOUCH_OFFSET) {
                                endX = TOUCH_OFFSET;
                            } else if (endX >= viewWidth) {
                                endX = viewWidth - TOUCH_OFFSET;
                            }
                            if (endY < TOUCH_OFFSET) {
                                endY = TOUCH_OFFSET;
                            } else if (endY >= viewHeight) {
                                endY = viewHeight - TOUCH_OFFSET;
                            }
                            drawSegment(baseCanvas, shapePaint, startX, startY, endX, endY);
                            synchronized (lock) {
                                // The moved line is added as a new LineItem with the old name and
                                // integer endpoints.
                                addLine(new LineItem(selectedLine.name, new Line(new Point((int) startX, (int) startY), new Point((int) endX, (int) endY))));
                            }
                        } else if (lineDragHandle == 1) {
                            if (lineDragEndpoint == 0) {
                                float startX = selectedLine.getLine().start.x + dx;
                                float startY = selectedLine.getLine().start.y + dy;
                                float endX = selectedLine.getLine().end.x;
                                float endY = selectedLine.getLine().end.y;
                                if (startX < TOUCH_OFFSET) {
                                    startX = TOUCH_OFFSET;
                                } else if (startX >= viewWidth) {
                                    startX = viewWidth - TOUCH_OFFSET;
                                }
                                if (startY < TOUCH_OFFSET) {
                                    startY = TOUCH_OFFSET;
                                } else if (startY >= viewHeight) {
                                    startY = viewHeight - TOUCH_OFFSET;
                                }
                                if (endX < TOUCH_OFFSET) {
                                    endX = TOUCH_OFFSET;
                                } else if (endX >= viewWidth) {
                                    endX = viewWidth - TOUCH_OFFSET;
                                }
                                if (endY < TOUCH_OFFSET) {
                                    endY = TOUCH_OFFSET;
                                } else if (endY >= viewHeight) {
                                    endY = viewHeight - TOUCH_OFFSET;
                                }
                                drawSegment(baseCanvas, shapePaint, startX, startY, endX, endY);
                                synchronized (lock) {
                                    addLine(new LineItem(selectedLine.name, new Line(new Point((int) startX, (int) startY), new Point((int) endX, (int) endY))));
                                }
                            } else if (lineDragEndpoint == 1) {
                                float startX = selectedLine.getLine().start.x;
                                float startY = selectedLine.getLine().start.y;
                                float endX = selectedLine.getLine().end.x + dx;
                                float endY = selectedLine.getLine().end.y + dy;
                                if (startX < TOUCH_OFFSET) {
                                    startX = TOUCH_OFFSET;
                                } else if (startX >= viewWidth) {
                                    startX = viewWidth - TOUCH_OFFSET;
                                }
                                if (startY < TOUCH_OFFSET) {
                                    startY = TOUCH_OFFSET;
                                } else if (startY >= viewHeight) {
                                    startY = viewHeight - TOUCH_OFFSET;
                                }
                                if (endX < TOUCH_OFFSET) {
                                    endX = TOUCH_OFFSET;
                                } else if (endX >= viewWidth) {
                                    endX = viewWidth - TOUCH_OFFSET;
                                }
                                if (endY < TOUCH_OFFSET) {
                                    endY = TOUCH_OFFSET;
                                } else if (endY >= viewHeight) {
                                    endY = viewHeight - TOUCH_OFFSET;
                                }
                                drawSegment(baseCanvas, shapePaint, startX, startY, endX, endY);
                                synchronized (lock) {
                                    addLine(new LineItem(selectedLine.name, new Line(new Point((int) startX, (int) startY), new Point((int) endX, (int) endY))));
                                }
                            }
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                // Line events other than DOWN and MOVE return false.
                return false;
            }
            return false;
        }
        if (regionMode == REGION_MODE_POINT) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
                PointView pv = findPointAt(new Point((int) touchDownX, (int) touchDownY));
                // findPointAt returns a point at (0, 0) when nothing is near. A stored point can
                // never sit there, because of the 8-pixel clamp.
                if (pv.getmPoint().equals(new Point())) {
                    LogUtils.i("REGION_MODE_POINT->ACTION_MODE_INSERT");
                    touchMode = ACTION_MODE_INSERT;
                    // Insert mode shows a cross at the down point straight away.
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    drawCross(lockedCanvas, shapePaint, touchDownX, touchDownY);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else {
                    LogUtils.i("REGION_MODE_POINT->ACTION_MODE_MOVE");
                    touchMode = ACTION_MODE_MOVE;
                    // pv is a copy carrying the hit point's label and position; removePoint finds
                    // the stored point by that label.
                    selectedPoint = pv;
                    synchronized (lock) {
                        removePoint(pv);
                    }

                    drawShapesToBitmap();

                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);

                    drawCross(lockedCanvas, shapePaint,
                            selectedPoint.getmPoint().x, selectedPoint.getmPoint().y);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchX = event.getX();
                touchY = event.getY();
                if (touchX < TOUCH_OFFSET) {
                    touchX = TOUCH_OFFSET;
                } else if (touchX >= viewWidth) {
                    touchX = viewWidth - TOUCH_OFFSET;
                }
                if (touchY < TOUCH_OFFSET) {
                    touchY = TOUCH_OFFSET;
                } else if (touchY >= viewHeight) {
                    touchY = viewHeight - TOUCH_OFFSET;
                }
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    drawCross(lockedCanvas, shapePaint, touchX, touchY);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);

                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    float pointX = selectedPoint.getmPoint().x + dx;
                    float pointY = selectedPoint.getmPoint().y + dy;
                    if (pointX < TOUCH_OFFSET) {
                        pointX = TOUCH_OFFSET;
                    } else if (pointX >= viewWidth) {
                        pointX = viewWidth - TOUCH_OFFSET;
                    }
                    if (pointY < TOUCH_OFFSET) {
                        pointY = TOUCH_OFFSET;
                    } else if (pointY >= viewHeight) {
                        pointY = viewHeight - TOUCH_OFFSET;
                    }
                    drawCross(lockedCanvas, shapePaint, pointX, pointY);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                if (touchX < TOUCH_OFFSET) {
                    touchX = TOUCH_OFFSET;
                } else if (touchX >= viewWidth) {
                    touchX = viewWidth - TOUCH_OFFSET;
                }
                if (touchY < TOUCH_OFFSET) {
                    touchY = TOUCH_OFFSET;
                } else if (touchY >= viewHeight) {
                    touchY = viewHeight - TOUCH_OFFSET;
                }
                if (touchMode == ACTION_MODE_INSERT) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A point is added on release wherever the finger ends, with no minimum drag.
                    // At three points, the oldest is dropped and baseBitmap is rebuilt.
                    if (points.size() < 3) {
                        synchronized (lock) {
                            addPoint(new PointView(ViewLabelUtils.nextPointLabel(points), new Point((int) touchX, (int) touchY)));
                        }
                        drawCross(baseCanvas, shapePaint, touchX, touchY);
                    } else {
                        synchronized (lock) {
                            addPoint(new PointView(ViewLabelUtils.nextPointLabel(points), new Point((int) touchX, (int) touchY)));
                        }
                        drawShapesToBitmap();
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                } else if (touchMode == ACTION_MODE_MOVE) {
                    lockedCanvas = getHolder().lockCanvas();
                    if (lockedCanvas == null) return false;
                    lockedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    float dx = touchX - touchDownX;
                    float dy = touchY - touchDownY;
                    float pointX = selectedPoint.getmPoint().x + dx;
                    float pointY = selectedPoint.getmPoint().y + dy;
                    if (pointX < TOUCH_OFFSET) {
                        pointX = TOUCH_OFFSET;
                    } else if (pointX >= viewWidth) {
                        pointX = viewWidth - TOUCH_OFFSET;
                    }
                    if (pointY < TOUCH_OFFSET) {
                        pointY = TOUCH_OFFSET;
                    } else if (pointY >= viewHeight) {
                        pointY = viewHeight - TOUCH_OFFSET;
                    }
                    // A moved point is added back only after a drag of more than 48 pixels; a
                    // smaller drag leaves it removed.
                    if (Math.abs(dx) > DRAG_THRESHOLD || Math.abs(dy) > DRAG_THRESHOLD) {
                        drawCross(baseCanvas, shapePaint, pointX, pointY);
                        synchronized (lock) {
                            addPoint(new PointView(selectedPoint.getmLabel(), new Point((int) pointX, (int) pointY)));
                        }
                    }

                    lockedCanvas.drawBitmap(baseBitmap,
                            new Rect(0, 0, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, viewHeight),
                            null);
                    getHolder().unlockCanvasAndPost(lockedCanvas);
                }
                return false;
            }
            return false;
        }

        // Returns true, consuming the event, only when no shape mode is set.
        return regionMode == 0;
    }

    /**
     * Redraws the split-window grid in overlayBitmap from the split_window_amount setting. "0"
     * clears it, "4" draws a 2 by 2 grid and any other value a 3 by 3 grid. IJPEG or unset sources
     * return before clearing.
     */
    public final void drawSplitWindow() {
        if (viewSource == ViewSource.IJPEG || viewSource == null) {
            return;
        }

        String splitWindowAmount = mmkv.decodeString("split_window_amount", "0");

        Canvas splitCanvas = this.splitCanvas;
        splitCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if ("0".equals(splitWindowAmount)) {
            return;
        }

        if ("4".equals(splitWindowAmount)) {
            splitCanvas.save();
            splitCanvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), labelTextPaint);
            splitCanvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, labelTextPaint);
            splitCanvas.restore();
        } else {
            splitCanvas.save();
            splitCanvas.drawLine(getWidth() / 3f, 0, getWidth() / 3f, getHeight(), labelTextPaint);
            splitCanvas.drawLine(getWidth() / 3f * 2, 0, getWidth() / 3f * 2, getHeight(), labelTextPaint);
            splitCanvas.drawLine(0, getHeight() / 3f, getWidth(), getHeight() / 3f, labelTextPaint);
            splitCanvas.drawLine(0, getHeight() / 3f * 2, getWidth(), getHeight() / 3f * 2, labelTextPaint);
            splitCanvas.restore();
        }
    }

    /**
     * Builds one text panel per shape kind from the pass's results and draws them stacked: points
     * first, then lines, rectangles and circles. Each panel is offset by the heights of the panels
     * before it. Each entry holds the label, the text from buildContentText and the formatted
     * temperatures, one line per shape.
     */
    public final void drawMeasureTexts(Context context, int degree, Canvas tempCanvas, CopyOnWriteArrayList<TempMeasureInfo> measureInfos) {
        lineLabelText.delete(0, lineLabelText.length());
        pointLabelText.delete(0, pointLabelText.length());
        rectLabelText.delete(0, rectLabelText.length());
        circleLabelText.delete(0, circleLabelText.length());
        lineCountField = 0;
        pointCountField = 0;
        rectCountField = 0;
        // Buffers and counts are reset before the empty check, so an empty pass leaves no stale
        // text.
        if (measureInfos.isEmpty()) {
            LogUtils.e("temperatureResult is empty, so return");
            return;
        }
        int circleCountField = 0;
        for (TempMeasureInfo info : measureInfos) {
            LibIRTemp.TemperatureSampleResult tempData = info.sampleResult;
            if (info.mode == TempInfoMode.POINT) {
                // Points show one value, the maximum; the other kinds show average, maximum and
                // minimum.
                pointLabelText.append(info.point.getmLabel()).append(ViewLabelUtils.buildContentText(info)).append(" ").append(context.getString(R.string.temp_label))
                        .append(TempSettingManager.getInstance().getTempText(tempData.maxTemperature))
                        .append("\n");
                pointCountField++;
            } else if (info.mode == TempInfoMode.LINE) {
                lineLabelText.append(info.line.name).append(ViewLabelUtils.buildContentText(info)).append(" ").append(context.getString(R.string.temp_avg))
                        .append(TempSettingManager.getInstance().getTempText(tempData.averageTemperature)).append(" ")
                        .append(context.getString(R.string.temp_max))
                        .append(TempSettingManager.getInstance().getTempText(tempData.maxTemperature)).append(" ")
                        .append(context.getString(R.string.temp_min))
                        .append(TempSettingManager.getInstance().getTempText(tempData.minTemperature)).append("\n");
                lineCountField++;
            } else if (info.mode == TempInfoMode.RECTANGLE) {
                rectLabelText.append(info.rect.getmLabel()).append(ViewLabelUtils.buildContentText(info)).append(" ").append(context.getString(R.string.temp_avg))
                        .append(TempSettingManager.getInstance().getTempText(tempData.averageTemperature)).append(" ")
                        .append(context.getString(R.string.temp_max))
                        .append(TempSettingManager.getInstance().getTempText(tempData.maxTemperature)).append(" ")
                        .append(context.getString(R.string.temp_min))
                        .append(TempSettingManager.getInstance().getTempText(tempData.minTemperature)).append("\n");
                rectCountField++;
            } else if (info.mode == TempInfoMode.CIRCLE) {
                circleLabelText.append(info.circle.label).append(ViewLabelUtils.buildContentText(info)).append(" ").append(context.getString(R.string.temp_avg))
                        .append(TempSettingManager.getInstance().getTempText(tempData.averageTemperature)).append(" ")
                        .append(context.getString(R.string.temp_max))
                        .append(TempSettingManager.getInstance().getTempText(tempData.maxTemperature)).append(" ")
                        .append(context.getString(R.string.temp_min))
                        .append(TempSettingManager.getInstance().getTempText(tempData.minTemperature)).append("\n");
                circleCountField++;
            }
        }
        float pointLabelHeight = 0;
        float lineLabelHeight = 0;
        float rectLabelHeight = 0;

        if (pointLabelText.length() > 0) {
            String pointContent = pointLabelText.toString();
            int staticLayoutWidth = measureLabelWidth(pointCountField, pointContent);
            StaticLayout staticLayout;
            // The width from measureLabelWidth is about one entry's width plus padding, so each
            // entry usually fits on its own line.
            staticLayout = StaticLayout.Builder.obtain(pointLabelText, 0, pointLabelText.length(), labelTextPaint, staticLayoutWidth).build();
            pointLabelHeight = staticLayout.getHeight();
            // The point panel passes no heights and starts right at the anchor.
            FloatPair labelCoordinate = computeLabelOrigin(degree);
            tempCanvas.save();
            tempCanvas.translate((Float) labelCoordinate.a, (Float) labelCoordinate.b);
            tempCanvas.rotate(degree);
            staticLayout.draw(tempCanvas);
            tempCanvas.restore();
        }
        if (lineLabelText.length() > 0) {
            String lineContent = lineLabelText.toString();
            int staticLayoutWidth = measureLabelWidth(lineCountField, lineContent);
            StaticLayout staticLayout;
            staticLayout = StaticLayout.Builder.obtain(lineLabelText, 0, lineLabelText.length(), labelTextPaint, staticLayoutWidth).build();
            lineLabelHeight = staticLayout.getHeight();
            FloatPair labelCoordinate = computeLabelOrigin(degree, pointLabelHeight);
            tempCanvas.save();
            tempCanvas.translate((Float) labelCoordinate.a, (Float) labelCoordinate.b);
            tempCanvas.rotate(degree);
            staticLayout.draw(tempCanvas);
            tempCanvas.restore();
        }
        if (rectLabelText.length() > 0) {
            String rectContent = rectLabelText.toString();
            int staticLayoutWidth = measureLabelWidth(rectCountField, rectContent);
            StaticLayout staticLayout;
            staticLayout = StaticLayout.Builder.obtain(rectLabelText, 0, rectLabelText.length(), labelTextPaint, staticLayoutWidth).build();
            rectLabelHeight = staticLayout.getHeight();
            FloatPair labelCoordinate = computeLabelOrigin(degree, pointLabelHeight, lineLabelHeight);
            tempCanvas.save();
            tempCanvas.translate((Float) labelCoordinate.a, (Float) labelCoordinate.b);
            tempCanvas.rotate(degree);
            staticLayout.draw(tempCanvas);
            tempCanvas.restore();
        }
        if (circleLabelText.length() > 0) {
            String circleContent = circleLabelText.toString();
            int staticLayoutWidth = measureLabelWidth(circleCountField, circleContent);
            StaticLayout staticLayout;
            staticLayout = StaticLayout.Builder.obtain(circleLabelText, 0, circleLabelText.length(), labelTextPaint, staticLayoutWidth).build();
            FloatPair labelCoordinate = computeLabelOrigin(degree, pointLabelHeight, lineLabelHeight, rectLabelHeight);
            tempCanvas.save();
            tempCanvas.translate((Float) labelCoordinate.a, (Float) labelCoordinate.b);
            tempCanvas.rotate(degree);
            staticLayout.draw(tempCanvas);
            tempCanvas.restore();
        }
        // A clear requested during this call is carried out now.
        if (needsClear) clearDrawing();
    }

    /**
     * Returns the first circle, in list order, whose centre is closer to the touch than its radius
     * plus 48 pixels, or null.
     */
    public final CircleView findCircleAt(float x, float y) {
        for (CircleView cv : (ArrayList<CircleView>) circles) {
            if (distance(x, y, cv.origin.first, cv.origin.second) - DRAG_THRESHOLD < cv.radius) {
                return cv;
            }
        }
        return null;
    }

    public void setGestureDectorListener(GestureDectorListener listener) {
        this.gestureDectorListener = listener;
    }

    public void setGestureDetectorListener(GestureDetectorListener gestureDetectorListener) {
        this.gestureDetectorListener = gestureDetectorListener;
    }

    public void setOnTempInfoChangeListener(OnTempInfoChangeListener onTempInfoChangeListener) {
        this.tempChangeListener = onTempInfoChangeListener;
    }

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener refreshUIListener) {
        this.refreshUIListener = refreshUIListener;
    }

    /**
     * 全局测温设置
     */
    public void setShowTempEasyMode(boolean enable) {
        // drawFrame reads this on every pass to decide on the work layer and the global overlay.
        easyModeEnabled = enable;
    }

    public void setSourceView(ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    /**
     * Requires configureImage to have run, since the data goes straight into its sampler. A
     * non-null value also lets drawFrame run.
     */
    public void setTemperature(byte[] data) {
        this.temperatureData = data;
        libIRTemp.setTempData(data);
    }

    /**
     * 0 turns shape editing off; 1 to 4 select point, line, rectangle or circle.
     */
    public void setTemperatureRegionMode(int mode) {
        regionMode = mode;
    }

    /**
     * Marks the surface drawable and starts the refresh. startRefresh does nothing if a schedule
     * is already running.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("TemperatureView->surfaceChanged");
        surfaceInvalid = false;
        startRefresh();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("TemperatureView->surfaceCreated");
        surfaceInvalid = false;
        // TRANSLUCENT keeps cleared pixels transparent, so whatever lies under the overlay shows
        // through.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        startRefresh();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Runs under this view's monitor, which drawFrame holds while posting. Destruction
        // therefore waits for any post in progress, and later passes skip the surface.
        synchronized (this) {
            surfaceInvalid = true;
            stopRefresh();
        }
        LogUtils.i("TemperatureView ->surfaceDestroyed");
    }

    /**
     * Hit-tests lines for a touch. The last matching line in the list wins; a placeholder with an
     * empty name and no endpoints means none matched.
     */
    public final LineItem findLineAt(Point point) {
        LineItem lineItem = new LineItem("", new Line());
        for (int i = 0; i < lines.size(); i++) {
            LineItem lv = (LineItem) lines.get(i);
            Point start = lv.line.start;
            Point end = lv.line.end;
            // Distance from the touch point to the straight line through start and end
            int dy = end.y - start.y;
            // The numerator is the cross product of the line direction and the touch offset, so
            // dividing by the length gives a signed distance. Start (0, 0), end (100, 0) and touch
            // (50, 30) give -3000 / 100 = -30. That is within 48 pixels, and x 50 lies between -48
            // and 148, so the line is hit.
            double numerator = end.x * start.y + (point.x * dy - (end.x - start.x) * point.y) - start.x * end.y;
            int distance = (int) (numerator / Math.sqrt(Math.pow(end.x - start.x, 2) + Math.pow(dy, 2)));
            // Only x is bounded, to the line's extent plus 48 pixels on each side.
            if (Math.abs(distance) < DRAG_THRESHOLD && point.x > Math.min(start.x, end.x) - DRAG_THRESHOLD && point.x < Math.max(start.x, end.x) + DRAG_THRESHOLD) {
                lineItem = lv;
            }
        }
        return lineItem;
    }

    /**
     * Returns a new PointView copying the label and position of the last point within a 96-pixel
     * square centred on the touch. When no point is near, it returns one at (0, 0) with an empty
     * label.
     */
    public final PointView findPointAt(Point point) {
        PointView pointView = new PointView("", new Point());
        for (PointView pv : (ArrayList<PointView>) points) {
            Point mPoint = pv.getmPoint();
            if (mPoint.x > point.x - DRAG_THRESHOLD && mPoint.x < point.x + DRAG_THRESHOLD && mPoint.y > point.y - DRAG_THRESHOLD && mPoint.y < point.y + DRAG_THRESHOLD) {
                pointView.setmLabel(pv.getmLabel());
                pointView.setmPoint(mPoint);
            }
        }
        return pointView;
    }

    /**
     * Radius from the given centre to the current touch, limited on the axis whose nearer edge is
     * closer. With viewWidth 1000, viewHeight 600, centre (100, 300) and touch (300, 300), the
     * radius is 200. x is the closer axis, 100 < 900 and 100 - 200 <= 0, so the radius becomes
     * 100.
     */
    public final float clampedRadius(float oX, float oY) {
        float radius = distance(oX, oY, touchX, touchY);
        float maxWidth;
        if (Math.min(oX, viewWidth - oX) <= Math.min(oY, viewHeight - oY)) {
            maxWidth = viewWidth - oX;
            if (oX < maxWidth && oX - radius <= 0) {
                radius = oX;
            } else if (oX > maxWidth && oX + radius >= viewWidth) {
                radius = maxWidth;
            }
        } else {
            maxWidth = viewHeight - oY;
            if (oY < maxWidth && oY - radius <= 0) {
                radius = oY;
            } else if (oY > maxWidth && oY + radius >= viewHeight) {
                radius = maxWidth;
            }
        }
        return radius;
    }

    /**
     * Returns the first rectangle whose bounds, grown by 48 pixels on each side, contain the
     * point; otherwise a RectView with an empty Rect.
     */
    public final RectView findRectAt(Point point) {
        for (RectView rv : (ArrayList<RectView>) rects) {
            if (rv.getmRect().left - DRAG_THRESHOLD < point.x && rv.getmRect().right + DRAG_THRESHOLD > point.x && rv.getmRect().top - DRAG_THRESHOLD < point.y && rv.getmRect().bottom + DRAG_THRESHOLD > point.y) {
                return rv;
            }
        }
        return new RectView("", new Rect());
    }

    /**
     * Sets up everything the view needs before it is measured. It registers the view for surface
     * callbacks, builds the paints and text buffers, and creates the long-press runnable, the
     * refresh task and the two detectors.
     */
    public final void init(Context context) {
        this.context = context;
        getHolder().addCallback(this);
        greenPaint = new Paint();
        greenPaint.setStrokeWidth(ConvertUtils.dp2px(2f));
        greenPaint.setTextSize(ConvertUtils.sp2px(12));
        greenPaint.setColor(0xFF00FF00); // 绿色
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeCap(Paint.Cap.ROUND);
        greenPaint.setStrokeJoin(Paint.Join.MITER);
        greenPaint.setFilterBitmap(true);

        crosshairPaint = new Paint();
        crosshairPaint.setStrokeWidth(ConvertUtils.dp2px(2f));
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setDither(true);
        crosshairPaint.setStyle(Paint.Style.FILL);
        crosshairPaint.setStrokeCap(Paint.Cap.ROUND);
        crosshairPaint.setStrokeJoin(Paint.Join.MITER);
        crosshairPaint.setFilterBitmap(true);
        crosshairPaint.setColor(0XFFFFFFFF);

        // Shapes are drawn as 1 dp blue strokes, the min dot as a blue 8 dp point, the max dot as
        // a red 8 dp point, and overlay text in red at 16 sp.
        shapePaint = new Paint();
        shapePaint.setColor(0xFF0000FF); // Blue color
        shapePaint.setStrokeWidth(ConvertUtils.dp2px(1f));
        shapePaint.setAntiAlias(true);
        shapePaint.setDither(true);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeCap(Paint.Cap.ROUND);
        shapePaint.setStrokeJoin(Paint.Join.MITER);
        shapePaint.setFilterBitmap(true);

        minTempPaint = new Paint();
        minTempPaint.setStrokeWidth(ConvertUtils.dp2px(8f));
        minTempPaint.setColor(0xFF0000FF); // Blue color
        minTempPaint.setAntiAlias(true);
        minTempPaint.setDither(true);
        minTempPaint.setStyle(Paint.Style.FILL);
        minTempPaint.setStrokeCap(Paint.Cap.ROUND);
        minTempPaint.setStrokeJoin(Paint.Join.MITER);
        minTempPaint.setFilterBitmap(true);

        maxTempPaint = new Paint();
        maxTempPaint.setStrokeWidth(ConvertUtils.dp2px(8f));
        maxTempPaint.setColor(0xFFFF0000); // Red color
        maxTempPaint.setAntiAlias(true);
        maxTempPaint.setDither(true);
        maxTempPaint.setStyle(Paint.Style.FILL);
        maxTempPaint.setStrokeCap(Paint.Cap.ROUND);
        maxTempPaint.setStrokeJoin(Paint.Join.MITER);
        maxTempPaint.setFilterBitmap(true);

        textPaint = new Paint();
        textPaint.setStrokeWidth(ConvertUtils.dp2px(8f));
        textPaint.setTextSize(ConvertUtils.sp2px(16f));
        textPaint.setColor(0xFFFF0000); // Red color
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.MITER);
        textPaint.setFilterBitmap(true);

        new LibIRProcess.ImageRes_t();

        lineLabelText = new StringBuffer();
        pointLabelText = new StringBuffer();
        rectLabelText = new StringBuffer();
        circleLabelText = new StringBuffer();

        // The region text colour is read once here. Color.parseColor throws on a value that is not
        // a colour string, so a bad saved value stops init.
        String region_text_color = mmkv.decodeString("saved_selected_color", "#FFFFFF");
        labelTextPaint = new TextPaint();
        labelTextPaint.setColor(Color.parseColor(region_text_color));
        labelTextPaint.setStyle(Paint.Style.FILL);
        labelTextPaint.setTextSize(ConvertUtils.sp2px(12));
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setDither(true);
        labelTextPaint.setStyle(Paint.Style.FILL);
        labelTextPaint.setStrokeCap(Paint.Cap.ROUND);
        labelTextPaint.setStrokeJoin(Paint.Join.MITER);
        labelTextPaint.setFilterBitmap(true);

        timeTextPaint = new Paint();
        timeTextPaint.setColor(Color.WHITE);
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setStyle(Paint.Style.FILL);
        timeTextPaint.setStrokeWidth(2);
        timeTextPaint.setTextSize(smallTextSize);

        infoTextPaint = new Paint();
        infoTextPaint.setColor(Color.WHITE);
        infoTextPaint.setAntiAlias(true);
        infoTextPaint.setStyle(Paint.Style.FILL);
        infoTextPaint.setStrokeWidth(3);
        infoTextPaint.setTextSize(largeTextSize);

        bannerTextPaint = new Paint();
        bannerTextPaint.setColor(Color.WHITE);
        bannerTextPaint.setAntiAlias(true);
        bannerTextPaint.setStyle(Paint.Style.FILL);
        bannerTextPaint.setStrokeWidth(3);
        bannerTextPaint.setTextSize(largeTextSize);

        // The runnable, the task and the detector listeners each receive this view to act on.
        this.longPressRunnable = new LongPressActionRunnable(this);
        this.refreshTask = new DataProcessTask(this, 3);

        LogUtils.i("initScaleGestureDetector");
        scaleDetector = new ScaleGestureDetector(getContext(), new TemperatureScaleListener(this));
        gestureDetector = new GestureDetector(getContext(), new TemperatureGestureListener(this));
    }

    /**
     * True when all four shape lists are empty; the global overlay is drawn only then.
     */
    public final boolean hasNoMeasurements() {
        return points.size() == 0
                && lines.size() == 0
                && rects.size() == 0
                && circles.size() == 0;
    }

    /**
     * Returns false on ACTION_DOWN without clearing the latch, and true from a second finger's
     * arrival onward. onTouchEvent resets the latch on the first event for which this returns
     * false.
     */
    public final boolean isMultiTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouchActive = true;
        }
        return multiTouchActive;
    }

    /**
     * Callbacks from the touch path: onDraw on every event while a shape mode is active, and
     * onGestureMode for swipes and pinch steps.
     */
    public interface GestureDectorListener {
        void onDraw();

        void onGestureMode(GestureDectorMode mode);
    }

    /**
     * Called after each refresh pass that had a frame, with the global max and min.
     */
    public interface OnTempInfoChangeListener {
        void onTempChange(float maxTemp, float minTemp);
    }

    public interface GestureDetectorListener {
        void onDoubleTap();

        void onGestureMode(float scale, boolean state);

        void onSingleTapUp();
    }
}
