/*
 * Serves two separate jobs through the same public fields, which each method casts to the type it
 * needs. The animation methods treat host as a PDFView, minCalendar as the running ValueAnimator
 * and maxCalendar as an OverScroller. Each animation start first calls stopAnimation, so the field
 * holds at most one live animator. The TimeDataSource methods treat host as a CalendarConfig and
 * treat minCalendar and maxCalendar as CalendarDate bounds. In those methods, minUnset and
 * maxUnset switch to wide fixed limits, so a picker can narrow each column from year down to
 * minute.
 */
package picker;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;
import com.jzxiang.pickerview.data.source.TimeDataSource;

import pdfanimation.FlingAnimationListener;
import pdfanimation.ZoomAnimationListener;

import java.util.Calendar;

import timeconfig.CalendarConfig;
import timeutil.CalendarUtils;
import timedata.CalendarDate;

public final class PickerDataSource implements TimeDataSource {

    /**
     * When true, the min getters ignore minCalendar and return fixed lower limits: year 2015, and
     * month, day, hour and minute of 1, 1, 0 and 0.
     */
    public boolean minUnset;
    /**
     * When true, the max getters ignore maxCalendar and return fixed limits: month 12, hour 23,
     * minute 59, the month's real length, and getMinYear() plus 50 for the year.
     */
    public boolean maxUnset;
    public Object host;
    public Object minCalendar;
    public Object maxCalendar;

