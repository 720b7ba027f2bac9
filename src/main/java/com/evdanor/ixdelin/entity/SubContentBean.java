/*
 * Models nested content data as plain fields that Gson fills by the key names in each
 * @SerializedName, and that Java serialization can carry whole, since every nested type here
 * implements Serializable. The root keeps a Collection flag and a list of lists of
 * SpecialListBean. Each SpecialListBean holds its own fields plus a DisneySet list, and each
 * DisneySetBean holds display fields plus one VideoDataBean. Getters and setters pass references
 * straight through with no copying or checks, so a missing key leaves a field null, false or 0.
 * Only getScore changes a value, rewriting Score in place when it is read.
 */
package com.evdanor.ixdelin.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It has no constructor, so the implicit no-argument one leaves every field at
 * its default until Gson or the setters assign it.
 */
public class SubContentBean implements Serializable{

    /**
     * Mapped from the "Collection" key. Because it is a primitive, an absent key or a JSON null
     * leaves it false, never null.
     */
    @SerializedName(value = "Collection")
    private boolean Collection;
    /**
     * Two levels deep: the outer list holds groups and each inner list holds SpecialListBean
     * entries. Callers must check the outer list and each inner list for null or empty before
     * indexing. With the key absent the field stays null.
     */
    @SerializedName(value = "SpecialList")
    private List<List<SpecialListBean>> SpecialList;

    public boolean isCollection() {
        return Collection;
    }

