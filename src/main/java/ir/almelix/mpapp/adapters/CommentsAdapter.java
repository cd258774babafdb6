/*
 * Flattens top-level comments and their replies into one list of rows, and records beside each row
 * whether it is a reply. The constructor builds that ordering once. onBindViewHolder then reads
 * rows and isReply at the same position to fill the text and set the start margin. A tap reports
 * the holder's current position in the flattened list to the listener given to setClickCallBack.
 * The two lists stay parallel because each add to rows is paired with an add to isReply.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemCommentBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the comments screen: each top-level comment followed by its replies, indented. A tap
 * gives the row's position in that order.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    /**
     * Flattened rows: each main comment followed directly by its matching replies. Its indexes are
     * the positions reported on click.
     */
    private final List<Comment> rows = new ArrayList<>();
    /**
     * Parallel to rows, with the same size and indexes. true marks a reply row, which gets the
     * wider indent.
     */
    private final List<Boolean> isReply = new ArrayList<>();
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final AppCompatActivity activity;
    private final boolean isDark;
    private CommentClickListener clickCallBack;

    public CommentsAdapter(List<Comment> mainComments, List<Comment> replyComments, RootConfig rootConfig,
                           FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        // The order of mainComments is kept, and for each main comment the whole reply list is
        // scanned. Example: mains A (id 1) and B (id 2) with replies r (of 2) and s (of 1) give
        // the rows A, s, B, r.
        for (Comment main : mainComments) {
            rows.add(main);
            isReply.add(false);
            for (Comment reply : replyComments) {
                // Ids are compared through intValue(), so a null id or replyOfCommentId throws
                // here. A reply whose parent is not among mainComments never becomes a row.
                if (main.getId().intValue() == reply.getReplyOfCommentId().intValue()) {
                    rows.add(reply);
                    isReply.add(true);
                }
            }
        }
        this.appConfig = rootConfig.getAppConfig();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }

    public void setClickCallBack(CommentClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Comment comment = rows.get(position);
        ItemCommentBinding b = holder.binding;
        // The root's layout params are changed in place. The margin is set on every bind, not only
        // for replies, because holders are recycled and a reply's 36dp margin would otherwise stay
        // on a main comment's row.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) b.getRoot().getLayoutParams();
        lp.setMarginStart(AppUtil.dpToPx(isReply.get(position) ? 36 : 10));
        b.getRoot().setLayoutParams(lp);
        b.getRoot().setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        b.name.setText(comment.getShowName());
        b.comment.setText(comment.getComment());
        // The date is passed through AppUtil.localizeDigits with the app config before it is
        // shown.
        b.date.setText(AppUtil.localizeDigits(appConfig, comment.getDate()));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, b.name);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.comment);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.date);
        b.name.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        b.comment.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        b.date.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3));
        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of being captured from position, so it
                // stays right after rows move. NO_POSITION, which a row has while it is removed or
                // rebound, is dropped.
                int pos = holder.getBindingAdapterPosition();
                if (clickCallBack != null && pos != RecyclerView.NO_POSITION) {
                    clickCallBack.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Receives the index in the flattened rows, so a reply's index counts every row above it, main
     * comments and replies alike.
     */
    public interface CommentClickListener {
        void onItemClick(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCommentBinding binding;

        ViewHolder(ItemCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
