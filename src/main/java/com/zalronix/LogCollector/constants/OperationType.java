package com.zalronix.LogCollector.constants;

/**
 * User action codes run from "0" to "9" and each value must stay unique.
 */
public interface OperationType {
    String FULL_SCREEN="0"; //全屏看
    String CONTROL_PANE="1"; //控制面板
    String SUBSCRIBE="2"; //订阅
    String GIFT="3";  //赠送积分
    String BARRAGE="4"; //弹幕
    String SKIP="5"; //跳过预告片
    String SELECT_SERIES="6"; //系列节目播放完成后选择下一集
    String ERROR_JUMP="7"; //视频播放异常跳转
    String REC_CLICKED="8"; //点击首页推荐
    String REMOTER_BACK="9"; //遥控器back键
}
