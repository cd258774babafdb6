/*
 * Wraps a list of ticket replies for a RecyclerView and styles each row by sender. A reply whose
 * isAdmin value is "1" is treated as a support reply and gets the larger margin on its start side
 * plus the main element colour. Every other reply gets the larger margin on its end side plus the
 * text-background colour. onBindViewHolder decrypts the reply text through the NativeStringParser
 * and localizes the digits of the date. It also shows an attachment row only when the reply has an
 * attachment path. Clicking that row passes the full path to whatever AttachmentClickListener is
 * set at the time of the click.
 */
package ir.almelix.mpapp.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemTicketReplyBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.TicketReply;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/**
 * The messages of a ticket, the user's on one side and the support's on the other. The text comes
 * encrypted and is decrypted for display; an attachment shows as a link row.
 */
public class TicketRepliesAdapter extends RecyclerView.Adapter<TicketRepliesAdapter.ViewHolder> {

    /**
     * The adapter holds the caller's list and reads it by position on each bind. Nothing here
     * signals changes to the RecyclerView, so whoever edits the list must do that.
     */
    private final List<TicketReply> replies;
    private final NativeStringParser stringParser;
    private final AppConfig appConfig;
    private final AppText appTexts;
    private final FontHolder fontHolder;
    private final AppCompatActivity activity;
    private final boolean isDark;
    /**
     * This is the only field that can change after construction. It is read when a click happens,
     * not when the row is bound, so a listener set after binding still receives clicks. While it
     * is null, clicks do nothing.
     */
    private AttachmentClickListener attachmentClickCallBack;

    public TicketRepliesAdapter(List<TicketReply> replies, NativeStringParser stringParser, RootConfig rootConfig,
                                FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.replies = replies;
        this.stringParser = stringParser;
        // Only the app config and the texts are kept from rootConfig.
        this.appConfig = rootConfig.getAppConfig();
        this.appTexts = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }

    public void setAttachmentClickCallBack(AttachmentClickListener attachmentClickCallBack) {
        this.attachmentClickCallBack = attachmentClickCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTicketReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketReply reply = replies.get(position);
        ItemTicketReplyBinding b = holder.binding;
        // Only the exact string "1" marks support; "0", "" or "true" all render as the user's own
        // message.
        boolean fromSupport = reply.getIsAdmin().equals("1");
        // Both margins are written on every bind because a recycled holder keeps the previous
        // row's layout params. For example, a support bubble reused for a user reply would
        // otherwise keep its 48dp start margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) b.getRoot().getLayoutParams();
        lp.setMarginStart(AppUtil.dpToPx(fromSupport ? 48 : 10));
        lp.setMarginEnd(AppUtil.dpToPx(fromSupport ? 10 : 48));
        b.getRoot().setLayoutParams(lp);
        b.getRoot().setBackgroundColor(fromSupport
                ? AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getMainAppElementsColor(), 1)
                : AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        String text;
        // If decryption throws a RuntimeException, that one row shows the configured error text
        // and the rest of the list still binds. Other Throwables still propagate.
        try {
            text = stringParser.decrypt(reply.getReply());
        } catch (RuntimeException e) {
            text = appTexts.getError();
        }
        b.replyText.setText(text);
        b.replyText.setGravity(Gravity.START);
        b.date.setText(AppUtil.localizeDigits(appConfig, reply.getDate()));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.replyText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.attachment);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.date);
        // Support rows use the on-button text colour, since they sit on the main element colour.
        // User rows get a themed text colour. The same colour is applied to the text, attachment
        // and date views so a row never mixes the two styles.
        int textColor = fromSupport ? AppUtil.parseColor(appConfig.getAppOnButtonTextColor())
                : AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 4);
        b.replyText.setTextColor(textColor);
        b.attachment.setTextColor(textColor);
        b.date.setTextColor(textColor);
        // Both branches set visibility and the click listener because holders are reused. A path
        // that is empty or only whitespace hides the row and clears any listener left from an
        // earlier reply.
        if (reply.getAttachment().trim().equals("")) {
            b.attachment.setVisibility(View.GONE);
            b.attachment.setOnClickListener(null);
        } else {
            b.attachment.setVisibility(View.VISIBLE);
            // Only the part after the last '/' is shortened and shown. For "files/12/report.pdf",
            // lastIndexOf gives 8, so the substring starts at 9 and gives "report.pdf". A path
            // with no '/' gives -1 + 1 = 0, so the whole string is used.
            b.attachment.setText(appTexts.getAttachmentFile() + ": " + AppUtil.shortenFileName(reply.getAttachment().substring(reply.getAttachment().lastIndexOf('/') + 1)));
            b.attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachmentClickCallBack != null) {
                        // The full, untrimmed attachment path is passed on, not the shortened name
                        // that is displayed.
                        attachmentClickCallBack.onAttachmentClick(reply.getAttachment());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * This callback receives the attachment path exactly as the reply stores it.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(String downloadLink);
    }

    /**
     * The holder only keeps the inflated binding; onBindViewHolder reaches every view through it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTicketReplyBinding binding;

        ViewHolder(ItemTicketReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
