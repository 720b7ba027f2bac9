/*
 * Draws lyrics as a centered scrolling list. updateTime picks the sentence the playback position
 * has reached. onDraw draws that sentence in the middle with currentPaint, then earlier sentences
 * upward and later ones downward, textHeight apart, until a view edge. Without sentences it draws
 * as a plain TextView. updateTime only moves index, so a redraw must be requested elsewhere.
 */
package com.evdanor.ixdelin.Lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

import java.util.List;

/**
 * 滚动歌词：当前句居中高亮，前后各句按行高排开；没有歌词时按普通 TextView 显示文字（如歌手名）
 */
public class LyricView extends TextView {
    private volatile LyricSentenceHolder mLyric;
    private volatile List<LyricSentenceHolder.Sentence> sentencelist;
    private volatile int index = 0;

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels between the baselines of neighbouring sentences; 35 until setTextHeight
     * is called.
     */
    private float textHeight = 35;

    public LyricView(Context context) {
        super(context);
        init();
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(getResources().getColor(R.color.colorOrange));
        notCurrentPaint.setTextAlign(Paint.Align.CENTER);
        notCurrentPaint.setColor(getCurrentTextColor());
        // Both paints start at this TextView's text size; setCurrentTextSize and setLrcTextSize
        // change them separately.
        currentPaint.setTextSize(getTextSize());
        notCurrentPaint.setTextSize(getTextSize());
    }

    public void setmLyric(LyricSentenceHolder lyric) {
        this.mLyric = lyric;
    }

    public void setSentencelist(List<LyricSentenceHolder.Sentence> sentencelist) {
        this.sentencelist = sentencelist;
        // A new list restarts at its first sentence; postInvalidate may be called from any thread.
        this.index = 0;
        postInvalidate();
    }

    public void setNotCurrentPaintColor(int color) {
        notCurrentPaint.setColor(color);
    }

    public void setCurrentTextSize(float size) {
        currentPaint.setTextSize(size);
    }

    public void setLrcTextSize(float size) {
        notCurrentPaint.setTextSize(size);
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    /**
     * 按播放位置(毫秒)找到当前句
     */
    public void updateTime(long time) {
        List<LyricSentenceHolder.Sentence> list = sentencelist;
        if (list == null || list.isEmpty()) {
            return;
        }
        int i = 0;
        // Needs fromTime in ascending order. Example: starts 0, 5000, 9000 and time 7000 stop at
        // index 1; any time before 5000 keeps index 0.
        while (i + 1 < list.size() && list.get(i + 1).fromTime <= time) {
            i++;
        }
        index = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // sentencelist is read once into a local, so a list swapped during a draw is not mixed
        // with the old one.
        List<LyricSentenceHolder.Sentence> list = sentencelist;
        if (list == null || list.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Clamps index in case a shorter list arrived after updateTime set it.
        int current = Math.min(index, list.size() - 1);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawText(list.get(current).content, centerX, centerY, currentPaint);
        // 当前句之上
        float y = centerY - textHeight;
        for (int i = current - 1; i >= 0 && y > 0; i--, y -= textHeight) {
            canvas.drawText(list.get(i).content, centerX, y, notCurrentPaint);
        }
        // 当前句之下
        y = centerY + textHeight;
        for (int i = current + 1; i < list.size() && y < getHeight(); i++, y += textHeight) {
            canvas.drawText(list.get(i).content, centerX, y, notCurrentPaint);
        }
    }
}
