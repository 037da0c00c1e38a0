package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Poll implements Parcelable {
    @SerializedName("Question")
    private String question;
    @SerializedName("IsAnswered")
    private boolean answered;
    @SerializedName("ShowTotalAnswer")
    private boolean showTotalAnswer;

    public String getQuestion() {
        return question;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean canShowTotalAnswer() {
        return showTotalAnswer;
    }

    public Poll() {
    }

    Poll(Parcel in) {
        question = in.readString();
        answered = in.readInt() == 1;
        showTotalAnswer = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeInt(answered ? 1 : 0);
        dest.writeInt(showTotalAnswer ? 1 : 0);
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
