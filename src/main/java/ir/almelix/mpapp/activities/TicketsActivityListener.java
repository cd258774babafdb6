/*
 * Handles the three buttons of a dialog for TicketsActivity's request handler: confirm runs
 * PostActionHandler action "105" with the activity's root view, config and OfflineDAO, cancel
 * finishes the activity, and neutral does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;

public final class TicketsActivityListener implements DialogBuilder.DialogListener {

    public final TicketsActivity.TicketsRequestHandler owner;

    public TicketsActivityListener(TicketsActivity.TicketsRequestHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onNeutral() {

    }

    @Override
    public final void onConfirm() {
        new PostActionHandler(owner.ticketsActivity.bind.root, owner.ticketsActivity.activity, owner.ticketsActivity.rootConfig, owner.ticketsActivity.offlineDAO).handleAction("105", "");
    }

    @Override
    public final void onCancel() {
        owner.ticketsActivity.finish();
    }
}
