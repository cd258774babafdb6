/*
 * Holds only a tag and acts on the PlayerWrapper or item list it is given, so the tag alone
 * defines what each instance does. accept picks a playback call, the item task run picks between
 * two MediaSessionStub helpers, and the start position task run ignores the tag.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class m1 implements MediaSessionStub.MediaItemsWithStartPositionPlayerTask, Consumer, MediaSessionStub.MediaItemPlayerTask {
    // Selects which of the merged lambda bodies runs.
    public final int a;

    public m1(int lambdaId) {
        this.a = lambdaId;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object value) {
        PlayerWrapper playerWrapper = (PlayerWrapper) value;
        // Tags 1 to 4, 7 and 8 map to their own calls; 0, 5, 6 and any other value fall to
        // prepare.
        switch (this.a) {
            case 1:
                playerWrapper.pause();
                return;
            case 2:
                playerWrapper.seekBack();
                return;
            case 3:
                playerWrapper.seekToPrevious();
                return;
            case 4:
                playerWrapper.seekForward();
                return;
            case 7:
                MediaSessionStub.l0(playerWrapper);
                return;
            case 8:
                playerWrapper.unmute();
                return;
            default:
                playerWrapper.prepare();
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        // Tag 5 goes to W; every other tag goes to F0.
        switch (this.a) {
            case 5:
                MediaSessionStub.W(playerWrapper, controllerInfo, list);
                return;
            default:
                MediaSessionStub.F0(playerWrapper, controllerInfo, list);
                return;
        }
    }

    /**
     * The tag plays no part here, so every instance makes the same call whatever tag it carries.
     */
    @Override // androidx.media3.session.MediaSessionStub.MediaItemsWithStartPositionPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
