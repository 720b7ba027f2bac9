/*
 * Models the navigation menu configuration as plain public fields that Gson fills from JSON
 * through @SerializedName keys, with no methods of its own. The root holds two lists of column
 * entries, NavSet and AllNavSet, a shared Base block of icons, colours and a logo, and the
 * NaviStyle flag. Each column entry carries its jump target, sort order, corner badge, a
 * four-level Model, WordsStyle colours and an optional CustomStyle block of icon keys. Every type
 * here implements Serializable, so the whole tree can go through Java serialization; a nested type
 * without it would make writing the root throw NotSerializableException.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 导航菜单实体
 */
public class NavMenuBean  implements Serializable {

    /**
     * 导航信息
     */
    @SerializedName(value = "NavSet")
    public List<NavSetBean> NavSet;

    /**
     * 盒子基础参数
     */
    @SerializedName(value = "Base")
    public BaseBean Base;

    /**
     * 影院导航信息
     */
    @SerializedName(value = "AllNavSet")
    public List<AllNavSetBean> AllNavSet;

    /**
     * false:图标导航 true:汉字导航
     */
    @SerializedName(value = "NaviStyle")
    public boolean NaviStyle;

    /**
     * 盒子基础参数
     */
    public static class BaseBean  implements Serializable{
        /**
         * Log : 企业logo
         * IsTime : true
         * ActiveMessIcon : ActiveMessIcon
         * ActiveSearchIcon : ActiveSearchIcon
         * ActiveSetIcon : ActiveSetIcon
         * ActiveTipBoxIcon : ActiveTipBoxIcon
         * ActiveUserIcon : ActiveUserIcon
         * BgColor : BgColor
         * BgPic : BgPic
         * MessageIcon : MessageIcon
         * SearchIcon : SearchIcon
         * SetIcon : SetIcon
         * Tip : Tip
         * TipBoxIcon : TipBoxIcon
         * UserIcon : UserIcon
         * WordsStyle : {"MainTitleColor":"MainTitleColor","ActiveColor":"ActiveColor","SelectColor":"SelectColor",
         * "SubTitleColor":"SubTitleColor","BackBarColor":"BackBarColor","CaptionColor":"CaptionColor",
         * "Color":"Color","SelectBgPic":"SelectBgPic","LeaveBgPic":"LeaveBgPic"}
         */
        @SerializedName(value = "Log")
        public String Log;              // 企业logo
        /**
         * A primitive boolean, so a missing IsTime key reads as false; the CustomStyleBean classes
         * declare IsTime as a Boolean instead, where a missing key stays null.
         */
        @SerializedName(value = "IsTime")
        public boolean IsTime;          // 是否显示试看时间
        /**
         * Each Active icon key has a plain counterpart further down: ActiveMessIcon with
         * MessageIcon, ActiveSearchIcon with SearchIcon, ActiveSetIcon with SetIcon,
         * ActiveTipBoxIcon with TipBoxIcon and ActiveUserIcon with UserIcon.
         */
        @SerializedName(value = "ActiveMessIcon")
        public String ActiveMessIcon;   // 点击消息图标
        @SerializedName(value = "ActiveSearchIcon")
        public String ActiveSearchIcon; // 点击搜索图标
        @SerializedName(value = "ActiveSetIcon")
        public String ActiveSetIcon;    // 点击设置图标
        @SerializedName(value = "ActiveTipBoxIcon")
        public String ActiveTipBoxIcon; // 点击盒子图标
        @SerializedName(value = "ActiveUserIcon")
        public String ActiveUserIcon;   // 点击用户图标
        /**
         * Colours and picture references stay raw strings; nothing here parses a colour or checks
         * a path, so a malformed value only fails where a caller converts it.
         */
        @SerializedName(value = "BgColor")
        public String BgColor;          // 背景色
        @SerializedName(value = "BgPic")
        public String BgPic;            // 背景图片
        @SerializedName(value = "MessageIcon")
        public String MessageIcon;      //消息图标
        @SerializedName(value = "SearchIcon")
        public String SearchIcon;       //搜索图标
        @SerializedName(value = "SetIcon")
        public String SetIcon;          //设置图标
        @SerializedName(value = "Tip")
        public String Tip;              // 图标（盒子）
        @SerializedName(value = "TipBoxIcon")
        public String TipBoxIcon;       // 图标（消息）
        @SerializedName(value = "UserIcon")
        public String UserIcon;         //用户图标
        /**
         * Typed as BaseBean.WordsStyleBean, which is a different class from the WordsStyleBean
         * types nested in NavSetBean and AllNavSetBean even though the simple names match, so code
         * using more than one must qualify the name.
         */
        @SerializedName(value = "WordsStyle")
        public WordsStyleBean WordsStyle;   //文字样式
        /**
         * The Java name is lower-case while the JSON key stays TipInvite; the annotation pins the
         * key, so renaming the field does not change parsing, but editing the annotation value
         * does.
         */
        @SerializedName(value = "TipInvite")
        public String tipInvite;        //明日邀请图标

