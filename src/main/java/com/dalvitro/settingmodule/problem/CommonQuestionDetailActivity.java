/*
 * Shows a single question and its answer, which are passed in through the router and placed into
 * question before the view is filled. getContentView inflates the layout, checks that the toolbar,
 * answer and question views exist, and keeps them in a ForwardItemBinding. initData writes the
 * question text and the answer text into the two bound text views, and findToolbarById returns the
 * header bar from the same binding. Both of those therefore need getContentView to have succeeded.
 */
package com.dalvitro.settingmodule.problem;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.bean.CommonQuestionUIBean;
import com.gartelor.reslibrary.R;

import views.ViewFinder;

import app.binding.ForwardItemBinding;

@Route(path = "/setting/CommonQuestionDetailActivity")
public class CommonQuestionDetailActivity extends BaseActivity {

    public CommonQuestionUIBean question;

    public ForwardItemBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_detail_question_common, null, false);
        // id is updated before each lookup, so the error below names the first view that is
        // missing.
        int id = com.dalvitro.settingmodule.R.id.commonQuestionDetailToolbar;
        View toolbarView = ViewFinder.findChildViewById(view, id);
        if (toolbarView != null) {
            HeadbarBinding headbarBinding = HeadbarBinding.bind(toolbarView);
            id = com.dalvitro.settingmodule.R.id.tvCommonDetailAnswer;
            TextView answerView = (TextView) ViewFinder.findChildViewById(view, id);
            if (answerView != null) {
                id = com.dalvitro.settingmodule.R.id.tvCommonDetailQuestion;
                TextView questionView = (TextView) ViewFinder.findChildViewById(view, id);
                if (questionView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The answer view is passed before the question view; initData writes the
                    // answer into primaryView and the question into secondaryView, which matches
                    // this order.
                    binding = new ForwardItemBinding(root, headbarBinding, answerView, questionView, 0);
                    return root;
                }
            }
        }
        // Reached when any of the three lookups returns null, and it reports the id that failed.
        String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        setToolbarTitle(getString(R.string.common_question));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ((TextView) binding.secondaryView).setText(question.question);
        ((TextView) binding.primaryView).setText(question.answer);
    }

    @Override
    public final View findToolbarById() {
        // binding.header holds the HeadbarBinding built in getContentView, and headBar is cast to
        // the RelativeLayout that the toolbar uses.
        return (RelativeLayout) ((HeadbarBinding) binding.header).headBar;
    }

    @Override
    public final void updateFonts() {

    }
}
