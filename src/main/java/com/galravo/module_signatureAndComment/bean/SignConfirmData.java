/*
 * Describes one signature or comment image to confirm: the card number, the source file name, the
 * saved image path, an index, and string X/Y offsets for placement. The six-argument constructor
 * fills only these values. The eleven-argument one also sets the text width, the full bitmap size,
 * srcw and the isComment flag, which otherwise stay null, 0, 0, null and false.
 */
package com.galravo.module_signatureAndComment.bean;

import java.io.Serializable;

public class SignConfirmData implements Serializable{

    private String cardNumber;
    private String originFileName;

    private String signOrCommentFilePath;
    /**
     * Plain int chosen by the caller; nothing here bounds it or checks it against other
     * SignConfirmData objects.
     */
    private int index;
    /**
     * The offsets stay strings, like the offset fields in GetSinosigSignPositionBean, so building
     * this object never parses them.
     */
    private String XOffset;
    private String YOffset;

    private String width;           //签名或指观看文本的宽
    /**
     * These are 0 after the short constructor until setOriginBitmapWidth and setOriginBitmapHeight
     * run, so code that scales by them must set them first.
     */
    private int originBitmapWidth;  //完整签名图片的宽
    private int originBitmapHeight; //完整签名图片的高
    private String srcw;
    /**
     * Defaults to false, so an object from the short constructor counts as a signature until
     * setComment(true) is called; the accessor pair is isComment/setComment.
     */
    private boolean isComment;

    public SignConfirmData(String cardNumber, String originFileName, String signOrCommentFilePath, int index, String XOffset, String YOffset) {
        this.cardNumber = cardNumber;
        this.originFileName = originFileName;
        this.signOrCommentFilePath = signOrCommentFilePath;
        this.index = index;
        this.XOffset = XOffset;
        this.YOffset = YOffset;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getIndex() {
        return index;
    }

    public int getOriginBitmapHeight() {
        return originBitmapHeight;
    }

    public int getOriginBitmapWidth() {
        return originBitmapWidth;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public String getSignOrCommentFilePath() {
        return signOrCommentFilePath;
    }

    public String getSrcw() {
        return srcw;
    }

    public String getWidth() {
        return width;
    }

    public String getXOffset() {
        return XOffset;
    }

    public String getYOffset() {
        return YOffset;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOriginBitmapHeight(int originBitmapHeight) {
        this.originBitmapHeight = originBitmapHeight;
    }

    public void setOriginBitmapWidth(int originBitmapWidth) {
        this.originBitmapWidth = originBitmapWidth;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    public void setSignOrCommentFilePath(String signOrCommentFilePath) {
        this.signOrCommentFilePath = signOrCommentFilePath;
    }

    public void setSrcw(String srcw) {
        this.srcw = srcw;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setXOffset(String XOffset) {
        this.XOffset = XOffset;
    }

    public void setYOffset(String YOffset) {
        this.YOffset = YOffset;
    }

    /**
     * Argument order matters here: XOffset, YOffset, width and srcw are all Strings, so swapping
     * any two still compiles.
     */
    public SignConfirmData(String cardNumber, String originFileName, String signOrCommentFilePath, int index, String XOffset, String YOffset, String width, int originBitmapWidth, int originBitmapHeight, String srcw, boolean isComment) {
        this.cardNumber = cardNumber;
        this.originFileName = originFileName;
        this.signOrCommentFilePath = signOrCommentFilePath;
        this.index = index;
        this.XOffset = XOffset;
        this.YOffset = YOffset;
        this.width = width;
        this.originBitmapWidth = originBitmapWidth;
        this.originBitmapHeight = originBitmapHeight;
        this.srcw = srcw;
        this.isComment = isComment;
    }
}
