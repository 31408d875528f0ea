/*
 * Routes taps on the two clickable spans of an agreement sentence to the same screen, passing a
 * serialized value that tells it which document to show. The clicked span text is compared with
 * the two stored labels, so a label must match the clicked text exactly. A tap on any other text
 * does nothing.
 */
package app.login.ui;

import com.common.baselibrary.util.SimpleSpan;
import com.common.rootbaselibrary.global.ShowOffState;
import com.alibaba.android.arouter.launcher.ARouter;

public final class AgreementSpanListener implements SimpleSpan.OnSpanTextClick {
    public final String agreementText ;
    public final String protocolText;

    public AgreementSpanListener(String agreementText, String protocolText) {
        this.agreementText = agreementText;
        this.protocolText = protocolText;
    }

    @Override
    public final void onClick(String text) {
        if (agreementText.equals(text)) {
            // Both branches open the same route and differ only in the page value passed under the
            // same key.
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable(
                    "SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT
            ).navigation();
        } else if (protocolText.equals(text)) {
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable(
                    "SHOW_OFF_PAGE", ShowOffState.USER_PROTOCOL
            ).navigation();
        }
    }
}
