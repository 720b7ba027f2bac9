/*
 * Details of an on-demand order item: display corners and pictures, names, codes and ids, people,
 * release and update data, and a score. The fields are private, with one setter and one getter per
 * field. Only getScore does more than return its field. The class implements Serializable, and
 * every field is a String or an int. toString lists all fields in declaration order for logging.
 */
package com.evdanor.ixdelin.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 我的订单，点播
 */

public class MyOrderPPVDetail implements Serializable {

    /**
     * The four corner fields are independent Strings; nothing in this class fills or checks them.
     */
    private String TopLeftCorner;
    private String Action;
    private String Description;
    private String BottomRightCorner;
    private String SearchName;
    private String ContentProvider;
    private String IpTv;
    /**
     * Count, MediaType, Num and FileSize are ints, so they read 0 rather than null when never set.
     */
    private int Count;
    private String Tails;
    private String Name;
    private String MovieId;
    private String Language;
    private String Heads;
    private String Sort;
    private int MediaType;
    private String HorizontalPic;
    private String VspCode;
    /**
     * UpdataNum and UpdataTime are kept as Strings with no parsing or validation here.
     */
    private String UpdataNum;
    private String VerticalPic;
    private String DisplayDomain;
    private String SourceTags;
    private String BottomLeftCorner;
    private int Num;
    private String UpdataTime;
    private String ReleaseYear;
    private String Director;
    private String Actors;
    private String Duration;
    private String ProgramId;
    private String OriginalCountry;
    private String Mobile;
    private String ScriptWriter;
    private String Caption;
    private String MediaCode;
    private String MovieCode;
    private String ProgramCode;
    private String Type;
    /**
     * Score may be rewritten by getScore, which appends ".0" to some values and stores the result
     * back in this field.
     */
    private String Score;
    private String CopyRight;
    private String MediaId;
    private String Web;
    private String TopRightCorner;
   private String MoodPaste;
    /**
     * FileSize is an int, so its range is bounded by int's limits.
     */
    private int FileSize;

