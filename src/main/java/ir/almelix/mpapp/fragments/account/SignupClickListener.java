/*
 * Handles taps on the registration submit card and reaches the fragment through the SignupCallback
 * that created it.
 */
package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.ClickAction;

public final class SignupClickListener extends ClickAction {
    public final SignupCallback callback;

    public SignupClickListener(SignupCallback callback
    ) {
        this.callback = callback;
    }

    // Called when the submit card is clicked
    @Override
    public final void onAction() {
        // Registration is blocked only when the disable-signup setting, after trimming, is exactly
        // "1": " 1 " blocks, while "0" or "" submits. A blocked tap shows a fixed message in a
        // snackbar instead.
        if (RegisterFragment.configOf(this.callback.fragment).getDisableAppSignup().trim().equals("1")) {
            AppUtil.showSnackbar(RegisterFragment.configOf(this.callback.fragment), RegisterFragment.activityOf(this.callback.fragment), this.callback.fragment.bind.root, "ثبتنام غیر فعال است");
        } else {
            RegisterFragment.submitRegistration(this.callback.fragment);
        }
    }
}
