// Stands in for DanmakuFlameMaster's DanmakuFactory, reached through DanmakuContext.mDanmakuFactory:
// it creates an empty comment of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