    /**
     * Each setter replaces its field as given, with no null or format checks.
     */
    public void setTopLeftCorner(String TopLeftCorner) {
        this.TopLeftCorner = TopLeftCorner;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setBottomRightCorner(String BottomRightCorner) {
        this.BottomRightCorner = BottomRightCorner;
    }

    public void setSearchName(String SearchName) {
        this.SearchName = SearchName;
    }

    public void setContentProvider(String ContentProvider) {
        this.ContentProvider = ContentProvider;
    }

    public void setIpTv(String IpTv) {
        this.IpTv = IpTv;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setTails(String Tails) {
        this.Tails = Tails;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setMovieId(String MovieId) {
        this.MovieId = MovieId;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public void setHeads(String Heads) {
        this.Heads = Heads;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public void setMediaType(int MediaType) {
        this.MediaType = MediaType;
    }

    public void setHorizontalPic(String HorizontalPic) {
        this.HorizontalPic = HorizontalPic;
    }

    public void setVspCode(String VspCode) {
        this.VspCode = VspCode;
    }

    public void setUpdataNum(String UpdataNum) {
        this.UpdataNum = UpdataNum;
    }

    public void setVerticalPic(String VerticalPic) {
        this.VerticalPic = VerticalPic;
    }

    public void setDisplayDomain(String DisplayDomain) {
        this.DisplayDomain = DisplayDomain;
    }

    public void setSourceTags(String SourceTags) {
        this.SourceTags = SourceTags;
    }

    public void setBottomLeftCorner(String BottomLeftCorner) {
        this.BottomLeftCorner = BottomLeftCorner;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public void setUpdataTime(String UpdataTime) {
        this.UpdataTime = UpdataTime;
    }

    public void setReleaseYear(String ReleaseYear) {
        this.ReleaseYear = ReleaseYear;
    }

    public void setDirector(String Director) {
        this.Director = Director;
    }

    public void setActors(String Actors) {
        this.Actors = Actors;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public void setProgramId(String ProgramId) {
        this.ProgramId = ProgramId;
    }

    public void setOriginalCountry(String OriginalCountry) {
        this.OriginalCountry = OriginalCountry;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setScriptWriter(String ScriptWriter) {
        this.ScriptWriter = ScriptWriter;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    public void setMediaCode(String MediaCode) {
        this.MediaCode = MediaCode;
    }

    public void setMovieCode(String MovieCode) {
        this.MovieCode = MovieCode;
    }

    public void setProgramCode(String ProgramCode) {
        this.ProgramCode = ProgramCode;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public void setCopyRight(String CopyRight) {
        this.CopyRight = CopyRight;
    }

    public void setMediaId(String MediaId) {
        this.MediaId = MediaId;
    }

    public void setWeb(String Web) {
        this.Web = Web;
    }

    public void setTopRightCorner(String TopRightCorner) {
        this.TopRightCorner = TopRightCorner;
    }

    public void setMoodPaste(String MoodPaste) {
        this.MoodPaste = MoodPaste;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    /**
     * Each getter except getScore returns the field unchanged.
     */
    public String getTopLeftCorner() {
        return TopLeftCorner;
    }

    public String getAction() {
        return Action;
    }

    public String getDescription() {
        return Description;
    }

    public String getBottomRightCorner() {
        return BottomRightCorner;
    }

    public String getSearchName() {
        return SearchName;
    }

    public String getContentProvider() {
        return ContentProvider;
    }

    public String getIpTv() {
        return IpTv;
    }

    public int getCount() {
        return Count;
    }

    public String getTails() {
        return Tails;
    }

    public String getName() {
        return Name;
    }

    public String getMovieId() {
        return MovieId;
    }

    public String getLanguage() {
        return Language;
    }

    public String getHeads() {
        return Heads;
    }

    public String getSort() {
        return Sort;
    }

    public int getMediaType() {
        return MediaType;
    }

    public String getHorizontalPic() {
        return HorizontalPic;
    }

    public String getVspCode() {
        return VspCode;
    }

    public String getUpdataNum() {
        return UpdataNum;
    }

    public String getVerticalPic() {
        return VerticalPic;
    }

    public String getDisplayDomain() {
        return DisplayDomain;
    }

    public String getSourceTags() {
        return SourceTags;
    }

    public String getBottomLeftCorner() {
        return BottomLeftCorner;
    }

    public int getNum() {
        return Num;
    }

    public String getUpdataTime() {
        return UpdataTime;
    }

    public String getReleaseYear() {
        return ReleaseYear;
    }

    public String getDirector() {
        return Director;
    }

    public String getActors() {
        return Actors;
    }

    public String getDuration() {
        return Duration;
    }

    public String getProgramId() {
        return ProgramId;
    }

    public String getOriginalCountry() {
        return OriginalCountry;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getScriptWriter() {
        return ScriptWriter;
    }

    public String getCaption() {
        return Caption;
    }

    public String getMediaCode() {
        return MediaCode;
    }

    public String getMovieCode() {
        return MovieCode;
    }

    public String getProgramCode() {
        return ProgramCode;
    }

    public String getType() {
        return Type;
    }

    /**
     * Normalizes single-character scores and "10" to one decimal place, and leaves other values as
     * they are. Trace: "8" has length 1 and becomes "8.0". "10" matches the literal and becomes
     * "10.0". "8.5" keeps length 3 and is returned unchanged.
     */
    public String getScore() {
        // TextUtils.isEmpty is true for both null and "". Either value skips the rewrite and is
        // returned as is, so Score.length() is never reached on null.
        if (!TextUtils.isEmpty(Score))
            if ("10".equals(Score) || Score.length() == 1)
                Score = Score + ".0";
        return Score;
    }

    public String getCopyRight() {
        return CopyRight;
    }

    public String getMediaId() {
        return MediaId;
    }

    public String getWeb() {
        return Web;
    }

    public String getTopRightCorner() {
        return TopRightCorner;
    }

    public String getMoodPaste() {
        return MoodPaste;
    }

    public int getFileSize() {
        return FileSize;
    }

    /**
     * Reads Score straight from the field, not through getScore. It shows the raw value unless
     * getScore has already rewritten it, for example "8" before the rewrite and "8.0" after.
     */
    @Override
    public String toString() {
        return "MyOrderPPVDetail{" +
                "TopLeftCorner='" + TopLeftCorner + '\'' +
                ", Action='" + Action + '\'' +
                ", Description='" + Description + '\'' +
                ", BottomRightCorner='" + BottomRightCorner + '\'' +
                ", SearchName='" + SearchName + '\'' +
                ", ContentProvider='" + ContentProvider + '\'' +
                ", IpTv='" + IpTv + '\'' +
                ", Count=" + Count +
                ", Tails='" + Tails + '\'' +
                ", Name='" + Name + '\'' +
                ", MovieId='" + MovieId + '\'' +
                ", Language='" + Language + '\'' +
                ", Heads='" + Heads + '\'' +
                ", Sort='" + Sort + '\'' +
                ", MediaType=" + MediaType +
                ", HorizontalPic='" + HorizontalPic + '\'' +
                ", VspCode='" + VspCode + '\'' +
                ", UpdataNum='" + UpdataNum + '\'' +
                ", VerticalPic='" + VerticalPic + '\'' +
                ", DisplayDomain='" + DisplayDomain + '\'' +
                ", SourceTags='" + SourceTags + '\'' +
                ", BottomLeftCorner='" + BottomLeftCorner + '\'' +
                ", Num=" + Num +
                ", UpdataTime='" + UpdataTime + '\'' +
                ", ReleaseYear='" + ReleaseYear + '\'' +
                ", Director='" + Director + '\'' +
                ", Actors='" + Actors + '\'' +
                ", Duration='" + Duration + '\'' +
                ", ProgramId='" + ProgramId + '\'' +
                ", OriginalCountry='" + OriginalCountry + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", ScriptWriter='" + ScriptWriter + '\'' +
                ", Caption='" + Caption + '\'' +
                ", MediaCode='" + MediaCode + '\'' +
                ", MovieCode='" + MovieCode + '\'' +
                ", ProgramCode='" + ProgramCode + '\'' +
                ", Type='" + Type + '\'' +
                ", Score='" + Score + '\'' +
                ", CopyRight='" + CopyRight + '\'' +
                ", MediaId='" + MediaId + '\'' +
                ", Web='" + Web + '\'' +
                ", TopRightCorner='" + TopRightCorner + '\'' +
                ", MoodPaste='" + MoodPaste + '\'' +
                ", FileSize=" + FileSize +
                '}';
    }
}
