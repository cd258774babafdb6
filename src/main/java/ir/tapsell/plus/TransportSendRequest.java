/*
 * Holds one send request as five final parts: transport context, a fixed transport name, the
 * event, the payload transformer and the encoding. Getters expose each part, and equals, hashCode
 * and toString all cover the same five in the same order.
 */
package ir.tapsell.plus;

public final class TransportSendRequest extends SendRequest {
    public final TransportContextImpl transportContext;
    public final String transportName;
    public final ClientEvent event;
    public final PayloadTransformer transformer;
    public final Encoding encoding;

    public TransportSendRequest(TransportContextImpl transportContext, ClientEvent event, PayloadTransformer transformer, Encoding encoding) {
        this.transportContext = transportContext;
        // Every instance gets this same name, whatever the arguments.
        this.transportName = "FCM_CLIENT_EVENT_LOGGING";
        this.event = event;
        this.transformer = transformer;
        this.encoding = encoding;
    }

    @Override
    public final TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public final String getTransportName() {
        return this.transportName;
    }

    @Override
    public final Event<?> getEvent() {
        return this.event;
    }

    @Override
    public final PayloadTransformer getTransformer() {
        return this.transformer;
    }

    @Override
    public final Encoding getEncoding() {
        return this.encoding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any SendRequest and compares through its getters, so another implementation
        // holding equal parts counts as equal.
        if (obj instanceof SendRequest) {
            SendRequest sendRequest = (SendRequest) obj;
            return this.transportContext.equals(sendRequest.getTransportContext()) && this.transportName.equals(sendRequest.getTransportName()) && this.event.equals(sendRequest.getEvent()) && this.transformer.equals(sendRequest.getTransformer()) && this.encoding.equals(sendRequest.getEncoding());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the context hash XOR 1000003, then for each later part multiplies by 1000003
        // and XORs in its hash, in the order equals compares them; int overflow simply wraps.
        return ((((((((this.transportContext.hashCode() ^ 1000003) * 1000003) ^ this.transportName.hashCode()) * 1000003) ^ this.event.hashCode()) * 1000003) ^ this.transformer.hashCode()) * 1000003) ^ this.encoding.hashCode();
    }

    @Override
    public final String toString() {
        return "SendRequest{transportContext=" + this.transportContext + ", transportName=" + this.transportName + ", event=" + this.event + ", transformer=" + this.transformer + ", encoding=" + this.encoding + "}";
    }
}
