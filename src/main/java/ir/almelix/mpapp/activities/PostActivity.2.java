package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.util.UnstableApi;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.TaskRunner;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.Ae;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.da;
import ir.tapsell.plus.db;
import ir.tapsell.plus.lf;
import ir.tapsell.plus.lf$c$a;
import ir.tapsell.plus.se;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@UnstableApi
public class PostActivity extends AppCompatActivity {

    ActivityPostBinding bind;
    OnlineDAO onlineDAO;
    Lh offlineDAO;
    AppCompatActivity activity;
    Context c;

    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    Post post;
    List<Post> list;
    int post_id;
    boolean from_list;
    boolean forDirectDataShowOnly=false;
    String directDataShowTitle="";
    String directDataShowJsonData="";
    boolean forDirectFormPresent=false;
    String formId="";
    String formOrderIdForResubmit="";
    String formResubmit="0";
    boolean forDirectPollPresent=false;
    String pollId="";

    LayoutInflater inflater;
    public ArrayList<VoicePlayer> vps;
    PostBuilder postBuilder;

    db fontHolder;
    private String purchase;
    boolean isDark;
    Co vals;

    NativeStringParser nativeStringParser;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    private boolean UserHasPurchasedThisSingleProduct=false;
    private boolean UserHasPurchasedNeededSubscribeForThisProduct=false;

    TaskRunner taskRunner = new TaskRunner();


    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();


    /**
     * Runs GetPositionById off the main thread, through the task runner in the offline branch of
     * GetPost.
     */
    public final class PositionCallable implements Callable<Integer> {
        @Override
        public Integer call() {
            return GetPositionById(onlineDAO.apiClient.retrofit);
        }
    }

