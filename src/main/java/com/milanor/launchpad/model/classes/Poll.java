package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Poll implements Parcelable {
    @SerializedName("Id")
    private long id;
    @SerializedName("Question")
    private String question;
    @SerializedName("IsAnswered")
    private boolean answered;
    @SerializedName("ShowTotalAnswer")
    private boolean showTotalAnswer;
    @SerializedName("options")
    private List<PollOption> options = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean canShowTotalAnswer() {
        return showTotalAnswer;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public Poll() {
    }

    Poll(Parcel in) {
        id = in.readLong();
        question = in.readString();
        answered = in.readInt() == 1;
        showTotalAnswer = in.readInt() == 1;
        in.readTypedList(options, PollOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(question);
        dest.writeInt(answered ? 1 : 0);
        dest.writeInt(showTotalAnswer ? 1 : 0);
        dest.writeTypedList(options);
    }

    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        public Poll createFromParcel(Parcel in) {
            return new Poll(in);
        }

        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}
