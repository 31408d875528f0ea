/*
 * Question and answer text pair that can be passed between Android components as a Parcelable.
 */
package com.common.rootbaselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CommonQuestionUIBean implements Parcelable {

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order, question then answer, must match the read order in the Parcel
        // constructor, since Parcel values are read back by position; changing one side alone
        // would swap the two strings.
        dest.writeString(question);
        dest.writeString(answer);
    }

    public CommonQuestionUIBean(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * CREATOR is the static field the Android framework looks up to rebuild this object from a
     * Parcel, including arrays of it.
     */
    public static final Creator<CommonQuestionUIBean> CREATOR = new Creator<CommonQuestionUIBean>() {
        @Override
        public CommonQuestionUIBean createFromParcel(Parcel parcel) {
            return new CommonQuestionUIBean(parcel);
        }

        @Override
        public CommonQuestionUIBean[] newArray(int i) {
            return new CommonQuestionUIBean[i];
        }
    };


    public CommonQuestionUIBean(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String question;

    public String answer;
}