        /**
         * Nine colour and picture keys; this is the only WordsStyleBean with SelectBgPic and
         * LeaveBgPic, while the column-level style classes stop at Color.
         */
        public static class WordsStyleBean  implements Serializable{
            /**
             * MainTitleColor : MainTitleColor 主标题色系
             * ActiveColor : ActiveColor       点击色系
             * SelectColor : SelectColor       选中色系
             * SubTitleColor : SubTitleColor   副标题色系
             * BackBarColor : BackBarColor     底色色系
             * CaptionColor : CaptionColor     标题颜色
             * Color : Color                   样式色
             * SelectBgPic : SelectBgPic       选中背景图片
             * LeaveBgPic : LeaveBgPic         离开状态背景图片
             */
            @SerializedName(value = "MainTitleColor")
            public String MainTitleColor;
            @SerializedName(value = "ActiveColor")
            public String ActiveColor;
            @SerializedName(value = "SelectColor")
            public String SelectColor;
            @SerializedName(value = "SubTitleColor")
            public String SubTitleColor;
            @SerializedName(value = "BackBarColor")
            public String BackBarColor;
            @SerializedName(value = "CaptionColor")
            public String CaptionColor;
            @SerializedName(value = "Color")
            public String Color;
            /**
             * A column entry's WordsStyle cannot supply SelectBgPic or LeaveBgPic, so these two
             * values come only from Base.WordsStyle.
             */
            @SerializedName(value = "SelectBgPic")
            public String SelectBgPic;
            @SerializedName(value = "LeaveBgPic")
            public String LeaveBgPic;
        }
    }
    /**
     * 导航信息
     */
    public static class NavSetBean  implements Serializable{
        /**
         * ColumnPic : ColumnPic
         * ColumnShow : ColumnShow
         * Corner : Corner
         * CornerTime : CornerTime
         * ID : ID
         * JumpType : JumpType             跳转类型
         * JumpValue : JumpValue
         * Name : Name                     栏目名称
         * Sort : Sort                     排序
         * Model : {"Level1":"Level1",     以下参数信息等级，高的层级从0开始（若高分辨率遵循级别，没自制自动往上自定义）
         * 0：表示界面风格1
         * 1：表示界面风格2
         * 2：表示界面风格3
         * 3：表示界面风格4
         * 4：表示本分辨率没有此风格}
         * "Level2":"Level2",
         * "Level3":"Level3",
         * "Level4":"Level4"
         * }
         * WordsStyle : {"MainTitleColor":"MainTitleColor", 主标题色系
         * "ActiveColor":"ActiveColor",                     点击色系
         * "SelectColor":"SelectColor",                     选中色系
         * "SubTitleColor":"SubTitleColor",                 副标题色系
         * "BackBarColor":"BackBarColor",                   底色色系
         * "CaptionColor":"CaptionColor",SS主菜单标题颜色    标题
         * "Color":"Color"                                  样式色系
         * }
         * ColumnType : ColumnType         栏目类别
         */
        @SerializedName(value = "ColumnPic")
        public String ColumnPic;                      // 栏目图片
        /**
         * Held as a String, so visibility is a text comparison such as "1".equals(ColumnShow);
         * when the key is absent the field is null and that comparison returns false.
         */
        @SerializedName(value = "ColumnShow")
        public String ColumnShow;                     // 栏目是否显示 0/1 1：显示
        @SerializedName(value = "Corner")
        public String Corner;                         // 角标类型（0：无角标，1：热播 2：推荐 3：独家 4：新上  5：VIP  6:最新  7:独播 8：即将下线）
        /**
         * Kept as text; nothing here parses it into a date.
         */
        @SerializedName(value = "CornerTime")
        public String CornerTime;                     // 角标日期（时间形式：2018/8/8）
        @SerializedName(value = "ID")
        public String ID;                             // 唯一ID
        /**
         * JumpValue below is read according to this JumpType; both are Strings, so type codes are
         * compared as text, not as numbers.
         */
        @SerializedName(value = "JumpType")
        public String JumpType;
        @SerializedName(value = "JumpValue")
        public String JumpValue;
        @SerializedName(value = "Name")
        public String Name;
        /**
         * A primitive int, so an entry without a Sort key reads as 0; nothing here sorts the list,
         * which keeps the order the JSON array had.
         */
        @SerializedName(value = "Sort")
        public int Sort;
        /**
         * Typed as NavSetBean.ModelBeanX, a separate class from AllNavSetBean.ModelBean though
         * both carry the same four Level keys.
         */
        @SerializedName(value = "Model")
        public ModelBeanX Model;
        @SerializedName(value = "WordsStyle")
        public WordsStyleBean WordsStyle;
        /**
         * No initializer, so a missing key leaves null; the AllNavSetBean field of the same name
         * starts as an empty string instead.
         */
        @SerializedName(value = "ColumnType")
        public String ColumnType;
        /**
         * Null when the entry has no CustomStyle object in the JSON, so readers must check it
         * before reaching its fields.
         */
        @SerializedName(value = "CustomStyle")
        public CustomStyleBean CustomStyle;

