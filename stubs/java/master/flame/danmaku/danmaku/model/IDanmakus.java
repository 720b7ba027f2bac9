// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus: a collection of
// comments, as a parser returns it.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    void clear();

    int size();

    boolean isEmpty();

    List<BaseDanmaku> getItems();
}
