package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvitro.p2plus.splash.StatementDialog$OnStatementListener;
import com.tencent.mmkv.MMKV;
import com.tm.p2s.R;

/**
 * The user statement (agreement and privacy policy) that must be agreed before the home page. Agreeing
 * is remembered under IS_AGREE_STATEMENT, which the splash, guide and home page read. The splash sets an
 * agree-only listener; the guide sets one that also hears a refusal.
 */
public class StatementDialog extends Dialog {

    /**
     * Told whether the user agreed (true) or refused (false).
     */
    public interface OnAgreementListener {
        void onAgreement(boolean isAgree);
    }

    public StatementDialog$OnStatementListener statementListener;

    public OnAgreementListener agreementListener;

    public StatementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_statement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.base_user_agreement_title);
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.base_agreement_policy_text);
        findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> {
            MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
            if (statementListener != null) {
                statementListener.agree();
            }
            if (agreementListener != null) {
                agreementListener.onAgreement(true);
            }
        });
        findViewById(R.id.tv_agreement_disagree).setOnClickListener(v -> {
            if (agreementListener != null) {
                agreementListener.onAgreement(false);
            }
        });
    }

    public void setAgreementListener(StatementDialog$OnStatementListener listener) {
        statementListener = listener;
    }

    public void setAgreementListener(OnAgreementListener listener) {
        agreementListener = listener;
    }
}
