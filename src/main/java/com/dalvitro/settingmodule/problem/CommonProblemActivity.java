/*
 * Shows a fixed list of eight common questions and opens a detail screen for the question whose
 * image is tapped. getContentView inflates the layout, checks that each required view id resolves,
 * and keeps a ContainerBinding whose content is the header binding; findToolbarById and initView
 * read that binding back. initView walks the view tree and gathers tagged image and text views
 * into the shared lists. initData then builds the question list, gives each text view its
 * question, and wires each image's click to openQuestionDetail. initData only reaches views that
 * initView has already collected, so the lists must be filled first.
 */
package com.dalvitro.settingmodule.problem;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.bean.CommonQuestionUIBean;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.reslibrary.R;

import views.ViewFinder;

import app.binding.ContainerBinding;

import headbar.HeadbarBinding;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/setting/CommonProblemActivity")
public class CommonProblemActivity extends BaseActivity {

    /**
     * Set only when getContentView succeeds: rootView is the inflated ConstraintLayout and content
     * is the HeadbarBinding of the toolbar.
     */
    public ContainerBinding binding;

    /**
     * Filled in initData in a fixed order, so the question with tag n sits at index n - 1.
     */
    public final ArrayList<CommonQuestionUIBean> questions = new ArrayList<>();
    /**
     * Tagged image views found by collectTaggedViews; each one gets a click handler in initData.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Tagged text views found by collectTaggedViews; each one gets its question text in initData.
     */
    public final ArrayList<MarqueeTextView> textViews = new ArrayList<>();

    @Override
    public final View getContentView() {
        // Inflated without a parent and not attached, because the root is returned as the content
        // view.
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_common_problem, null, false);
        // id always holds the id checked last, so after a break it names the first view that is
        // missing.
        int id = com.dalvitro.settingmodule.R.id.clCommon1;
        // Every view of the layout has to be present, otherwise the first missing id is reported
        missingId:
        {
            // Any break leaves the labelled block and skips to the error path below. For example,
            // if clCommon3 is absent, id still holds clCommon3 and the exception message names
            // that resource.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon2;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon3;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon4;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon5;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon6;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon7;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.clCommon8;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.commonQuestionToolbar;
            View toolbarView = ViewFinder.findChildViewById(view, id);
            // The toolbar is the one view that is bound rather than only checked, because
            // findToolbarById needs its headBar.
            if (toolbarView == null) break missingId;
            // The header binding is kept in the container binding, and findToolbarById reads it
            // back through binding.content.
            HeadbarBinding headbarBinding = HeadbarBinding.bind(toolbarView);
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion1;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion2;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion3;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion4;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion5;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion6;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion7;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivCommonQuestion8;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.questionField;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion1;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion2;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion3;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion4;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion5;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion6;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion7;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCommonQuestion8;
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine1;
            // The divider lines are checked as plain views with no cast, because only their
            // presence matters.
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine2;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine3;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine4;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine5;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine6;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.viewLine7;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ContainerBinding(root, headbarBinding, 0);
            return root;
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View findToolbarById() {
        // binding.content holds the HeadbarBinding built in getContentView, so this needs
        // getContentView to have run first.
        return (RelativeLayout) ((HeadbarBinding) binding.content).headBar;
    }

    @Override
    public final void initView() {
        Log.e(TAG, "textView onclick 1111111");
        setToolbarTitle(getString(R.string.common_question));
        // Starts the walk at the root; image views go into the list passed here, while text views
        // go straight into the textViews field.
        collectTaggedViews((ConstraintLayout) binding.rootView, imageViews);
    }

    // Tagged image and text views carry the 1-based number of their question
    public final void collectTaggedViews(View view, ArrayList<ImageView> taggedViews) {
        // A view that matches neither widget type but is a ViewGroup is searched recursively.
        // Untagged image and text views are skipped, and other leaf views are ignored.
        if (view instanceof ImageView) {
            Object tag = view.getTag();
            if (tag != null) {
                taggedViews.add((ImageView) view);
            }
        } else if (view instanceof MarqueeTextView) {
            Object tag = view.getTag();
            if (tag != null) {
                textViews.add((MarqueeTextView) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The recursion goes as deep as the layout is nested and visits the children in layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTaggedViews(group.getChildAt(i), taggedViews);
            }
        }
    }

    /**
     * index is the 1-based tag of the tapped image, so tag 1 maps to questions.get(0). A tag of 0
     * or above the list size throws IndexOutOfBoundsException.
     */
    public static void openQuestionDetail(CommonProblemActivity activity, int index) {
        Log.e(activity.TAG, "wcy onclick " + index);
        // The chosen question is passed as a parcelable under "common_question_ke", the same key
        // the detail screen's injector reads.
        ARouter.getInstance().build("/setting/CommonQuestionDetailActivity").withParcelable("common_question_ke", activity.questions.get(index - 1)).navigation();
    }
    @Override
    public final void initData(Bundle savedInstanceState) {
        // The order of these eight adds fixes which question each tag number refers to.
        questions.add(new CommonQuestionUIBean(getString(R.string.question_1), getString(R.string.answer_1)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_2), getString(R.string.answer_2)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_3), getString(R.string.answer_3)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_4), getString(R.string.answer_4)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_5), getString(R.string.answer_5)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_6), getString(R.string.answer_6)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_7), getString(R.string.answer_7)));
        questions.add(new CommonQuestionUIBean(getString(R.string.question_8), getString(R.string.answer_8)));

        Log.e(TAG, "textView onclick 222222222");
        for (MarqueeTextView textView : textViews) {
            Log.e(TAG, "textView onclick 555555555");
            // The tag is read as text and parsed, so a non-numeric tag throws
            // NumberFormatException. For example, tag "3" shows questions.get(2).question.
            int tag = Integer.parseInt(textView.getTag().toString());
            textView.setText(questions.get(tag - 1).question);
        }
        for (ImageView view : imageViews) {
            Log.e(TAG, "textView onclick 33333333333");
            // index is copied into a local so the click lambda captures the value for this view;
            // the question is looked up only when the view is clicked.
            int index = Integer.parseInt(view.getTag().toString());
            Log.e(TAG, "textView onclick " + index);
            view.setOnClickListener(v -> openQuestionDetail(CommonProblemActivity.this, index));
        }
    }

    @Override
    public final void updateFonts() {
    }
}
