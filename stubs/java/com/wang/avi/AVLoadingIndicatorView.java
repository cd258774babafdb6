/*
 * Draws one of two simple animations, run by a ValueAnimator only while the view is attached and
 * shown, instead of the library's separate drawing for each indicator.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry serves: a
 * View that animates a loading indicator while it is visible and attached. Only the members the
 * app calls are here: setIndicator(name) and setIndicatorColor(color). Indicator names that speak
 * of a spin, rotation or circle draw a turning arc; every other name draws three pulsing balls.
 */
public class AVLoadingIndicatorView extends View {

    private static final long CYCLE_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator animator;
    private float phase;
    private String indicator = "BallPulseIndicator";

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Picks the indicator by its name, e.g. "BallPulseIndicator" or "LineSpinFadeLoaderIndicator".
     * A null or empty name keeps the current one.
     */
    public void setIndicator(String indicatorName) {
        if (indicatorName == null || indicatorName.trim().isEmpty()) {
            return;
        }
        indicator = indicatorName.trim();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    private boolean isSpinner() {
        // A name containing spin, rotate or circle gives a 270-degree arc turning once per 900 ms,
        // and any other name gives three pulsing balls, where the library draws each named
        // indicator its own way.
        String name = indicator.toLowerCase();
        return name.contains("spin") || name.contains("rotate") || name.contains("circle");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        if (isSpinner()) {
            float stroke = Math.min(w, h) / 10f;
            float r = Math.min(w, h) / 2f - stroke;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            arcBounds.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arcBounds, phase * 360f, 270f, false, paint);
            paint.setStyle(Paint.Style.FILL);
        } else {
            // three balls, each pulsing a third of a cycle after the one before it
            float gap = w / 3f;
            float maxRadius = Math.min(gap, h) / 2f * 0.8f;
            for (int i = 0; i < 3; i++) {
                float t = (phase + i / 3f) % 1f;
                float scale = 0.4f + 0.6f * (float) Math.abs(Math.cos(Math.PI * t));
                canvas.drawCircle(getPaddingLeft() + gap * i + gap / 2f, cy, maxRadius * scale, paint);
            }
        }
    }
}
