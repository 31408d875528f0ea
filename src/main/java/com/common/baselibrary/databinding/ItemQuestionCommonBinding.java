/*
 * Gives typed access to the item_question_common layout, which has a card view and a text view
 * inside a ConstraintLayout root. Callers get an instance through inflate or bind. The fields are
 * final and public, so the views stay fixed for the life of the holder and are read directly.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class ItemQuestionCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView questionField;

  @NonNull
  public final TextView tvCommonQuestion;

  private ItemQuestionCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView questionField, @NonNull TextView tvCommonQuestion) {
    this.rootView = rootView;
    this.questionField = questionField;
    this.tvCommonQuestion = tvCommonQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionCommonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first null, so only one missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.questionField;
      CardView questionField = ViewFinder.find(rootView, id);
      if (questionField == null) {
        break missingId;
      }

      id = R.id.tvCommonQuestion;
      TextView tvCommonQuestion = ViewFinder.find(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemQuestionCommonBinding((ConstraintLayout) rootView, questionField,
          tvCommonQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