        /**
         * Carries the same sixteen JSON keys as BaseBean except WordsStyle, but declares IsTime as
         * a nullable Boolean, so an entry can leave it unset rather than forcing false.
         */
        public static class CustomStyleBean implements Serializable {

            @SerializedName(value = "ActiveMessIcon")
            public String ActiveMessIcon;
            @SerializedName(value = "ActiveSearchIcon")
            public String ActiveSearchIcon;
            @SerializedName(value = "ActiveSetIcon")
            public String ActiveSetIcon;
            @SerializedName(value = "ActiveTipBoxIcon")
            public String ActiveTipBoxIcon;
            @SerializedName(value = "ActiveUserIcon")
            public String ActiveUserIcon;
            @SerializedName(value = "BgColor")
            public String BgColor;
            @SerializedName(value = "BgPic")
            public String BgPic;
            /**
             * Unboxing this Boolean when the key was absent throws NullPointerException; test for
             * null or use Boolean.TRUE.equals(IsTime).
             */
            @SerializedName(value = "IsTime")
            public Boolean IsTime;
            @SerializedName(value = "Log")
            public String Log;
            @SerializedName(value = "MessageIcon")
            public String MessageIcon;
            @SerializedName(value = "SearchIcon")
            public String SearchIcon;
            @SerializedName(value = "SetIcon")
            public String SetIcon;
            @SerializedName(value = "Tip")
            public String Tip;
            @SerializedName(value = "TipBoxIcon")
            public String TipBoxIcon;
            @SerializedName(value = "UserIcon")
            public String UserIcon;
            @SerializedName(value = "TipInvite")
            public String tipInvite;//明日邀请图标


        }

