package com.milanor.launchpad.ui.fragments.myapps;

import android.support.v4.app.DialogFragment;

public class CreateAppDialog extends DialogFragment {
}
