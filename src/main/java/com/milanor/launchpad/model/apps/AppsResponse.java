/*
 * Envelope whose apps list Gson fills from the apps key; the list stays null when the key is
 * absent.
 */
package com.milanor.launchpad.model.apps;

import com.google.gson.annotations.SerializedName;
import com.milanor.launchpad.model.base.BaseResponse;

import java.util.List;

public class AppsResponse extends BaseResponse {
    @SerializedName("apps")
    private List<AppModel> apps;

    public List<AppModel> getApps() {
        return apps;
    }
}
