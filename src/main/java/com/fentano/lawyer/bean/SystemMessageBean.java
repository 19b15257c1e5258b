/*
 * Serializable holder for a system message or a local chat entry. The first six fields have
 * setters so chat entries can be built in code, while title, link and type have only getters and
 * are never set through this class.
 */
package com.fentano.lawyer.bean;

import java.io.Serializable;

/**
 * 系统消息；也用作本地聊天对象（subject为对方名字，pic为头像，content为最后一条消息）
 */
public class SystemMessageBean implements Serializable {

    private String subject;
    private String content;
    private String create_time;
    private String pic;
    /**
     * otherid and myuid are strings, like MessageBean's otheruid and myuid, not like its int from
     * and to.
     */
    private String otherid;
    private String myuid;
    /**
     * title, link and type are read-only here; a bean built through the setters leaves them null.
     */
    private String title;
    private String link;
    private String type;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOtherid() {
        return otherid;
    }

    public void setOtherid(String otherid) {
        this.otherid = otherid;
    }

    public String getMyuid() {
        return myuid;
    }

    public void setMyuid(String myuid) {
        this.myuid = myuid;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
