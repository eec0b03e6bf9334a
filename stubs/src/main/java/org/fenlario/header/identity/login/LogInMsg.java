// Stand-in for the host: log in through the backend of the given login type (sent to the login service).
package org.fenlario.header.identity.login;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class LogInMsg extends NeedReplyMessage {
    public static final String SERVICE_ID = "login";

    private String loginType;
    private String username;
    private String password;
    private SessionInventory operatorSession;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public SessionInventory getOperatorSession() {
        return operatorSession;
    }

    public void setOperatorSession(SessionInventory operatorSession) {
        this.operatorSession = operatorSession;
    }
}
