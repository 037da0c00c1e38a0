package com.milanor.launchpad.model.drive.cloudDrive;

import com.milanor.launchpad.model.base.BaseResponse;

public class CloudDriveResponse extends BaseResponse {
}
