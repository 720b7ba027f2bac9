// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.DanmakuTimer: the clock of a
// DanmakuView, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
