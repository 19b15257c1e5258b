/*
 * Mutable holder for one chat message: its id, timestamp, numeric sender and receiver ids,
 * content, and optional file name, size and URL. Every field has a getter and setter, so a message
 * can be built step by step. Sender and receiver appear twice, as int from and to and as String
 * myuid and otheruid, and nothing here keeps the two forms in step.
 */
package com.fentano.lawyer.bean;

/**
 * 聊天消息，msgType 0为收到，1为发送
 */
public class MessageBean {

    private String msgid;
    /**
     * An int holds at most 2147483647, so a count of seconds since the epoch fits but a count of
     * milliseconds would overflow.
     */
    private int timestamp;
    private int to;
    private int from;
    /**
     * File size as int, so sizes above 2147483647 bytes, about 2 GiB, cannot be held.
     */
    private int filesize;
    /**
     * Plain int with no check, so any value is accepted.
     */
    private int msgType;
    /**
     * String kind of message, separate from the int direction kept in msgType.
     */
    private String mtype;
    private String content;
    private String filename;
    private String url;
    private String userAvatar;
    private String otheruid;
    private String myuid;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getOtheruid() {
        return otheruid;
    }

    public void setOtheruid(String otheruid) {
        this.otheruid = otheruid;
    }

    public String getMyuid() {
        return myuid;
    }

    public void setMyuid(String myuid) {
        this.myuid = myuid;
    }
}
