// Stands in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (bilibili's danmaku
// library, which no registry here serves). A plain View that keeps the comments added to it and, while
// started, draws each one's text scrolling from right to left over DURATION ms (fixed-top comments stay
// centred at the top for the same time), one line per comment in turn. It has its own clock: the time
// since start() without the paused spans; prepare() takes the parser's comments and calls
// Callback.prepared() on the main thread, as the original does once its drawing thread is ready.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    public static final long DURATION = 8000L;

    private final Danmakus danmakus = new Danmakus();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private int nextLine;
    private boolean prepared;
    private boolean started;
    private boolean released;
    private long startedAt;
    private long pausedTotal;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        released = false;
        if (parser != null) {
            IDanmakus first = parser.getDanmakus();
            if (first != null) {
                for (BaseDanmaku item : first.getItems()) {
                    addDanmaku(item);
                }
            }
        }
        post(() -> {
            if (released) {
                return;
            }
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Only sets the View's own drawing cache. The library's DanmakuView uses this switch for its
     * own cache of drawn comments and leaves the View's drawing cache alone.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void start() {
        if (startedAt == 0L) {
            startedAt = SystemClock.uptimeMillis();
        } else if (!started && pausedAt != 0L) {
            pausedTotal += SystemClock.uptimeMillis() - pausedAt;
        }
        pausedAt = 0L;
        started = true;
        invalidate();
    }

    public void pause() {
        if (started) {
            pausedAt = SystemClock.uptimeMillis();
            started = false;
        }
    }

    public void resume() {
        start();
    }

    public boolean isPaused() {
        return !started;
    }

    public long getCurrentTime() {
        if (startedAt == 0L) {
            return 0L;
        }
        long now = pausedAt != 0L ? pausedAt : SystemClock.uptimeMillis();
        return now - startedAt - pausedTotal;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (lines) {
            lines.put(item, nextLine++);
        }
        danmakus.addItem(item);
        postInvalidate();
    }

    /**
     * The argument is ignored, so every kept comment goes, including those on screen. In the
     * library, false keeps the comments already on screen and only true clears them too.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        synchronized (lines) {
            lines.clear();
        }
        shown.clear();
        nextLine = 0;
        postInvalidate();
    }

    public void release() {
        released = true;
        started = false;
        prepared = false;
        removeAllDanmakus(true);
    }

    /** The comments kept, in the order of their times. */
    public List<BaseDanmaku> getDanmakus() {
        return danmakus.getItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || released) {
            return;
        }
        long now = getCurrentTime();
        long elapsed = timer.update(now);
        if (callback != null && elapsed > 0) {
            callback.updateTimer(timer);
        }
        int width = getWidth();
        boolean anyLeft = false;
        for (BaseDanmaku item : danmakus.getItems()) {
            long age = now - item.getTime();
            if (age < 0) {
                anyLeft = true;
                continue;
            }
            if (age > DURATION) {
                danmakus.removeItem(item);
                synchronized (lines) {
                    lines.remove(item);
                }
                shown.remove(item);
                continue;
            }
            anyLeft = true;
            drawItem(canvas, item, age, width);
        }
        if (anyLeft) {
            postInvalidateOnAnimation();
        } else if (callback != null) {
            callback.drawingFinished();
        }
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, long age, int width) {
        if (item.text == null) {
            return;
        }
        String text = item.text.toString();
        paint.setTextSize(item.textSize > 0 ? item.textSize : 25f);
        float textWidth = paint.measureText(text);
        float lineHeight = paint.getFontSpacing() + 2 * item.padding;
        int maxLines = Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
        if (config != null) {
            Integer configured = config.maximumLines.get(item.getType());
            if (configured != null && configured > 0) {
                maxLines = Math.min(maxLines, configured);
            }
        }
        int line;
        synchronized (lines) {
            Integer kept = lines.get(item);
            line = kept == null ? 0 : kept % maxLines;
        }
        float x;
        if (item.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            x = width - (width + textWidth) * age / (float) DURATION;
        } else {
            x = (width - textWidth) / 2f;
        }
        float y = line * lineHeight + item.padding - paint.ascent();
        if (item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            y = getHeight() - (line + 1) * lineHeight + item.padding - paint.ascent();
        }
        if (shown.add(item) && callback != null) {
            callback.danmakuShown(item);
        }
        if (config != null && config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3f);
            paint.setColor(item.textShadowColor);
            canvas.drawText(text, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
        } else if (item.textShadowColor != 0) {
            paint.setShadowLayer(3f, 0f, 0f, item.textShadowColor);
        }
        paint.setColor(item.textColor);
        canvas.drawText(text, x, y, paint);
        paint.clearShadowLayer();
        if (item.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(item.borderColor);
            canvas.drawRect(x - item.padding, y + paint.ascent() - item.padding,
                    x + textWidth + item.padding, y + paint.descent() + item.padding, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
