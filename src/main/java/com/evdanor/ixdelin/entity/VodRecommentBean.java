/*
 * Models one recommendation block that Gson parses from JSON. The root holds a template type, a
 * category id and a DataBean. The DataBean carries a title, a "more" control, a "change" control,
 * template identifiers and a list of DisneySetBean groups, and each group holds InfoListBean
 * items. Every class in the tree implements Serializable, so a whole block goes through Java
 * serialization together. Getters and setters only read and write fields, except getScore, which
 * pads some scores and writes the padded value back. Nothing is validated: a missing key leaves
 * objects null and primitives at 0 or false.
 */
package com.evdanor.ixdelin.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Gson fills it through the SerializedName keys, which must match the JSON
 * exactly, including case. The Java field names can be renamed without affecting parsing as long
 * as the annotation values stay the same.
 */
public class VodRecommentBean implements Serializable{

    /**
     * Null when the "data" key is absent, so a chain such as getData().getTitle() needs a null
     * check first.
     */
    @SerializedName(value = "data")
    private DataBean data;
    /**
     * A primitive int, so a missing key reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName(value = "templetType")
    private int templetType;
    @SerializedName(value = "categroyId")
    private String categroyId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTempletType() {
        return templetType;
    }

    public void setTempletType(int templetType) {
        this.templetType = templetType;
    }

    public String getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    /**
     * One block's content. Its JSON keys are capitalized, unlike the root's keys, and the fields
     * carry those same capitalized names.
     */
    public static class DataBean implements Serializable{

        @SerializedName(value = "ColumnID")
        private String ColumnID;
        /**
         * An int, while TempletCode and ColumnID are strings; a non-numeric JSON value here makes
         * Gson fail the whole parse.
         */
        @SerializedName(value = "TempletID")
        private int TempletID;
        @SerializedName(value = "More")
        private MoreBean More;
        @SerializedName(value = "Title")
        private TitleBean Title;
        @SerializedName(value = "Change")
        private ChangeBean Change;
        @SerializedName(value = "TempletCode")
        private String TempletCode;
        /**
         * Null when the key is absent and empty when the JSON array is empty. Items sit two lists
         * deep: first this list, then each element's InfoList.
         */
        @SerializedName(value = "DisneySet")
        private List<DisneySetBean> DisneySet;

        public String getColumnID() {
            return ColumnID;
        }

        public void setColumnID(String columnID) {
            ColumnID = columnID;
        }

        public int getTempletID() {
            return TempletID;
        }

        public void setTempletID(int templetID) {
            TempletID = templetID;
        }

        public MoreBean getMore() {
            return More;
        }

        public void setMore(MoreBean more) {
            More = more;
        }

        public TitleBean getTitle() {
            return Title;
        }

        public void setTitle(TitleBean title) {
            Title = title;
        }

        public ChangeBean getChange() {
            return Change;
        }

        public void setChange(ChangeBean change) {
            Change = change;
        }

        public String getTempletCode() {
            return TempletCode;
        }

        public void setTempletCode(String templetCode) {
            TempletCode = templetCode;
        }

        /**
         * Returns the stored list reference, not a copy, so a caller that changes the list changes
         * this bean.
         */
        public List<DisneySetBean> getDisneySet() {
            return DisneySet;
        }

        public void setDisneySet(List<DisneySetBean> disneySet) {
            DisneySet = disneySet;
        }

        /**
         * Index, MorePic, JumpType and JumpValue are kept as strings with no parsing, so any
         * numeric reading is left to the caller.
         */
        public static class MoreBean implements Serializable{

            @SerializedName(value = "Index")
            private String Index;
            /**
             * Its getter is isIsMore because of the field name. A missing key leaves it false.
             */
            @SerializedName(value = "IsMore")
            private boolean IsMore;
            @SerializedName(value = "MorePic")
            private String MorePic;
            @SerializedName(value = "JumpType")
            private String JumpType;
            @SerializedName(value = "JumpValue")
            private String JumpValue;

            public String getJumpValue() {
                return JumpValue;
            }

            public void setJumpValue(String jumpValue) {
                JumpValue = jumpValue;
            }

            public boolean isIsMore() {
                return IsMore;
            }

            public void setIsMore(boolean isMore) {
                IsMore = isMore;
            }

            public String getIndex() {
                return Index;
            }

            public void setIndex(String index) {
                Index = index;
            }

            public String getMorePic() {
                return MorePic;
            }

            public void setMorePic(String morePic) {
                MorePic = morePic;
            }

            public String getJumpType() {
                return JumpType;
            }

            public void setJumpType(String jumpType) {
                JumpType = jumpType;
            }
        }

        /**
         * TextColor is stored as an unchecked string, so code that applies it must handle null and
         * values that cannot be parsed as a colour.
         */
        public static class TitleBean implements Serializable{

