package dt.chauffeurman.uiutils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import dt.chauffeurman.R;

/**
 * A radar shown over the map while vehicles load: circles grow from the centre and fade out, over
 * optional fixed rings.
 */
public class RadarAnimation extends View {

    private static final int PULSE_COUNT = 3;
    private static final int RING_COUNT = 4;
    private static final long PULSE_DURATION_MS = 2400;

    private final Paint pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator animator;
    private float progress;
    private boolean showCircles;

    public RadarAnimation(Context context) {
        super(context);
        init();
    }

    public RadarAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        pulsePaint.setStyle(Paint.Style.FILL);
        pulsePaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(color);
        ringPaint.setAlpha(90);
    }

    /**
     * Shows or hides the fixed rings behind the pulses.
     */
    public void setShowCircles(boolean showCircles) {
        this.showCircles = showCircles;
        invalidate();
    }

    /**
     * Starts the pulses, or keeps them running if they already are.
     */
    public void startAnimation() {
        if (animator != null && animator.isRunning())
            return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(centerX, centerY);
        if (maxRadius <= 0)
            return;

        if (showCircles) {
            for (int i = 1; i <= RING_COUNT; i++) {
                canvas.drawCircle(centerX, centerY, maxRadius * i / RING_COUNT - ringPaint.getStrokeWidth(), ringPaint);
            }
        }

        if (animator == null)
            return;
        // The pulses are spread evenly over one cycle; each grows from the centre to the edge
        // and fades as it grows.
        for (int i = 0; i < PULSE_COUNT; i++) {
            float fraction = (progress + (float) i / PULSE_COUNT) % 1f;
            pulsePaint.setAlpha((int) (120 * (1f - fraction)));
            canvas.drawCircle(centerX, centerY, maxRadius * fraction, pulsePaint);
        }
    }
}
