/*
 * Holds one content item as a plain bean that Gson maps to and from JSON through the
 * SerializedName keys, each equal to its field name, and that ContentRepository stores through
 * ContentDao. Every field has a getter and a setter that only read or write it. ContentRepository
 * uses id as the key for skipping rows that are already stored, and selected is a flag that sits
 * outside the annotated set.
 */
package com.evdanor.ixdelin.repository.db;

import com.google.gson.annotations.SerializedName;

/**
 * A mutable holder with no validation: every String may be null, and every int or long is 0 until
 * set, whether the object came from the no-arg constructor or from Gson reading JSON that lacks
 * the key.
 */
public class ContentBean {

    @SerializedName("id")
    private long id;

    @SerializedName("media")
    private String media;

    @SerializedName("title")
    private String title;

    @SerializedName("fromUserName")
    private String fromUserName;

    @SerializedName("post")
    private String post;

    @SerializedName("order")
    private int order;

    @SerializedName("totalSets")
    private int totalSets;

    @SerializedName("src")
    private String src;

    @SerializedName("fromUserId")
    private String fromUserId;

    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("userId")
    private String userId;

    @SerializedName("familyId")
    private int familyId;

    @SerializedName("packId")
    private String packId;

    @SerializedName("category")
    private String category;

    @SerializedName("subset")
    private String subset;

    @SerializedName("mediaCode")
    private String mediaCode;

    @SerializedName("verticalPic")
    private String verticalPic;

    @SerializedName("horizontalPic")
    private String horizontalPic;

    @SerializedName("channelCode")
    private String channelCode;

    @SerializedName("channelLogo")
    private String channelLogo;

    @SerializedName("number")
    private String number;

    /**
     * Public and without SerializedName. Gson still reads and writes it under the key selected
     * because it is neither static nor transient, and callers may assign it directly or through
     * setSelected.
     */
    public boolean selected;


    /**
     * Copies each argument into the field of the same name, in declaration order, with no checks.
     * This argument list must stay in step with the fields when one is added or removed, because
     * two neighbouring String parameters can be swapped without a compile error.
     */
    public ContentBean(long id, String media, String title, String fromUserName, String post, int order, int totalSets,
                       String src, String fromUserId, String mediaType, String userId, int familyId, String packId,
                       String category, String subset, String mediaCode, String verticalPic, String horizontalPic,
                       String channelCode, String channelLogo, String number, boolean selected) {
        this.id = id;
        this.media = media;
        this.title = title;
        this.fromUserName = fromUserName;
        this.post = post;
        this.order = order;
        this.totalSets = totalSets;
        this.src = src;
        this.fromUserId = fromUserId;
        this.mediaType = mediaType;
        this.userId = userId;
        this.familyId = familyId;
        this.packId = packId;
        this.category = category;
        this.subset = subset;
        this.mediaCode = mediaCode;
        this.verticalPic = verticalPic;
        this.horizontalPic = horizontalPic;
        this.channelCode = channelCode;
        this.channelLogo = channelLogo;
        this.number = number;
        this.selected = selected;
    }

    /**
     * Leaves every field at its Java default, so Gson can build the object through this
     * constructor and then set only the keys present in the JSON.
     */
    public ContentBean() {
    }

    public long getId() {
        return id;
    }

    /**
     * Changing id after a save makes hasContent look up the new value, so the stored row and this
     * object no longer share a key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getTotalSets() {
        return totalSets;
    }

    public void setTotalSets(int totalSets) {
        this.totalSets = totalSets;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubset() {
        return subset;
    }

    public void setSubset(String subset) {
        this.subset = subset;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public String getVerticalPic() {
        return verticalPic;
    }

    public void setVerticalPic(String verticalPic) {
        this.verticalPic = verticalPic;
    }

    public String getHorizontalPic() {
        return horizontalPic;
    }

    public void setHorizontalPic(String horizontalPic) {
        this.horizontalPic = horizontalPic;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes the same public field that callers can also assign directly, and neither path is
     * synchronized.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
