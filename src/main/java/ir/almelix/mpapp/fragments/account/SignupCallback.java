/*
 * Listens to a setup task on the registration screen. When the task completes, the submit card
 * becomes visible and gets a SignupClickListener bound to this callback. When it fails, a toast
 * shows the error text.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.SwitchDelegate;

public final class SignupCallback implements OnlineDAO.TaskListener {
    public final RegisterFragment fragment;

    public SignupCallback(RegisterFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.bind.submitCard.setVisibility(View.VISIBLE);
        this.fragment.bind.submitCard.setOnClickListener(new SignupClickListener(this));
    }

    @Override
    public final void onError(String err) {
        SwitchDelegate.showToastMessage("Error: ", err, RegisterFragment.contextOf(this.fragment));
    }
}
