package ir.almelix.mpapp.dataproviders;

/**
 * Answer of the contact message request (ContactUs/write). A Bs5Response, handled as BasicResponseCallback does.
 */
public final class ContactUsCallback extends BasicResponseCallback {

    public ContactUsCallback(OnlineDAO onlineDAO, OnlineDAO.BasicResponseListener listener) {
        super(onlineDAO, listener);
    }
}