            @SerializedName(value = "Text")
            private String Text;
            @SerializedName(value = "DefaultPic")
            private String DefaultPic;
            @SerializedName(value = "TextColor")
            private String TextColor;

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }

            public String getTextColor() {
                return TextColor;
            }

            public void setTextColor(String textColor) {
                TextColor = textColor;
            }

            public String getDefaultPic() {
                return DefaultPic;
            }

            public void setDefaultPic(String defaultPic) {
                DefaultPic = defaultPic;
            }
        }

        /**
         * IsChange reads false when its key is absent; ChangePic and Index read null.
         */
        public static class ChangeBean implements Serializable {
            @SerializedName(value = "IsChange")
            private boolean IsChange;
            @SerializedName(value = "ChangePic")
            private String ChangePic;
            @SerializedName(value = "Index")
            private String Index;

            public boolean isIsChange() {
                return IsChange;
            }

            public void setIsChange(boolean isChange) {
                IsChange = isChange;
            }

            public String getChangePic() {
                return ChangePic;
            }

            public void setChangePic(String changePic) {
                ChangePic = changePic;
            }

            public String getIndex() {
                return Index;
            }

            public void setIndex(String index) {
                Index = index;
            }
        }

        /**
         * One group of items; InfoList is null when its key is missing.
         */
        public static class DisneySetBean implements Serializable{
            @SerializedName(value = "InfoList")
            private List<InfoListBean> InfoList;

            public List<InfoListBean> getInfoList() {
                return InfoList;
            }

            public void setInfoList(List<InfoListBean> InfoList) {
                this.InfoList = InfoList;
            }

            /**
             * One item as received. It holds ids and codes, picture addresses, corner labels,
             * colours, time strings and counters, with no conversion.
             */
            public static class InfoListBean implements Serializable{

                @SerializedName(value = "MediaId")
                private String MediaId;
                /**
                 * MediaType and Count are the only int fields in this class, defaulting to 0.
                 * Every other field, including the times and UpdataNum, stays a string.
                 */
                @SerializedName(value = "MediaType")
                private int MediaType;
                @SerializedName(value = "MovieId")
                private String MovieId;
                @SerializedName(value = "Caption")
                private String Caption;
                @SerializedName(value = "DefaultPic")
                private String DefaultPic;
                @SerializedName(value = "HorizontalPic")
                private String HorizontalPic;
                @SerializedName(value = "ProgramId")
                private String ProgramId;
                @SerializedName(value = "StartTime")
                private String StartTime;
                @SerializedName(value = "EndTime")
                private String EndTime;
                @SerializedName(value = "ActivePic")
                private String ActivePic;
                @SerializedName(value = "CarouselTime")
                private String CarouselTime;
                /**
                 * Stored raw and normalised only when getScore is called.
                 */
                @SerializedName(value = "Score")
                private String Score;
                @SerializedName(value = "TvLogoPic")
                private String TvLogoPic;
                @SerializedName(value = "FontBgColor")
                private String FontBgColor;
                @SerializedName(value = "TopLeftCorner")
                private String TopLeftCorner;
                @SerializedName(value = "TopRightCorner")
                private String TopRightCorner;
                @SerializedName(value = "BottomLeftCorner")
                private String BottomLeftCorner;
                @SerializedName(value = "BottomRightCorner")
                private String BottomRightCorner;
                @SerializedName(value = "FontColor")
                private String FontColor;
                @SerializedName(value = "MediaCode")
                private String MediaCode;
                @SerializedName(value = "MovieCode")
                private String MovieCode;
                @SerializedName(value = "ColumnID")
                private String ColumnID;
                @SerializedName(value = "VerticalPic")
                private String VerticalPic;
                @SerializedName(value = "ProgramCode")
                private String ProgramCode;
                @SerializedName(value = "JumpType")
                private String JumpType;
                @SerializedName(value = "UpdataTime")
                private String UpdataTime;
                @SerializedName(value = "JumpValue")
                private String JumpValue;
                @SerializedName(value = "UpdataNum")
                private String UpdataNum;
                @SerializedName(value = "SpecialCode")
                private String SpecialCode;
                @SerializedName(value = "Count")
                private int Count;
                @SerializedName(value = "SubCaption")
                private String SubCaption;

                public String getTopLeftCorner() {
                    return TopLeftCorner;
                }

                public void setTopLeftCorner(String topLeftCorner) {
                    TopLeftCorner = topLeftCorner;
                }

                public String getJumpValue() {
                    return JumpValue;
                }

                public void setJumpValue(String jumpValue) {
                    JumpValue = jumpValue;
                }

                public String getBottomRightCorner() {
                    return BottomRightCorner;
                }

                public void setBottomRightCorner(String bottomRightCorner) {
                    BottomRightCorner = bottomRightCorner;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String endTime) {
                    EndTime = endTime;
                }

