/*
 * Captures a query, two ints and library params. When run for a session and a controller, it
 * returns the result of MediaSessionStub.j0 for tag 0, or of s for any other tag.
 */
package androidx.media3.session;

public final class n1 implements MediaSessionStub.SessionTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;
    public final String b;
    public final int c;
    public final int d;
    public final MediaLibraryService.LibraryParams e;

    public n1(String query, int start, int count, MediaLibraryService.LibraryParams libraryParams, int lambdaId) {
        this.a = lambdaId;
        this.b = query;
        this.c = start;
        this.d = count;
        this.e = libraryParams;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // Both branches cast the session to MediaLibrarySessionImpl, so this task may only be run
        // against a library session; a plain session fails the cast with ClassCastException.
        switch (this.a) {
            case 0:
                return MediaSessionStub.j0(this.b, this.c, this.d, this.e, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.s(this.b, this.c, this.d, this.e, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
        }
    }
}
