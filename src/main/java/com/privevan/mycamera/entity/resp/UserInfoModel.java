/*
 * Serializable user-info response wrapping one nested User, which holds a nickname and a VIP flag.
 */
package com.privevan.mycamera.entity.resp;

import java.io.Serializable;

/**
 * 用户信息响应对象
 */
public class UserInfoModel implements Serializable {

    /**
     * Null until setUserinfo runs, so check it before reading the nickname or VIP state.
     */
    private User userinfo;


    public User getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(User userinfo) {
        this.userinfo = userinfo;
    }

    public static class User implements Serializable{
        private String nickname;
        private boolean is_vip;

        public String getNickname() {
            return nickname;
        }

        /**
         * The getter name adds the boolean "is" prefix to the field name is_vip.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