        /**
         * The Level values arrive as strings, for example "4" rather than 4, so a numeric switch
         * needs Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        public static class ModelBeanX  implements Serializable{
            /**
             * Level1 : Level1      以下参数信息等级，高的层级从0开始（若高分辨率遵循级别，没自制自动往上自定义）
             * 0：表示界面风格1
             * 1：表示界面风格2
             * 2：表示界面风格3
             * 3：表示界面风格4
             * 4：表示本分辨率没有此风格
             * Level2 : Level2
             * Level3 : Level3
             * Level4 : Level4
             */
            @SerializedName(value = "Level1")
            public String Level1;
            @SerializedName(value = "Level2")
            public String Level2;
            @SerializedName(value = "Level3")
            public String Level3;
            @SerializedName(value = "Level4")
            public String Level4;
        }

        /**
         * Seven keys, the same set as AllNavSetBean.WordsStyleBean, but the two are distinct
         * classes; moving a style from one entry list to the other means copying field by field.
         */
        public static class WordsStyleBean  implements Serializable{
            /**
             * MainTitleColor : MainTitleColor 主标题色系
             * ActiveColor : ActiveColor       点击色系
             * SelectColor : SelectColor       选中色系
             * SubTitleColor : SubTitleColor   副标题色系
             * BackBarColor : BackBarColor     底色色系
             * CaptionColor : CaptionColor     标题颜色
             * Color : Color                   样式色系
             */

