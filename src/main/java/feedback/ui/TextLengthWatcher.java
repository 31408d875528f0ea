/*
 * Watches one of two feedback text fields, chosen by mode. Mode 0 is the problem description: its
 * length is shown against 800 as the user types. Any other mode is the contact field. After each
 * edit, the trimmed text is stored in the activity's feedbackInfo.
 */
package feedback.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalvitro.settingmodule.help.FeedBackCenterActivity;

public final class TextLengthWatcher
  implements TextWatcher
{
  public final int mode;
  public final FeedBackCenterActivity activity;
  
  public TextLengthWatcher(FeedBackCenterActivity paramFeedBackCenterActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramFeedBackCenterActivity;
  }
  
  private final void onFirstChange(int paramInt1, int paramInt2, int paramInt3, CharSequence paramCharSequence) {}
  
  private final void onSecondChange(int paramInt1, int paramInt2, int paramInt3, CharSequence paramCharSequence) {}
  
  private final void onThirdChange(int paramInt1, int paramInt2, int paramInt3, CharSequence paramCharSequence) {}
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    switch (mode)
    {
      case 0: 
        // The text is trimmed before storing, while the counter below counts the untrimmed text,
        // so the two can differ.
        activity.feedbackInfo.content = paramEditable.toString().trim();
        return;
      default: 
        activity.feedbackInfo.contactInfo = paramEditable.toString().trim();
        return;
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    int i = mode;
  }
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    switch (mode)
    {
      case 0: 
        // A null sequence counts as length 0; typing "abc " shows 4/800.
        if (paramCharSequence == null) {
          paramInt1 = 0;
        } else {
          paramInt1 = paramCharSequence.length();
        }
        paramCharSequence = new StringBuilder();
        ((StringBuilder)paramCharSequence).append(paramInt1);
        ((StringBuilder)paramCharSequence).append("/800");
        ((TextView)activity.binding.tvProblemLength).setText(paramCharSequence.toString());
        return;
      default: 
        // The contact field has no length counter.
        return;
    }
  }
}
