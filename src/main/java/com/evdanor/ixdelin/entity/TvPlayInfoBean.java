/*
 * Gson model of play data: a current index and name, one ContentDataBean of metadata with its own
 * VideoSet list, and a list of recommendation beans. Gson fills the fields from a JSON object
 * through SerializedName keys, several of which differ from the Java names, so the payload uses
 * the keys while callers use accessors named after the fields. Every level shown implements
 * Serializable and the nested types are static, so an instance can travel as one serialized
 * object. Most metadata arrives as strings, which leaves any numeric parsing to callers.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java derives one from the class structure, so adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class TvPlayInfoBean implements Serializable {

    /**
     * The JSON key CurNumber lands here. The explicit 0 matches the int default, so a missing key
     * and a sent 0 look the same to callers. Gson reads a quoted number such as "3" as 3 but
     * throws JsonSyntaxException on non-numeric text.
     */
    @SerializedName(value = "CurNumber")
    private int CurNumberIndex = 0;
    /**
     * Lowercase Java name bound to the key CurrentName; null when the key is absent.
     */
    @SerializedName(value = "CurrentName")
    private String currentName;
    /**
     * One nested object, not a list; it stays null when ContentData is missing, so callers
     * reaching into it need a null check.
     */
    @SerializedName(value = "ContentData")
    private ContentDataBean ContentData;
    /**
     * The getter hands back this same list reference, so edits made through it change the bean.
     */
    @SerializedName(value = "RecommendData")
    private List<VodRecommentBean> RecommendData;

    public int getCurNumberIndex() {
        return CurNumberIndex;
    }

    /**
     * Accessor names follow the field, so code uses getCurNumberIndex and setCurNumberIndex
     * although the payload key is CurNumber.
     */
    public void setCurNumberIndex(int curNumberIndex) {
        CurNumberIndex = curNumberIndex;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    /**
     * Returns the nested bean itself, so setters called on the result change this object's data
     * too.
     */
    public ContentDataBean getContentData() {
        return ContentData;
    }

    public void setContentData(ContentDataBean ContentData) {
        this.ContentData = ContentData;
    }

    public List<VodRecommentBean> getRecommendData() {
        return RecommendData;
    }

    public void setRecommendData(List<VodRecommentBean> RecommendData) {
        this.RecommendData = RecommendData;
    }

    /**
     * Static nested, so it holds no reference to an enclosing TvPlayInfoBean and can be built or
     * serialized on its own. Its fields repeat those of VideoSetBean under the same keys, plus
     * VideoSet and isCollection, which VideoSetBean lacks; VideoSetBean in turn adds pageType.
     */
    public static class ContentDataBean implements Serializable {

        /**
         * Plain String copied as sent; no values are checked or enumerated here.
         */
        @SerializedName(value = "Action")
        private String Action;
        /**
         * The key ProgramId is stored as Guid and read through getGuid; renaming the field keeps
         * the mapping, while changing the annotation value breaks it.
         */
        @SerializedName(value = "ProgramId")
        private String Guid;
        /**
         * Kept as a String although named like a count; Gson also turns a JSON number here into
         * its text, so 12 becomes "12".
         */
        @SerializedName(value = "UpdataNum")
        private String UpdataNum;
        /**
         * Key ContentSource maps to the field ConentSource, so its accessors are getConentSource
         * and setConentSource with that spelling.
         */
        @SerializedName(value = "ContentSource")
        private String ConentSource;
        /**
         * A String, so any arithmetic on the duration needs parsing by the caller, who must also
         * handle null when the key is absent.
         */
        @SerializedName(value = "Duration")
        private String Duration;
        @SerializedName(value = "DisplayDomain")
        private String DisplayDomain;
        /**
         * Name and SearchName are independent keys; nothing here derives one from the other.
         */
        @SerializedName(value = "Name")
        private String Name;
        @SerializedName(value = "ContentProvider")
        private String ContentProvider;
        @SerializedName(value = "Heads")
        private String Heads;
        @SerializedName(value = "Tails")
        private String Tails;
        /**
         * Key MediaType is stored as the int SrcType; an absent key yields 0, so a sent 0 cannot
         * be told apart from a missing value.
         */
        @SerializedName(value = "MediaType")
        private int SrcType;
        @SerializedName(value = "CopyRight")
        private String CopyRight;
        /**
         * Num and Count are ints while UpdataNum is a String, so combining them needs a conversion
         * by the caller.
         */
        @SerializedName(value = "Num")
        private int Num;
        /**
         * Key SourceTags maps to TagType, read with getTagType; it is held as a single String, not
         * split into a list.
         */
        @SerializedName(value = "SourceTags")
        private String TagType;
        @SerializedName(value = "MediaId")
        private String MediaId;
        /**
         * MediaCode, VspCode and ProgramCode are Strings, so codes with leading zeros survive
         * exactly as sent, for example "007" stays "007".
         */
        @SerializedName(value = "MediaCode")
        private String MediaCode;
        @SerializedName(value = "VspCode")
        private String VspCode;
        @SerializedName(value = "ProgramCode")
        private String ProgramCode;
        /**
         * Score, ReleaseYear and UpdataTime are Strings, so comparing or sorting them is textual
         * unless the caller parses them first.
         */
        @SerializedName(value = "Score")
        private String Score;
        @SerializedName(value = "Actors")
        private String Actors;
        @SerializedName(value = "Director")
        private String Director;
        @SerializedName(value = "OriginalCountry")
        private String OriginalCountry;
        @SerializedName(value = "ScriptWriter")
        private String ScriptWriter;
        @SerializedName(value = "ReleaseYear")
        private String ReleaseYear;
        /**
         * Web, Mobile and Iptv are three independent String keys, kept as given without any check.
         */
        @SerializedName(value = "Web")
        private String Web;
        @SerializedName(value = "Mobile")
        private String Mobile;
        @SerializedName(value = "Iptv")
        private String Iptv;
        @SerializedName(value = "Language")
        private String Language;
        /**
         * HorizontalPic and VerticalPic have no fallback between them; a missing one is null even
         * when the other is set.
         */
        @SerializedName(value = "HorizontalPic")
        private String HorizontalPic;
        @SerializedName(value = "VerticalPic")
        private String VerticalPic;
        @SerializedName(value = "Caption")
        private String Caption;
        /**
         * MovieId, MediaId and the ProgramId value in Guid are separate String fields; the bean
         * keeps them unrelated, so callers choose which one to use.
         */
        @SerializedName(value = "MovieId")
        private String MovieId;
        @SerializedName(value = "MovieCode")
        private String MovieCode;
        /**
         * Gson's int reading throws JsonSyntaxException for a JSON value outside the int range
         * instead of wrapping it.
         */
        @SerializedName(value = "Count")
        private int Count;
        @SerializedName(value = "UpdataTime")
        private String UpdataTime;
        @SerializedName(value = "Description")
        private String Description;
        @SerializedName(value = "SearchName")
        private String SearchName;
        /**
         * Each element is parsed as a VideoSetBean using the keys declared there; the field is
         * null when VideoSet is missing and an empty list when the payload sends an empty array.
         */
        @SerializedName(value = "VideoSet")
        private List<VideoSetBean> VideoSet;
        /**
         * The key is the lowercase isCollection and the value is false when absent; the accessors
         * are isIsCollection and setIsCollection, named from the field.
         */
        @SerializedName(value = "isCollection")
        private boolean isCollection;

        public String getConentSource() {
            return ConentSource;
        }

        public void setConentSource(String conentSource) {
            ConentSource = conentSource;
        }

        public String getMovieId() {
            return MovieId;
        }

        public void setMovieId(String movieId) {
            MovieId = movieId;
        }

        public String getAction() {
            return Action;
        }

        public void setAction(String action) {
            Action = action;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getSearchName() {
            return SearchName;
        }

        public void setSearchName(String searchName) {
            SearchName = searchName;
        }

        public String getContentProvider() {
            return ContentProvider;
        }

        public void setContentProvider(String contentProvider) {
            ContentProvider = contentProvider;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        /**
         * Changes only this in-memory object; nothing in this class writes the value back to any
         * source.
         */
        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns the ProgramId value; null when that key was absent from the payload.
         */
        public String getGuid() {
            return Guid;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getTails() {
            return Tails;
        }

        public void setTails(String tails) {
            Tails = tails;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String language) {
            Language = language;
        }

        public String getHeads() {
            return Heads;
        }

        public void setHeads(String heads) {
            Heads = heads;
        }

        /**
         * Returns the MediaType value, 0 both when the payload sent 0 and when it omitted the key.
         */
        public int getSrcType() {
            return SrcType;
        }

        public void setSrcType(int srcType) {
            SrcType = srcType;
        }

        public String getHorizontalPic() {
            return HorizontalPic;
        }

        public void setHorizontalPic(String horizontalPic) {
            HorizontalPic = horizontalPic;
        }

        public String getVspCode() {
            return VspCode;
        }

        public void setVspCode(String vspCode) {
            VspCode = vspCode;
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

        public String getDisplayDomain() {
            return DisplayDomain;
        }

        public void setDisplayDomain(String displayDomain) {
            DisplayDomain = displayDomain;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public String getUpdataTime() {
            return UpdataTime;
        }

        public void setUpdataTime(String updataTime) {
            UpdataTime = updataTime;
        }

        public String getReleaseYear() {
            return ReleaseYear;
        }

        public void setReleaseYear(String releaseYear) {
            ReleaseYear = releaseYear;
        }

        public String getDirector() {
            return Director;
        }

        public void setDirector(String director) {
            Director = director;
        }

        public String getActors() {
            return Actors;
        }

        public void setActors(String actors) {
            Actors = actors;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public String getIptv() {
            return Iptv;
        }

        public void setIptv(String iptv) {
            Iptv = iptv;
        }

        public String getOriginalCountry() {
            return OriginalCountry;
        }

        public void setOriginalCountry(String originalCountry) {
            OriginalCountry = originalCountry;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getScriptWriter() {
            return ScriptWriter;
        }

        public void setScriptWriter(String scriptWriter) {
            ScriptWriter = scriptWriter;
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

        /**
         * Returns the SourceTags string unchanged, with no splitting or trimming.
         */
        public String getTagType() {
            return TagType;
        }

        public void setTagType(String tagType) {
            TagType = tagType;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public String getCopyRight() {
            return CopyRight;
        }

        public void setCopyRight(String copyRight) {
            CopyRight = copyRight;
        }

        public String getMediaId() {
            return MediaId;
        }

        public void setMediaId(String mediaId) {
            MediaId = mediaId;
        }

        public String getWeb() {
            return Web;
        }

        public void setWeb(String web) {
            Web = web;
        }

        /**
         * Returns the list held by this bean, not a copy; adding or removing items through the
         * result changes this object.
         */
        public List<VideoSetBean> getVideoSet() {
            return VideoSet;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show up
         * here too.
         */
        public void setVideoSet(List<VideoSetBean> videoSet) {
            VideoSet = videoSet;
        }

        /**
         * Static nested Serializable element type of VideoSet. Shared fields use the same
         * SerializedName keys as ContentDataBean, so one JSON object shape fills either type, and
         * the same key-to-field renames apply. Serializing a ContentDataBean writes each element
         * of its list as well.
         */
        public static class VideoSetBean implements Serializable {

            @SerializedName(value = "Action")
            private String Action;
            @SerializedName(value = "Actors")
            private String Actors;
            @SerializedName(value = "Director")
            private String Director;
            @SerializedName(value = "OriginalCountry")
            private String OriginalCountry;
            @SerializedName(value = "ScriptWriter")
            private String ScriptWriter;
            @SerializedName(value = "ReleaseYear")
            private String ReleaseYear;
            @SerializedName(value = "Web")
            private String Web;
            @SerializedName(value = "Mobile")
            private String Mobile;
            @SerializedName(value = "Iptv")
            private String Iptv;
            @SerializedName(value = "Language")
            private String Language;
            @SerializedName(value = "HorizontalPic")
            private String HorizontalPic;
            @SerializedName(value = "VerticalPic")
            private String VerticalPic;
            @SerializedName(value = "Caption")
            private String Caption;
            @SerializedName(value = "MovieId")
            private String MovieId;
            @SerializedName(value = "MovieCode")
            private String MovieCode;
            @SerializedName(value = "Heads")
            private String Heads;
            @SerializedName(value = "Tails")
            private String Tails;
            @SerializedName(value = "CopyRight")
            private String CopyRight;
            /**
             * As in ContentDataBean, MediaType lands in the int SrcType and reads 0 when missing.
             */
            @SerializedName(value = "MediaType")
            private int SrcType;
            @SerializedName(value = "Description")
            private String Description;
            @SerializedName(value = "Num")
            private int Num;
            /**
             * SourceTags maps to TagType here as well.
             */
            @SerializedName(value = "SourceTags")
            private String TagType;
            /**
             * ProgramId maps to Guid here as well, read through getGuid.
             */
            @SerializedName(value = "ProgramId")
            private String Guid;
            @SerializedName(value = "MediaId")
            private String MediaId;
            @SerializedName(value = "ContentProvider")
            private String ContentProvider;
            /**
             * ContentSource maps to ConentSource here as well, read through getConentSource.
             */
            @SerializedName(value = "ContentSource")
            private String ConentSource;
            @SerializedName(value = "MediaCode")
            private String MediaCode;
            @SerializedName(value = "DisplayDomain")
            private String DisplayDomain;
            @SerializedName(value = "SearchName")
            private String SearchName;
            @SerializedName(value = "ProgramCode")
            private String ProgramCode;
            @SerializedName(value = "Name")
            private String Name;
            @SerializedName(value = "Duration")
            private String Duration;
            @SerializedName(value = "Count")
            private int Count;
            @SerializedName(value = "VspCode")
            private String VspCode;
            @SerializedName(value = "UpdataNum")
            private String UpdataNum;
            @SerializedName(value = "Score")
            private String Score;
            @SerializedName(value = "UpdataTime")
            private String UpdataTime;
            /**
             * The only field without SerializedName; under Gson's default field naming a JSON key
             * pageType still fills it, and otherwise it stays 0 until setPageType is called. It is
             * not transient, so Java serialization writes it too.
             */
            private int pageType;

            public String getConentSource() {
                return ConentSource;
            }

            public void setConentSource(String conentSource) {
                ConentSource = conentSource;
            }

            public int getPageType() {
                return pageType;
            }

            /**
             * Accepts any int without a range check.
             */
            public void setPageType(int pageType) {
                this.pageType = pageType;
            }

            public String getMovieId() {
                return MovieId;
            }

            public void setMovieId(String movieId) {
                MovieId = movieId;
            }

            public String getAction() {
                return Action;
            }

            public void setAction(String action) {
                Action = action;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getSearchName() {
                return SearchName;
            }

            public void setSearchName(String searchName) {
                SearchName = searchName;
            }

            public String getContentProvider() {
                return ContentProvider;
            }

            public void setContentProvider(String contentProvider) {
                ContentProvider = contentProvider;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String guid) {
                Guid = guid;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int count) {
                Count = count;
            }

            public String getTails() {
                return Tails;
            }

            public void setTails(String tails) {
                Tails = tails;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getLanguage() {
                return Language;
            }

            public void setLanguage(String language) {
                Language = language;
            }

            public String getHeads() {
                return Heads;
            }

            public void setHeads(String heads) {
                Heads = heads;
            }

            public int getSrcType() {
                return SrcType;
            }

            public void setSrcType(int srcType) {
                SrcType = srcType;
            }

            public String getHorizontalPic() {
                return HorizontalPic;
            }

            public void setHorizontalPic(String horizontalPic) {
                HorizontalPic = horizontalPic;
            }

            public String getVspCode() {
                return VspCode;
            }

            public void setVspCode(String vspCode) {
                VspCode = vspCode;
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

            public String getDisplayDomain() {
                return DisplayDomain;
            }

            public void setDisplayDomain(String displayDomain) {
                DisplayDomain = displayDomain;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int num) {
                Num = num;
            }

            public String getUpdataTime() {
                return UpdataTime;
            }

            public void setUpdataTime(String updataTime) {
                UpdataTime = updataTime;
            }

            public String getReleaseYear() {
                return ReleaseYear;
            }

            public void setReleaseYear(String releaseYear) {
                ReleaseYear = releaseYear;
            }

            public String getDirector() {
                return Director;
            }

            public void setDirector(String director) {
                Director = director;
            }

            public String getActors() {
                return Actors;
            }

            public void setActors(String actors) {
                Actors = actors;
            }

            public String getDuration() {
                return Duration;
            }

            public void setDuration(String duration) {
                Duration = duration;
            }

            public String getIptv() {
                return Iptv;
            }

            public void setIptv(String iptv) {
                Iptv = iptv;
            }

            public String getOriginalCountry() {
                return OriginalCountry;
            }

            public void setOriginalCountry(String originalCountry) {
                OriginalCountry = originalCountry;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String mobile) {
                Mobile = mobile;
            }

            public String getScriptWriter() {
                return ScriptWriter;
            }

            public void setScriptWriter(String scriptWriter) {
                ScriptWriter = scriptWriter;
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

            public String getTagType() {
                return TagType;
            }

            public void setTagType(String tagType) {
                TagType = tagType;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String score) {
                Score = score;
            }

            public String getCopyRight() {
                return CopyRight;
            }

            public void setCopyRight(String copyRight) {
                CopyRight = copyRight;
            }

            public String getMediaId() {
                return MediaId;
            }

            public void setMediaId(String mediaId) {
                MediaId = mediaId;
            }

            public String getWeb() {
                return Web;
            }

            public void setWeb(String web) {
                Web = web;
            }
        }
    }
}