    /**
     * Sets only the root flag; entries inside SpecialList keep their own Collection values
     * untouched.
     */
    public void setCollection(boolean Collection) {
        this.Collection = Collection;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public List<List<SpecialListBean>> getSpecialList() {
        return SpecialList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getSpecialList.
     */
    public void setSpecialList(List<List<SpecialListBean>> SpecialList) {
        this.SpecialList = SpecialList;
    }

    /**
     * One entry of the inner lists. It is static, so Gson and Java serialization can create it
     * without an enclosing SubContentBean instance.
     */
    public static class SpecialListBean implements Serializable {

        /**
         * Kept as a String, so an ID that arrives as a JSON number is read as its text, and no
         * numeric checks or parsing happen here.
         */
        @SerializedName(value = "ID")
        private String ID;
        @SerializedName(value = "Name")
        private String Name;
        /**
         * BgPic and MoreBgPic are two separate strings stored exactly as received. Nothing here
         * falls back from one to the other when either is null.
         */
        @SerializedName(value = "BgPic")
        private String BgPic;
        @SerializedName(value = "MoreBgPic")
        private String MoreBgPic;
        /**
         * This entry's own Collection flag. It is independent of the root field of the same name,
         * and nothing here keeps the two in step.
         */
        @SerializedName(value = "Collection")
        private boolean Collection;
        /**
         * TempletCode is kept as text and not checked against any set of known codes here.
         */
        @SerializedName(value = "TempletCode")
        private String TempletCode;
        /**
         * The items of this entry. The field is null when the key is absent, and the getter and
         * setter share the list reference without copying.
         */
        @SerializedName(value = "DisneySet")
        private List<DisneySetBean> DisneySet;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getBgPic() {
            return BgPic;
        }

        public void setBgPic(String BgPic) {
            this.BgPic = BgPic;
        }

        public String getMoreBgPic() {
            return MoreBgPic;
        }

        public void setMoreBgPic(String MoreBgPic) {
            this.MoreBgPic = MoreBgPic;
        }

        /**
         * Reads this entry's flag only; it says nothing about the root SubContentBean's Collection
         * value.
         */
        public boolean isCollection() {
            return Collection;
        }

        public void setCollection(boolean Collection) {
            this.Collection = Collection;
        }

        public String getTempletCode() {
            return TempletCode;
        }

        public void setTempletCode(String TempletCode) {
            this.TempletCode = TempletCode;
        }

        public List<DisneySetBean> getDisneySet() {
            return DisneySet;
        }

        public void setDisneySet(List<DisneySetBean> DisneySet) {
            this.DisneySet = DisneySet;
        }

        /**
         * One item inside DisneySet, carrying captions, a picture, jump fields, four corner
         * strings and a nested VideoDataBean.
         */
        public static class DisneySetBean implements Serializable{

            @SerializedName(value = "Caption")
            private String Caption;
            @SerializedName(value = "DefaultPic")
            private String DefaultPic;
            /**
             * JumpType and JumpValue are both raw strings. This class neither validates the type
             * nor parses the value, so nothing here ties a JumpValue to a particular JumpType.
             */
            @SerializedName(value = "JumpType")
            private String JumpType;
            @SerializedName(value = "JumpValue")
            private String JumpValue;
            @SerializedName(value = "ColumnId")
            private String ColumnId;
            @SerializedName(value = "SubCaption")
            private String SubCaption;
            /**
             * The four corner strings exist both here and inside VideoDataBean under the same
             * keys. The two copies are filled independently, and nothing in these classes merges
             * them or prefers one over the other.
             */
            @SerializedName(value = "TopRightCorner")
            private String TopRightCorner;
            @SerializedName(value = "BottomRightCorner")
            private String BottomRightCorner;
            @SerializedName(value = "TopLeftCorner")
            private String TopLeftCorner;
            @SerializedName(value = "BottomLeftCorner")
            private String BottomLeftCorner;
            /**
             * A single nested object, not a list. It is null when the key is absent, so callers
             * reaching into it need a null check first.
             */
            @SerializedName(value = "VideoData")
            private VideoDataBean VideoData;

            public String getColumnId() {
                return ColumnId;
            }

            public void setColumnId(String ColumnId) {
                this.ColumnId = ColumnId;
            }

            public String getTopRightCorner() {
                return TopRightCorner;
            }

            public void setTopRightCorner(String TopRightCorner) {
                this.TopRightCorner = TopRightCorner;
            }

            public String getBottomRightCorner() {
                return BottomRightCorner;
            }

            public void setBottomRightCorner(String BottomRightCorner) {
                this.BottomRightCorner = BottomRightCorner;
            }

            public String getTopLeftCorner() {
                return TopLeftCorner;
            }

            public void setTopLeftCorner(String TopLeftCorner) {
                this.TopLeftCorner = TopLeftCorner;
            }

            public String getBottomLeftCorner() {
                return BottomLeftCorner;
            }

            public void setBottomLeftCorner(String BottomLeftCorner) {
                this.BottomLeftCorner = BottomLeftCorner;
            }
            public String getJumpValue() {
                return JumpValue;
            }

            public void setJumpValue(String JumpValue) {
                this.JumpValue = JumpValue;
            }

            public String getSubCaption() {
                return SubCaption;
            }

            public void setSubCaption(String SubCaption) {
                this.SubCaption = SubCaption;
            }

            /**
             * Returns the nested object by reference, so setters called on the result change this
             * item's data.
             */
            public VideoDataBean getVideoData() {
                return VideoData;
            }

            public void setVideoData(VideoDataBean VideoData) {
                this.VideoData = VideoData;
            }

            public String getJumpType() {
                return JumpType;
            }

            public void setJumpType(String JumpType) {
                this.JumpType = JumpType;
            }

            public String getDefaultPic() {
                return DefaultPic;
            }

            public void setDefaultPic(String DefaultPic) {
                this.DefaultPic = DefaultPic;
            }

            public String getCaption() {
                return Caption;
            }

            public void setCaption(String Caption) {
                this.Caption = Caption;
            }

            /**
             * Detailed record for one item. Most fields are Strings, while MediaType, Num,
             * FileSize and Count are ints that default to 0 when their keys are absent.
             */
            public static class VideoDataBean implements Serializable {

                /**
                 * UpdataNum and UpdataTime are stored as strings, so no number or date parsing
                 * happens when they are read or written.
                 */
                @SerializedName(value = "UpdataNum")
                private String UpdataNum;
                @SerializedName(value = "MovieCode")
                private String MovieCode;
                @SerializedName(value = "Actors")
                private String Actors;
                @SerializedName(value = "IpTv")
                private String IpTv;
                @SerializedName(value = "DisplayDomain")
                private String DisplayDomain;
                @SerializedName(value = "SearchName")
                private String SearchName;
                @SerializedName(value = "SourceTags")
                private String SourceTags;
                @SerializedName(value = "Heads")
                private String Heads;
                @SerializedName(value = "Tails")
                private String Tails;
                @SerializedName(value = "Web")
                private String Web;
                /**
                 * ReleaseYear and Duration are kept as text and never parsed here, so a value such
                 * as "2019" stays a String.
                 */
                @SerializedName(value = "ReleaseYear")
                private String ReleaseYear;
                @SerializedName(value = "MovieId")
                private String MovieId;
                @SerializedName(value = "MediaCode")
                private String MediaCode;
                @SerializedName(value = "MediaId")
                private String MediaId;
                @SerializedName(value = "Name")
                private String Name;
                @SerializedName(value = "Language")
                private String Language;
                /**
                 * An int, so Gson accepts a JSON number or a numeric string such as "3", but fails
                 * the whole parse on non-numeric text. An absent key leaves 0.
                 */
                @SerializedName(value = "MediaType")
                private int MediaType;
                @SerializedName(value = "VerticalPic")
                private String VerticalPic;
                @SerializedName(value = "HorizontalPic")
                private String HorizontalPic;
                /**
                 * This Caption is separate from the enclosing DisneySetBean's Caption; the two can
                 * differ, and neither is copied into the other.
                 */
                @SerializedName(value = "Caption")
                private String Caption;
                @SerializedName(value = "Duration")
                private String Duration;
                @SerializedName(value = "OriginalCountry")
                private String OriginalCountry;
                @SerializedName(value = "CopyRight")
                private String CopyRight;
                @SerializedName(value = "ProgramId")
                private String ProgramId;
                @SerializedName(value = "ScriptWriter")
                private String ScriptWriter;
                @SerializedName(value = "Action")
                private String Action;
                @SerializedName(value = "Director")
                private String Director;
                @SerializedName(value = "BottomLeftCorner")
                private String BottomLeftCorner;
                @SerializedName(value = "TopRightCorner")
                private String TopRightCorner;
                @SerializedName(value = "BottomRightCorner")
                private String BottomRightCorner;
                @SerializedName(value = "Description")
                private String Description;
                @SerializedName(value = "TopLeftCorner")
                private String TopLeftCorner;
                @SerializedName(value = "VspCode")
                private String VspCode;
                /**
                 * The raw score as received or set. getScore may rewrite this field when it is
                 * read.
                 */
                @SerializedName(value = "Score")
                private String Score;
                /**
                 * Num, FileSize and Count are ints, so a value above 2147483647 or with a fraction
                 * makes Gson's int parsing fail instead of truncating.
                 */
                @SerializedName(value = "Num")
                private int Num;
                @SerializedName(value = "ContentProvider")
                private String ContentProvider;
                @SerializedName(value = "ProgramCode")
                private String ProgramCode;
                @SerializedName(value = "FileSize")
                private int FileSize;
                @SerializedName(value = "Count")
                private int Count;
                @SerializedName(value = "Mobile")
                private String Mobile;
                @SerializedName(value = "UpdataTime")
                private String UpdataTime;

                public String getUpdataNum() {
                    return UpdataNum;
                }

                public void setUpdataNum(String UpdataNum) {
                    this.UpdataNum = UpdataNum;
                }

                public String getMovieCode() {
                    return MovieCode;
                }

                public void setMovieCode(String MovieCode) {
                    this.MovieCode = MovieCode;
                }

                public String getAction() {
                    return Action;
                }

                public void setAction(String Action) {
                    this.Action = Action;
                }

                public String getActors() {
                    return Actors;
                }

                public void setActors(String Actors) {
                    this.Actors = Actors;
                }

                public String getProgramId() {
                    return ProgramId;
                }

                public void setProgramId(String ProgramId) {
                    this.ProgramId = ProgramId;
                }

                public String getBottomRightCorner() {
                    return BottomRightCorner;
                }

                public void setBottomRightCorner(String BottomRightCorner) {
                    this.BottomRightCorner = BottomRightCorner;
                }

                public String getMovieId() {
                    return MovieId;
                }

                public void setMovieId(String MovieId) {
                    this.MovieId = MovieId;
                }

                /**
                 * Formats whole-number scores to one decimal place by appending ".0". The result
                 * is stored back into Score, so later reads and Java serialization see the
                 * formatted value.
                 */
                public String getScore() {
                    // Only non-empty scores that are exactly "10" or a single character qualify:
                    // "8" and "10" match, while "9.5", "100" and null do not. TextUtils.isEmpty is
                    // checked first, so a null Score never reaches Score.length().
                    if(!TextUtils.isEmpty(Score)&&("10".equals(Score)||Score.length()==1)){
                        // Writes into the field, not a local copy: "8" becomes "8.0" and "10"
                        // becomes "10.0". Neither matches again afterwards (lengths 3 and 4), so
                        // repeated calls leave the value stable.
                        Score=Score+".0";
                    }
                    // Returns the possibly rewritten value; null and "" come back unchanged.
                    return Score;
                }

                /**
                 * Stores the value unformatted. The ".0" suffix is applied only on the next
                 * getScore call.
                 */
                public void setScore(String Score) {
                    this.Score = Score;
                }

                public String getScriptWriter() {
                    return ScriptWriter;
                }

                public void setScriptWriter(String ScriptWriter) {
                    this.ScriptWriter = ScriptWriter;
                }

                public String getBottomLeftCorner() {
                    return BottomLeftCorner;
                }

                public void setBottomLeftCorner(String BottomLeftCorner) {
                    this.BottomLeftCorner = BottomLeftCorner;
                }

                public int getMediaType() {
                    return MediaType;
                }

                public void setMediaType(int MediaType) {
                    this.MediaType = MediaType;
                }

                public int getCount() {
                    return Count;
                }

                public void setCount(int Count) {
                    this.Count = Count;
                }

                public String getLanguage() {
                    return Language;
                }

                public void setLanguage(String Language) {
                    this.Language = Language;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getMobile() {
                    return Mobile;
                }

                public void setMobile(String mobile) {
                    this.Mobile = mobile;
                }

                public String getProgramCode() {
                    return ProgramCode;
                }

                public void setProgramCode(String programCode) {
                    this.ProgramCode = programCode;
                }

                public String getTails() {
                    return Tails;
                }

                public void setTails(String tails) {
                    this.Tails = tails;
                }

                public String getContentProvider() {
                    return ContentProvider;
                }

                public void setContentProvider(String contentProvider) {
                    this.ContentProvider = contentProvider;
                }

                public String getHorizontalPic() {
                    return HorizontalPic;
                }

                public void setHorizontalPic(String HorizontalPic) {
                    this.HorizontalPic = HorizontalPic;
                }

                public int getNum() {
                    return Num;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getIpTv() {
                    return IpTv;
                }

                public void setIpTv(String IpTv) {
                    this.IpTv = IpTv;
                }

                public String getDisplayDomain() {
                    return DisplayDomain;
                }

                public void setDisplayDomain(String DisplayDomain) {
                    this.DisplayDomain = DisplayDomain;
                }

                public String getSearchName() {
                    return SearchName;
                }

                public void setSearchName(String SearchName) {
                    this.SearchName = SearchName;
                }

                public int getFileSize() {
                    return FileSize;
                }

                public void setFileSize(int fileSize) {
                    this.FileSize = fileSize;
                }

                public String getTopLeftCorner() {
                    return TopLeftCorner;
                }

                public void setTopLeftCorner(String TopLeftCorner) {
                    this.TopLeftCorner = TopLeftCorner;
                }

                public String getSourceTags() {
                    return SourceTags;
                }

                public void setSourceTags(String SourceTags) {
                    this.SourceTags = SourceTags;
                }

                public String getMediaCode() {
                    return MediaCode;
                }

                public void setMediaCode(String MediaCode) {
                    this.MediaCode = MediaCode;
                }

                public String getWeb() {
                    return Web;
                }

                public void setWeb(String Web) {
                    this.Web = Web;
                }

                public String getHeads() {
                    return Heads;
                }

                public void setHeads(String Heads) {
                    this.Heads = Heads;
                }

                public String getCopyRight() {
                    return CopyRight;
                }

                public void setCopyRight(String CopyRight) {
                    this.CopyRight = CopyRight;
                }

                public String getVspCode() {
                    return VspCode;
                }

                public void setVspCode(String VspCode) {
                    this.VspCode = VspCode;
                }

                public String getOriginalCountry() {
                    return OriginalCountry;
                }

                public void setOriginalCountry(String OriginalCountry) {
                    this.OriginalCountry = OriginalCountry;
                }

                public String getUpdataTime() {
                    return UpdataTime;
                }

                public void setUpdataTime(String UpdataTime) {
                    this.UpdataTime = UpdataTime;
                }

                public String getVerticalPic() {
                    return VerticalPic;
                }

                public void setVerticalPic(String VerticalPic) {
                    this.VerticalPic = VerticalPic;
                }

                public String getMediaId() {
                    return MediaId;
                }

                public void setMediaId(String MediaId) {
                    this.MediaId = MediaId;
                }

                public String getDirector() {
                    return Director;
                }

                public void setDirector(String Director) {
                    this.Director = Director;
                }

                public String getReleaseYear() {
                    return ReleaseYear;
                }

                public void setReleaseYear(String ReleaseYear) {
                    this.ReleaseYear = ReleaseYear;
                }

                public String getTopRightCorner() {
                    return TopRightCorner;
                }

                public void setTopRightCorner(String TopRightCorner) {
                    this.TopRightCorner = TopRightCorner;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getCaption() {
                    return Caption;
                }

                /**
                 * Assigns without this., which still reaches the field because the parameter
                 * caption differs in case from Caption.
                 */
                public void setCaption(String caption) {
                    Caption = caption;
                }
            }
        }
    }
}
