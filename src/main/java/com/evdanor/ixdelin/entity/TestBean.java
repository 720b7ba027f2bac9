/*
 * Wraps one block of list data: an int type code, groups of BaseTemplateBean subtypes in beans,
 * and listSet, change, tittle, more, musicSet and picSet parts typed with TemplateTemp's nested
 * classes. The two nested interfaces hold named int codes for type, one set for template bodies
 * and one for headers.
 */
package com.evdanor.ixdelin.entity;

import java.util.List;

public class TestBean<T extends BaseTemplateBean> {

    /**
     * The codes here and in TestBeanHeadType do not overlap: 100 to 114 and 1141 for heads, and
     * 120 to 134, 140, 141 and 1001 to 1003 here. One int field can therefore tell them apart, so
     * new codes must stay distinct from both sets.
     */
    public interface TestBeanType {
        int TYPE_TEMPLATE_USER_CENTER_ACTIVIES = 1001;     //  用户中心模板
        int TYPE_TEMPLATE_USER_CENTER_TOP = 1002;     //  用户中心模板
        int TYPE_TEMPLATE_USER_CENTER_BOTTOM = 1003;     //  用户中心模板
        int TYPE_TEMPLATE_FREE_MOVIE = 120;     // 免费电影和电视剧模板
        int TYPE_TEMPLATE_VARIETY= 121;     // 综艺院线和纪录片模板
        int TYPE_TEMPLATE_SPECIAL_SELECT=122;       //  品牌限独家点播模板
        int TYPE_TEMPLATE_TOP = 123;        //  排行榜模板
        int TYPE_TEMPLATE_STAR=124; //  星级热点、网络流行
        int TYPE_TEMPLATE_CHILDREN_CHANNEL = 125;   //  少儿频道
        int TYPE_TEMPLATE_BOY = 126;        //  男孩精选
        int TYPE_TEMPLATE_GIRL = 127;        //  萌主女孩
        int TYPE_TEMPLATE_VIP = 128;
        int TYPE_TEMPLATE_TODAY_UPDATE = 129;       //  今日更新
        int TYPE_TEMPLATE_RECOMMEND = 130;  // 精品推荐
        int TYPE_TEMPLATE_SMALL_FILM = 131;    //  微电影 精致短片
        int TYPE_TEMPLATE_PROPER_AGE = 132;  //  适龄
        int TYPE_TEMPLATE_CHILD_OPP = 133; //  儿童优片
        int TYPE_TEMPLATE_WEEK_HOT=134;

        // 特殊的两个
        int TYPE_TEMPLATE_AS_140=140;//A19 生活服务
        int TYPE_TEMPLATE_AS_141=141;//A22 学生精选

    }

    public interface TestBeanHeadType {
        int TYPE_HEAD_ALL = 100;
        int TYPE_HEAD_SELECT = 101;                 //   选 下的头
        int TYPE_HEAD_LIVE = 102;                       //  直播下的头
        int TYPE_HEAD_OPERAS = 103;                  //    戏曲下的头
        int TYPE_HEAD_FILM = 104;                       // 影视下头的
        int TYPE_HEAD_VARIETY = 105;
        int TYPE_HEAD_CHILDREN = 106;               //   少儿的
        int TYPE_HEAD_KINDERGARTEN = 107;               //   幼教的
        int TYPE_HEAD_NEWS = 108;               //   新闻的
        int TYPE_HEAD_MUSIC = 109;               //   轻音乐的
        int TYPE_HEAD_RECORD=110;//纪录片
        int TYPE_HEAD_CNTV=111;//央广天际
        int TYPE_HEAD_SELECT_AS_1=112;//A19 生活服务
        int TYPE_HEAD_SELECT_AS_2=113;//A22 学生精选
        int TYPE_HEAD_SELECT_AS_3=114;//A21 云听音乐头（轮播）
        int TYPE_HEAD_SELECT_AS_3_1=1141;//A21 云听音乐头（分类）
    }

    public int type;
    /**
     * Each inner list is one group of items of the bound type T. toString prints only type and
     * beans, so the other parts never appear in its text.
     */
    public List<List<T>> beans;
    public List<TemplateTemp.InfoBean> listSet;
    public TemplateTemp.ChangeBean change;          //  是否有换一批 更多  显示在标题里面
    public TemplateTemp.TitleBean tittle;
    public TemplateTemp.MoreBean more;
    public List<TemplateTemp.MusicSet> musicSet;
    public TemplateTemp.PicSet picSet;
    @Override
    public String toString() {
        return "TestBean{" +
                "type=" + type +
                ", beans=" + beans +
                '}';
    }
}
