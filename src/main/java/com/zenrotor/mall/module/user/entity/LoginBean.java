package com.zenrotor.mall.module.user.entity;

/**
 * Answer of the one-key sign-in: the member and the token to send as token_type + access_token
 * (token_type carries its own trailing space, e.g. "Bearer ").
 */
public class LoginBean {

    private UserBean user;
    private JwtBean jwt;

    public UserBean getUser() {
        return user;
    }

    public JwtBean getJwt() {
        return jwt;
    }

    public static class UserBean {
        private String id;
        /**
         * The phone number the member signed in with.
         */
        private String userName;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class JwtBean {
        private String token_type;
        private String access_token;

        public String getToken_type() {
            return token_type;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
