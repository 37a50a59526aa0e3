// Stand-in for LuckyWheelView: draws the items as equal pie segments (color and text; icons are not drawn) and
// spins `round` turns to a 1-based target index with segment 1 starting at the top, then reports that index.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Spins by rotating the whole view with a four-second decelerating ObjectAnimator and calls the
 * listener only when that animation ends; setData must come before a spin, because the target
 * angle divides 360 by the item count.
 */
public class LuckyWheelView extends View {
    private static final long SPIN_MILLIS = 4000;

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items;
    private int round;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        // Segment i (0-based) is centred i * sweep degrees clockwise from the top; turning the view by
        // -i * sweep brings it back to the top.
        float sweep = 360f / items.size();
        float start = getRotation() % 360;
        float end = round * 360 + (360 - (index - 1) * sweep) % 360;
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, View.ROTATION, start, end);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextSize(radius / 8);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float middle = -90 + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(oval, middle - sweep / 2, sweep, true, paint);
            if (item.text != null) {
                double rad = Math.toRadians(middle);
                paint.setColor(Color.WHITE);
                canvas.drawText(item.text, cx + (float) Math.cos(rad) * radius * 0.7f,
                        cy + (float) Math.sin(rad) * radius * 0.7f + paint.getTextSize() / 3, paint);
            }
        }
    }
}
