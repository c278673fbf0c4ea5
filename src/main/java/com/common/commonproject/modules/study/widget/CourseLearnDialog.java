/*
 * Shows a dialog with a transparent window background offering up to three course entries (learn,
 * preview, review) for one course category, then opens the matching screen and dismisses itself.
 * newInstance copies the category's fields into the arguments bundle, and onCreateView reads the
 * position id and three visibility flags back, hiding each entry whose flag is false. The click
 * handler routes by view id and hands the stored position id to the destination activity. Without
 * arguments the visibility block is skipped and mPositionId stays null.
 */
package com.common.commonproject.modules.study.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.commonproject.R;
import com.common.commonproject.bean.CourseCategoryBean;
import com.common.commonproject.modules.study.activity.CoursePreviewActivity;
import com.common.commonproject.modules.study.activity.StraightSortListActivity;

public class CourseLearnDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    private static final String GRADE_NAME = "grade_name";
    private static final String GRADE_ID = "grade_id";
    private static final String POSITION_ID = "position_id";
    private static final String SHOW_STRAIGHT = "show_straight";
    private static final String SHOW_FRONT = "show_front";
    private static final String SHOW_AFTER = "show_after";
    /**
     * Forwarded to whichever activity an entry opens; stays null when the dialog has no arguments.
     */
    private String mPositionId = null;
    private View mItemLearnCourse;
    private View mItemPreviewCourse;
    private View mItemReviewCourse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.layout_course_learn_dialog, container, false);
        mItemLearnCourse = dialogView.findViewById(R.id.learn_course);
        mItemPreviewCourse = dialogView.findViewById(R.id.preview_course);
        mItemReviewCourse = dialogView.findViewById(R.id.review_course);
        dialogView.findViewById(R.id.icon_close).setOnClickListener(this);
        mItemReviewCourse.setOnClickListener(this);
        mItemPreviewCourse.setOnClickListener(this);
        mItemLearnCourse.setOnClickListener(this);
        // Each flag defaults to false, so a bundle lacking a key hides that entry; with no bundle
        // at all, nothing is hidden.
        if (getArguments() != null) {
            mPositionId = getArguments().getString(POSITION_ID);
            boolean isVisibleStraight = getArguments().getBoolean(SHOW_STRAIGHT, false);
            if (!isVisibleStraight) {
                mItemLearnCourse.setVisibility(View.GONE);
            }
            boolean isVisibleFront = getArguments().getBoolean(SHOW_FRONT, false);
            if (!isVisibleFront) {
                mItemPreviewCourse.setVisibility(View.GONE);
            }
            boolean isVisibleAfter = getArguments().getBoolean(SHOW_AFTER, false);
            if (!isVisibleAfter) {
                mItemReviewCourse.setVisibility(View.GONE);
            }
        }
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; a colour of alpha 0 replaces
        // the window background so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 获取实例
     */
    public static CourseLearnDialog newInstance( CourseCategoryBean categoryBean) {
        // categoryBean must be non-null because its fields are read directly. Only the value 1 in
        // is_straight, is_front or is_after shows an entry, so 0 and 2 both hide it.
        CourseLearnDialog learnDialog = new CourseLearnDialog();
        Bundle bundle = new Bundle();
        bundle.putString(GRADE_NAME, categoryBean.grade_name);
        bundle.putString(GRADE_ID, categoryBean.grade_id);
        bundle.putString(POSITION_ID, categoryBean.position_id);
        bundle.putBoolean(SHOW_STRAIGHT, categoryBean.is_straight == 1);
        bundle.putBoolean(SHOW_FRONT, categoryBean.is_front == 1);
        bundle.putBoolean(SHOW_AFTER, categoryBean.is_after == 1);
        learnDialog.setArguments(bundle);
        return learnDialog;
    }

    @Override
    public void onClick(View item) {
        // Each navigation branch launches before dismiss(), so getContext() and getActivity() are
        // read while the fragment is still attached.
        switch (item.getId()) {
            case R.id.icon_close:
                dismiss();
                break;
            case R.id.learn_course:
                goLearnCoursePage();
                dismiss();
                break;
            case R.id.preview_course:
                goPreviewCoursePage();
                dismiss();
                break;
            case R.id.review_course:
                goReviewCoursePage();
                dismiss();
                break;
            default:
                break;
        }
    }

    private void goLearnCoursePage() {
        StraightSortListActivity.startThis(getContext(), mPositionId);
    }

    private void goPreviewCoursePage() {
        // Preview and review open the same activity and differ only in this boolean: true here,
        // false in goReviewCoursePage.
        CoursePreviewActivity.start(getActivity(), true, mPositionId);
    }

    private void goReviewCoursePage() {
        CoursePreviewActivity.start(getActivity(), false, mPositionId);
    }
}
