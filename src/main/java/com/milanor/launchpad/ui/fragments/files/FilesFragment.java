/*
 * Lists the cloud drives from CloudManagerFactory with their sign-in state and starts sign-in when
 * a signed-out drive is tapped. showDrives builds the list rows and the managers list in the same
 * loop, so a row's position is also the index of its manager in onItemClick. After a successful
 * sign-in the list is rebuilt to show the new state.
 */
package com.milanor.launchpad.ui.fragments.files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.milanor.launchpad.R;
import com.milanor.launchpad.model.drive.Drive;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;
import com.tallalio.cloud.integration.business.CloudManagerFactory;
import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.business.base.CloudManager;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Files section: the drives of CloudManagerFactory, each with whether it is signed in; choosing
 * a signed-out one signs in to it.
 */
public class FilesFragment extends BaseFragment implements AdapterView.OnItemClickListener, AuthenticationCallback {
    /**
     * Runs parallel to the adapter rows: row i belongs to managers.get(i).
     */
    private final List<CloudManager> managers = new ArrayList<>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setOnItemClickListener(this);
        showDrives();
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.files);
    }

    private void showDrives() {
        // Names are looked up by each key's Drive ordinal, so the array needs an entry for every
        // Drive constant, in declaration order.
        String[] names = getResources().getStringArray(R.array.drive_names);
        List<Map<String, String>> rows = new ArrayList<>();
        // Cleared first because the list is rebuilt after each sign-in; otherwise positions would
        // no longer match.
        managers.clear();
        for (Map.Entry<Object, CloudManager> entry : CloudManagerFactory.getCloudManagers().entrySet()) {
            Map<String, String> row = new HashMap<>();
            // Each key is cast to Drive, so a key of another type throws ClassCastException.
            row.put("name", names[((Drive) entry.getKey()).ordinal()]);
            row.put("state", getString(entry.getValue().isLoggedIn() ? R.string.drive_signed_in : R.string.drive_signed_out));
            rows.add(row);
            managers.add(entry.getValue());
        }
        listView.setAdapter(new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "state"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CloudAuthenticator authenticator = managers.get(position).getAuthenticator();
        // Nothing happens for a drive that has no authenticator or is already signed in.
        if (authenticator != null && !authenticator.isLoggedIn()) {
            authenticator.login(getActivity(), this);
        }
    }

    @Override
    public void onAuthSucceeded(String... tokens) {
        // The callback can come after the fragment has left its activity, when resources and the
        // list can't be used.
        if (isAdded()) {
            showDrives();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        showToastMessage(R.string.drive_sign_in_failed);
    }
}
