/*
 * Handles a click on a slide-based post by opening one slide's target through a new
 * PostActionHandler. That handler is built from the host PostBuilder's container, activity, root
 * config and post context. The type given at construction fixes which slide is used, and the list
 * is read only when the click fires.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

public final class SlideClickTask extends ClickAction {
    public final int type;
    public final List slides;
    public final PostBuilder host;

    public SlideClickTask(PostBuilder postBuilder, List list, int i) {
        super();
        this.type = i;
        this.host = postBuilder;
        this.slides = list;
    }


    // Each type opens the target of a fixed slide position.
    @Override
    public void onAction() {
        // Type 0 uses index 1, type 1 uses index 3, and any other type uses index 0; the list must
        // hold that index or get throws.
        switch (type) {
            case 0: {
                new PostActionHandler(host.container, host.activity, host.rootConfig, host.postContext).handleAction(((Slide) slides.get(1)).getIntentType(), ((Slide) slides.get(1)).getIntentData());
                break;
            }
            case 1: {
                new PostActionHandler(host.container, host.activity, host.rootConfig, host.postContext).handleAction(((Slide) slides.get(3)).getIntentType(), ((Slide) slides.get(3)).getIntentData());
                break;
            }
            default: {
                new PostActionHandler(host.container, host.activity, host.rootConfig, host.postContext).handleAction(((Slide) slides.get(0)).getIntentType(), ((Slide) slides.get(0)).getIntentData());
                break;
            }
        }
    }
}