            @SerializedName(value = "MainTitleColor")
            public String MainTitleColor;
            @SerializedName(value = "ActiveColor")
            public String ActiveColor;
            @SerializedName(value = "SelectColor")
            public String SelectColor;
            @SerializedName(value = "SubTitleColor")
            public String SubTitleColor;
            @SerializedName(value = "BackBarColor")
            public String BackBarColor;
            @SerializedName(value = "CaptionColor")
            public String CaptionColor;
            @SerializedName(value = "Color")
            public String Color;
        }
    }

    /**
     * 影院导航信息
     */
    public static class AllNavSetBean  implements Serializable{
        /**
         * ColumnPic : ColumnPic
         * ColumnShow : ColumnShow
         * Corner : Corner
         * CornerTime : CornerTime
         * ID : ID 唯一ID
         * JumpType : JumpType 和NavSet里面JumpType一致：0:内部栏目，1：单点直播，2：第三方应用，3：公告，4:应用型（通知，对象编码：功能编码）
         * JumpeValue : JumpeValue
         * Name : Name
         * Sort : Sort
         * ColumnType : ColumnType 栏目类别
         * Model : {"Level1":"0","Level2":"Level2","Level3":"Level3","Level4":"Level4"}
         * WordsStyle : {"MainTitleColor":"MainTitleColor","ActiveColor":"ActiveColor","SelectColor":"SelectColor",
         * "SubTitleColor":"SubTitleColor","BackBarColor":"BackBarColor","CaptionColor":"CaptionColor",
         * "Color":"Color"}
         *
         */

        @SerializedName(value = "ColumnPic")
        public String ColumnPic;
        /**
         * ColumnShow, Corner and CornerTime mirror the NavSetBean fields of the same name and are
         * likewise plain strings.
         */
        @SerializedName(value = "ColumnShow")
        public String ColumnShow;
        @SerializedName(value = "Corner")
        public String Corner;
        @SerializedName(value = "CornerTime")
        public String CornerTime;
        @SerializedName(value = "ID")
        public String ID;
        @SerializedName(value = "JumpType")
        public String JumpType;
        /**
         * The JSON key here is JumpeValue, not the JumpValue key NavSetBean reads; Gson matches
         * keys exactly, so a payload that sends JumpValue for these entries leaves this field
         * null.
         */
        @SerializedName(value = "JumpeValue")
        public String JumpeValue;
        @SerializedName(value = "Name")
        public String Name;
        /**
         * An absent Sort reads as 0, as in NavSetBean.
         */
        @SerializedName(value = "Sort")
        public int Sort;
        /**
         * Initialized to an empty string; Gson builds this class through its no-argument
         * constructor, so the initializer runs and a missing key keeps "", while an explicit JSON
         * null still sets null.
         */
        @SerializedName(value = "ColumnType")
        public String ColumnType = "";
        /**
         * Uses AllNavSetBean.ModelBean, not NavSetBean.ModelBeanX; the keys match but the classes
         * do not.
         */
        @SerializedName(value = "Model")
        public ModelBean Model;
        @SerializedName(value = "WordsStyle")
        public WordsStyleBean WordsStyle;
        /**
         * Null when the JSON has no CustomStyle for this entry.
         */
        @SerializedName(value = "CustomStyle")
        public CustomStyleBean CustomStyle;

        /**
         * Declared again with the same sixteen keys as NavSetBean.CustomStyleBean; a change to one
         * key list does not carry over to the other.
         */
        public static class CustomStyleBean implements Serializable {

            @SerializedName(value = "ActiveMessIcon")
            public String ActiveMessIcon;
            @SerializedName(value = "ActiveSearchIcon")
            public String ActiveSearchIcon;
            @SerializedName(value = "ActiveSetIcon")
            public String ActiveSetIcon;
            @SerializedName(value = "ActiveTipBoxIcon")
            public String ActiveTipBoxIcon;
            @SerializedName(value = "ActiveUserIcon")
            public String ActiveUserIcon;
            @SerializedName(value = "BgColor")
            public String BgColor;
            @SerializedName(value = "BgPic")
            public String BgPic;
            /**
             * Nullable like its NavSetBean twin; check for null before unboxing.
             */
            @SerializedName(value = "IsTime")
            public Boolean IsTime;
            @SerializedName(value = "Log")
            public String Log;
            @SerializedName(value = "MessageIcon")
            public String MessageIcon;
            @SerializedName(value = "SearchIcon")
            public String SearchIcon;
            @SerializedName(value = "SetIcon")
            public String SetIcon;
            @SerializedName(value = "Tip")
            public String Tip;
            @SerializedName(value = "TipBoxIcon")
            public String TipBoxIcon;
            @SerializedName(value = "UserIcon")
            public String UserIcon;
            @SerializedName(value = "TipInvite")
            public String tipInvite;//明日邀请图标

        }


        /**
         * Same four Level strings as ModelBeanX; the doc sample shows Level1 as "0", still a
         * string that needs parsing for numeric use.
         */
        public static class ModelBean   implements Serializable{
            /**
             * Level1 : 0 以下参数信息等级，高的层级从0开始（若高分辨率遵循级别，没自制自动往上自定义）
             * 0：表示界面风格1
             * 1：表示界面风格2
             * 2：表示界面风格3
             * 3：表示界面风格4
             * 4：表示本分辨率没有此风格
             * Level2 : Level2
             * Level3 : Level3
             * Level4 : Level4
             */

            @SerializedName(value = "Level1")
            public String Level1;
            @SerializedName(value = "Level2")
            public String Level2;
            @SerializedName(value = "Level3")
            public String Level3;
            @SerializedName(value = "Level4")
            public String Level4;
        }

        /**
         * Same seven keys as NavSetBean.WordsStyleBean, without the background-picture keys of
         * Base's style.
         */
        public static class WordsStyleBean  implements Serializable {
            /**
             * MainTitleColor : MainTitleColor 主标题色系
             * ActiveColor : ActiveColor 点击色系
             * SelectColor : SelectColor 选中色系
             * SubTitleColor : SubTitleColor 副标题色系
             * BackBarColor : BackBarColor 底色色系
             * CaptionColor : CaptionColor 标题
             * Color : Color 样式色系
             */

            @SerializedName(value = "MainTitleColor")
            public String MainTitleColor;
            @SerializedName(value = "ActiveColor")
            public String ActiveColor;
            @SerializedName(value = "SelectColor")
            public String SelectColor;
            @SerializedName(value = "SubTitleColor")
            public String SubTitleColor;
            @SerializedName(value = "BackBarColor")
            public String BackBarColor;
            @SerializedName(value = "CaptionColor")
            public String CaptionColor;
            @SerializedName(value = "Color")
            public String Color;
        }
    }
}
