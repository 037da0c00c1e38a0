package com.milanor.launchpad.model.login;

import com.google.gson.annotations.SerializedName;
import com.milanor.launchpad.model.domain.User;

import java.util.List;

/**
 * A login answer: the user, the domains to choose from, or a new password request.
 */
public class LoginResponse extends User {
    @SerializedName("Domains")
    private List<UserDomainName> domains;
    @SerializedName("ChangePassword")
    private String changePassword;

    public List<UserDomainName> getDomains() {
        return domains;
    }

    public String getChangePassword() {
        return changePassword;
    }
}
