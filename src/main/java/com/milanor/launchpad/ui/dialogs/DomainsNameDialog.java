package com.milanor.launchpad.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.milanor.launchpad.R;
import com.milanor.launchpad.callback.DomainNameDialogCallback;
import com.milanor.launchpad.model.login.UserDomainName;

import java.util.ArrayList;

public class DomainsNameDialog extends DialogFragment {
    public static DomainsNameDialog newInstance(ArrayList<UserDomainName> domains) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("domains", domains);
        DomainsNameDialog dialog = new DomainsNameDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<UserDomainName> domains = getArguments().getParcelableArrayList("domains");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_domain)
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, domains),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((DomainNameDialogCallback) getTargetFragment())
                                        .domainNameSelected(domains.get(which).getDomainName());
                            }
                        })
                .create();
    }
}
