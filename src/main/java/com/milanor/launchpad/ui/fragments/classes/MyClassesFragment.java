/*
 * Loads the class list from the API, shows it sorted by name in a searchable list, and opens a
 * class screen once that class's details have been fetched. Requests go on the shared request
 * queue with auth, and static listener classes turn each Volley response or error into an EventBus
 * event. The fragment receives those events in its onEvent methods, which work only because it
 * registers in onCreate and unregisters in onDestroy. Each request shows the progress indicator,
 * and every success or error handler dismisses it. The adapter survives view re-creation, so the
 * list is kept across back navigation.
 */
package com.milanor.launchpad.ui.fragments.classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.classes.ClassActivity;
import com.milanor.launchpad.adapter.ClassesAdapter;
import com.milanor.launchpad.callback.OnClassInteractionCallback;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.ClassesDetailsParser;
import com.milanor.launchpad.http.parser.ClassesParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.classes.Class;
import com.milanor.launchpad.model.classes.ClassesDetailsResponse;
import com.milanor.launchpad.model.classes.ClassesResponse;
import com.milanor.launchpad.model.events.ClassDetailsLoadErrorEvent;
import com.milanor.launchpad.model.events.ClassDetailsLoadedEvent;
import com.milanor.launchpad.model.events.ClassesLoadErrorEvent;
import com.milanor.launchpad.model.events.ClassesLoadedEvent;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MyClassesFragment extends BaseFragment implements OnClassInteractionCallback {

    /**
     * Created once in onViewCreated and then reused; onEvent for the loaded list writes items into
     * it, and the search view filters it.
     */
    private ClassesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the menu callbacks below are never called, so the search and refresh
        // items would not appear.
        setHasOptionsMenu(true);
        // Registration lasts until onDestroy, so responses that arrive while the view is gone
        // still reach the onEvent handlers.
        EventBus.getDefault().register(this);
        // Runs once per fragment instance, not once per view; the refresh menu item is the only
        // other path that reloads.
        retrieveClasses();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.my_classes);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_classes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A view made again from the back stack keeps the loaded adapter, as onCreate doesn't
        // request the classes again.
        if (adapter == null) {
            adapter = new ClassesAdapter(getContext(), this);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        // Tells RecyclerView that item changes never resize the list itself, which lets it skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_classes, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The listener is set again each time the menu is prepared. Both submit and every
        // keystroke filter the adapter, so the list narrows as the user types. Returning true
        // marks the query as handled.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_menu).getActionView();
        // Lifts the SearchView's default width cap so the expanded field can span the whole
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.refresh_menu:
                // Sends the list request again; the new result replaces the adapter's items in
                // onEvent.
                retrieveClasses();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onClassClicked(Class aClass) {
        showProgress();
        // Formatting with Locale.ENGLISH keeps the digits ASCII whatever the device locale, so id
        // 42 always ends the path in "/classes/42". The listener holds the clicked class so that
        // the loaded event can carry it along with the details.
        getRequestQueue().add(new ApiRequest<>(Request.Method.GET,
                String.format(Locale.ENGLISH, "https://api.launchpad.example/classes/%d",aClass.getId()),
                new ClassDetailsListener(aClass), new ClassesDetailsParser()).withAuth());
    }

    public void onEvent(ClassesLoadedEvent event) {
        dismissProgress();
        // The list is sorted in place before the adapter gets it, so names such as "Biology",
        // "Art" are shown as Art, Biology.
        List<Class> classes = ((ClassesResponse) event.getResponse()).getClasses();
        Collections.sort(classes, new ClassComparator());
        adapter.setItems(classes);
    }

    public void onEvent(ClassDetailsLoadedEvent event) {
        dismissProgress();
        Intent intent = new Intent(getActivity(), ClassActivity.class);
        // The keys "class" and "class_details" must match the ones the class screen reads back.
        intent.putExtra("class", event.getClassModel());
        intent.putExtra("class_details", event.getResponse().getDetails());
        startActivity(intent);
    }

    public void onEvent(ClassesLoadErrorEvent event) {
        dismissProgress();
        handleError(event.getError());
    }

    public void onEvent(ClassDetailsLoadErrorEvent event) {
        dismissProgress();
        handleError(event.getError());
    }

    private void retrieveClasses() {
        showProgress();
        getRequestQueue().add(new ApiRequest<>(Request.Method.GET, "https://api.launchpad.example/classes",
                new ClassesListener(), new ClassesParser()).withAuth());
    }

    /**
     * String.compareTo is case-sensitive and lexicographic, so "Zoology" sorts before "art". A
     * null name throws NullPointerException during the sort.
     */
    private static class ClassComparator implements Comparator<Class> {
        @Override
        public int compare(Class class1, Class class2) {
            return class1.getName().compareTo(class2.getName());
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it only posts events, which reach the
     * fragment through its bus registration.
     */
    private static class ClassesListener implements RequestListener<ClassesResponse> {
        @Override
        public void onErrorResponse(VolleyError error) {
            EventBus.getDefault().post(new ClassesLoadErrorEvent(error));
        }

        @Override
        public void onResponse(ClassesResponse response) {
            EventBus.getDefault().post(new ClassesLoadedEvent(response));
        }
    }

    /**
     * Keeps the clicked class so it can be paired with the details response in the posted event.
     */
    private static class ClassDetailsListener implements RequestListener<ClassesDetailsResponse> {

        private Class aClass;

        private ClassDetailsListener(Class aClass) {
            this.aClass = aClass;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            EventBus.getDefault().post(new ClassDetailsLoadErrorEvent(error));
        }

        @Override
        public void onResponse(ClassesDetailsResponse response) {
            EventBus.getDefault().post(new ClassDetailsLoadedEvent(aClass, response));
        }
    }
}