    // Scrolls to the position-th match of the searched text among all find-in-page rows
    private void FindInPageSmoothScrollToPos(final int position, final String searching) {
        // A one-element array, so the running total can sit in a final local.
        final int[] counter = {0};
        for (int i=0; i<findInPageModels.size(); i++) {
            final PostRowModel model = findInPageModels.get(i);
            if(model.getStringData().contains(searching)) {
                int modelCount = AppUtil.countOccurrences(model.getStringData(), searching);
                counter[0] = modelCount + counter[0];
                // The match is in this row when position falls in (matches before this row,
                // matches through this row].
                if(position>counter[0] - modelCount && position<=counter[0]) {
                    if(model.getTextView()!=null) {
                        final TextView textView = model.getTextView();
                        // Converts the global position to a 1-based index within this row's own
                        // text.
                        int newPosition = AppUtil.indexOfNthOccurrence(position - (counter[0] - modelCount),textView.getText().toString(),searching);
                        // The line is resolved now, but the scroll is posted, so it runs after any
                        // pending layout of the scroll view.
                        int lineIndex = textView.getLayout().getLineForOffset(newPosition);
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                // The target sits a third of the screen height above the row top.
                                // This keeps the match below the upper edge instead of pinning it
                                // to the top.
                                int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                int y = model.getView().getTop()-halfofscreen;
                                int lineTop = textView.getLayout().getLineTop(lineIndex);
                                bind.postContainerScrollview.smoothScrollTo(0,y+lineTop);
                            }
                        });
                    } else if(model.getAllTableTvs()!=null) {
                        List<TextView> allTableTvs = model.getAllTableTvs();
                        int sum = 0;
                        // For tables, cells are walked in order, adding up their match counts
                        // until the local index is covered. The first such cell is the target.
                        int newPosition = position - (counter[0] - modelCount);
                        TextView cell = null;
                        for (int j = 0; j < allTableTvs.size(); j++) {
                            int pos = AppUtil.countOccurrences(allTableTvs.get(j).getText().toString(),searching);
                            sum = sum + pos;
                            if(newPosition<=sum) {
                                cell = allTableTvs.get(j);
                                break;
                            }
                        }
                        if(cell!=null) {
                            TextView finalCell = cell;
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                    int y = model.getView().getTop()-halfofscreen;
                                    // Scrolls to the cell's parent (its table row), offset from
                                    // the table's own top.
                                    int newY = y+ ((ViewGroup) finalCell.getParent()).getTop();
                                    bind.postContainerScrollview.smoothScrollTo(0,newY);
                                }
                            });
                        } else {
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isDestroyed()) {
                                        int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                        int y = model.getView().getTop()-halfofscreen;
                                        bind.postContainerScrollview.smoothScrollTo(0,y);
                                    }
                                }
                            });
                        }
                    } else {
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isDestroyed()) {
                                    int halfofscreen = Resources.getSystem().getDisplayMetrics().heightPixels/3;
                                    int y = model.getView().getTop()-halfofscreen;
                                    bind.postContainerScrollview.smoothScrollTo(0,y);
                                }
                            }
                        });
                    }
                    // Only the first row containing the position is scrolled to.
                    break;
                }

            }
        }
    }

    public static void RunDirectDataShowMode(PostActivity activity) {
        activity.HandleTheDirectDataShowMode();
    }

    /**
     * Renders the post body from a JSON array string into postContainer, after the notices and the
     * header image.
     */
    private void GeneratePostDataByJsons(String s) {
        // Cleared first, so a second render does not stack rows on top of the previous ones.
        bind.postContainer.removeAllViews();
        if(UserHasPurchasedNeededSubscribeForThisProduct) {
            // Each notice card is added only when its text is non-blank.
            if(!appTexts.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView text = itemView.findViewById(R.id.text);
                CardView card = itemView.findViewById(R.id.card);
                card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                text.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()),false));
                text.setText(appTexts.getThisPostIsOnlyForSubscribedUsers());
                text.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        if(UserHasPurchasedThisSingleProduct) {
            if(!appTexts.getYouAlreadyPurchasedThisProduct().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView text = itemView.findViewById(R.id.text);
                CardView card = itemView.findViewById(R.id.card);
                card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
                card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                text.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()),false));
                text.setText(appTexts.getYouAlreadyPurchasedThisProduct());
                text.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        // The single-buy prompt appears only in normal post mode, never in the direct poll, form
        // or data modes. Tapping it passes action "105" to PostActionHandler.
        if(!forDirectPollPresent && !forDirectFormPresent && !forDirectDataShowOnly && post.getSingleBuy()==1 && !offlineDAO.p()) {
            View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView text = itemView.findViewById(R.id.text);
            CardView card = itemView.findViewById(R.id.card);
            card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
            StyleHelper.setCardColor(appConfig,card);
            text.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()),false));
            text.setText(appTexts.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
            text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
            card.setOnClickListener(new Zh() {
                @Override
                public void a() {
                    new PostActionHandler(bind.root,activity,rootConfig,offlineDAO).handleAction("105","");
                }
            });
            bind.postContainer.addView(itemView);
        }

        // The header image shows only when the config flag is exactly "1", a post exists and its
        // image is non-empty. Every other case hides the image container.
        if(appConfig.getShowPostSheetImageOnContent()!=null) {
            if(post!=null) {
                if (post.getImage() != null) {
                    if (appConfig.getShowPostSheetImageOnContent().equals("1") && !post.getImage().equals("")) {
                        bind.primaryImgConstraint.setVisibility(View.VISIBLE);
                        String postImage = post.getImage();
                        bind.primaryImg.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(c, postImage, bind.primaryImg, appConfig, isDark);
                        ShapeableImageView im = bind.primaryImg;
                        ShapeAppearanceModel.Builder shapeAppearanceModel =
                                im.getShapeAppearanceModel().toBuilder();
                        shapeAppearanceModel.setAllCornerSizes(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
                        im.setShapeAppearanceModel(shapeAppearanceModel.build());

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bind.primaryImg.getLayoutParams();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) bind.primaryImgConstraint.getLayoutParams();

                        String ratio = appConfig.getDefaultPostListImagesAspectRatio();
                        // An empty configured ratio falls back to a square image.
                        if (ratio.equals(""))
                            ratio = "1:1";
                        params.dimensionRatio = ratio;
                        // Height 0 together with dimensionRatio lets ConstraintLayout derive the
                        // height from the width. -1 is MATCH_PARENT.
                        params.height = 0;
                        params.width = -1;
                        params2.width = -1;
                        // The same post padding is used for the right, left and top margins. There
                        // is no bottom margin.
                        params2.rightMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        params2.leftMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        params2.topMargin = AppUtil.paddingToPx("", appConfig.getPostPadding());
                        bind.primaryImg.setLayoutParams(params);
                        bind.primaryImgConstraint.setLayoutParams(params2);
                    } else {
                        bind.primaryImgConstraint.setVisibility(View.GONE);
                    }
                } else {
                    bind.primaryImgConstraint.setVisibility(View.GONE);
                }
            } else {
                bind.primaryImgConstraint.setVisibility(View.GONE);
            }
        }
        else {
            bind.primaryImgConstraint.setVisibility(View.GONE);
        }

        // A new PostBuilder is made on every render. Rows built below use its inflater.
        postBuilder = new PostBuilder(bind.root, fontHolder, activity, inflater, appConfig, isDark, offlineDAO,rootConfig,onlineDAO, nativeStringParser,requestPermissionLauncher);

        // A blank string shows the "post is empty" message instead of any rows.
        if (!s.trim().equals("")) {
            se array = null;
            try {
                array = da.x(s).a();
            } catch (Exception e) {
                e.getMessage();
                // If parsing fails, the raw text is shown under the format-error message and
                // nothing else is rendered.
                PostRowModel model = postBuilder.buildMessageRow(appTexts.getPostIsNotInCorrectFormatToRender()+"\n"+s.trim());
                bind.postContainer.addView(model.getView());
                return;
            }

            // One spacer of the configured vertical spacing goes above the first row. An
            // unparseable spacing value gives 0 dp.
            HomeItemSpaceBinding bee = HomeItemSpaceBinding.inflate(postBuilder.inflater);
            ViewGroup.LayoutParams spaceParams = bee.space.getLayoutParams();
            spaceParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, appConfig.getPostPageItemsVerticalSpacing()));
            bee.space.setLayoutParams(spaceParams);
            LinearLayout ll = bee.getRoot();
            bind.postContainer.addView(ll);
            for (int k = 0; k < array.a.size(); k++) {
                Ae object = AppUtil.toJsonObject(array.d(k));
                if (object != null) {
                    // first key of the row object names the block type
                    String firsterator = (String) ((lf$c$a) ((lf.c) object.a.keySet()).iterator()).a().f;

                    // Rows flagged hidden for the current purchase state are skipped without a
                    // message.
                    if(!AppUtil.isHiddenForUser(offlineDAO,purchase,vals,object.d(firsterator))) {
                        MajorisContentBuilderBlockJsonRenderer(firsterator, object, bind.postContainer);
                    }

                } else {
                    // A row that is not a JSON object stops the loop. Rows before it stay
                    // rendered, and the rest are dropped.
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + k);
                    break;
                }
            }
            // Skip buttons need more than one voice player and the skips option set to "1". In
            // every other case they are hidden.
            if(vps.size()>1) {
                if(appConfig.getAudioPlayerSkipsOption().trim().equals("1")) {
                    bind.stickyVoiceSkipNext.setVisibility(View.VISIBLE);
                    bind.stickyVoiceSkipPrevious.setVisibility(View.VISIBLE);
                } else {
                    bind.stickyVoiceSkipNext.setVisibility(View.GONE);
                    bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
                }
            } else {
                bind.stickyVoiceSkipNext.setVisibility(View.GONE);
                bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
            }
        }
        else {
            PostRowModel model = postBuilder.buildMessageRow(appTexts.getPostIsEmpty());
            bind.postContainer.addView(model.getView());
        }
    }

    /**
     * Loads post id, online from the server or else from the offline store, then continues into
     * the under-construction step.
     */
    private void GetPost(int id) {
        bind.loadingView.setVisibility(View.VISIBLE);
        bind.collapsingToolbar.setVisibility(View.GONE);
        bind.loadingView.bringToFront();

        String token;
        // A token is sent only when offlineDAO.p() holds. Otherwise the request goes out with
        // null.
        if(offlineDAO.p())
            token = offlineDAO.k();
        else
            token = null;

        if(AppUtil.isInternetConnected(c)) {
            onlineDAO.fetchPost(String.valueOf(id), token, new OnlineDAO.PostListener() {
                @Override
                public void onError4(SimpleError error) {
                    // The callback can arrive after the activity has ended, so every view update
                    // is guarded.
                    if (!activity.isDestroyed()) {
                        bind.collapsingToolbar.setVisibility(View.VISIBLE);
                        String msg = "";
                        // Error code 26404 is shown with the app's own not-found text. Any other
                        // code shows the server message.
                        if (error.getErrorCode() == 26404)
                            msg = appTexts.getPostNotFound404Error();
                        else
                            msg = error.getErrorMessage();
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false, appTexts.getError(), msg, appTexts.getOk(), "", "", new DialogBuilder.DialogListener() {
                            @Override
                            public void onNeutral() {

                            }

                            @Override
                            public void onConfirm() {
                                // Confirming the error dialog closes the screen.
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Post posts) {
                    if (!activity.isDestroyed()) {
                        post = posts;
                        // The fetched post is handed to the offline store under its id before the
                        // screen is styled.
                        offlineDAO.f(id, post.toJson());
                        runHandleBackgroundColorOrImage(PostActivity.this, post);

                        ArrayList<String> titles = new ArrayList<>();
                        titles.add(post.getTitle());
                        bind.actionbarTitle.setText(titles.get(GetPositionById(onlineDAO.apiClient.retrofit)));
                        bind.actionbarTitle.setSelected(true);
                        bind.actionbar.setVisibility(View.GONE);
                        runStep0CheckForUnderConstruction(PostActivity.this);
                    }
                }
            });
        }
        else
        {
            Post _post = offlineDAO.d(id);
            if(_post!=null){
                post = _post;
                // For "intent" posts the loading view stays up.
                if (!post.getType().trim().equals("intent"))
                    bind.loadingView.setVisibility(View.GONE);

                if (post.getHideOptionMenu() == 1) {
                    bind.actionbarIcon.setVisibility(View.GONE);
                } else {
                    bind.actionbarIcon.setVisibility(View.VISIBLE);
                }
                if(post.getShowFindInPageByDefault()==1) {
                    bind.findInPageLayout.setVisibility(View.VISIBLE);
                } else {
                    bind.findInPageLayout.setVisibility(View.GONE);
                }
                HandleBackgroundColorOrImage(post);

                ArrayList<String> titles = new ArrayList<>();
                titles.add(post.getTitle());
                taskRunner.executeAsync(new PositionCallable(), new TaskRunner.TaskCallback<Integer>() {
                    @Override
                    public void onComplete(Integer result) {
                        // The title is set only after the background position lookup returns.
                        bind.actionbarTitle.setText(titles.get(result));
                    }

                    @Override
                    public void onError(String error) {
                        // A failed lookup shows a fixed English text instead of the title.
                        bind.actionbarTitle.setText("Error Reading Data From Server");
                    }
                });
                bind.actionbar.setVisibility(View.GONE);
                Step0_CheckForUnderConstruction();
            } else {
                // With no connection and nothing stored for this id, the user can only close the
                // screen.
                new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false, appTexts.getError(), appTexts.getErrorNoInternet(), appTexts.getOk(), "", "",new DialogBuilder.DialogListener() {
                    @Override
                    public void onNeutral() {
                    }
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    private void GetPostIdAndListFromIntent() {
        Intent intent = getIntent();
        // post_id stays 0 when the extra is missing or not an integer.
        post_id = 0;
        if (intent.hasExtra("post_id")) {
            String id = intent.getStringExtra("post_id");

            if(AppUtil.isInteger(id))
                post_id = AppUtil.toInt(id);
        }

        list = new ArrayList<>();
        if (intent.hasExtra("from_list")) {
            try {
                // from_list is reset to false if the list fails to parse. In that case list stays
                // empty.
                from_list = true;
                String json_array = intent.getStringExtra("list_array");
                list.addAll(Post.fromJsonArray(json_array));
            } catch (Exception e) {
                from_list = false;
                e.getMessage();
            }
        }

        if (intent.hasExtra("for_direct_data_show_only")) {
            // The mode flags are set whenever their extra is present, even without the data
            // extras. Missing values keep their "" defaults.
            forDirectDataShowOnly = true;
            if (intent.hasExtra("direct_data_show_data")) {
                try {
                    directDataShowJsonData = intent.getStringExtra("direct_data_show_data");
                } catch (Exception e) {
                }
            }
            if (intent.hasExtra("direct_data_show_title")) {
                try {
                    directDataShowTitle = intent.getStringExtra("direct_data_show_title");
                } catch (Exception e) {
                }
            }
        }

        if (intent.hasExtra("for_direct_form_present")) {
            forDirectFormPresent = true;
            if (intent.hasExtra("form_id")) {
                try {
                    formId = intent.getStringExtra("form_id");
                    formOrderIdForResubmit = intent.getStringExtra("form_order_id");
                    formResubmit = intent.getStringExtra("form_resubmit");
                    // Absent resubmit and order-id extras both default to "0".
                    if(formResubmit==null)
                        formResubmit="0";
                    if(formOrderIdForResubmit==null)
                        formOrderIdForResubmit="0";
                } catch (Exception e) {
                }
            }
        }

        if (intent.hasExtra("for_direct_poll_present")) {
            forDirectPollPresent = true;
            if (intent.hasExtra("poll_id")) {
                try {
                    pollId = intent.getStringExtra("poll_id");
                } catch (Exception e) {
                }
            }
        }
    }
}