    /**
     * Animates an x value from initialX to finalX over 400 ms with deceleration;
     * ZoomAnimationListener, built with direction 0, receives both per-frame updates and start/end
     * events.
     */
    public void animateHorizontal(float initialX, float finalX) {
        stopAnimation();
        minCalendar = ValueAnimator.ofFloat(initialX, finalX);
        ZoomAnimationListener animatorListener = new ZoomAnimationListener(this, /*direction*/0);
        ((ValueAnimator) minCalendar).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) minCalendar).addUpdateListener(animatorListener);
        ((ValueAnimator) minCalendar).addListener(animatorListener);
        ((ValueAnimator) minCalendar).setDuration(400);
        ((ValueAnimator) minCalendar).start();
    }

    /**
     * Works like animateHorizontal, but passes direction 1 for the y axis.
     */
    public void animateVertical(float initialY, float finalY) {
        stopAnimation();
        minCalendar = ValueAnimator.ofFloat(initialY, finalY);
        ZoomAnimationListener animatorListener = new ZoomAnimationListener(this, /*direction*/1);
        ((ValueAnimator) minCalendar).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) minCalendar).addUpdateListener(animatorListener);
        ((ValueAnimator) minCalendar).addListener(animatorListener);
        ((ValueAnimator) minCalendar).setDuration(400);
        ((ValueAnimator) minCalendar).start();
    }

    /**
     * Animates the zoom level from initialZoom to finalZoom over 400 ms; the
     * FlingAnimationListener is handed xOffset and yOffset, which stay fixed for the whole
     * animation.
     */
    public void animateScrollTo(float xOffset, float yOffset, float initialZoom, float finalZoom) {
        stopAnimation();
        minCalendar = ValueAnimator.ofFloat(initialZoom, finalZoom);
        ((ValueAnimator) minCalendar).setInterpolator(new DecelerateInterpolator());
        FlingAnimationListener flingAnimationListener = new FlingAnimationListener(this, xOffset, yOffset);
        ((ValueAnimator) minCalendar).addUpdateListener(flingAnimationListener);
        ((ValueAnimator) minCalendar).addListener(flingAnimationListener);
        ((ValueAnimator) minCalendar).setDuration(400);
        ((ValueAnimator) minCalendar).start();
    }

    /**
     * Cancels and drops the current animator, if any, then force-finishes the OverScroller so a
     * fling in progress stops at once.
     */
    public void stopAnimation() {
        if (((ValueAnimator) minCalendar) != null) {
            ((ValueAnimator) minCalendar).cancel();
            // Nulling the field lets a later call skip the cancel.
            minCalendar = null;
        }
        // Also clears minUnset, which is the flag the picker getters check before reading
        // minCalendar as a bound.
        minUnset = false;
        ((OverScroller) maxCalendar).forceFinished(true);
    }

    /**
     * Hides the host PDFView's scroll handle after its delay; nothing happens when no handle is
     * attached.
     */
    public void hideScrollHandle() {
        if (((PDFView) host).getScrollHandle() != null) {
            ((PDFView) host).getScrollHandle().hideDelayed();
        }
    }

    /**
     * 默认时间。
     */
    @Override
    public CalendarDate getDefaultCalendar() {
        return ((CalendarConfig) this.host).defaultCalendar;
    }

    /**
     * 最大日。
     */
    @Override
    public int getMaxDay(final int year, final int month) {
        // When a maximum is set and CalendarUtils.isSameTime matches it against this year and
        // month, the bound's own day caps the column.
        if (!(boolean) (this.maxUnset) && CalendarUtils.isSameTime(
                (CalendarDate) ((CalendarDate) this.maxCalendar),
                new int[] {year, month}))
            return ((CalendarDate) this.maxCalendar).day;

        // Otherwise the calendar is asked for the month's real length.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Setting the day to 1 keeps a current day such as the 31st from rolling a shorter month
        // into the next one, which would report the wrong length.
        calendar.set(Calendar.DATE, 1);
        // Picker months run 1 to 12 and Calendar months 0 to 11, so month 2 becomes
        // Calendar.FEBRUARY.
        calendar.set(Calendar.MONTH, month - 1);

        // For February this gives 28 or 29, depending on the year.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 最大小时。
     */
    @Override
    public int getMaxHour(final int year, final int month, final int day) {
        if (!(boolean) (this.maxUnset)) {
            if (CalendarUtils.isSameTime((CalendarDate) this.maxCalendar,
                                                  new int[] {year, month, day}))
                return ((CalendarDate) this.maxCalendar).hour;
        }
        // 23 is the last hour of a day on a 24-hour clock; 59 below is likewise the last minute.
        return 23;
    }

    /**
     * 最大分钟。
     */
    @Override
    public int getMaxMinute(final int year, final int month, final int day, final int hour) {
        if (!(boolean) (this.maxUnset)) {
            if (CalendarUtils.isSameTime((CalendarDate) this.maxCalendar,
                                                  new int[] {year, month, day, hour}))
                return ((CalendarDate) this.maxCalendar).minute;
        }
        return 59;
    }

    /**
     * 最大月份。
     */
    @Override
    public int getMaxMonth(final int year) {
        // The bound's month caps the list only in the bound's own year; every other year runs to
        // 12.
        if (!(boolean) (this.maxUnset)
                &&  CalendarUtils.isSameTime((CalendarDate) this.maxCalendar,
                                                  new int[] {year}))
            return ((CalendarDate) this.maxCalendar).month;

        return 12;
    }

    /**
     * 最大年份。
     */
    @Override
    public int getMaxYear() {
        // With no maximum, the picker offers fifty years past the minimum year; with no minimum
        // either, that is 2015 + 50 = 2065.
        if ((boolean) (this.maxUnset))
            return getMinYear() + 50;

        return ((CalendarDate) this.maxCalendar).year;
    }

    /**
     * 最小日。
     */
    @Override
    public int getMinDay(final int year, final int month) {
        // The bound's day starts the column only in the bound's own month; any other month starts
        // at day 1.
        if (!(boolean) (this.minUnset) && CalendarUtils.isSameTime(
                (CalendarDate) this.minCalendar,
                new int[] {year, month}))
            return ((CalendarDate) this.minCalendar).day;

        return 1;
    }

    /**
     * 最小小时。
     */
    @Override
    public int getMinHour(final int year, final int month, final int day) {
        // The hour bound applies only on the bound's own day; any other day starts at hour 0.
        if (!(boolean) (this.minUnset)
                &&  CalendarUtils.isSameTime((CalendarDate) this.minCalendar,
                                                  new int[] {year, month, day}))
            return ((CalendarDate) this.minCalendar).hour;

        return 0;
    }

    /**
     * 最小分钟。
     */
    @Override
    public int getMinMinute(final int year, final int month, final int day, final int hour) {
        // Returns one past the bound's minute, so a bound at minute 30 makes 31 the first value in
        // that hour.
        if (!(boolean) (this.minUnset)
                && CalendarUtils.isSameTime(
                        (CalendarDate) this.minCalendar,
                        new int[] {year, month, day, hour}))
            return ((CalendarDate) this.minCalendar).minute + 1;

        return 0;
    }

    /**
     * 最小月份。
     */
    @Override
    public int getMinMonth(final int year) {
        // The month bound applies only within the bound's year; other years start at month 1.
        if (!(boolean) (this.minUnset) && CalendarUtils.isSameTime(
                (CalendarDate) this.minCalendar,
                new int[] {year}))
            return ((CalendarDate) this.minCalendar).month;
        return 1;
    }

    /**
     * 最小年份。
     */
    @Override
    public int getMinYear() {
        // 2015 is the fixed earliest year used when no minimum is set.
        if ((boolean) (this.minUnset))
            return 2015;

        return ((CalendarDate) this.minCalendar).year;
    }

    /**
     * Each isMin* check builds the date prefix down to its own field and hands it to
     * CalendarUtils.isSameTime along with minCalendar.
     */
    @Override
    public boolean isMinDay(final int year, final int month, final int day) {
        final int[] date = new int[] {year, month, day};
        return  CalendarUtils.isSameTime((CalendarDate) this.minCalendar,
                                              date);
    }

    @Override
    public boolean isMinHour(final int year, final int month, final int day, final int hour) {
        final int[] date = new int[] {year, month, day, hour};
        return  CalendarUtils.isSameTime((CalendarDate) this.minCalendar,
                                              date);
    }

    @Override
    public boolean isMinMonth(final int year, final int month) {
        final int[] date = new int[] {year, month};
        return  CalendarUtils.isSameTime((CalendarDate) this.minCalendar,
                                              date);
    }

    @Override
    public boolean isMinYear(final int year) {
        final int[] date = new int[] {year};
        return  CalendarUtils.isSameTime((CalendarDate) this.minCalendar,
                                              date);
    }

}
