// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser: gives a
// DanmakuView its first comments (a live player's parser gives none).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