                public String getSpecialCode() {
                    return SpecialCode;
                }

                public void setSpecialCode(String specialCode) {
                    SpecialCode = specialCode;
                }

                public String getJumpType() {
                    return JumpType;
                }

                public void setJumpType(String jumpType) {
                    JumpType = jumpType;
                }

                public int getCount() {
                    return Count;
                }

                public void setCount(int count) {
                    Count = count;
                }

                public String getMovieId() {
                    return MovieId;
                }

                public void setMovieId(String movieId) {
                    MovieId = movieId;
                }

                public String getSubCaption() {
                    return SubCaption;
                }

                public void setSubCaption(String subCaption) {
                    SubCaption = subCaption;
                }

                public int getMediaType() {
                    return MediaType;
                }

                public void setMediaType(int mediaType) {
                    MediaType = mediaType;
                }

                public String getHorizontalPic() {
                    return HorizontalPic;
                }

                public void setHorizontalPic(String horizontalPic) {
                    HorizontalPic = horizontalPic;
                }

                public String getUpdataNum() {
                    return UpdataNum;
                }

                public void setUpdataNum(String updataNum) {
                    UpdataNum = updataNum;
                }

                public String getVerticalPic() {
                    return VerticalPic;
                }

                public void setVerticalPic(String verticalPic) {
                    VerticalPic = verticalPic;
                }

                public String getCarouselTime() {
                    return CarouselTime;
                }

                public void setCarouselTime(String carouselTime) {
                    CarouselTime = carouselTime;
                }

                public String getActivePic() {
                    return ActivePic;
                }

                public void setActivePic(String activePic) {
                    ActivePic = activePic;
                }

                public String getBottomLeftCorner() {
                    return BottomLeftCorner;
                }

                public void setBottomLeftCorner(String bottomLeftCorner) {
                    BottomLeftCorner = bottomLeftCorner;
                }

                public String getUpdataTime() {
                    return UpdataTime;
                }

                public void setUpdataTime(String updataTime) {
                    UpdataTime = updataTime;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String fontColor) {
                    FontColor = fontColor;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String startTime) {
                    StartTime = startTime;
                }

                public String getProgramId() {
                    return ProgramId;
                }

                public void setProgramId(String programId) {
                    ProgramId = programId;
                }

                public String getDefaultPic() {
                    return DefaultPic;
                }

                public void setDefaultPic(String defaultPic) {
                    DefaultPic = defaultPic;
                }

                public String getCaption() {
                    return Caption;
                }

                public void setCaption(String caption) {
                    Caption = caption;
                }

                public String getMediaCode() {
                    return MediaCode;
                }

                public void setMediaCode(String mediaCode) {
                    MediaCode = mediaCode;
                }

                public String getMovieCode() {
                    return MovieCode;
                }

                public void setMovieCode(String movieCode) {
                    MovieCode = movieCode;
                }

                public String getProgramCode() {
                    return ProgramCode;
                }

                public void setProgramCode(String programCode) {
                    ProgramCode = programCode;
                }

                public String getColumnID() {
                    return ColumnID;
                }

                public void setColumnID(String columnID) {
                    ColumnID = columnID;
                }

                // "10" and single-digit scores get a ".0" suffix
                public String getScore() {
                    // TextUtils.isEmpty is true for both null and "", so neither reaches
                    // Score.length(); both are returned unchanged.
                    if(!TextUtils.isEmpty(Score)){
                        // The test checks length, not digits, so any one-character value gets the
                        // suffix. Two-character values other than "10", such as "85", pass
                        // through, as do values that already have decimals, such as "9.5".
                        if("10".equals(Score) || Score.length() ==1){
                            // The padded value is written back to the field. For example, "7"
                            // becomes "7.0" and "10" becomes "10.0". The next call sees "7.0"
                            // (length 3 and not "10") and leaves it alone, so repeated calls
                            // return the same result. Serializing the bean after a call stores the
                            // padded form.
                            Score = Score + ".0";
                        }
                    }
                    return Score;
                }

                /**
                 * Stores the raw value, so the next getScore pads it again if it matches.
                 */
                public void setScore(String score) {
                    Score = score;
                }

                public String getMediaId() {
                    return MediaId;
                }

                public void setMediaId(String mediaId) {
                    MediaId = mediaId;
                }

                public String getTopRightCorner() {
                    return TopRightCorner;
                }

                public void setTopRightCorner(String topRightCorner) {
                    TopRightCorner = topRightCorner;
                }

                public String getTvLogoPic() {
                    return TvLogoPic;
                }

                public void setTvLogoPic(String tvLogoPic) {
                    TvLogoPic = tvLogoPic;
                }

                public String getFontBgColor() {
                    return FontBgColor;
                }

                public void setFontBgColor(String fontBgColor) {
                    FontBgColor = fontBgColor;
                }
            }
        }
    }
}
