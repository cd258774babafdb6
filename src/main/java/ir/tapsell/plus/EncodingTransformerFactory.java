/*
 * Builds Transport objects for one fixed transport context and backend, but only for encodings in
 * its supported set.
 */
package ir.tapsell.plus;

import java.util.Set;

public final class EncodingTransformerFactory implements TransportFactory {
    public final Set<Encoding> supportedEncodings;
    public final TransportContextImpl transportContext;
    public final TransportBackend backend;

    public EncodingTransformerFactory(Set supportedEncodings, TransportContextImpl transportContext, TransportBackend backend) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.backend = backend;
    }

    @Override
    public final Transport getTransport(Encoding encoding, PayloadTransformer transformer) {
        Set<Encoding> set = this.supportedEncodings;
        // An encoding outside the set throws IllegalArgumentException whose message names the
        // request and the whole set; each accepted call builds a new Transport with the caller's
        // transformer.
        if (set.contains(encoding)) {
            return new Transport(this.transportContext, encoding, transformer, this.backend);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
    }
}
