/*
 * Binds a single poll option's text to an editable field, with setPollOption supplying the option
 * object that the getter reads and the setter writes.
 */
package com.milanor.launchpad.ui.binding.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.model.classes.PollOption;

/**
 * View model for poll option
 */
public class PollOptionViewModel extends BaseObservable {

    private PollOption pollOption;

    @Bindable
    public String getOption() {
        return pollOption != null ? pollOption.getOption() : null;
    }

    /**
     * Stores the trimmed text but sends no notification, so the bound field keeps what the user
     * typed while the PollOption holds the trimmed value.
     */
    @Bindable
    public void setOption(String option) {
        if (pollOption != null) {
            pollOption.setOption(option.trim());
        }
    }

    public void setPollOption(PollOption pollOption) {
        this.pollOption = pollOption;
        notifyPropertyChanged(BR.option);
    }
}
