package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small replacement (stubs/) for the wave view library, which no registry here serves: it fills
 * the view from the bottom up to the progress level.
 */
public class WaveView extends View {

    private final Paint paint = new Paint();
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8021A0F3);
    }

    /** Sets the level, 0 to 100, that the view fills. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        canvas.drawRect(0, height - height * progress / 100f, getWidth(), height, paint);
    }
}
