// Stands in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler (bilibili's danmaku
// library, which no registry here serves). Only its Callback interface, which the live players pass
// to DanmakuView.setCallback.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
