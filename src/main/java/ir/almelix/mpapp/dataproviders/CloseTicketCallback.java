package ir.almelix.mpapp.dataproviders;

/**
 * Answer of the close-ticket request (Ticket/close_ticket). A Bs5Response, handled as BasicResponseCallback does.
 */
public final class CloseTicketCallback extends BasicResponseCallback {

    public CloseTicketCallback(OnlineDAO onlineDAO, OnlineDAO.BasicResponseListener listener) {
        super(onlineDAO, listener);
    }
}
