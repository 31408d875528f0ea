/*
 * Draws a vertical temperature range bar with one or two draggable thumbs and turns finger
 * movement into temperatures. Positions are kept as values from 0 at the top of the track to 100
 * at the bottom, where 0 stands for maxTemperature and 100 for minTemperature, and a value v maps
 * to the temperature max - (max - min) * v / 100. setTemperatureSampler and the setRange methods
 * feed temperatures in. onDraw turns the thumb temperatures back into clamped values, paints the
 * track, the selected segment, the thumbs and the labels, and stores the thumb hit boxes that
 * onTouchEvent tests later. Touch moves update the values and thumb temperatures and report them
 * through OnDataChanged. initViews runs from onSizeChanged and builds textPaint, the thumb bitmap
 * and the paints that onDraw uses once the width is nonzero.
 */
package com.common.baselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RangeProgressBar extends View {
    /**
     * mPaint fills the selected segment and mPaint1 fills the full track; every setCountProgress
     * method replaces both objects.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint;
    private Paint mPaint1 = new Paint();
    /**
     * Thumb positions on the 0..100 scale, with 0 at the top of the track; the thumb paths of
     * onDraw recompute them from the thumb temperatures on each frame.
     */
    private float secondValue = 75;
    private float firstValue = 50;
    /**
     * Converts a 0..1 track rate into a value, so a move over the full track length equals 100 by
     * default.
     */
    private float maxValue = 100;
    private float minValue = 0;
    /**
     * Track width and corner radius in pixels, set in initViews.
     */
    private int dip5;
    private int leftRightSpace;
    private boolean isTwoProgress = true;
    private Context mContext;
    /**
     * Drawable track length in pixels: the view height minus topBottomSpace above and below.
     */
    private float len;
    private boolean isMovedFirst = false;
    private boolean isMovedSecond = false;
    /**
     * Thumb size in dp; the bitmap is scaled to these sizes converted to pixels.
     */
    private int thumWidth = 24;
    private int thumHeight = 24;
    private float fistPointX, secondPointX;//两个触点现在的真实位置的Y轴
    private Bitmap bitmap;
    private int topBottomSpace;
    private boolean isAuto;
    private boolean isDragBarMove = false;
    /**
     * True while the whole bar is dragged in two-thumb mode; setTemperatureSampler drops new
     * bounds meanwhile, so the range cannot shift under the finger.
     */
    private boolean isStopChange = false;
    private int circleLeft;
    /**
     * Y of the previous touch sample; each drag move uses the difference from it and then
     * overwrites it.
     */
    private float tempY;
    /**
     * Formats labels with one decimal and a dot separator whatever the device locale, e.g. 30
     * becomes "30.0".
     */
    private DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    /**
     * Range bounds in the current display unit, written by setTemperatureSampler or setRange.
     */
    private float maxTemperature;
    private float minTemperature;
    /**
     * Temperatures at the two thumbs; onDraw derives the thumb values from them, while touch
     * handling writes them back from the values.
     */
    private float firstPointTemperature;
    private float secondPointTemperature;
    /**
     * When true, onDraw paints only the plain bar with max and min labels and no thumbs.
     */
    private boolean mProgressbar = false;
    private OnDataChanged ondataChanged;
    private RectF rectf = new RectF();
    private RectF dragBarRectF = new RectF();
    private RectF bitmapTopRectF = new RectF();
    private RectF bitmapBottomRectF = new RectF();
    /**
     * One-shot flag from setRange; the next two-thumb onDraw acts on it and clears it.
     */
    private boolean isEquation = false;
    /**
     * Set by setRange; decides which bound is widened when min equals max and which thumb is
     * grabbed when both overlap.
     */
    private boolean isHighMove;
    private String temperatureUnit;
    private boolean isP3LowGain;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Last mode passed to initViews or a setCountProgress method; onSizeChanged rebuilds the
     * paints with it.
     */
    private int mValriRel;
    /**
     * Chooses the MMKV key for the color table and whether the unit comes from tempUnitForEdit or
     * MMKV.
     */
    private boolean isIJpe;
    private String tempUnitForEdit;

    public RangeProgressBar(Context context) {
        super(context);


        init(context);
    }

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RangeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Keeps the application context instead of the context passed in.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Converts a touch y into a 0..1 rate along the track, clamped at both ends; with
     * topBottomSpace 30 px and len 400 px, y 230 gives 0.5 and y 10 gives 0.
     */
    private float add2Rate(float y) {
        y = y - topBottomSpace;
        float v = y / len;
        if (v < 0) {
            v = 0;
        }
        if (v > 1) {
            v = 1;
        }
        return v;
    }
    /**
     * Performs the same clamped conversion as add2Rate.
     */
    private float sub2Rate(float y) {
        y = y - topBottomSpace;
        float v = y / len;
        if (v < 0) {
            v = 0;
        }
        if (v > 1) {
            v = 1;
        }
        return v;
    }
    /**
     * Inverse of add2Rate: maps a value to a pixel y, e.g. value 50 with len 400 and
     * topBottomSpace 30 gives 0.5 * 400 + 30 = 230.
     */
    private float getValueLen(float value) {
        float len2Rate = getRate(value);
        return len * len2Rate + topBottomSpace;
    }


    /**
     * 获取当前数值的百分比
     */
    private float getRate(float value) {
        // With the default maxValue of 100, value 25 gives 0.25.
        return value / maxValue;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measured with swapped specs, then width and height are swapped back
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // With View's default measuring, each dimension still comes from its own spec; only the
        // suggested minimum width and height trade places.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needed on every size change because len and the gradient lengths depend on the height.
        initViews(mValriRel);

    }
    /**
     * Recomputes sizes from the current height, reloads and scales the thumb image, builds
     * textPaint, applies the gray-track style with the given mode, then derives both thumb
     * temperatures from the current values.
     */
    public void initViews(int valriRel){
        dip5 = ConvertUtils.dp2px(10);

        leftRightSpace = ConvertUtils.dp2px(60);
        topBottomSpace = ConvertUtils.dp2px(10);
        circleLeft = ConvertUtils.dp2px(53) - ConvertUtils.dp2px(thumWidth);
        len = (getHeight() - topBottomSpace * 2);
        // The resource is decoded and scaled again on each call.
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.thum);
        bitmap = getCustomSizeImg(bitmap, ConvertUtils.dp2px(thumWidth), ConvertUtils.dp2px(thumHeight));

        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(2));
        //设置抗锯齿
        textPaint.setAntiAlias(true);
        //设置防抖动
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.MITER);
        textPaint.setFilterBitmap(true);

        textPaint.setTextSize(ConvertUtils.sp2px(12));

        // Always selects the gray track with the colored segment, replacing any style set earlier.
        setCountProgressTwo(true, true, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg), valriRel);
        // With max 100, min 0 and the default values 50 and 75, this gives thumb temperatures 50
        // and 25.
        firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
        secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
        LogUtils.i("initViews->var1 = " + firstPointTemperature + " var2 = " + secondPointTemperature + " maxTemperature:" + maxTemperature + " minTemperature:" + minTemperature + " firstValue:" + firstValue + " secondValue:" + secondValue);

    }

    //用来对指定的Bitmap进行缩放的方法：
    private Bitmap getCustomSizeImg(Bitmap bitmap, int displayWidth, int displayHight) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) displayWidth / bmpWidth);
        float scaleHeight = ((float) displayHight / bmpHeight);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * The color table is selected by the string stored in MMKV under a key that depends on isIJpe.
     * The mode argument is only recorded in mValriRel.
     */
    private int[] dealValrirelMode(int mode) {
        mValriRel = mode;
        int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
        // 256 rows of three channels use exactly the 768 bytes of the table.
        int[][] RGB = new int[256][3];
        byte[] colorMappingRGBATable = new byte[768];
        int[] RGBTable = new int[768];
        if (isIJpe){
            String  IJ_PSEUDO_COLOR_MODE_FOR_TABLE = mmkv.decodeString("IJ_PSEUDO_COLOR_MODE_FOR_TABLE", ValrirelType.YP0100.getValue());
            ColorMappingUtil.initRgbTable(IJ_PSEUDO_COLOR_MODE_FOR_TABLE);
        }else {
            String  PSEUDO_COLOR_MODE_FOR_TABLE = mmkv.decodeString("PSEUDO_COLOR_MODE_FOR_TABLE", ValrirelType.YP0100.getValue());
            ColorMappingUtil.initRgbTable(PSEUDO_COLOR_MODE_FOR_TABLE);
        }
        // Fills the byte array from ColorMappingUtil after the table for the chosen mode has been
        // initialized.
        ColorMappingUtil.getColorMappingRGBATable(colorMappingRGBATable);
        for (int i = 0; i < 768; i++) {
            // Masking with 255 turns a signed byte back into 0..255, so byte -1 becomes 255.
            RGBTable[i] = colorMappingRGBATable[i] & 255;
        }
        int index = 0;
        // Regroups the flat R, G, B sequence into rows: bytes 0 to 2 form row 0 and bytes 612 to
        // 614 form row 204.
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 3; x++) {
                RGB[y][x] = RGBTable[index];
                index++;
            }
        }

        if (RGB != null && RGB.length > 204) {
            // Rows sampled from high to low index become the gradient stops from top to bottom, so
            // the top of the bar takes row 204 and the bottom takes row 51.
            colors[0] = rgb2Int(RGB[204]);
            colors[1] = rgb2Int(RGB[153]);
            colors[2] = rgb2Int(RGB[102]);
            colors[3] = rgb2Int(RGB[51]);
        }
        return colors;
    }

    /**
     * @Description rgb转int
     */
    private int rgb2Int(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Stores the thumb and auto flags, rebuilds both paints and invalidates; the gradient runs
     * vertically from y 0 to the measured height, with stops at 0, 35, 70 and 100 percent.
     */
    public void setCountProgressHead(boolean isTwo, boolean isAuto, int color1, int color2, int mode) {
        mValriRel = mode;
        int[] progress = dealValrirelMode(mode);
        float position[] = {0, 0.35f, 0.70f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        isTwoProgress = isTwo;
        this.isAuto = isAuto;
        // The gradient uses the measured height at call time, so it spans the bar only once the
        // view has been measured.
        LinearGradient lg = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress, position, Shader.TileMode.CLAMP);
        // mPaint1 fills the full track and mPaint fills the selected segment; here the track
        // carries the valrirel gradient and the segment is a flat color2.
        mPaint1.setShader(lg);
        mPaint.setColor(color2);
        invalidate();
    }

    /**
     * Builds the same paints as setCountProgressHead: the gradient on the track paint and a flat
     * color2 on the segment paint.
     */
    public void setCountProgressCenter(boolean isTwo, boolean isAuto, int color1, int color2, int mode) {
        mValriRel = mode;
        int[] progress = dealValrirelMode(mode);
        float position[] = {0, 0.35f, 0.70f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        isTwoProgress = isTwo;
        this.isAuto = isAuto;
        LinearGradient lg = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(lg);
        mPaint.setColor(color2);
        invalidate();
    }

    public void setCountProgressBottom(boolean isTwo, boolean isAuto, int color1, int color2, int mode) {
        mValriRel = mode;
        // Gray ramp from light at the top to black at the bottom, used for the full track.
        int[] progress = {Color.LTGRAY,Color.GRAY,Color.DKGRAY,Color.BLACK};
        int[] progress1 = dealValrirelMode(mode);

        float position[] = {0, 0.35f, 0.70f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        isTwoProgress = isTwo;
        this.isAuto = isAuto;
        LinearGradient lg = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress1, position, Shader.TileMode.CLAMP);
        // In this mode the selected segment carries the valrirel gradient and the full track is
        // a gray ramp.
        mPaint.setShader(lg);
        LinearGradient lg1 = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(lg1);
        invalidate();
    }

    /**
     * Only the segment paint gets the gradient; mPaint1 stays a fresh Paint, so the full track
     * draws in the default black.
     */
    public void setCountProgressNone(boolean isTwo, boolean isAuto, int color1, int color2, int mode) {
        mValriRel = mode;
        int[] progress = dealValrirelMode(mode);
        float position[] = {0, 0.35f, 0.70f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        isTwoProgress = isTwo;
        this.isAuto = isAuto;
        LinearGradient lg = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress, position, Shader.TileMode.CLAMP);
        mPaint.setShader(lg);
        invalidate();
    }

/**
 * 伪彩
 */
    public void setCountProgressTwo(boolean isTwo, boolean isAuto, int color1, int color2, int mode) {
        mValriRel = mode;
        int[] progress = {Color.LTGRAY,Color.GRAY,Color.DKGRAY,Color.BLACK};
        int[] progress1 = dealValrirelMode(mode);

        float position[] = {0, 0.35f, 0.70f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        isTwoProgress = isTwo;
        this.isAuto = isAuto;
        LinearGradient lg = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress1, position, Shader.TileMode.CLAMP);
        // Same layout as the bottom mode: the segment uses valrirel and the track uses a gray
        // ramp. This mode also re-derives both thumb temperatures.
        mPaint.setShader(lg);
        LinearGradient lg1 = new LinearGradient(0, 0, 0, getMeasuredHeight(), progress, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(lg1);
        // With max 40, min 20, firstValue 50 and secondValue 75, this yields 30 and 25.
        firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
        secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
        invalidate();
    }

    /**
     * Paints one of three layouts: the plain bar when mProgressbar is set, one thumb when
     * isTwoProgress is false, or two thumbs with the segment between them. Each thumb path first
     * turns the thumb temperatures into values and clamps them to 0..100, so the temperatures
     * carry the state from frame to frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing before layout; by the time the width is nonzero, onSizeChanged has run
        // initViews.
        if (getWidth()==0){
           return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Ascent is negative, so abs(ascent) - descent approximates the glyph height above the
        // baseline; adding half of it to a y roughly centers a label there.
        float textHeight =  Math.abs(fontMetrics.ascent) - fontMetrics.descent;
        // rectf starts each frame as the full track; the branches below narrow its top or bottom
        // to the selected part.
        rectf.left = leftRightSpace;
        rectf.top = topBottomSpace;
        rectf.right = leftRightSpace + dip5;
        rectf.bottom = len + topBottomSpace;

        if (mProgressbar) {

            // mPaint draws the whole track here, so the selected-segment style colors the full bar
            // in this mode.
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
            String maxTempTxt = dealP3LowGainTemp(maxTemperature);
            // Labels are right-aligned to end 2 dp left of x 53 dp, where the thumb bitmap starts.
            canvas.drawText(maxTempTxt, ConvertUtils.dp2px(53) - textPaint.measureText(dealP3LowGainTemp(maxTemperature)) - ConvertUtils.dp2px(2), topBottomSpace + textHeight / 2f, textPaint);
            canvas.drawText(dealP3LowGainTemp(minTemperature), ConvertUtils.dp2px(53) - textPaint.measureText(dealP3LowGainTemp(minTemperature)) - ConvertUtils.dp2px(2), len + topBottomSpace + textHeight / 2f, textPaint);
            return;
        }

        canvas.drawRoundRect(rectf, dip5, dip5, mPaint1);
        if (!isTwoProgress) {
            if (isAuto) {
                if (maxTemperature != minTemperature) {
                    // E.g. max 40, min 20 and firstPointTemperature 35 give 100 * 5 / 20 = 25.
                    // When max equals min, the previous firstValue is kept and no division
                    // happens.
                    firstValue = (float)(100f*(maxTemperature-firstPointTemperature)/(maxTemperature-minTemperature));
                }
                firstValue = (firstValue <= 0) ? (0) : (firstValue >= 100) ? 100 : firstValue;
                // label shows the bound temperature once the point is clamped
                float temp1 = (firstValue <= 0) ? maxTemperature : (firstValue >= 100) ? minTemperature : firstPointTemperature;
                fistPointX = getValueLen(firstValue);
                // The fill runs from the top of the track down to the thumb.
                rectf.bottom = fistPointX;
                canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                canvas.drawBitmap(bitmap, ConvertUtils.dp2px(53), fistPointX - ConvertUtils.dp2px(thumHeight) / 2+ConvertUtils.dp2px(2), textPaint);

                canvas.drawText(df.format(temp1), ConvertUtils.dp2px(23), fistPointX +textHeight/2f+ ConvertUtils.dp2px(2), textPaint);
                // The bottom label always shows minTemperature, and the thumb label moves with the
                // thumb.
                canvas.drawText(df.format(minTemperature), ConvertUtils.dp2px(23), len + topBottomSpace+textHeight/2f, textPaint);
            } else {
                if (maxTemperature != minTemperature) {
                    // Same conversion for the second thumb, e.g. max 40, min 20 and
                    // secondPointTemperature 25 give 75.
                    secondValue = (float)(100 * (maxTemperature - secondPointTemperature) / (maxTemperature - minTemperature));
                }
                secondValue = (secondValue >= 100) ? 100 : (secondValue <= 0) ? 0 : secondValue;
                // label shows the bound temperature once the point is clamped
                float temp2 = (secondValue <= 0) ? maxTemperature : (secondValue >= 100) ? minTemperature : secondPointTemperature;
                secondPointX = getValueLen(secondValue);
                rectf.bottom = secondPointX;
                // The fill also runs from the top of the track to this thumb, with the max label
                // fixed at the top.
                canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                canvas.drawBitmap(bitmap, ConvertUtils.dp2px(53), secondPointX - ConvertUtils.dp2px(thumHeight) / 2-ConvertUtils.dp2px(2), textPaint);

                canvas.drawText(df.format(maxTemperature), ConvertUtils.dp2px(23), topBottomSpace +textHeight/2f, textPaint);
                canvas.drawText(df.format(temp2), ConvertUtils.dp2px(23), secondPointX +textHeight/2f-ConvertUtils.dp2px(2), textPaint);
            }
        } else {
            if (isEquation) {
                // With isHighMove both values are pinned to 100, the bottom of the track; the flag
                // is then cleared, so later frames take the normal branch.
                if (isHighMove){
                    firstValue = 100;
                    secondValue = 100;
                }else if (maxTemperature != minTemperature) {
                    firstValue = (maxTemperature - firstPointTemperature) * 100f / (maxTemperature - minTemperature);
                    secondValue = (maxTemperature - firstPointTemperature) * 100f / (maxTemperature - minTemperature);
                }
                LogUtils.d("当前数值是 ===："+firstValue +"==secondValue::"+secondValue);
                isEquation = false;
            } else {
                // An empty range is widened by 10 before dividing: upward if isHighMove, otherwise
                // downward. E.g. max = min = 30 with isHighMove gives max 40, so a first point at
                // 30 becomes value 100. The widened bound is stored and stays until the bounds are
                // set again.
                if (maxTemperature == minTemperature) {
                    if (isHighMove){
                        maxTemperature += 10;
                    }else {
                        minTemperature -= 10;
                    }

                }
                firstValue = (float) (100 * (maxTemperature - firstPointTemperature) / (maxTemperature - minTemperature));

                secondValue = (float) (100 * (maxTemperature - secondPointTemperature) / (maxTemperature - minTemperature));

            }

            // A clamped thumb shows the bound it sits on instead of its own temperature, e.g. a
            // first point above max shows max.
            float temp1 = firstPointTemperature;
            float temp2 = secondPointTemperature;
            if (firstValue <= 0) {
                firstValue = 0;
                temp1 = maxTemperature;
            }
            if (firstValue >= 100) {
                firstValue = 100;
                temp1 = minTemperature;
            }
            if (secondValue >= 100) {
                secondValue = 100;
                temp2 = minTemperature;
            }
            if (secondValue <= 0) {
                secondValue = 0;
                temp2 = maxTemperature;
            }

            // Converts both values to pixel y; the segment is painted between the two thumbs.
            fistPointX = getValueLen(firstValue);
            secondPointX = getValueLen(secondValue);
            rectf.top = fistPointX;
            rectf.bottom = secondPointX;
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
            // The first thumb and its label sit 2 dp lower than centered, and the second thumb and
            // its label sit 2 dp higher.
            canvas.drawBitmap(bitmap, ConvertUtils.dp2px(53), fistPointX - ConvertUtils.dp2px(thumHeight) / 2+ConvertUtils.dp2px(2), textPaint);
            // Hit boxes span from 20 dp to the bitmap width plus 50 dp, covering label and thumb;
            // onTouchEvent tests them on ACTION_DOWN, so they reflect the last two-thumb frame.
            bitmapTopRectF.left = ConvertUtils.dp2px(20);



            bitmapTopRectF.right = bitmap.getWidth() + ConvertUtils.dp2px(50);
            bitmapTopRectF.top = fistPointX - ConvertUtils.dp2px(thumHeight) / 2;
            bitmapTopRectF.bottom = fistPointX - ConvertUtils.dp2px(thumHeight) / 2 + bitmap.getHeight();
            canvas.drawBitmap(bitmap, ConvertUtils.dp2px(53), secondPointX - ConvertUtils.dp2px(thumHeight) / 2-ConvertUtils.dp2px(2), textPaint);
            bitmapBottomRectF.left = ConvertUtils.dp2px(20);
            bitmapBottomRectF.right = bitmap.getWidth() + ConvertUtils.dp2px(50);
            bitmapBottomRectF.top = secondPointX - ConvertUtils.dp2px(thumHeight) / 2;
            bitmapBottomRectF.bottom = secondPointX - ConvertUtils.dp2px(thumHeight) / 2 + bitmap.getHeight();
            String  firstText = dealP3LowGainTemp(temp1);
            String  secondText = dealP3LowGainTemp(temp2);
            canvas.drawText(firstText, ConvertUtils.dp2px(53) - textPaint.measureText(firstText) - ConvertUtils.dp2px(2), fistPointX + textHeight / 2f + ConvertUtils.dp2px(2), textPaint);
            canvas.drawText(secondText, ConvertUtils.dp2px(53) - textPaint.measureText(secondText) - ConvertUtils.dp2px(2), secondPointX + textHeight / 2f-ConvertUtils.dp2px(2), textPaint);
            canvas.getWidth();
        }
    }

    /**
     * When isP3LowGain is true and the temperature is below 150, a fixed "<" label in the current
     * unit is shown. 150 °C is 302 °F and 423.15 K. temp1 is compared with that limit in the
     * current unit.
     * temperatureUnit must already have been set by setTemperatureSampler, because it is
     * dereferenced here.
     */
    private String dealP3LowGainTemp(float temp1) {
        String  temp = "";
        if(isP3LowGain&&temp1<lowGainLimit()) {
            if (temperatureUnit.equals(TempUnit.UNITF.toString())) {
                temp = "<302\u2109";
            } else if (temperatureUnit.equals(TempUnit.UNITK.toString())) {
                temp = "<423.15K";
            } else {
                temp = "<150\u2103";
            }
        }else {
            // Otherwise the value is formatted with one decimal, e.g. 30 becomes "30.0".
            temp = df.format(temp1);
        }
        return temp;
    }

    /**
     * Any unit string other than the Fahrenheit and Kelvin ones falls back to the Celsius limit.
     */
    private float lowGainLimit() {
        if (temperatureUnit.equals(TempUnit.UNITF.toString())) {
            return 302f;
        } else if (temperatureUnit.equals(TempUnit.UNITK.toString())) {
            return 423.15f;
        }
        return 150f;
    }

    /**
     * Tests the box the last two-thumb onDraw stored for the first thumb; before such a frame the
     * box is empty, and an empty RectF contains no point.
     */
    private boolean isInTopArea(float xPosition, float yPosition) {
        if (bitmapTopRectF.contains(xPosition, yPosition)) {
            return true;
        }
        return false;
    }

    /**
     * Same test for the second thumb's box.
     */
    private boolean isInBottomArea(float xPosition, float yPosition) {
        if (bitmapBottomRectF.contains(xPosition, yPosition)) {
            return true;
        }
        return false;
    }

    /**
     * Widens the last drawn rectf by 20 dp on each side; in two-thumb mode rectf ends a frame as
     * the segment between the thumbs, so a drag starts only on that segment.
     */
    private boolean isInDragArea(float xPosition, float yPosition) {
        dragBarRectF.left = rectf.left - SizeUtils.dp2px(20);
        dragBarRectF.right = rectf.right + SizeUtils.dp2px(20);
        dragBarRectF.top = rectf.top;
        dragBarRectF.bottom = rectf.bottom;
        if (dragBarRectF.contains(xPosition, yPosition)) {
            return true;
        }
        return false;
    }


    /**
     * Returns true for every event so the view keeps receiving the gesture: DOWN decides what the
     * finger grabs, MOVE applies it, and any other action releases it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //判断是哪一个点
            case MotionEvent.ACTION_DOWN:
                // Saved as the start point for the drag delta on the next MOVE.
                tempY = event.getY();
                if (isInTopArea(event.getX(), event.getY())) {
                    isMovedFirst = true;
                }

                if (isInBottomArea(event.getX(), event.getY())) {
                    isMovedSecond = true;
                }

                if (isInDragArea(event.getX(), event.getY())) {
                    isDragBarMove = true;
                }

                // A touch on the segment outranks the thumbs, so both thumb flags are dropped.
                if (isDragBarMove) {
                    isMovedFirst = false;
                    isMovedSecond = false;
                } else {
                    // When both thumb boxes contain the touch, one thumb is picked. If the values
                    // differ, the thumb with the larger value wins. If they are equal, the second
                    // thumb wins at the top and the first thumb wins at the bottom, so the chosen
                    // thumb can move away from the end; otherwise isHighMove decides.
                    if (isMovedFirst && isMovedSecond) {
                        if (secondValue > firstValue) {
                            isMovedFirst = false;
                            isMovedSecond = true;
                            break;
                        } else if (secondValue < firstValue) {
                            isMovedFirst = true;
                            isMovedSecond = false;
                            break;
                        } else {
                            if (firstValue == 0) {
                                isMovedFirst = false;
                                isMovedSecond = true;
                                break;
                            } else if (secondValue == 100) {
                                isMovedFirst = true;
                                isMovedSecond = false;
                                break;
                            }else if (secondValue==firstValue){
                                if (isHighMove){
                                    isMovedFirst = true;
                                    isMovedSecond = false;
                                }else {
                                    isMovedFirst = false;
                                    isMovedSecond = true;
                                }
                                break;
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger y becomes a value on the 0..100 scale, e.g. rate 0.25 gives 25.
                float v = maxValue * add2Rate(event.getY());

                if (isMovedFirst) {

                    if (isTwoProgress) {
                        // Keeps the first thumb more than 10 units above the second: with
                        // secondValue 60, the first moves only to values below 50, and a move that
                        // breaks the gap is ignored rather than clamped.
                        if (10 + v < secondValue) {
                            setFirstValue(v);
                            if (ondataChanged != null) {
                                // The listener receives the temperature for the new position v.
                                ondataChanged.onFirstDataChange(getFirstPointBar());
                            }
                            invalidate();
                        }

                    } else {
                        setFirstValue(v);
                        if (ondataChanged != null) {
                            ondataChanged.onFirstDataChange(getFirstPointBar());
                        }
                        invalidate();
                    }

                    // The temperature is rewritten from the new value because onDraw rebuilds the
                    // value from it; with max 40, min 20 and value 25 it becomes 35.
                    firstPointTemperature = (maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f);
                } else if (isMovedSecond) {
                    if (isTwoProgress) {
                        // Mirror rule: the second thumb stays more than 10 units below the first.
                        if (v > firstValue + 10) {
                            setSecondValue(v);
                            if (ondataChanged != null) {
                                ondataChanged.onSecondDataChange(getSecondPointBar());
                            }
                            invalidate();
                        }
                    } else {
                        setSecondValue(v);
                        if (ondataChanged != null) {
                            ondataChanged.onSecondDataChange(getSecondPointBar());
                        }
                        invalidate();
                    }

                    secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
                } else if (isDragBarMove) {
                    if (isTwoProgress) {
                        // Blocks setTemperatureSampler until the gesture ends.
                        isStopChange = true;
                        float curTempY = tempY;
                        float newY = event.getY();
                        float offsetY = newY - curTempY;
                        // The delta is measured against the previous sample, e.g. 20 px up on a
                        // 400 px track gives rate 0.05 and a shift of 5 for both thumbs.
                        float offsetRate = Math.abs(offsetY) / len;
                        float offsetValue = maxValue * offsetRate;
                        tempY = newY;
                        // Upward moves stop once the first thumb is at 0 and downward moves once
                        // the second is at 100; a step that overshoots is clamped to 0..100 on the
                        // next onDraw.
                        if (offsetY < 0) {
                            if (firstValue != 0) {
                                setFirstValue(firstValue - offsetValue);
                                setSecondValue(secondValue - offsetValue);
                                invalidate();
                            }
                        } else if (offsetY > 0 && secondValue != 100) {
                            setFirstValue(firstValue + offsetValue);
                            setSecondValue(secondValue + offsetValue);
                            invalidate();
                        }
                        // Reports after every drag sample, even when no step was applied.
                        if (ondataChanged != null) {
                            ondataChanged.onDragBarMove(getFirstPointBar(), getSecondPointBar());
                        }
                    }
                    // Both thumb temperatures are rewritten from the values so the next onDraw
                    // keeps the thumbs where the drag left them.
                    firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
                    secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
                }

                break;
            // UP, CANCEL and any other action end the gesture and let setTemperatureSampler update
            // the bounds again.
            default:
                isMovedFirst = false;
                isMovedSecond = false;
                isDragBarMove = false;
                isStopChange = false;
        }
        return true;
    }


    /**
     * Sets only the thumb temperatures; they take effect when the view next draws.
     */
    public void setRange(float firstPointTemperature, float secondPointTemperature) {
        this.firstPointTemperature = firstPointTemperature;
        this.secondPointTemperature = secondPointTemperature;
    }

    /**
     * Sets the bounds and the flags for the next two-thumb draw. A tail below -20 is ignored and
     * the previous minTemperature stays, e.g. tail -25 leaves min unchanged.
     */
    public void setRange(float head, float tail, boolean isEquationHead, boolean isHighMove) {
        maxTemperature = head;
        if (tail >= -20) {
            minTemperature = tail;
        }
        this.isEquation = isEquationHead;

        this.isHighMove = isHighMove;
    }

    /**
     * Callbacks fired from onTouchEvent, each given temperatures in the current display unit.
     */
    public interface OnDataChanged {
        void onFirstDataChange(float temperature);

        void onSecondDataChange(float temperature);

        void onDragBarMove(float firstTemperature, float secondTemperature);
    }

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }

    /**
     * Converts firstValue to a temperature; with max 40, min 20 and value 25 it returns 35.
     */
    public float getFirstPointBar() {
        return maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
    }

    /**
     * Same conversion for the second thumb; with value 75 it returns 25.
     */
    public float getSecondPointBar() {
        return maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
    }

    /**
     * When true, onDraw shows the plain bar with only max and min labels.
     */
    public void setProgressBar(boolean b) {
        invalidate();
        mProgressbar = b;
    }

    /**
     * Treats the input as Celsius and converts it to the current unit, e.g. 20 becomes 68 in
     * Fahrenheit or 293.15 in Kelvin. An unrecognized unit string leaves both bounds unchanged,
     * and calls made during a bar drag are dropped. It also sets temperatureUnit, which the label
     * methods read.
     */
    public void setTemperatureSampler(float maxTemperature, float minTemperature) {
        if (isStopChange) {
            return;
        }
        // For this source, setTempUnitForEdit must already have supplied a non-null unit;
        // otherwise the unit is read from MMKV with Celsius as the default.
        if(isIJpe){
            temperatureUnit=tempUnitForEdit;
        }else {
            temperatureUnit =  mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        }
        if (temperatureUnit.equals(TempUnit.UNITC.toString())){
            this.maxTemperature = maxTemperature;
            this.minTemperature = minTemperature;
        }else if (temperatureUnit.equals(TempUnit.UNITF.toString())){

            this.maxTemperature = (maxTemperature * 1.8f + 32);
            this.minTemperature = (minTemperature * 1.8f + 32);
        } else  if (temperatureUnit.equals(TempUnit.UNITK.toString())){

            this.maxTemperature = maxTemperature + 273.15f;
            this.minTemperature = minTemperature + 273.15f;
        }
        invalidate();
    }

    /**
     * Puts the first thumb at the top and the second at the bottom, so the thumb temperatures
     * become maxTemperature and minTemperature.
     */
    public void reset() {
        firstValue = 0;
        maxValue = 100;
        minValue = 0;
        secondValue = 100;
        firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
        secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
        LogUtils.i("initViews->var1 = " + firstPointTemperature + " var2 = " + secondPointTemperature + " maxTemperature:" + maxTemperature + " minTemperature:" + minTemperature + " firstValue:" + firstValue + " secondValue:" + secondValue);

    }

    /**
     * Stores the value unclamped; the thumb paths of onDraw clamp it to 0..100.
     */
    public void setFirstValue(float firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * Enables the below-limit label that dealP3LowGainTemp prints.
     */
    public void setIsP3LowGain(boolean isP3LowGain) {
        this.isP3LowGain = isP3LowGain;

    }



    /**
     * Set this before initViews or setTemperatureSampler so they read the matching color key and
     * unit source.
     */
    public void isIJpeg(boolean isIJpe){
        this.isIJpe=isIJpe;
    }

    /**
     * Compared with the TempUnit strings in setTemperatureSampler when isIJpe is true.
     */
    public void setTempUnitForEdit(String tempUnitForEdit) {
        this.tempUnitForEdit = tempUnitForEdit;
    }
}
