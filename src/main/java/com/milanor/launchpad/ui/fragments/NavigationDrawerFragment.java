/*
 * Builds a white list of section titles from the navigation_sections string array and hands each
 * tapped row to the hosting activity as a NavigationType. The row position is used as an index
 * into the enum's constants, so the array's order decides which section a row opens.
 */
package com.milanor.launchpad.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.milanor.launchpad.R;
import com.milanor.launchpad.callback.NavigationCallback;

/**
 * The drawer's list of sections; a choice goes to the hosting NavigationCallback.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Order matters: row 0 gives MY_APPS, 1 MY_CLASSES and 2 FILES, so the string array must list
     * at most three titles, in this same order.
     */
    public enum NavigationType {
        MY_APPS,
        MY_CLASSES,
        FILES
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundResource(android.R.color.white);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.navigation_sections)));
        // The tap casts the hosting activity to NavigationCallback, so an activity that does not
        // implement it throws ClassCastException on the first tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((NavigationCallback) getActivity()).navigateToSection(NavigationType.values()[position]);
            }
        });
        return listView;
    }
}
