/*
 * Lets the user drag this RelativeLayout child with one finger, pinch it with two fingers to
 * resize it, and resize it from a separate handle view. One-finger moves go through the
 * GestureDetector: onDown records the start point and bounds, and onScroll forwards each move to
 * dispathEvent. dispathEvent clamps the bounds to the area set by setLeftMargin,
 * setCameraViewWidth and setCameraViewHeight, lays the view out and stores the position as
 * margins. onTouchEvent passes every event to that detector and then tracks two pointers for
 * scaling, and mIsScaling blocks dragging during a pinch. The handle from setFullVIew shares the
 * ori* bounds but keeps its own reference point.
 */
package com.common.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 可拖动， 可缩放
 */
public class DragView extends RelativeLayout {
    private static final int INVALID_POINTER_ID = -1;
    private final int ANIM_DURATION = 300;
    /**
     * Ids of the two pinch fingers; INVALID_POINTER_ID (-1) marks an empty slot. When the first
     * finger lifts, the second id moves into slot 1.
     */
    private int mActivePointerId1 = INVALID_POINTER_ID;
    private int mActivePointerId2 = INVALID_POINTER_ID;
    /**
     * True from the moment a second finger lands until any finger lifts or the gesture is
     * cancelled; while it is set, onScroll skips dragging so the view is only resized.
     */
    private boolean mIsScaling = false;
    /**
     * Finger distance and view size captured when the pinch starts. Every later move scales these
     * starting values, not the current size, so rounding does not build up step after step.
     */
    private float mInitialDistance;
    private float mInitialWidth;
    private float mInitialHeight;
    private float mLastTouchX;
    private float mLastTouchY;
    protected int screenWidth, screenHeight;
    /**
     * Right and bottom limits of the area the view may occupy, in parent coordinates. Both are 0
     * until their setters run, so set them before the first drag, or every drag clamps right and
     * bottom to 0.
     */
    private int cameraViewHeight;
    private int cameraViewWidth;

    private ObjectAnimator mOutAnim;
    private ObjectAnimator mInAnim;
    private int mTranslationLength;
    /**
     * lastX/lastY are the drag reference in raw screen pixels. The ori* values are the bounds
     * captured at touch-down and also the working values of the edge helpers.
     */
    private int lastX , lastY , oriLeft , oriRight , oriTop , oriBottom;
    private boolean mAlreadyMove;
    /**
     * Reference point for the handle from setFullVIew, kept apart so that resizing leaves the drag
     * reference in lastX/lastY untouched.
     */
    private int lastX1 , lastY1;
    private Context mContext;
    private GestureDetector mGestureDetector;
    private View.OnClickListener mClickListener;
    /**
     * Smallest left coordinate a drag may reach.
     */
    private int leftMargin;
    /**
     * Turns on dragging and the bounds report in onLayout; pinch scaling does not check it.
     */
    private boolean isMove = true;
    private RemoveListener removeListener;

