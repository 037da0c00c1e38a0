package com.milanor.launchpad.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.milanor.launchpad.model.login.UserDomainName;

import java.util.ArrayList;

public class DomainsNameDialog extends DialogFragment {
    public static DomainsNameDialog newInstance(ArrayList<UserDomainName> domains) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("domains", domains);
        DomainsNameDialog dialog = new DomainsNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
