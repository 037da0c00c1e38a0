/*
 * Supplies the root view's title, its editor-action listener and whether the title may be edited,
 * for data binding.
 */
package com.milanor.launchpad.ui.binding.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.widget.TextView;

import com.milanor.launchpad.BR;

/**
 * View model for RootView
 */
public class RootViewModel extends BaseObservable {

    private TextView.OnEditorActionListener editorActionListener;
    private boolean titleChangeEnabled;

    /**
     * Public field that bindings can read directly; assigning it from code sends no change
     * notification.
     */
    @Bindable
    public String title;

    /**
     * The listener is fixed at construction, and editing starts disabled until
     * setTitleChangeEnabled is called.
     */
    public RootViewModel(String title, TextView.OnEditorActionListener editorActionListener) {
        this.title = title;
        this.editorActionListener = editorActionListener;
    }

    @Bindable
    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    @Bindable
    public boolean isTitleChangeEnabled() {
        return titleChangeEnabled;
    }

    /**
     * Notifies titleChangeEnabled so that bound views pick up the new editable state at once.
     */
    public void setTitleChangeEnabled(boolean titleChangeEnabled) {
        this.titleChangeEnabled = titleChangeEnabled;
        notifyPropertyChanged(BR.titleChangeEnabled);
    }
}
