/*
 * Draws an analog dial and keeps it current while attached. TimeChangeMonitor callbacks read the
 * time into one Calendar, update the content description and invalidate the view. onDraw then
 * paints the face, the twelve marks, both hands and a centre dot from that Calendar.
 */
package com.jallevia.widget.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.jallevia.launcher.LauncherKKWidgetHostView;

import java.util.Calendar;

import clock.TimeChangeMonitor;

/**
 * An analog clock (widget 8090, and the face of the OS clock widgets): a dial with hour and
 * minute hands that follow the time while the clock is attached. Its content description is the
 * time it shows.
 */
public class ClockView extends LauncherKKWidgetHostView implements TimeChangeMonitor.TimeChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Calendar mTime = Calendar.getInstance();

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeMonitor.register(getContext(), this);
        // Reads the time at once, so a clock attached between ticks does not show a stale time.
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeChangeMonitor.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        mTime.setTimeInMillis(System.currentTimeMillis());
        // Always 24-hour, for example 15:05, although the dial shows twelve hours.
        setContentDescription(DateFormat.format("HH:mm", mTime));
        invalidate();
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    @Override
    public void onTimeZoneChange() {
        // A new instance picks up the new default zone, which the old one would not.
        mTime = Calendar.getInstance();
        onTimeChange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of half the smaller side, so a 200x300 view gives 90; before layout it
        // is 0 and nothing is drawn.
        float r = Math.min(cx, cy) * 0.9f;
        if (r <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(0xFF222222);
        mPaint.setStrokeWidth(r * 0.03f);
        for (int i = 0; i < 12; i++) {
            drawHand(canvas, cx, cy, i * 30, r * 0.82f, r * 0.95f);
        }
        int minute = mTime.get(Calendar.MINUTE);
        mPaint.setStrokeWidth(r * 0.07f);
        // HOUR runs from 0 to 11, and the minutes move the hand between the marks: 3:30 gives (3 +
        // 0.5) * 30 = 105 degrees.
        drawHand(canvas, cx, cy, (mTime.get(Calendar.HOUR) + minute / 60f) * 30, 0, r * 0.5f);
        mPaint.setStrokeWidth(r * 0.045f);
        // Six degrees a minute, so 30 minutes gives 180 degrees, straight down.
        drawHand(canvas, cx, cy, minute * 6, 0, r * 0.75f);
        mPaint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, r * 0.05f, mPaint);
    }

    /** A line along the angle (degrees clockwise from twelve) between the two distances. */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float from, float to) {
        double a = Math.toRadians(degrees);
        float sin = (float) Math.sin(a);
        float cos = (float) Math.cos(a);
        // Screen y grows downward, so 0 degrees points up and 90 degrees points right.
        canvas.drawLine(cx + sin * from, cy - cos * from, cx + sin * to, cy - cos * to, mPaint);
    }
}
