/*
 * Caps the analysis text field at the activity's maxSize and keeps the "n/800" counter in step
 * with it. onTextChanged records the latest text and updates the counter. afterTextChanged then
 * trims the character before the cursor whenever that recorded text is too long.
 */
package com.dalvitro.previewmodule;

import android.text.Editable;
import android.text.TextWatcher;

public final class LengthLimitWatcher implements TextWatcher {

    public final IJpegAnalysisActivity activity;

    /**
     * Both selection fields are read fresh in every afterTextChanged call and are only kept across
     * calls as scratch values.
     */
    public int selectionEnd;

    public int selectionStart;

    /**
     * Set by onTextChanged, which Android calls before afterTextChanged, so it is non-null
     * whenever the length check runs.
     */
    public CharSequence lastText;


    public LengthLimitWatcher(IJpegAnalysisActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length = editable.length();
        IJpegAnalysisActivity iJpegAnalysisActivity = this.activity;
        this.selectionStart = iJpegAnalysisActivity.mBinding.etAnalysis.getSelectionStart();
        this.selectionEnd = iJpegAnalysisActivity.mBinding.etAnalysis.getSelectionEnd();
        if (this.lastText.length() > iJpegAnalysisActivity.maxSize) {
            // Removes the range from one before the selection start up to the selection end. For a
            // single typed character this is just that character.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            int tempSelection = this.selectionEnd;
            // setText runs this watcher again. onTextChanged then records the shortened text,
            // which is no longer over maxSize, so the second pass stops there.
            iJpegAnalysisActivity.mBinding.etAnalysis.setText(editable);
            iJpegAnalysisActivity.mBinding.etAnalysis.setSelection(tempSelection);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.lastText = charSequence;
        IJpegAnalysisActivity iJpegAnalysisActivity = this.activity;
        // The counter always shows /800, whatever maxSize holds.
        iJpegAnalysisActivity.mBinding.tvCount.setText(this.lastText.length() + "/800");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }
}
