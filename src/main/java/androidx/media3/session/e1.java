/*
 * Pairs an owner with a long. As a session task it treats b as a MediaItem and returns p0's
 * result; as a legacy task it treats b as the legacy stub and passes it, with the long and the
 * info, to static helper b.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class e1 implements MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    public final Object b;
    public final long a;

    public e1(Object owner, long position) {
        super();
        this.b = owner;
        this.a = position;
    }

    public Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int seq) {
        return MediaSessionStub.p0(((MediaItem)this.b), this.a, impl, info, seq);
    }

    public void run(MediaSession.ControllerInfo info) {
        MediaSessionLegacyStub.b(((MediaSessionLegacyStub)this.b), this.a, info);
    }
}
