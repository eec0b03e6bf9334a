// Stand-in for the host: what a login request carries to the backend.
package org.fenlario.header.identity.login;

import java.sql.Timestamp;

import org.fenlario.header.identity.SessionInventory;

public class LoginContext {
    private String loginBackendType;
    private String username;
    private String password;
    private SessionInventory operatorSession;
    private String userUuid;
    private String userType;
    private Timestamp lastUpdatedTime;

    public String getLoginBackendType() {
        return loginBackendType;
    }

    public void setLoginBackendType(String loginBackendType) {
        this.loginBackendType = loginBackendType;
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

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setLastUpdatedTime(Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
