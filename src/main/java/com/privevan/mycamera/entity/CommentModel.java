/*
 * Holds one comment: an int face value, a nickname and the comment text.
 */
package com.privevan.mycamera.entity;

public class CommentModel {
    public int face;
    public String nickname;
    public String comment;

    public CommentModel(int face, String nickname, String comment) {
        this.face = face;
        this.nickname = nickname;
        this.comment = comment;
    }
}