    private void init(Context context) {
        // Only the application context is kept, so the view holds no reference to its Activity.
        this.mContext = context.getApplicationContext();
        // Posted so that it runs after layout, when getWidth() is known; e.g. a width of 300 px at
        // density 2 gives 300 + 50 = 350.
        post(new Runnable() {
            @Override
            public void run() {
                mTranslationLength = getWidth();
                mTranslationLength = mTranslationLength + ConvertUtils.dp2px(25f);
            }
        });

        this.mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastX = (int)e.getRawX();
                lastY = (int)e.getRawY();
                oriLeft = getLeft();
                oriRight = getRight();
                oriTop = getTop();
                oriBottom = getBottom();
                // Stops a scrolling parent from intercepting the rest of the gesture once the
                // finger lands on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the move is left to onTouchEvent; returning false tells the
                // detector that the scroll was not consumed.
                if (isMove && !mIsScaling){
                    dispathEvent(e2);
                    return true;
                }else {
                    return false;
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(mClickListener != null) {
                    mClickListener.onClick(DragView.this);
                }
                return true;
            }
        });

        // The screen size caps the edges in the handle resize helpers.
        screenHeight = ScreenUtils.getScreenHeight();

        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Moves the view by the finger's travel since the last event. The clamps run left, top, right,
     * bottom, so if the view is wider than the area, the right clamp wins. Example: lastX 100, raw
     * x 130, left 50, width 240, cameraViewWidth 300 give left 80; right 320 is clamped to 300, so
     * left becomes 60.
     */
    private void dispathEvent(MotionEvent event){
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                dragDirection = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.i("bottom" + cameraViewHeight);
                int offsetX = (int) event.getRawX() - lastX;
                int offsetY = (int) event.getRawY() - lastY;
                int left = getLeft() + offsetX;
                int bottom = getBottom() + offsetY;
                int right = getRight() + offsetX;
                int top = getTop() + offsetY;
                if (left < leftMargin) {
                    left = leftMargin;
                    right = left + getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (right > cameraViewWidth) {
                    right = cameraViewWidth;
                    left = right - getWidth();
                }

                if (bottom > cameraViewHeight){
                    bottom = cameraViewHeight;
                    top = bottom - getHeight();
                }
                // Latches once a single step moves more than 30 px on either axis.
                if (!mAlreadyMove && (Math.abs(offsetX) > 30 || Math.abs(offsetY) > 30)) {
                    mAlreadyMove = true;
                }
                // Lays the view out at once for instant feedback. The reference then moves to the
                // current finger, so the next delta counts only the new travel.
                moveLayout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Storing the position as margins lets it survive the next layout pass, which
                // would otherwise put the view back where its old params placed it.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
                params.leftMargin = left;
                params.topMargin = top;
                setLayoutParams(params);
                break;
        }
    }

    private static final int NONE = 0;// 默认状态
    private int offset = 20;//可拖动边缘
    private int dragDirection = 0;

    /**
     * Calls the base layout directly, so the view is placed at these bounds without changing its
     * layout params.
     */
    private void moveLayout(int l , int t , int r , int b){
        super.layout(l,t,r,b);
    }

    private void left(int offset) {
        oriLeft = oriLeft + offset;
        if (oriLeft < - this.offset) {
            oriLeft = - this.offset;
        }

        if (oriRight - oriLeft - 2 * this.offset < 200) {
            oriLeft = oriRight - 2 * this.offset - 200;
        }
    }

    /**
     * Moves the right edge by offset, caps it at screenWidth + 20 and keeps the width at least 200
     * + 2 * 20 = 240. Example: left 100, right 300, offset -100 give right 200; then 200 - 100 -
     * 40 = 60 < 200, so right becomes 100 + 200 + 40 = 340.
     */
    private void right(int offset) {
        oriRight = oriRight + offset;
        if (oriRight > screenWidth + this.offset) {
            oriRight = screenWidth + this.offset;
        }

        if (oriRight - oriLeft - 2 * this.offset < 200) {
            oriRight = oriLeft + 200 + 2 * this.offset;
        }
    }

    private void top(int offset) {
        oriTop = oriTop + offset;
        if (oriTop < - this.offset) {
            oriTop = - this.offset;
        }

        if (oriBottom - oriTop - 2 * this.offset < 200) {
            oriTop = oriBottom - 2 * this.offset - 200;
        }
    }

    /**
     * Same rule for the bottom edge: at most screenHeight + 20, and at least 240 below the top.
     */
    private void bottom(int offset) {
        oriBottom = oriBottom + offset;
        if (oriBottom > screenHeight + this.offset) {
            oriBottom = screenHeight + this.offset;
        }

        if (oriBottom - oriTop - 2 * this.offset < 200) {
            oriBottom = oriTop + 200 + 2 * this.offset;
        }
    }

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Size reported before the view is measured; it is also the floor below which a pinch may not
     * shrink the view.
     */
    private final int width = 480;
    private final int height = 570;
    public int getExactHeight() {
        return getMeasuredHeight() == 0 ? height : getMeasuredHeight();
    }

    public int getExactWidth() {
        return getMeasuredWidth() == 0 ? width : getMeasuredWidth();
    }

    /**
     * Each layout pass, including those caused by dragging and scaling, reports the new bounds to
     * the remove listener while moving is enabled.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(isMove){
            if(removeListener != null){
                removeListener.remove(l,t,r,b);
            }
        }
    }

    /**
     * Handles two-finger scaling after the detector has seen the event. Returning true in every
     * case keeps the whole gesture stream coming to this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }

        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId1 = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger starts a pinch; a third finger leaves the
                // running pinch as it is.
                if (ev.getPointerCount() == 2) {
                    mActivePointerId1 = ev.getPointerId(0);
                    mActivePointerId2 = ev.getPointerId(1);
                    mInitialDistance = calculateDistance(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                    mInitialWidth = getWidth();
                    mInitialHeight = getHeight();
                    mIsScaling = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsScaling && ev.getPointerCount() == 2) {
                    float currentDistance = calculateDistance(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, so a 240
                    // x 285 view becomes 360 x 427.
                    float scaleFactor = currentDistance / mInitialDistance;

                    // Shrinking stops once either measured side is below 480 x 570; growing is
                    // still allowed.
                    if ((getMeasuredWidth() < width || getMeasuredHeight() < height) && scaleFactor < 1.0f) {
                        break;
                    }
                    LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                    layoutParams.width = (int) (mInitialWidth * scaleFactor);
                    layoutParams.height = (int) (mInitialHeight * scaleFactor);
                    // Margins are set from the current position, so the view grows and shrinks
                    // from its top-left corner.
                    layoutParams.leftMargin = getLeft();
                    layoutParams.topMargin = getTop();

                    // If the new size would run past the allowed area, the view is moved back to
                    // fit: area width 1000 and new width 360 give a limit of 640, so a left of 700
                    // becomes 640. When the view is larger than the area, the limit is not
                    // positive and the view is not moved.
                    int widthLimit = cameraViewWidth - layoutParams.width;
                    int heightLimit = cameraViewHeight - layoutParams.height;

                    if (getLeft() > widthLimit && widthLimit > 0) {
                        layoutParams.leftMargin = widthLimit;
                    }

                    if (getTop() > heightLimit && heightLimit > 0) {
                        layoutParams.topMargin = heightLimit;
                    }

                    setLayoutParams(layoutParams);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted finger held the first slot, the second finger takes its place.
                if (ev.getPointerId(ev.getActionIndex()) == mActivePointerId1) {
                    mActivePointerId1 = mActivePointerId2;
                }
                if (action == MotionEvent.ACTION_POINTER_UP) {
                    // The finger left at index 0 becomes the drag reference, in raw screen coordinates.
                    int remainingIndex = ev.getActionIndex() == 0 ? 1 : 0;
                    // getRawX() - getX() is the view's screen offset, taken from the primary
                    // pointer. Adding it turns the remaining finger's local position into a screen
                    // position, so the next drag delta starts at that finger instead of jumping.
                    lastX = (int) (ev.getX(remainingIndex) + ev.getRawX() - ev.getX());
                    lastY = (int) (ev.getY(remainingIndex) + ev.getRawY() - ev.getY());
                }
                mActivePointerId2 = INVALID_POINTER_ID;
                // Any lifted finger ends the pinch, so a single finger left on the view goes back
                // to dragging.
                mIsScaling = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                mActivePointerId1 = INVALID_POINTER_ID;
                mActivePointerId2 = INVALID_POINTER_ID;
                mIsScaling = false;
                break;
        }

        return true;
    }

    /**
     * Bottom limit for dragging, also used to keep a scaled view inside the area.
     */
    public void setCameraViewHeight(int cameraViewHeight) {
        this.cameraViewHeight = cameraViewHeight;
    }

    public void setCameraViewWidth(int cameraViewWidth) {
        this.cameraViewWidth = cameraViewWidth;
    }



    private float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Makes the given view a resize handle. Dragging it moves the right and bottom edges by the
     * finger's travel through right() and bottom(), and the bounds are then applied as size and
     * margins. The listener returns true, so the handle consumes all of its events.
     */
    public void setFullVIew(View view){
    // 设置触摸监听，拖动控件改变大小
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX1 = (int) event.getRawX();
                        lastY1 = (int) event.getRawY();
                        oriLeft = getLeft();
                        oriRight = getRight();
                        oriTop = getTop();
                        oriBottom = getBottom();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = (int) event.getRawX() - lastX1;
                        int offsetY = (int) event.getRawY() - lastY1;

                        right(offsetX);
                        bottom(offsetY);

                        // The size comes from the clamped edges, so each side is at least 240 px.
                        LayoutParams layoutParams = new LayoutParams(oriRight - oriLeft, oriBottom - oriTop);
                        layoutParams.leftMargin = oriLeft;
                        layoutParams.topMargin = oriTop;
                        setLayoutParams(layoutParams);

                        lastX1 = (int) event.getRawX();
                        lastY1 = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Sets the tap listener and the bounds listener together; null for either one turns that
     * callback off.
     */
    public void setOnSingleTapUp(@Nullable View.OnClickListener clickListener , RemoveListener removeListener) {
        mClickListener = clickListener;
        this.removeListener = removeListener;
    }

    public void setLeftMargin(int margin){
        leftMargin = margin;
    }

    public void  setMove(boolean  isMove){
        this.isMove = isMove;
    }

    /**
     * Receives the view's bounds after each layout pass while moving is enabled.
     */
    public interface RemoveListener {
        void remove(int l , int t , int r , int b);
    }
}
